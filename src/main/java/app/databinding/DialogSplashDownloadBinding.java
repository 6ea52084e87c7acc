/*
 * Builds a typed holder for the splash download dialog layout, giving direct access to its close
 * button, game icon, name, tags, hints and progress views. inflate creates the view tree without
 * attaching it, optionally adds it to the parent, and then hands it to bind. bind looks up each
 * required child by id and stops at the first one it cannot find. The root view doubles as
 * containerLayout, so getRoot and containerLayout return the same ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.beieryouxi.zqshouyou.R;
import com.gh.zqzs.common.widget.ProgressView;
import com.google.android.material.imageview.ShapeableImageView;

public final class DialogSplashDownloadBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * This is the same object as rootView, because bind casts the root instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final View contentView;

  @NonNull
  public final TextView downloadHint;

  @NonNull
  public final ShapeableImageView gameIcon;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final LinearLayout gameNameContainer;

  @NonNull
  public final TextView gameNameSuffix;

  @NonNull
  public final LinearLayout gameTags;

  @NonNull
  public final TextView popupHint;

  @NonNull
  public final TextView progressGrayView;

  @NonNull
  public final ProgressView progressView;

  private DialogSplashDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull ConstraintLayout containerLayout,
      @NonNull ConstraintLayout contentContainer, @NonNull View contentView,
      @NonNull TextView downloadHint, @NonNull ShapeableImageView gameIcon,
      @NonNull TextView gameName, @NonNull LinearLayout gameNameContainer,
      @NonNull TextView gameNameSuffix, @NonNull LinearLayout gameTags,
      @NonNull TextView popupHint, @NonNull TextView progressGrayView,
      @NonNull ProgressView progressView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.containerLayout = containerLayout;
    this.contentContainer = contentContainer;
    this.contentView = contentView;
    this.downloadHint = downloadHint;
    this.gameIcon = gameIcon;
    this.gameName = gameName;
    this.gameNameContainer = gameNameContainer;
    this.gameNameSuffix = gameNameSuffix;
    this.gameTags = gameTags;
    this.popupHint = popupHint;
    this.progressGrayView = progressGrayView;
    this.progressView = progressView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSplashDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout parameters without adding
    // the view. When attachToParent is true the view is added explicitly, so parent must be
    // non-null in that case or addView fails.
    View root = inflater.inflate(R.layout.dialog_splash_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSplashDownloadBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup being attempted, so after a break it names the first
    // missing view in lookup order.
    int id;
    // Each failed lookup breaks out of this labelled block to the shared error path below.
    // Reaching the return means all twelve child lookups succeeded.
    missingId: {
      id = R.id.close_btn;
      // findChildViewById searches the descendants of rootView, and its result type comes from the
      // assignment. A view of another type with this id therefore fails with a cast error, not
      // with the missing-id error.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // No lookup is needed because the root itself is the container. A root that is not a
      // ConstraintLayout throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.content_view;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.download_hint;
      TextView downloadHint = ViewBindings.findChildViewById(rootView, id);
      if (downloadHint == null) {
        break missingId;
      }

      id = R.id.game_icon;
      ShapeableImageView gameIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.game_name;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.game_name_container;
      LinearLayout gameNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameNameContainer == null) {
        break missingId;
      }

      id = R.id.game_name_suffix;
      TextView gameNameSuffix = ViewBindings.findChildViewById(rootView, id);
      if (gameNameSuffix == null) {
        break missingId;
      }

      id = R.id.game_tags;
      LinearLayout gameTags = ViewBindings.findChildViewById(rootView, id);
      if (gameTags == null) {
        break missingId;
      }

      id = R.id.popup_hint;
      TextView popupHint = ViewBindings.findChildViewById(rootView, id);
      if (popupHint == null) {
        break missingId;
      }

      id = R.id.progress_gray_view;
      TextView progressGrayView = ViewBindings.findChildViewById(rootView, id);
      if (progressGrayView == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      return new DialogSplashDownloadBinding((ConstraintLayout) rootView, closeButton,
          containerLayout, contentContainer, contentView, downloadHint, gameIcon, gameName,
          gameNameContainer, gameNameSuffix, gameTags, popupHint, progressGrayView, progressView);
    }
    // Turns the numeric id into its resource name in the package:type/entry form, so the message
    // names the view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced, and callers never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
