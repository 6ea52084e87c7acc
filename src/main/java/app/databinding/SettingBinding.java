/*
 * Binds the fragment_setting view tree to fifteen typed fields: the update row and badge, the
 * permission row, three rows paired with Switch toggles, cache and download rows with their
 * labels, and the speed and notification rows. inflate creates the layout detached, optionally
 * adds it to the parent, then calls bind. bind looks up every view in a fixed order and stops at
 * the first one absent, so a binding it returns has every field non-null. The constructor only
 * stores what bind found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.beieryouxi.zqshouyou.R;

/**
 * Holds direct references to fragment_setting's views: the setting rows, their switches and the update and cache labels.
 */
public final class SettingBinding {
  /**
   * Root returned by getRoot. It is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkUpdateItem;

  @NonNull
  public final TextView updateBadge;

  @NonNull
  public final TextView permissionItem;

  @NonNull
  public final TextView networkItem;

  @NonNull
  public final Switch networkSwitch;

  @NonNull
  public final TextView autoInstallItem;

  @NonNull
  public final Switch autoInstallSwitch;

  @NonNull
  public final TextView autoDeleteItem;

  @NonNull
  public final Switch autoDeleteSwitch;

  @NonNull
  public final TextView clearCacheItem;

  @NonNull
  public final TextView cacheText;

  @NonNull
  public final TextView clearDownloadItem;

  @NonNull
  public final TextView cacheSizeText;

  @NonNull
  public final TextView speedItem;

  @NonNull
  public final TextView notificationItem;

  /**
   * Private, so bind is the only caller. bind passes arguments only after each has been found.
   */
  private SettingBinding(@NonNull LinearLayout rootView, @NonNull TextView checkUpdateItem, @NonNull TextView updateBadge, @NonNull TextView permissionItem, @NonNull TextView networkItem, @NonNull Switch networkSwitch, @NonNull TextView autoInstallItem, @NonNull Switch autoInstallSwitch, @NonNull TextView autoDeleteItem, @NonNull Switch autoDeleteSwitch, @NonNull TextView clearCacheItem, @NonNull TextView cacheText, @NonNull TextView clearDownloadItem, @NonNull TextView cacheSizeText, @NonNull TextView speedItem, @NonNull TextView notificationItem) {
    this.rootView = rootView;
    this.checkUpdateItem = checkUpdateItem;
    this.updateBadge = updateBadge;
    this.permissionItem = permissionItem;
    this.networkItem = networkItem;
    this.networkSwitch = networkSwitch;
    this.autoInstallItem = autoInstallItem;
    this.autoInstallSwitch = autoInstallSwitch;
    this.autoDeleteItem = autoDeleteItem;
    this.autoDeleteSwitch = autoDeleteSwitch;
    this.clearCacheItem = clearCacheItem;
    this.cacheText = cacheText;
    this.clearDownloadItem = clearDownloadItem;
    this.cacheSizeText = cacheSizeText;
    this.speedItem = speedItem;
    this.notificationItem = notificationItem;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root reaches bind. Passing true would make
    // LayoutInflater return the parent instead.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break it still names the missing view, and
    // the error message below relies on that.
    int id;
    // Labeled block: each lookup either succeeds and falls through to the next, or breaks out to
    // the error path after the block. The return inside runs only when all fifteen lookups
    // succeed.
    missingId: {
      id = R.id.check_update_item;
      // findChildViewById searches the root's descendants. The cast assumes this id belongs to a
      // TextView; a view of another type throws ClassCastException instead of taking the
      // missing-id path.
      TextView checkUpdateItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (checkUpdateItem == null) {
        break missingId;
      }

      id = R.id.update_badge;
      TextView updateBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (updateBadge == null) {
        break missingId;
      }

      id = R.id.permission_item;
      TextView permissionItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (permissionItem == null) {
        break missingId;
      }

      id = R.id.network_item;
      TextView networkItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (networkItem == null) {
        break missingId;
      }

      id = R.id.network_switch;
      // Each switch is looked up separately from its label row, so a layout that drops only a
      // switch still fails here, under that switch's id.
      Switch networkSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (networkSwitch == null) {
        break missingId;
      }

      id = R.id.auto_install_item;
      TextView autoInstallItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (autoInstallItem == null) {
        break missingId;
      }

      id = R.id.auto_install_switch;
      Switch autoInstallSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (autoInstallSwitch == null) {
        break missingId;
      }

      id = R.id.auto_delete_item;
      TextView autoDeleteItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (autoDeleteItem == null) {
        break missingId;
      }

      id = R.id.auto_delete_switch;
      Switch autoDeleteSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (autoDeleteSwitch == null) {
        break missingId;
      }

      id = R.id.clear_cache_item;
      TextView clearCacheItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clearCacheItem == null) {
        break missingId;
      }

      id = R.id.cache_text;
      TextView cacheText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cacheText == null) {
        break missingId;
      }

      id = R.id.clear_download_item;
      TextView clearDownloadItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clearDownloadItem == null) {
        break missingId;
      }

      id = R.id.cache_size_text;
      TextView cacheSizeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cacheSizeText == null) {
        break missingId;
      }

      id = R.id.speed_item;
      TextView speedItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (speedItem == null) {
        break missingId;
      }

      id = R.id.notification_item;
      TextView notificationItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationItem == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The root cast requires fragment_setting's root
      // to be a LinearLayout.
      return new SettingBinding((LinearLayout) rootView, checkUpdateItem, updateBadge, permissionItem, networkItem, networkSwitch, autoInstallItem, autoInstallSwitch, autoDeleteItem, autoDeleteSwitch, clearCacheItem, cacheText, clearDownloadItem, cacheSizeText, speedItem, notificationItem);
    }
    // id still holds the last id tried, and getResourceName expands it to its full resource name.
    // For example, a missing update badge is reported by a name ending in id/update_badge.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning, so a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
