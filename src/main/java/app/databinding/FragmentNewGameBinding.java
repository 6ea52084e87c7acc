/*
 * Binds fragment_new_game for the NewGameListBinding base. The layout's views and an included
 * status-bar placeholder are mapped into a 21-slot array and handed to the superclass constructor,
 * except slot 14, which is kept here as a private type bar. The inherited topBar binding is
 * registered as a child. invalidateAll, hasPendingBindings and executeBindings each handle this
 * binding's own flag and then pass through to topBar, so the child is refreshed along with the
 * parent.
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
import com.beieryouxi.zqshouyou.R;

/**
 * Binding of fragment_new_game.
 */
public class FragmentNewGameBinding extends NewGameListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 21 slots: slot 0 is the root, 1 to 19 are the layout's views and 20 is the included
        // placeholder.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // Declares one include inside the view in slot 0, the placeholder layout, which is placed
        // in slot 20.
        sIncludes.setIncludes(0, new String[]{"piece_status_bar_placeholder"}, new int[]{20}, new int[]{R.layout.piece_status_bar_placeholder});
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 to 13 and 15 to 19; the constructor reads slot 14 separately.
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.top_bar_container, 2);
        sViewsWithIds.put(R.id.btn_search, 3);
        sViewsWithIds.put(R.id.btn_download_container, 4);
        sViewsWithIds.put(R.id.update_dot, 5);
        sViewsWithIds.put(R.id.tv_download_count, 6);
        sViewsWithIds.put(R.id.tab_scroll_view, 7);
        sViewsWithIds.put(R.id.tab_container, 8);
        sViewsWithIds.put(R.id.tab_earlier, 9);
        sViewsWithIds.put(R.id.tab_yesterday, 10);
        sViewsWithIds.put(R.id.tab_today, 11);
        sViewsWithIds.put(R.id.tab_tomorrow, 12);
        sViewsWithIds.put(R.id.tab_later, 13);
        sViewsWithIds.put(R.id.btn_type_one, 15);
        sViewsWithIds.put(R.id.btn_type_two, 16);
        sViewsWithIds.put(R.id.btn_type_three, 17);
        sViewsWithIds.put(R.id.btn_type_four, 18);
        sViewsWithIds.put(R.id.hint_view, 19);
    }

    private final android.widget.LinearLayout m_typeBar;
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentNewGameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private FragmentNewGameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed to the superclass in the order 1 to 13, then 15 to 19, then the
        // included binding from slot 20; each position must match the base constructor's parameter
        // list.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.FrameLayout) bindings[4]
                , (android.view.View) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.HorizontalScrollView) bindings[7]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[19]
                , (PieceStatusBarPlaceholderBinding) bindings[20]);
        this.m_typeBar = (android.widget.LinearLayout) bindings[14];
        // The inherited topBar is registered so that this binding acts as its container.
        setContainedBinding(this.topBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.m_typeBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidating cascades to the child, so both are rebound on the next pass.
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding's own flag is set or, failing that, if the child still has work.
        return topBar.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This binding has no expressions of its own; the pass only clears its flag and then runs
        // the child's pending bindings.
        executeBindingsOn(topBar);
    }
}
