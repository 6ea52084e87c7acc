/*
 * Binds a game row by hand, without generated data binding. inflate creates the item_game_reserved
 * layout, and the private constructor finds five views by id. setItem then copies a Game's name,
 * brief and icon straight into those views. Because the views change inside setItem itself,
 * executePendingBindings has no work to do.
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
import app.model2.Game;
import app.util.ImageLoader;
import com.beieryouxi.zqshouyou.R;

/**
 * Holds item_game_reserved's views: a game row of the my-games lists with its download button
 * container and its reserved label. Setting the item shows the game at once.
 */
public final class GameReservedBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView iconImage;
  @NonNull
  public final TextView nameText;
  @NonNull
  public final TextView briefText;
  @NonNull
  public final LinearLayout downloadView;
  @NonNull
  public final TextView reservedView;
  /**
   * The last game passed to setItem. It is null before the first call and after a call with null.
   */
  @Nullable
  private Game item;

  private GameReservedBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.iconImage = rootView.findViewById(R.id.iv_icon);
    this.nameText = rootView.findViewById(R.id.tv_name);
    this.briefText = rootView.findViewById(R.id.tv_brief);
    this.downloadView = rootView.findViewById(R.id.container_download);
    this.reservedView = rootView.findViewById(R.id.tv_reserved);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @Nullable
  public Game getItem() {
    return item;
  }

  public void setItem(@Nullable Game item) {
    this.item = item;
    // Null is stored and the method returns before touching any view. The name, brief and icon
    // from the previous item therefore stay on screen.
    if (item == null) return;
    nameText.setText(item.getName());
    briefText.setText(item.getBrief());
    // Icon loading is handed to ImageLoader with the root view's context. The call is made from
    // setItem itself.
    ImageLoader.loadImage(rootView.getContext(), item.getIcon(), iconImage);
  }

  /** The item is shown when set, so nothing is pending. */
  public void executePendingBindings() {
  }

  @NonNull
  public static GameReservedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand later. inflate therefore always
    // returns the new row, not the parent. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_game_reserved, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast requires the root element of item_game_reserved to be a LinearLayout. Any other
    // root type fails here with ClassCastException.
    return new GameReservedBinding((LinearLayout) root);
  }
}
