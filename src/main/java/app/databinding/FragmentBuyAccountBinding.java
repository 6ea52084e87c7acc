/*
 * Looks up the seven required views of fragment_buy_account and exposes them as final fields: the
 * game filter row with its select text, reset text and divider, and the sort row with its text and
 * arrow. Both inflate overloads pass the new tree to bind. bind checks each view in a fixed order
 * and stops at the first absent one, turning its id into a NullPointerException that names it. The
 * constructor only assigns fields, so every check lives in bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beieryouxi.zqshouyou.R;

/**
 * Holds the views of fragment_buy_account, looked up by id.
 */
public final class FragmentBuyAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llGameFilter;

  @NonNull
  public final TextView tvSelectGame;

  @NonNull
  public final TextView btnResetGame;

  @NonNull
  public final View gameFilterDivider;

  @NonNull
  public final LinearLayout llSort;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final ImageView ivSortArrow;

  private FragmentBuyAccountBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llGameFilter, @NonNull TextView tvSelectGame, @NonNull TextView btnResetGame, @NonNull View gameFilterDivider, @NonNull LinearLayout llSort, @NonNull TextView tvSort, @NonNull ImageView ivSortArrow) {
    this.rootView = rootView;
    this.llGameFilter = llGameFilter;
    this.tvSelectGame = tvSelectGame;
    this.btnResetGame = btnResetGame;
    this.gameFilterDivider = gameFilterDivider;
    this.llSort = llSort;
    this.tvSort = tvSort;
    this.ivSortArrow = ivSortArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params.
    // The parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_buy_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyAccountBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id of
    // the view that was not found.
    int id;
    // Each lookup sets id first and breaks on null, so reaching the return means all seven views
    // were found. Example: if tv_sort is absent, the first five lookups pass, id equals
    // R.id.tv_sort at the break, and the message names tv_sort.
    missingId: {
      id = R.id.ll_game_filter;
      LinearLayout llGameFilter = ViewBindings.findChildViewById(rootView, id);
      if (llGameFilter == null) {
        break missingId;
      }
      id = R.id.tv_select_game;
      TextView tvSelectGame = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectGame == null) {
        break missingId;
      }
      id = R.id.btn_reset_game;
      TextView btnResetGame = ViewBindings.findChildViewById(rootView, id);
      if (btnResetGame == null) {
        break missingId;
      }
      id = R.id.game_filter_divider;
      View gameFilterDivider = ViewBindings.findChildViewById(rootView, id);
      if (gameFilterDivider == null) {
        break missingId;
      }
      id = R.id.ll_sort;
      LinearLayout llSort = ViewBindings.findChildViewById(rootView, id);
      if (llSort == null) {
        break missingId;
      }
      id = R.id.tv_sort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }
      id = R.id.iv_sort_arrow;
      ImageView ivSortArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSortArrow == null) {
        break missingId;
      }
      // The root itself is cast rather than looked up, so it must be a LinearLayout.
      return new FragmentBuyAccountBinding((LinearLayout) rootView, llGameFilter, tvSelectGame, btnResetGame, gameFilterDivider, llSort, tvSort, ivSortArrow);
    }
    // This is reached only through a break, with id holding the failed lookup's id.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
