/*
 * Holds typed references to the views of the fragment_sell_account layout so callers need no
 * repeated id lookups. Either inflate overload builds the view tree and passes it to bind. bind
 * looks up every required id under the root and stops at the first one that is absent, reporting
 * it by resource name. Otherwise it calls the private constructor with the root and all the found
 * views. The object has no mutable state: each reference is final and assigned once, and getRoot
 * hands back the FrameLayout that bind received.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beieryouxi.zqshouyou.R;
import com.gh.zqzs.common.js.DWebView;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Instances come only from bind or inflate because the constructor is private, so a built instance
 * always has every view present.
 */
public final class BrileVexBinding {
  /**
   * Non-null holds because bind returns an instance only after every lookup, this one included,
   * has found a view; the same reasoning applies to each public field below.
   */
  @NonNull
  public final ImageView addImage;

  @NonNull
  public final TextView earIcon;

  @NonNull
  public final EditText etBeizhu;

  @NonNull
  public final EditText etMiaosu;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final FlexboxLayout imgContainer;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llContainerSelectXiaohao;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llTotalRecharge;

  @NonNull
  public final ScrollView mainContentView;

  @NonNull
  public final EditText serverArea;

  /**
   * Typed as plain View, so any view class carrying the split_line id is accepted and bind does no
   * cast for it.
   */
  @NonNull
  public final View splitLine;

  @NonNull
  public final TextView totalMoney;

  @NonNull
  public final TextView tvFour;

  @NonNull
  public final TextView tvGuessPrice;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvOne2;

  @NonNull
  public final TextView tvPriceHint;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvSelectAccount;

  @NonNull
  public final TextView tvServerAreaLabel;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvXiaohao;

  @NonNull
  public final RelativeLayout vpHint;

  /**
   * bind casts the found view to DWebView, so a different view class under web_view throws
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final DWebView webView;

  /**
   * Takes the root plus one argument per public field, in the order bind collects them, and only
   * stores them; it does no checking of its own and relies on bind having verified each view.
   */
  private BrileVexBinding(@NonNull FrameLayout rootView, @NonNull ImageView addImage,
      @NonNull TextView earIcon, @NonNull EditText etBeizhu, @NonNull EditText etMiaosu,
      @NonNull EditText etPrice, @NonNull EditText etTitle, @NonNull FlexboxLayout imgContainer,
      @NonNull ImageView ivArrow, @NonNull LinearLayout llContainerSelectXiaohao,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llTotalRecharge,
      @NonNull ScrollView mainContentView, @NonNull EditText serverArea, @NonNull View splitLine,
      @NonNull TextView totalMoney, @NonNull TextView tvFour, @NonNull TextView tvGuessPrice, @NonNull TextView tvGameName,
      @NonNull TextView tvOne, @NonNull TextView tvOne2, @NonNull TextView tvPriceHint,
      @NonNull TextView tvPriceUnit, @NonNull TextView tvSelectAccount,
      @NonNull TextView tvServerAreaLabel, @NonNull TextView tvSubmit, @NonNull TextView tvThree,
      @NonNull TextView tvXiaohao, @NonNull RelativeLayout vpHint, @NonNull DWebView webView) {
    this.rootView = rootView;
    this.addImage = addImage;
    this.earIcon = earIcon;
    this.etBeizhu = etBeizhu;
    this.etMiaosu = etMiaosu;
    this.etPrice = etPrice;
    this.etTitle = etTitle;
    this.imgContainer = imgContainer;
    this.ivArrow = ivArrow;
    this.llContainerSelectXiaohao = llContainerSelectXiaohao;
    this.llContent = llContent;
    this.llTotalRecharge = llTotalRecharge;
    this.mainContentView = mainContentView;
    this.serverArea = serverArea;
    this.splitLine = splitLine;
    this.totalMoney = totalMoney;
    this.tvFour = tvFour;
    this.tvGuessPrice = tvGuessPrice;
    this.tvGameName = tvGameName;
    this.tvOne = tvOne;
    this.tvOne2 = tvOne2;
    this.tvPriceHint = tvPriceHint;
    this.tvPriceUnit = tvPriceUnit;
    this.tvSelectAccount = tvSelectAccount;
    this.tvServerAreaLabel = tvServerAreaLabel;
    this.tvSubmit = tvSubmit;
    this.tvThree = tvThree;
    this.tvXiaohao = tvXiaohao;
    this.vpHint = vpHint;
    this.webView = webView;
  }

