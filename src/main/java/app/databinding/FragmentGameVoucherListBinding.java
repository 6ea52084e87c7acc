/*
 * Binds a list layout made of a loading view, an included error section, a RecyclerView, a
 * SwipeRefreshLayout and two account text views. bind resolves each by id. The error section is a
 * nested layout: its root is found as a plain View and then wrapped in its own PieceErrorBinding,
 * so its children are reached through pieceListError. inflate also ends in bind, and the first
 * missing id stops the lookups with a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.beieryouxi.zqshouyou.R;
import com.gh.zqzs.common.widget.LoadingView;
import com.gh.zqzs.common.widget.swipeRefresh.SwipeRefreshLayout;

public final class FragmentGameVoucherListBinding {
  public final LoadingView pgListLoading;

  /**
   * A nested binding for the included error layout, not a View itself. Reach the included views
   * through its fields.
   */
  public final PieceErrorBinding pieceListError;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefresh;

  public final TextView tvCurrentAccount;

  public final TextView tvSelectAccount;

  private final ConstraintLayout rootView;

  private FragmentGameVoucherListBinding(ConstraintLayout rootView,
      LoadingView pgListLoading, PieceErrorBinding pieceListError,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh,
      TextView tvCurrentAccount, TextView tvSelectAccount) {
    this.rootView = rootView;
    this.pgListLoading = pgListLoading;
    this.pieceListError = pieceListError;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.tvCurrentAccount = tvCurrentAccount;
    this.tvSelectAccount = tvSelectAccount;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentGameVoucherListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentGameVoucherListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_game_voucher_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentGameVoucherListBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.pg_list_loading;
      LoadingView pgListLoading = ViewBindings.findChildViewById(rootView, id);
      if (pgListLoading == null) {
        break missingId;
      }

      id = R.id.piece_list_error;
      // Fetched as a plain View because this id marks an included layout whose root type belongs
      // to that other layout.
      View pieceListError = ViewBindings.findChildViewById(rootView, id);
      if (pieceListError == null) {
        break missingId;
      }
      // Bound right away, before the remaining lookups, so any exception from
      // PieceErrorBinding.bind surfaces before later ids are checked.
      PieceErrorBinding binding_pieceListError = PieceErrorBinding.bind(pieceListError);

      // The id is recyclerview while the field is recyclerView, and likewise swiperefresh below.
      // Search the XML by the lowercase ids.
      id = R.id.recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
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

      return new FragmentGameVoucherListBinding((ConstraintLayout) rootView, pgListLoading,
          binding_pieceListError, recyclerView, swipeRefresh, tvCurrentAccount, tvSelectAccount);
    }
    // Reports the id from whichever lookup failed, so the message points at the first absent view
    // in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
