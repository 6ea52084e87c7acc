/*
 * Binds the fragment_game_dorsania_list layout: a ConstraintLayout root holding the llEmptyTips
 * LinearLayout, an included piece_reload view, a SwipeRefreshLayout, a RecyclerView, a TabLayout
 * and two TextViews. inflate builds the tree and passes it to bind. bind resolves each view by id
 * in field order and wraps the included piece in its own PieceReloadBinding. It then either
 * constructs the binding or throws with the resource name of the first id it did not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.beieryouxi.zqshouyou.R;
import com.gh.zqzs.common.widget.swipeRefresh.SwipeRefreshLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of fragment_game_dorsania_list. Instances come only from bind, which throws if any
 * listed view is absent, so no field is ever null.
 */
public final class GameDorsaniaListBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout llEmptyTips;

  /**
   * Nested binding for the view with id piece_reload, so callers reach its inner views through its
   * fields rather than through a plain View.
   */
  public final PieceReloadBinding piece;

  public final SwipeRefreshLayout refreshLayout;

  public final RecyclerView rvContent;

  public final TabLayout tlCategory;

  public final TextView tvCurrentAccount;

  public final TextView tvSelectAccount;

  private GameDorsaniaListBinding(ConstraintLayout rootView,
      LinearLayout llEmptyTips, PieceReloadBinding piece,
      SwipeRefreshLayout refreshLayout, RecyclerView rvContent,
      TabLayout tlCategory, TextView tvCurrentAccount,
      TextView tvSelectAccount) {
    this.rootView = rootView;
    this.llEmptyTips = llEmptyTips;
    this.piece = piece;
    this.refreshLayout = refreshLayout;
    this.rvContent = rvContent;
    this.tlCategory = tlCategory;
    this.tvCurrentAccount = tvCurrentAccount;
    this.tvSelectAccount = tvSelectAccount;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is used here, so the root is inflated detached and without container layout params.
   */
  public static GameDorsaniaListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GameDorsaniaListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so attachToParent true requires a non-null
    // parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_game_dorsania_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GameDorsaniaListBinding bind(View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // Lookups run top to bottom. A break exits with id naming the failing view, so only the first
    // absent view is ever reported.
    missingId: {
      id = R.id.ll_empty_tips;
      LinearLayout llEmptyTips = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyTips == null) {
        break missingId;
      }

      id = R.id.piece_reload;
      View piece = ViewBindings.findChildViewById(rootView, id);
      if (piece == null) {
        break missingId;
      }
      // The included view is bound before the remaining lookups run. If a later view such as
      // rv_content turns out to be missing, this nested binding has already been built and is then
      // discarded.
      PieceReloadBinding binding_piece = PieceReloadBinding.bind(piece);

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tl_category;
      TabLayout tlCategory = ViewBindings.findChildViewById(rootView, id);
      if (tlCategory == null) {
        break missingId;
      }

      id = R.id.tv_current_account;
      TextView tvCurrentAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentAccount == null) {
        break missingId;
      }

      id = R.id.tv_select_account;
      TextView tvSelectAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAccount == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed in is not a ConstraintLayout.
      return new GameDorsaniaListBinding((ConstraintLayout) rootView, llEmptyTips, binding_piece,
          refreshLayout, rvContent, tlCategory, tvCurrentAccount, tvSelectAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
