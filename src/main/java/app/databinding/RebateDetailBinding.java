/*
 * Concrete binding for a rebate-application row backed by a RebateActiviteInfo. setInfo stores the
 * info and sets dirty bit 0x1. executeBindings writes the title, the notice, the formatted apply
 * time, the status text and color, the apply count, and the detail button's binding through static
 * adapter methods. The layout has no includes and eleven mapped slots. Four views are collected by
 * id only, in slots 7 to 10, and passed to the base. Bit 0x2 marks full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.RebateApplyStatus;
import app.rebate2.RebateListAdapter.CountBindingAdapters;
import com.beieryouxi.zqshouyou.R;
import com.gh.zqzs.common.widget.text.SuperTextView;
import com.gh.zqzs.view.game.rebate.detail.RebateActiviteInfo;
import com.gh.zqzs.view.rebate.apply_detail.RebateApplyDetailFragment;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class RebateDetailBinding extends RebateDetailBindingBase {

    /**
     * No included layouts, so no nested bindings exist and hasPendingBindings checks only this
     * binding's flags.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    private final ConstraintLayout rootLayout;
    private final TextView applyStatusText;
    private final SuperTextView noticeText;
    private final TextView applyTimeText;
    private final TextView detailButton;
    private final TextView titleText;
    private long dirtyFlags;

    static {
        viewsWithIds = new SparseIntArray();
        // These views have ids but no binding expressions. They land in slots 7 to 10 and are
        // handed to the base constructor.
        viewsWithIds.put(R.id.view_divider, 7);
        viewsWithIds.put(R.id.tv_apply_time, 8);
        viewsWithIds.put(R.id.tv_apply_status, 9);
        viewsWithIds.put(R.id.btn_rebate_detail, 10);
    }

    public RebateDetailBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, includes, viewsWithIds));
    }

    private RebateDetailBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The base receives slots 10, 3, 9, 8 and 7. This class keeps its own applyTimeText from
        // slot 4 and applyStatusText from slot 5, and executeBindings writes to those. It does not
        // write to the id-only views in slots 8 and 9.
        super(bindingComponent, view, 0, (TextView) objects[10]
                , (TextView) objects[3]
                , (TextView) objects[9]
                , (TextView) objects[8]
                , (View) objects[7]
        );
        dirtyFlags = -1;
        rootLayout = (ConstraintLayout) objects[0];
        rootLayout.setTag(null);
        titleText = (TextView) objects[1];
        titleText.setTag(null);
        noticeText = (SuperTextView) objects[2];
        noticeText.setTag(null);
        applyTimeText = (TextView) objects[4];
        applyTimeText.setTag(null);
        applyStatusText = (TextView) objects[5];
        applyStatusText.setTag(null);
        detailButton = (TextView) objects[6];
        detailButton.setTag(null);
        applyCountText.setTag(null);
        setRootTag(view);
        invalidateAll();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is covered by the 0x3 mask, so a full invalidation rebinds every view just
            // as a new info does.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setInfo(@Nullable RebateActiviteInfo Info) {
        this.info = Info;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Tells listeners that bindable property id 63 changed.
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and resets the flags under the lock so a setInfo that arrives during binding
            // schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RebateActiviteInfo Info = this.info;
        String ApplyCount = null;
        String Title = null;
        int android_visibility = 0;
        RebateApplyStatus Status = null;
        long ApplyTime_sec = 0;
        boolean notificationEmpty = false;
        int TextColor = 0;
        String RebateNotification = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (Info != null) {
                Title = Info.getTitle();
                ApplyTime_sec = Info.getApplyTime();
                RebateNotification = Info.getRebateNotification();
                ApplyCount = Info.getApplyCount();
                Status = Info.getRebateApplyStatus();
            }

            // hide the notification when it is empty
            notificationEmpty = (RebateNotification != null) ? RebateNotification.isEmpty() : false;
            if ((dirtyFlags & 0x3L) != 0) {
                if (notificationEmpty) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // Without a status, the color stays 0, which as an ARGB int is fully transparent.
            TextColor = (Status != null) ? Status.getTextColor() : 0;
            // A null notification is treated as non-empty, so the notice stays visible with null
            // text.
            android_visibility = (notificationEmpty) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, Title);
            TextViewBindingAdapter.setText(this.noticeText, RebateNotification);
            this.noticeText.setVisibility(android_visibility);
            // A null info leaves the time at 0, which is passed to the formatting adapter
            // unchanged.
            CountBindingAdapters.setFormattedTime(this.applyTimeText, ApplyTime_sec);
            this.applyStatusText.setTextColor(TextColor);
            CountBindingAdapters.setStatusText(this.applyStatusText, Status);
            // Passes the whole info object, even when it is null, and leaves the button's
            // behaviour to the fragment's Binder.
            RebateApplyDetailFragment.Binder.bindRebateDetail(this.detailButton, Info);
            TextViewBindingAdapter.setText(this.applyCountText, ApplyCount);
        }
    }

}