  /**
   * Returns the outermost FrameLayout of the layout, the same object bind was given, which a host
   * adds to a hierarchy or uses as its content view.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Assigned in the constructor together with the public fields; it is private so the root is
   * reached only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Shortcut for the three-argument form with no parent and no attachment, so the caller must add
   * the returned root to a hierarchy itself.
   */
  @NonNull
  public static BrileVexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrileVexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching and adds the root by hand afterwards; the parent
    // is still handed to the inflater so the root's layout parameters are built for that parent.
    View root = inflater.inflate(R.layout.fragment_sell_account, parent, false);
    // When attachToParent is true, the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a FrameLayout containing every id looked up
   * below; each call returns a new binding and leaves the views themselves unchanged.
   */
  @NonNull
  public static BrileVexBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block and set before each lookup, so after a break it still
    // holds the id whose lookup failed.
    int id;
    // Breaking out of missingId skips the constructor call and falls through to the error path;
    // the block never finishes normally because it ends in a return.
    missingId: {
      // Lookups run in a fixed order, so when several ids are absent the error names only the
      // first one, add_image before ear_icon and so on.
      id = R.id.add_image;
      ImageView addImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.ear_icon;
      TextView earIcon = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (earIcon == null) {
        break missingId;
      }

      id = R.id.et_beizhu;
      EditText etBeizhu = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (etBeizhu == null) {
        break missingId;
      }

      id = R.id.et_miaosu;
      EditText etMiaosu = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (etMiaosu == null) {
        break missingId;
      }

      id = R.id.et_price;
      EditText etPrice = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.img_container;
      FlexboxLayout imgContainer = (FlexboxLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_container_select_xiaohao;
      LinearLayout llContainerSelectXiaohao = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llContainerSelectXiaohao == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_total_recharge;
      LinearLayout llTotalRecharge = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llTotalRecharge == null) {
        break missingId;
      }

      id = R.id.main_content_view;
      ScrollView mainContentView = (ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mainContentView == null) {
        break missingId;
      }

      id = R.id.server_area;
      EditText serverArea = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (serverArea == null) {
        break missingId;
      }

      id = R.id.split_line;
      // No cast here, so this step can fail only when the id is absent.
      View splitLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.total_money;
      TextView totalMoney = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (totalMoney == null) {
        break missingId;
      }

      id = R.id.tv_four;
      TextView tvFour = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvFour == null) {
        break missingId;
      }

      id = R.id.tv_guess_price;
      TextView tvGuessPrice = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvGuessPrice == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tv_one;
      TextView tvOne = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_one2;
      TextView tvOne2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvOne2 == null) {
        break missingId;
      }

      id = R.id.tv_price_hint;
      TextView tvPriceHint = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPriceHint == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_select_account;
      TextView tvSelectAccount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAccount == null) {
        break missingId;
      }

      id = R.id.tv_server_area_label;
      TextView tvServerAreaLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvServerAreaLabel == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_three;
      TextView tvThree = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tv_xiaohao;
      TextView tvXiaohao = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvXiaohao == null) {
        break missingId;
      }

      id = R.id.vp_hint;
      RelativeLayout vpHint = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (vpHint == null) {
        break missingId;
      }

      id = R.id.web_view;
      DWebView webView = (DWebView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only once every lookup succeeded; the cast of rootView throws ClassCastException
      // if the root is not a FrameLayout, and the missing-id path does not catch that.
      return new BrileVexBinding((FrameLayout) rootView, addImage, earIcon, etBeizhu, etMiaosu,
          etPrice, etTitle, imgContainer, ivArrow, llContainerSelectXiaohao, llContent,
          llTotalRecharge, mainContentView, serverArea, splitLine, totalMoney, tvFour, tvGuessPrice, tvGameName,
          tvOne, tvOne2, tvPriceHint, tvPriceUnit, tvSelectAccount, tvServerAreaLabel, tvSubmit,
          tvThree, tvXiaohao, vpHint, webView);
    }
    // getResourceName turns the numeric id into its package-qualified resource name so the message
    // is readable; it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
