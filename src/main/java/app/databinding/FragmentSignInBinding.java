/*
 * Holds typed references to the views of the sign-in fragment layout, whose root is a ScrollView.
 * The inflate overloads inflate that layout, optionally attach it to a parent and then pass it to
 * bind. bind looks up each required id under the root in a fixed order. The first id not found
 * stops the search and raises a NullPointerException that names that id's resource; otherwise
 * every view goes to the private constructor. There are no binding expressions or dirty flags:
 * each field is assigned once and is final.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.beieryouxi.zqshouyou.R;
import com.gh.zqzs.common.js.DWebView;
import com.gh.zqzs.common.widget.calendar.weiget.CalendarView;
import com.gh.zqzs.common.widget.calendar.weiget.WeekView;

public final class FragmentSignInBinding {
  /**
   * The ScrollView returned by getRoot; not to be confused with the public rootView field.
   */
  private final ScrollView root;

  public final TextView attainStatus;

  public final LinearLayout calendarContainer;

  public final CalendarView calendarView;

  public final TextView checkupDay;

  public final TextView containerAllReward;

  public final LinearLayout containerCheckUp;

  public final TextView dateTime;

  public final LinearLayout deviceBeenRewarded;

  /**
   * Found by id fl; frameLayout2 below comes from fl2.
   */
  public final FrameLayout frameLayout;

  public final FrameLayout frameLayout2;

  public final LinearLayout haveSignIn;

  public final LinearLayout haveSignIn2;

  /**
   * Found by id iv_back, and vipIcon by iv_is_vip, so field names and ids differ here.
   */
  public final ImageView backIcon;

  public final ImageView vipIcon;

  public final TextView keepDay;

  public final TextView normalScore;

  public final TextView rewardDay;

  public final TextView rewardTenDay;

  public final RelativeLayout rlContainer;

  /**
   * The RelativeLayout with id root_view inside the ScrollView, not the root itself.
   */
  public final RelativeLayout rootView;

  public final TextView stillDay;

  public final TextView tenDayScore;

  public final TextView ttA;

  public final TextView tvB;

  public final TextView tvExtraScore;

  public final TextView tvTitle;

  public final TextView tvTopHint;

  public final DWebView webView;

  public final WeekView weekView;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views it has found.
   */
  private FragmentSignInBinding(@NonNull ScrollView root, @NonNull TextView attainStatus,
      @NonNull LinearLayout calendarContainer, @NonNull CalendarView calendarView,
      @NonNull TextView checkupDay, @NonNull TextView containerAllReward,
      @NonNull LinearLayout containerCheckUp, @NonNull TextView dateTime,
      @NonNull LinearLayout deviceBeenRewarded, @NonNull FrameLayout frameLayout,
      @NonNull FrameLayout frameLayout2, @NonNull LinearLayout haveSignIn,
      @NonNull LinearLayout haveSignIn2, @NonNull ImageView backIcon, @NonNull ImageView vipIcon,
      @NonNull TextView keepDay, @NonNull TextView normalScore, @NonNull TextView rewardDay,
      @NonNull TextView rewardTenDay, @NonNull RelativeLayout rlContainer,
      @NonNull RelativeLayout rootView, @NonNull TextView stillDay, @NonNull TextView tenDayScore,
      @NonNull TextView ttA, @NonNull TextView tvB, @NonNull TextView tvExtraScore,
      @NonNull TextView tvTitle, @NonNull TextView tvTopHint, @NonNull DWebView webView,
      @NonNull WeekView weekView) {
    this.root = root;
    this.attainStatus = attainStatus;
    this.calendarContainer = calendarContainer;
    this.calendarView = calendarView;
    this.checkupDay = checkupDay;
    this.containerAllReward = containerAllReward;
    this.containerCheckUp = containerCheckUp;
    this.dateTime = dateTime;
    this.deviceBeenRewarded = deviceBeenRewarded;
    this.frameLayout = frameLayout;
    this.frameLayout2 = frameLayout2;
    this.haveSignIn = haveSignIn;
    this.haveSignIn2 = haveSignIn2;
    this.backIcon = backIcon;
    this.vipIcon = vipIcon;
    this.keepDay = keepDay;
    this.normalScore = normalScore;
    this.rewardDay = rewardDay;
    this.rewardTenDay = rewardTenDay;
    this.rlContainer = rlContainer;
    this.rootView = rootView;
    this.stillDay = stillDay;
    this.tenDayScore = tenDayScore;
    this.ttA = ttA;
    this.tvB = tvB;
    this.tvExtraScore = tvExtraScore;
    this.tvTitle = tvTitle;
    this.tvTopHint = tvTopHint;
    this.webView = webView;
    this.weekView = weekView;
  }

  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but never lets the inflater attach, so adding
    // is done once below.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, since addView is called on
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was not found.
    int id;
    // Any break jumps past the return to the throw below; reaching the return means every lookup
    // succeeded.
    missingId: {
      id = R.id.attain_status;
      // findChildViewById returns null when no view with this id exists under rootView, which
      // triggers the break.
      TextView attainStatus = ViewBindings.findChildViewById(rootView, id);
      if (attainStatus == null) {
        break missingId;
      }

      id = R.id.calendar_container;
      LinearLayout calendarContainer = ViewBindings.findChildViewById(rootView, id);
      if (calendarContainer == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.checkup_day;
      TextView checkupDay = ViewBindings.findChildViewById(rootView, id);
      if (checkupDay == null) {
        break missingId;
      }

      id = R.id.container_all_reward;
      TextView containerAllReward = ViewBindings.findChildViewById(rootView, id);
      if (containerAllReward == null) {
        break missingId;
      }

      id = R.id.container_check_up;
      LinearLayout containerCheckUp = ViewBindings.findChildViewById(rootView, id);
      if (containerCheckUp == null) {
        break missingId;
      }

      id = R.id.date_time;
      TextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.device_been_rewarded;
      LinearLayout deviceBeenRewarded = ViewBindings.findChildViewById(rootView, id);
      if (deviceBeenRewarded == null) {
        break missingId;
      }

      id = R.id.fl;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.fl2;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.have_sign_in;
      LinearLayout haveSignIn = ViewBindings.findChildViewById(rootView, id);
      if (haveSignIn == null) {
        break missingId;
      }

      id = R.id.have_sign_in2;
      LinearLayout haveSignIn2 = ViewBindings.findChildViewById(rootView, id);
      if (haveSignIn2 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_is_vip;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.keep_day;
      TextView keepDay = ViewBindings.findChildViewById(rootView, id);
      if (keepDay == null) {
        break missingId;
      }

      id = R.id.normal_score;
      TextView normalScore = ViewBindings.findChildViewById(rootView, id);
      if (normalScore == null) {
        break missingId;
      }

      id = R.id.reward_day;
      TextView rewardDay = ViewBindings.findChildViewById(rootView, id);
      if (rewardDay == null) {
        break missingId;
      }

      id = R.id.reward_ten_day;
      TextView rewardTenDay = ViewBindings.findChildViewById(rootView, id);
      if (rewardTenDay == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.root_view;
      // Suffixed with an underscore because the parameter already uses the name rootView.
      RelativeLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.still_day;
      TextView stillDay = ViewBindings.findChildViewById(rootView, id);
      if (stillDay == null) {
        break missingId;
      }

      id = R.id.ten_day_score;
      TextView tenDayScore = ViewBindings.findChildViewById(rootView, id);
      if (tenDayScore == null) {
        break missingId;
      }

      id = R.id.tt_a;
      TextView ttA = ViewBindings.findChildViewById(rootView, id);
      if (ttA == null) {
        break missingId;
      }

      id = R.id.tv_b;
      TextView tvB = ViewBindings.findChildViewById(rootView, id);
      if (tvB == null) {
        break missingId;
      }

      id = R.id.tv_extra_score;
      TextView tvExtraScore = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraScore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_hint;
      TextView tvTopHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTopHint == null) {
        break missingId;
      }

      id = R.id.webView;
      DWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.week_view;
      WeekView weekView = ViewBindings.findChildViewById(rootView, id);
      if (weekView == null) {
        break missingId;
      }

      // Casts the passed view to ScrollView, so a root of any other type fails here with a
      // ClassCastException.
      return new FragmentSignInBinding((ScrollView) rootView, attainStatus, calendarContainer,
          calendarView, checkupDay, containerAllReward, containerCheckUp, dateTime,
          deviceBeenRewarded, frameLayout, frameLayout2, haveSignIn, haveSignIn2, backIcon, vipIcon,
          keepDay, normalScore, rewardDay, rewardTenDay, rlContainer, rootView_, stillDay,
          tenDayScore, ttA, tvB, tvExtraScore, tvTitle, tvTopHint, webView, weekView);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
