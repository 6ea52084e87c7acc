/*
 * Looks up the views of a classified game list screen whose root is a DrawerLayout. The views are
 * a list container, a flexbox container, a menu icon, a loading view, an included error piece, a
 * RecyclerView, a swipe-refresh layout, a tag row and a hint text. inflate creates the layout and
 * passes its root to bind. bind finds each child by id, builds an instance only after all nine
 * lookups succeed, and otherwise throws a NullPointerException naming the first id it could not
 * find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.beieryouxi.zqshouyou.R;
import com.gh.zqzs.common.widget.LoadingView;
import com.gh.zqzs.common.widget.swipeRefresh.SwipeRefreshLayout;
import com.google.android.flexbox.FlexboxLayout;

public final class SelectedClassifyGameBinding {

    @NonNull
    private final DrawerLayout rootLayout;

    @NonNull
    public final RelativeLayout containerList;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final FlexboxLayout flexBoxContainer;

    @NonNull
    public final ImageView iconMenu;

    @NonNull
    public final LoadingView loadingList;

    @NonNull
    public final PieceErrorBinding pieceListError;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final LinearLayout tagContainer;

    @NonNull
    public final TextView textHintContent;

    private SelectedClassifyGameBinding(@NonNull final DrawerLayout rootLayout,
            @NonNull final RelativeLayout containerList,
            @NonNull final DrawerLayout drawerLayout,
            @NonNull final FlexboxLayout flexBoxContainer,
            @NonNull final ImageView iconMenu,
            @NonNull final LoadingView loadingList,
            @NonNull final PieceErrorBinding pieceListError,
            @NonNull final RecyclerView recyclerList,
            @NonNull final SwipeRefreshLayout refreshLayout,
            @NonNull final LinearLayout tagContainer, @NonNull final TextView textHintContent) {
        this.rootLayout = rootLayout;
        this.containerList = containerList;
        this.drawerLayout = drawerLayout;
        this.flexBoxContainer = flexBoxContainer;
        this.iconMenu = iconMenu;
        this.loadingList = loadingList;
        this.pieceListError = pieceListError;
        this.recyclerList = recyclerList;
        this.refreshLayout = refreshLayout;
        this.tagContainer = tagContainer;
        this.textHintContent = textHintContent;
    }

    @NonNull
    public DrawerLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SelectedClassifyGameBinding inflate(@NonNull final LayoutInflater inflater) {
        // No parent is given, so nothing is attached and the root gets no parent layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectedClassifyGameBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflates with attach false even when attachToParent is true, because inflating with
        // attach returns the parent instead of the new root. The root is added by hand instead, so
        // bind always receives the layout's own root. attachToParent true requires a non-null
        // parent.
        final View root = inflater.inflate(R.layout.fragment_selected_classify_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectedClassifyGameBinding bind(@NonNull final View rootView) {
        int id;
        // Each lookup stores its id in id before searching. Breaking out of the block therefore
        // leaves id naming the view that was missing, for example tag_container if the first seven
        // were found.
        missingId:
        {
            id = R.id.container_list;
            final RelativeLayout containerList = ViewBindings.findChildViewById(rootView, id);
            if (containerList == null) {
                break missingId;
            }

            // The root itself is the drawer. The cast throws ClassCastException if the layout root
            // is some other view type.
            final DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.flex_box_container;
            final FlexboxLayout flexBoxContainer = ViewBindings.findChildViewById(rootView, id);
            if (flexBoxContainer == null) {
                break missingId;
            }

            id = R.id.iv_menu;
            final ImageView iconMenu = ViewBindings.findChildViewById(rootView, id);
            if (iconMenu == null) {
                break missingId;
            }

            id = R.id.pg_list_loading;
            final LoadingView loadingList = ViewBindings.findChildViewById(rootView, id);
            if (loadingList == null) {
                break missingId;
            }

            id = R.id.piece_list_error;
            final View pieceListError = ViewBindings.findChildViewById(rootView, id);
            if (pieceListError == null) {
                break missingId;
            }
            // The error piece is an included layout, so the found view is wrapped by that layout's
            // own binding rather than stored as a plain View.
            final PieceErrorBinding binding_pieceListError = PieceErrorBinding.bind(pieceListError);

            id = R.id.recyclerview;
            final RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerList == null) {
                break missingId;
            }

            id = R.id.swiperefresh;
            final SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.tag_container;
            final LinearLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
            if (tagContainer == null) {
                break missingId;
            }

            id = R.id.tv_hint_content;
            final TextView textHintContent = ViewBindings.findChildViewById(rootView, id);
            if (textHintContent == null) {
                break missingId;
            }

            return new SelectedClassifyGameBinding((DrawerLayout) rootView, containerList,
                    drawerLayout,
                    flexBoxContainer, iconMenu, loadingList, binding_pieceListError, recyclerList,
                    refreshLayout, tagContainer, textHintContent);
        }
        // getResourceName turns the numeric id into its package:type/name form for the exception
        // message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
