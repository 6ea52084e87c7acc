/*
 * Declares the five views and the single info variable of a rebate-detail layout as a
 * ViewDataBinding subclass. A concrete subclass supplies the views through this constructor and
 * implements setInfo. getInfo returns the info field as it stands, which is null until something
 * assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.gh.zqzs.view.game.rebate.detail.RebateActiviteInfo;

/**
 * Base of RebateDetailBinding: the views it binds and the variables it takes.
 */
public abstract class RebateDetailBindingBase extends ViewDataBinding {
    public final TextView btnRebateDetail;
    public final TextView applyCountText;
    public final TextView tvApplyStatus;
    public final TextView tvApplyTime;
    public final View viewDivider;

    @Nullable
    protected RebateActiviteInfo info;

    /**
     * localFieldCount is forwarded to ViewDataBinding, which sizes its per-binding tracking of
     * observed fields by it.
     */
    protected RebateDetailBindingBase(Object bindingComponent, View root, int localFieldCount, TextView btnRebateDetail, TextView applyCountText, TextView tvApplyStatus, TextView tvApplyTime, View viewDivider) {
        super(bindingComponent, root, localFieldCount);
        this.btnRebateDetail = btnRebateDetail;
        this.applyCountText = applyCountText;
        this.tvApplyStatus = tvApplyStatus;
        this.tvApplyTime = tvApplyTime;
        this.viewDivider = viewDivider;
    }

    public abstract void setInfo(@Nullable RebateActiviteInfo info);

    @Nullable
    public RebateActiviteInfo getInfo() {
        return info;
    }
}
