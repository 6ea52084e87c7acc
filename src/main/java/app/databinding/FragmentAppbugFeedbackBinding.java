/*
 * Holds typed references to the views of the bug-feedback layout so callers can skip repeated
 * lookups. A caller either inflates the layout through an inflate method or passes an already
 * inflated tree to bind. Both paths end in bind, which looks up twelve child views by id in a
 * fixed order and stops at the first one that is absent. The fields are final once built, and
 * getRoot exposes the top-level RelativeLayout for whatever displays the screen.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.beieryouxi.zqshouyou.R;

public final class FragmentAppbugFeedbackBinding {
  public final Button btSubmit;

  public final EditText etInput;

  public final EditText etInputContract;

  public final RelativeLayout flContainer;

  public final ImageView floatBt;

  public final HorizontalScrollView hsContainer;

  public final LinearLayout ivContainer;

  public final ImageView ivSelectImg;

  public final TextView redPoint;

  public final TextView tvSelectGameName;

  public final FrameLayout vpSelectGame;

  public final LinearLayout llUploadImg;

  /**
   * Top of the inflated tree. bind casts the passed view to RelativeLayout, so a tree with a
   * different root type fails there with a ClassCastException.
   */
  private final RelativeLayout rootView;

  /**
   * Private, so instances come only from bind, and bind passes a non-null value for every
   * argument.
   */
  private FragmentAppbugFeedbackBinding(RelativeLayout rootView, Button btSubmit,
      EditText etInput, EditText etInputContract, RelativeLayout flContainer,
      ImageView floatBt, HorizontalScrollView hsContainer,
      LinearLayout ivContainer, ImageView ivSelectImg, TextView redPoint,
      TextView tvSelectGameName, FrameLayout vpSelectGame, LinearLayout llUploadImg) {
    this.rootView = rootView;
    this.llUploadImg = llUploadImg;
    this.btSubmit = btSubmit;
    this.etInput = etInput;
    this.etInputContract = etInputContract;
    this.flContainer = flContainer;
    this.floatBt = floatBt;
    this.hsContainer = hsContainer;
    this.ivContainer = ivContainer;
    this.ivSelectImg = ivSelectImg;
    this.redPoint = redPoint;
    this.tvSelectGameName = tvSelectGameName;
    this.vpSelectGame = vpSelectGame;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container. Same as
   * inflate(inflater, null, false).
   */
  public static FragmentAppbugFeedbackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAppbugFeedbackBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, even when attaching. parent only supplies the root's layout
    // params, and the addView below does the attaching. parent must be non-null when
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.fragment_appbug_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree that holds these ids and has a RelativeLayout root, not only one created
   * by inflate here.
   */
  public static FragmentAppbugFeedbackBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the error names the earliest
      // one. For example, with both bt_submit and et_input absent, the message reports bt_submit.
      id = R.id.bt_submit;
      Button btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.et_input_contract;
      EditText etInputContract = ViewBindings.findChildViewById(rootView, id);
      if (etInputContract == null) {
        break missingId;
      }

      id = R.id.fl_container;
      RelativeLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.float_bt;
      ImageView floatBt = ViewBindings.findChildViewById(rootView, id);
      if (floatBt == null) {
        break missingId;
      }

      id = R.id.hs_container;
      HorizontalScrollView hsContainer = ViewBindings.findChildViewById(rootView, id);
      if (hsContainer == null) {
        break missingId;
      }

      id = R.id.iv_container;
      LinearLayout ivContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivContainer == null) {
        break missingId;
      }

      id = R.id.iv_select_img;
      ImageView ivSelectImg = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectImg == null) {
        break missingId;
      }

      id = R.id.red_point;
      TextView redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.tv_select_game_name;
      TextView tvSelectGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectGameName == null) {
        break missingId;
      }

      id = R.id.vp_select_game;
      FrameLayout vpSelectGame = ViewBindings.findChildViewById(rootView, id);
      if (vpSelectGame == null) {
        break missingId;
      }

      id = R.id.ll_upload_img;
      LinearLayout llUploadImg = ViewBindings.findChildViewById(rootView, id);
      if (llUploadImg == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null, so callers can use every field
      // without null checks.
      return new FragmentAppbugFeedbackBinding((RelativeLayout) rootView, btSubmit, etInput,
          etInputContract, flContainer, floatBt, hsContainer, ivContainer, ivSelectImg, redPoint,
          tvSelectGameName, vpSelectGame, llUploadImg);
    }
    // id still holds the value from the failed step. getResourceName turns it into the resource
    // name used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
