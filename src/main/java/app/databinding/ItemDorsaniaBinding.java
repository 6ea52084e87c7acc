/*
 * Base for two bindings that show a Dorsania row: ItemDorsaniaBinding2 for item_dorsania and
 * ItemDorsaniaForGameDetailBinding for item_dorsania_for_game_detail. The short constructor takes
 * the five views both layouts share. It forwards to the long one with null for the five views that
 * only the game detail row has. Four views are exposed under two names that refer to the same
 * object. Subclasses implement setDorsania, while getDorsania and inflate are defined here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.beieryouxi.zqshouyou.R;

/**
 * item_dorsania: one gift pack of a game (title, brief, expandable content, receive button) bound to a Dorsania.
 */
public abstract class ItemDorsaniaBinding extends ViewDataBinding {
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvBrief;
    public final android.widget.TextView tvDescription;
    public final android.widget.ImageView ivExpand;
    public final android.widget.TextView btnReceive;
    public final android.widget.TextView briefText;
    public final android.widget.TextView contentText;
    public final android.widget.ImageView expandArrow;
    public final android.widget.TextView receiveButton;
    public final android.widget.TextView codeText;
    /**
     * codeText, divider, dorsaniaCodeContainer, tvDorsaniaCode and tvCodeType are null when the
     * short constructor was used, as in ItemDorsaniaBinding2, so code that handles both bindings
     * must null-check them.
     */
    public final View divider;
    public final android.widget.LinearLayout dorsaniaCodeContainer;
    public final android.widget.TextView tvDorsaniaCode;
    public final android.widget.TextView tvCodeType;

    @Bindable
    protected com.gh.zqzs.data.Dorsania mDorsania;

    protected ItemDorsaniaBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView tvTitle, android.widget.TextView tvBrief, android.widget.TextView tvDescription, android.widget.ImageView ivExpand, android.widget.TextView btnReceive) {
        // Passes null for codeText, divider, dorsaniaCodeContainer, tvDorsaniaCode and tvCodeType.
        this(bindingComponent, root, localFieldCount, tvTitle, tvBrief, tvDescription, ivExpand, btnReceive, null, null, null, null, null);
    }

    /**
     * The game detail tab's row (item_dorsania_for_game_detail) also has the code line, a divider
     * and the container that shows a received code.
     */
    protected ItemDorsaniaBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView tvTitle, android.widget.TextView tvBrief, android.widget.TextView tvDescription, android.widget.ImageView ivExpand, android.widget.TextView btnReceive, android.widget.TextView codeText, View divider, android.widget.LinearLayout dorsaniaCodeContainer, android.widget.TextView tvDorsaniaCode, android.widget.TextView tvCodeType) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.tvBrief = tvBrief;
        this.tvDescription = tvDescription;
        this.ivExpand = ivExpand;
        this.btnReceive = btnReceive;
        // These four aliases point at the same views as tvBrief, tvDescription, ivExpand and
        // btnReceive, so setting text on contentText also changes tvDescription.
        this.briefText = tvBrief;
        this.contentText = tvDescription;
        this.expandArrow = ivExpand;
        this.receiveButton = btnReceive;
        this.codeText = codeText;
        this.divider = divider;
        this.dorsaniaCodeContainer = dorsaniaCodeContainer;
        this.tvDorsaniaCode = tvDorsaniaCode;
        this.tvCodeType = tvCodeType;
    }

    public abstract void setDorsania(@Nullable com.gh.zqzs.data.Dorsania dorsania);

    @Nullable
    public com.gh.zqzs.data.Dorsania getDorsania() {
        // Returns the last value given to setDorsania, or null before any call.
        return mDorsania;
    }

    @NonNull
    public static ItemDorsaniaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDorsaniaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflate always uses R.layout.item_dorsania, not item_dorsania_for_game_detail.
        return inflateInternal(inflater, R.layout.item_dorsania, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
