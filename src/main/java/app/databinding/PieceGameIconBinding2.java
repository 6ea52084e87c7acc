/*
 * Pushes the game icon inputs into their views. Each setter stores its value, ORs a bit into a
 * shared dirty mask and asks for a rebind; executeBindings later reads and clears that mask under
 * the same lock and refreshes only the views whose bit is set. The mask starts at -1, and the
 * constructor replaces it with the all-views bit 0x40, so the first pass binds every view.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.util.BindingAdapters;
import com.beieryouxi.zqshouyou.R;
import com.gh.zqzs.data.Tag;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding of piece_game_icon: the icon (or the original icon when there is none), the corner mark, the
 * tag's name and the game's name, each hidden when empty; the radius rounds the icon.
 */
public class PieceGameIconBinding2 extends PieceGameIconBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Root FrameLayout, taken from slot 0 of the mapped array.
     */
    private final FrameLayout rootLayout;
    private long mDirtyFlags = -1L;

    public PieceGameIconBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 and the four child views at 1 to 4, matched by their binding
        // tags because sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PieceGameIconBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0: no observable fields are watched, so only the setters and
        // invalidateAll schedule rebinds.
        super(bindingComponent, root, 0
                , (ShapeableImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.gameIcon.setTag(null);
        this.cornerMark.setTag(null);
        this.tagName.setTag(null);
        this.nameText.setTag(null);
        // Stores this binding on the root so the library can find it from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; dropping any single bits is harmless because the 0x40 check
            // in executeBindings refreshes every view.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setIcon(@Nullable String icon) {
        this.mIcon = icon;
        markDirty(0x1L);
    }

    @Override
    public void setOriginalIcon(@Nullable String originalIcon) {
        this.mOriginalIcon = originalIcon;
        // Shares bit 0x1 with setIcon because both feed the single image choice, so changing
        // either one reloads the icon.
        markDirty(0x1L);
    }

    @Override
    public void setCornerMark(@Nullable String cornerMark) {
        this.mCornerMark = cornerMark;
        markDirty(0x4L);
    }

    @Override
    public void setTag(@Nullable Tag tag) {
        this.mTag = tag;
        markDirty(0x8L);
    }

    @Override
    public void setRadius(@Nullable Float radius) {
        this.mRadius = radius;
        markDirty(0x10L);
    }

    @Override
    public void setName(@Nullable String name) {
        this.mName = name;
        markDirty(0x20L);
    }

    /**
     * The lock guards only the mask; the rebind request is made outside it.
     */
    private void markDirty(long flag) {
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a setter that runs during this pass sets a fresh
        // bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean all = (dirtyFlags & 0x40L) != 0;
        if (all || (dirtyFlags & 0x1L) != 0) {
            // Example: mIcon "" and mOriginalIcon "b.png" loads b.png, and a null mIcon does the
            // same; when mIcon is non-empty, mOriginalIcon is ignored.
            BindingAdapters.loadImage(this.gameIcon, TextUtils.isEmpty(mIcon) ? mOriginalIcon : mIcon);
        }
        if (all || (dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setText(this.cornerMark, mCornerMark);
            this.cornerMark.setVisibility(TextUtils.isEmpty(mCornerMark) ? View.GONE : View.VISIBLE);
        }
        if (all || (dirtyFlags & 0x8L) != 0) {
            // A null tag, or a tag whose name is null or empty, hides tagName.
            String name = mTag != null ? mTag.getName() : null;
            TextViewBindingAdapter.setText(this.tagName, name);
            this.tagName.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
        }
        if (all || (dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, mName);
            this.nameText.setVisibility(TextUtils.isEmpty(mName) ? View.GONE : View.VISIBLE);
        }
        // Skipped when mRadius is null, so clearing the radius keeps whatever rounding the icon
        // already has.
        if ((all || (dirtyFlags & 0x10L) != 0) && mRadius != null) {
            BindingAdapters.setCornerRadius(this.gameIcon, mRadius);
        }
    }
}
