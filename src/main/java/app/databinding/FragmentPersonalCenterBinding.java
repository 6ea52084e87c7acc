/*
 * Gives typed access to fragment_personal_center, a ScrollView of profile rows; most row
 * containers are paired with the text or image showing their value, and three rows also carry a
 * dot view. inflate builds the layout and calls bind, which finds all twenty-three child views by
 * id. bind either returns a binding holding them or throws for the first one missing. Unlike the
 * other view bindings here, it does not declare ViewBinding, though it offers the same getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.beieryouxi.zqshouyou.R;

/**
 * Holds direct references to fragment_personal_center's views: one row per profile field, with its value and red dot.
 */
public final class FragmentPersonalCenterBinding {
  /**
   * The inflated root, typed as ScrollView because bind casts it to that type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each LinearLayout field is a row container; the view inside it that shows the value is a
   * separate field, such as userIcon for this row.
   */
  @NonNull
  public final LinearLayout userIconItem;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final LinearLayout accountNameItem;

  @NonNull
  public final TextView accountNameText;

  @NonNull
  public final LinearLayout nickNameItem;

  @NonNull
  public final TextView nickNameText;

  @NonNull
  public final LinearLayout userGenderItem;

  @NonNull
  public final TextView userGenderText;

  @NonNull
  public final LinearLayout birthdayItem;

  @NonNull
  public final TextView birthdayText;

  @NonNull
  public final LinearLayout qqItem;

  @NonNull
  public final TextView qqText;

  /**
   * The phone, real-name and password rows each hold a dot view between the container and the
   * value text, matching the lookup order in bind.
   */
  @NonNull
  public final LinearLayout phoneNumberItem;

  /**
   * Typed as a plain View, so only View methods such as setVisibility are available without a
   * cast.
   */
  @NonNull
  public final View phoneNumberDot;

  @NonNull
  public final TextView phoneNumberText;

  @NonNull
  public final LinearLayout realNameItem;

  @NonNull
  public final View realNameDot;

  @NonNull
  public final TextView realNameText;

  @NonNull
  public final LinearLayout passwordItem;

  @NonNull
  public final View passwordDot;

  @NonNull
  public final TextView passwordText;

  /**
   * Unlike the other rows, no value view is looked up for this one.
   */
  @NonNull
  public final LinearLayout userDeleteItem;

  /**
   * A TextView used as the logout control; only the reference is kept here.
   */
  @NonNull
  public final TextView logoutBtn;

  /**
   * Private, so instances come only from bind, which passes a found view for every field.
   */
  private FragmentPersonalCenterBinding(@NonNull ScrollView rootView, @NonNull LinearLayout userIconItem, @NonNull ImageView userIcon, @NonNull LinearLayout accountNameItem, @NonNull TextView accountNameText, @NonNull LinearLayout nickNameItem, @NonNull TextView nickNameText, @NonNull LinearLayout userGenderItem, @NonNull TextView userGenderText, @NonNull LinearLayout birthdayItem, @NonNull TextView birthdayText, @NonNull LinearLayout qqItem, @NonNull TextView qqText, @NonNull LinearLayout phoneNumberItem, @NonNull View phoneNumberDot, @NonNull TextView phoneNumberText, @NonNull LinearLayout realNameItem, @NonNull View realNameDot, @NonNull TextView realNameText, @NonNull LinearLayout passwordItem, @NonNull View passwordDot, @NonNull TextView passwordText, @NonNull LinearLayout userDeleteItem, @NonNull TextView logoutBtn) {
    this.rootView = rootView;
    this.userIconItem = userIconItem;
    this.userIcon = userIcon;
    this.accountNameItem = accountNameItem;
    this.accountNameText = accountNameText;
    this.nickNameItem = nickNameItem;
    this.nickNameText = nickNameText;
    this.userGenderItem = userGenderItem;
    this.userGenderText = userGenderText;
    this.birthdayItem = birthdayItem;
    this.birthdayText = birthdayText;
    this.qqItem = qqItem;
    this.qqText = qqText;
    this.phoneNumberItem = phoneNumberItem;
    this.phoneNumberDot = phoneNumberDot;
    this.phoneNumberText = phoneNumberText;
    this.realNameItem = realNameItem;
    this.realNameDot = realNameDot;
    this.realNameText = realNameText;
    this.passwordItem = passwordItem;
    this.passwordDot = passwordDot;
    this.passwordText = passwordText;
    this.userDeleteItem = userDeleteItem;
    this.logoutBtn = logoutBtn;
  }

