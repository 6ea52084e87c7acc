/*
 * Declares the data-binding class for item_exchange_change_game_point. It holds a RecyclerView, a
 * nested PieceGameIconBinding named emptyState, and a ChangeGameSubUser variable whose setter is
 * left abstract. Inflation goes through the data binding library, using the default component
 * unless one is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.beieryouxi.zqshouyou.R;
import changegame.ChangeGameSubUser;

public abstract class ItemExchangeChangeGamePointBinding extends ViewDataBinding {
  public final PieceGameIconBinding emptyState;

  public final RecyclerView recyclerView;

  /**
   * Holds the variable's value for subclasses. No getter exposes it in this class.
   */
  protected ChangeGameSubUser mAdapter;

  protected ItemExchangeChangeGamePointBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PieceGameIconBinding emptyState, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyState = emptyState;
    this.recyclerView = recyclerView;
  }

  public abstract void setAdapter(ChangeGameSubUser adapter);

  public static ItemExchangeChangeGamePointBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExchangeChangeGamePointBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The library builds the concrete binding for this layout, and attachToRoot is passed straight
    // through rather than handled here.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_exchange_change_game_point, root, attachToRoot, component);
  }
}
