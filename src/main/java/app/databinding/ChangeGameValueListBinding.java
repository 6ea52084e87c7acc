/*
 * Binds fragment_change_game_value_list to typed fields. inflate creates the views from the layout
 * and passes the root to bind, which resolves seven required children in order and either builds
 * the holder or throws. The holder keeps the LinearLayout root, two ImageViews, two TextViews, a
 * material TabLayout, a separate TabIndicatorView and a ViewPager; nothing here connects the tab
 * strip, indicator and pager to each other.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.beieryouxi.zqshouyou.R;

/**
 * Views of fragment_change_game_value_list.
 */
public final class ChangeGameValueListBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final android.widget.TextView tvNickname;
    @NonNull
    public final android.widget.ImageView ivWealthLevel;
    @NonNull
    public final android.widget.TextView tvPoints;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final com.gh.zqzs.common.widget.TabIndicatorView tabIndicator;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    /**
     * Private: bind is the only caller, and it passes views it has already checked, so every field
     * is non-null.
     */
    private ChangeGameValueListBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivIcon, @NonNull android.widget.TextView tvNickname, @NonNull android.widget.ImageView ivWealthLevel, @NonNull android.widget.TextView tvPoints, @NonNull com.google.android.material.tabs.TabLayout tabLayout, @NonNull com.gh.zqzs.common.widget.TabIndicatorView tabIndicator, @NonNull androidx.viewpager.widget.ViewPager viewPager) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvNickname = tvNickname;
        this.ivWealthLevel = ivWealthLevel;
        this.tvPoints = tvPoints;
        this.tabLayout = tabLayout;
        this.tabIndicator = tabIndicator;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChangeGameValueListBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating without a container: no layout params from a parent and no
        // attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChangeGameValueListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false returns the layout's root, not the parent, and
        // sizes it with the parent's layout params; the explicit addView below is the only
        // attaching step.
        View root = inflater.inflate(R.layout.fragment_change_game_value_list, parent, false);
        if (attachToParent) {
            // parent is dereferenced only on this path, so it must be non-null when attachToParent
            // is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChangeGameValueListBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so the id that failed survives the break.
        int id;
        missingId: {
      // Each step records the id first, then looks it up under rootView; the first null jumps past
      // the return, so later views are not searched. For example, if tab_indicator is absent, id
      // holds R.id.tab_indicator and the view_pager lookup never runs.
      id = R.id.iv_icon;
      android.widget.ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }
      id = R.id.tv_nickname;
      android.widget.TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }
      id = R.id.iv_wealth_level;
      android.widget.ImageView ivWealthLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivWealthLevel == null) {
        break missingId;
      }
      id = R.id.tv_points;
      android.widget.TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }
      id = R.id.tab_layout;
      com.google.android.material.tabs.TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.tab_indicator;
      com.gh.zqzs.common.widget.TabIndicatorView tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }
      id = R.id.view_pager;
      androidx.viewpager.widget.ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // The LinearLayout cast assumes that root type; another type throws ClassCastException.
      return new ChangeGameValueListBinding((android.widget.LinearLayout) rootView, ivIcon, tvNickname, ivWealthLevel, tvPoints, tabLayout, tabIndicator, viewPager);
        }
        // getResourceName gives the full name in package:id/entry form, so the message names the
        // missing view rather than its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