  /**
   * Returns the root view that bind cast to ScrollView.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the view is added to it afterwards when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_personal_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalCenterBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when the block is left early it names the id that failed.
    int id;
    // A labeled block: any break skips the constructor call and reaches the exception after it.
    missingId: {
      id = R.id.user_icon_item;
      // If a view of another class has this id, the cast throws ClassCastException instead of
      // breaking out.
      LinearLayout userIconItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (userIconItem == null) {
        break missingId;
      }

      // The order of lookups decides which id is reported; if both user_icon and qq_text are
      // missing, user_icon is named.
      id = R.id.user_icon;
      ImageView userIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.account_name_item;
      LinearLayout accountNameItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (accountNameItem == null) {
        break missingId;
      }

      id = R.id.account_name_text;
      TextView accountNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountNameText == null) {
        break missingId;
      }

      id = R.id.nick_name_item;
      LinearLayout nickNameItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (nickNameItem == null) {
        break missingId;
      }

      id = R.id.nick_name_text;
      TextView nickNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nickNameText == null) {
        break missingId;
      }

      id = R.id.user_gender_item;
      LinearLayout userGenderItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (userGenderItem == null) {
        break missingId;
      }

      id = R.id.user_gender_text;
      TextView userGenderText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userGenderText == null) {
        break missingId;
      }

      id = R.id.birthday_item;
      LinearLayout birthdayItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (birthdayItem == null) {
        break missingId;
      }

      id = R.id.birthday_text;
      TextView birthdayText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (birthdayText == null) {
        break missingId;
      }

      id = R.id.qq_item;
      LinearLayout qqItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (qqItem == null) {
        break missingId;
      }

      id = R.id.qq_text;
      TextView qqText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (qqText == null) {
        break missingId;
      }

      // The phone row's three views are looked up as container, dot, then value, the same order as
      // the fields and constructor arguments.
      id = R.id.phone_number_item;
      LinearLayout phoneNumberItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberItem == null) {
        break missingId;
      }

      // Dot views are found like the others and are just as required; a layout without one fails
      // bind.
      id = R.id.phone_number_dot;
      View phoneNumberDot = (View) ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberDot == null) {
        break missingId;
      }

      id = R.id.phone_number_text;
      TextView phoneNumberText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberText == null) {
        break missingId;
      }

      id = R.id.real_name_item;
      LinearLayout realNameItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (realNameItem == null) {
        break missingId;
      }

      id = R.id.real_name_dot;
      View realNameDot = (View) ViewBindings.findChildViewById(rootView, id);
      if (realNameDot == null) {
        break missingId;
      }

      id = R.id.real_name_text;
      TextView realNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (realNameText == null) {
        break missingId;
      }

      id = R.id.password_item;
      LinearLayout passwordItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordItem == null) {
        break missingId;
      }

      id = R.id.password_dot;
      View passwordDot = (View) ViewBindings.findChildViewById(rootView, id);
      if (passwordDot == null) {
        break missingId;
      }

      id = R.id.password_text;
      TextView passwordText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passwordText == null) {
        break missingId;
      }

      // The delete row is looked up only as a container, and the logout button follows as the last
      // lookup.
      id = R.id.user_delete_item;
      LinearLayout userDeleteItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (userDeleteItem == null) {
        break missingId;
      }

      id = R.id.logout_btn;
      TextView logoutBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      // All twenty-three views were found; the root is cast to ScrollView, which throws if the
      // layout's root is another type.
      return new FragmentPersonalCenterBinding((ScrollView) rootView, userIconItem, userIcon, accountNameItem, accountNameText, nickNameItem, nickNameText, userGenderItem, userGenderText, birthdayItem, birthdayText, qqItem, qqText, phoneNumberItem, phoneNumberDot, phoneNumberText, realNameItem, realNameDot, realNameText, passwordItem, passwordDot, passwordText, userDeleteItem, logoutBtn);
    }
    // getResourceName turns the numeric id into package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the id's name; for example, the
    // message ends in :id/logout_btn when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
