/*
 * Concrete binding for fragment_dorsania. It fills the base class's thirteen views from a
 * fourteen-slot array and turns the Dorsania and Game variables into text. Three dirty bits drive
 * updates: 0x1 marks a new Dorsania, 0x2 a new Game, and 0x4 a full invalidation. Each setter
 * stores its value, sets its bit and requests a rebind. executeBindings takes and clears the bits
 * under the lock, then rewrites only the text views whose source changed.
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
 * Binding of fragment_dorsania.
 */
public class FragmentLibaoBinding2 extends FragmentLibaoBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers match the casts in the private constructor; slot 0 is the root, which has
        // no id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.login_check_button, 2);
        sViewsWithIds.put(R.id.service_button, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_game_name, 5);
        sViewsWithIds.put(R.id.tv_content, 6);
        sViewsWithIds.put(R.id.dorsania_code_text, 7);
        sViewsWithIds.put(R.id.btn_action, 8);
        sViewsWithIds.put(R.id.container_download, 9);
        sViewsWithIds.put(R.id.progress_view, 10);
        sViewsWithIds.put(R.id.tv_status, 11);
        sViewsWithIds.put(R.id.loading_layout, 12);
        sViewsWithIds.put(R.id.state_view, 13);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public FragmentLibaoBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentLibaoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.FrameLayout) bindings[9]
                , (com.gh.zqzs.common.widget.ProgressView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.FrameLayout) bindings[12]
                , (com.gh.zqzs.common.widget.LoadingView) bindings[13]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any earlier variable bits fold into the single
            // full-refresh bit, which both masks in executeBindings include.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns from inside the lock, so the read sees flags that setters wrote on other
            // threads.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setDorsania(@Nullable com.gh.zqzs.data.Dorsania dorsania) {
        // The field is written before the lock; the bit set inside the lock is what tells
        // executeBindings to read it.
        this.mDorsania = dorsania;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setGame(@Nullable app.model2.Game game) {
        this.mGame = game;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gh.zqzs.data.Dorsania dorsania = mDorsania;
        app.model2.Game game = mGame;
        // 0x5 is the Dorsania bit plus the full bit. After only setGame the flags are 0x2, and 0x2
        // & 0x5 is 0, so the title, content and code keep their text.
        if ((dirtyFlags & 0x5L) != 0) {
            // When the Dorsania is null, null is passed for all three texts instead of skipping
            // them.
            TextViewBindingAdapter.setText(this.tvTitle, dorsania != null ? dorsania.getTitle() : null);
            TextViewBindingAdapter.setText(this.tvContent, dorsania != null ? dorsania.getContent() : null);
            TextViewBindingAdapter.setText(this.dorsaniaCodeText, dorsania != null ? dorsania.getCode() : null);
        }
        // 0x6 covers the Game bit and the full bit. After only setDorsania, 0x1 & 0x6 is 0, so the
        // game name is left alone.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.tvGameName, game != null ? game.getName() : null);
        }
    }
}
