/*
 * Abstract data-binding holder with three TextViews, a ProgressBar and a LinearLayout, plus two
 * variables, a Boolean and a DailyMission. Each setter stores its value and then calls
 * requestRebind, so the layout's expressions are re-evaluated on a later frame rather than inside
 * the setter.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base of DailyMissionItemBinding: the views it binds and the variables it takes.
 */
public abstract class DailyMissionBaseBinding extends ViewDataBinding {
    public final android.widget.TextView attainStatus;
    public final android.widget.TextView doingStatus;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.TextView view10;
    public final android.widget.LinearLayout vpOne;
    /**
     * A boxed Boolean, so it has three states: true, false and null, the value before any setter
     * call.
     */
    protected Boolean deviceBeenRewarded;
    protected app.model2.DailyMission dailyMissionData;

    protected DailyMissionBaseBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView attainStatus, android.widget.TextView doingStatus, android.widget.ProgressBar progressBar, android.widget.TextView view10, android.widget.LinearLayout vpOne) {
        super(bindingComponent, root, localFieldCount);
        this.attainStatus = attainStatus;
        this.doingStatus = doingStatus;
        this.progressBar = progressBar;
        this.view10 = view10;
        this.vpOne = vpOne;
    }

    public void setDeviceBeenRewarded(Boolean deviceBeenRewarded) {
        this.deviceBeenRewarded = deviceBeenRewarded;
        // The field is stored before rebinding is requested, so the scheduled pass reads the new
        // value.
        requestRebind();
    }

    public void setDailyMissionData(app.model2.DailyMission dailyMissionData) {
        this.dailyMissionData = dailyMissionData;
        requestRebind();
    }
}
