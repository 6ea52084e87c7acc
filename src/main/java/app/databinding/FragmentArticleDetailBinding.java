/*
 * Data binding for the article-detail fragment inside a CoordinatorLayout root. It holds an app
 * bar, a toolbar with back icon and game name, a game header with icon and name, a download
 * container and a web view. The one variable is a Game. setGame and invalidateAll set separate
 * dirty bits, and executeBindings reacts to either of them. It then writes the game's display name
 * into both name TextViews and passes the game's icon to the image loader.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.image.ImageBindingAdapters;
import app.model2.Game;
import com.gh.zqzs.common.js.DWebView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * fragment_article_detail: the article page (web view) under a toolbar, with its game and download button.
 */
public class FragmentArticleDetailBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final LinearLayout toolbar;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout toolbarGameContainer;
    @NonNull
    public final TextView toolbarGameName;
    @NonNull
    public final LinearLayout gameContainer;
    @NonNull
    public final ImageView ivGameIcon;
    @NonNull
    public final TextView tvGameName;
    @NonNull
    public final LinearLayout containerDownload;
    @NonNull
    public final DWebView webView;
    /**
     * Written only through setGame and read in executeBindings; it is null until a game is set.
     */
    @Bindable
    protected Game mGame;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its own slot from 1 to 10; slot 0 is the root, which makes 11 slots in
        // total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.toolbar_game_container, 4);
        sViewsWithIds.put(R.id.toolbar_game_name, 5);
        sViewsWithIds.put(R.id.game_container, 6);
        sViewsWithIds.put(R.id.iv_game_icon, 7);
        sViewsWithIds.put(R.id.tv_game_name, 8);
        sViewsWithIds.put(R.id.container_download, 9);
        sViewsWithIds.put(R.id.web_view, 10);
    }

    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Bit 0x1 means the game changed and bit 0x2 means everything is invalid. The initial -1 is
     * replaced by 0x2 in the constructor.
     */
    private long mDirtyFlags = -1L;

    public FragmentArticleDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentArticleDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot numbers here must match the sViewsWithIds table; a mismatch would put the wrong
        // view into a field or fail the cast.
        this.appBarLayout = (AppBarLayout) bindings[1];
        this.toolbar = (LinearLayout) bindings[2];
        this.ivBack = (ImageView) bindings[3];
        this.toolbarGameContainer = (LinearLayout) bindings[4];
        this.toolbarGameName = (TextView) bindings[5];
        this.gameContainer = (LinearLayout) bindings[6];
        this.ivGameIcon = (ImageView) bindings[7];
        this.tvGameName = (TextView) bindings[8];
        this.containerDownload = (LinearLayout) bindings[9];
        this.webView = (DWebView) bindings[10];
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets 0x2, so the first rebind runs executeBindings with a null game.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses 0x2, distinct from the setGame bit, yet still covered by the 0x3 mask in
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setGame(@Nullable Game game) {
        // The field is written before the flag is set, so the rebind that follows reads the new
        // game.
        this.mGame = game;
        synchronized (this) {
            // ORs in the bit, keeping any full invalidation that is already pending.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Game game = this.mGame;
        // Runs when either bit is set. For example, right after construction the flags are 0x2,
        // and 0x2 & 0x3 is 2, so the views are bound. After setGame on a cleared state the flags
        // are 0x1, which also passes the mask.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null game gives a null name, and the same name value goes to both the header and
            // the toolbar text.
            String name = game != null ? game.getDisplayName() : null;
            // Passes the game's icon, or null when no game is set.
            ImageBindingAdapters.loadImage(this.ivGameIcon, game != null ? game.getIcon() : null);
            TextViewBindingAdapter.setText(this.tvGameName, name);
            TextViewBindingAdapter.setText(this.toolbarGameName, name);
        }
    }

    @Nullable
    public Game getGame() {
        return mGame;
    }

    @NonNull
    public static FragmentArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentArticleDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Lets the library inflate this layout and build the binding with the default component,
        // attaching only when attachToRoot is true.
        return inflateInternal(inflater, R.layout.fragment_article_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentArticleDetailBinding bind(@NonNull View view) {
        // Asks the library to bind an existing view as this layout, using the default component,
        // then casts the result to this class.
        return (FragmentArticleDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_article_detail);
    }
}
