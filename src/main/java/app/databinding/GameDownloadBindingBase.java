/*
 * Declares the views of a game download row and one @Bindable variable, a DeadlineMission. The row
 * has an icon, a name, a size and end-time texts. It also has three different download controls: a
 * circular progress view, a progress view and a gray text button. A concrete subclass supplies the
 * ten views through the constructor and implements setDeadlineMission. getDeadlineMission returns
 * the field that setter writes.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.model2.DeadlineMission;
import com.gh.zqzs.common.widget.CircleProgressView;
import com.gh.zqzs.common.widget.ProgressView;

/**
 * Base of GameDownloadItemBinding: the views it binds and the variables it takes.
 */
public abstract class GameDownloadBindingBase extends ViewDataBinding {
    /**
     * These three fields are separate download controls of different types. Code that shows a
     * download state has to pick which one is visible.
     */
    public final CircleProgressView btnCircleDownload;
    public final ProgressView btnDownload;
    public final TextView btnGrayDownload;
    public final LinearLayout containerDownload;
    /**
     * An included binding. The game icon's views are reached through its own fields.
     */
    public final PieceGameIconBinding pieceGameIcon;
    public final TextView nameView;
    public final TextView gameSize;
    public final ImageView ivA;
    /**
     * endTimeView and tvEndTime are two separate TextViews, and each has to be filled on its own.
     */
    public final TextView endTimeView;
    public final TextView tvEndTime;
    @Bindable
    protected DeadlineMission deadlineMission;

    /**
     * The ten views are matched to fields by position, and several share the type TextView.
     * Argument order must follow the field order exactly.
     */
    protected GameDownloadBindingBase(Object bindingComponent, View root, int localFieldCount, CircleProgressView btnCircleDownload, ProgressView btnDownload, TextView btnGrayDownload, LinearLayout containerDownload, PieceGameIconBinding pieceGameIcon, TextView nameView, TextView gameSize, ImageView ivA, TextView endTimeView, TextView tvEndTime) {
        super(bindingComponent, root, localFieldCount);
        this.btnCircleDownload = btnCircleDownload;
        this.btnDownload = btnDownload;
        this.btnGrayDownload = btnGrayDownload;
        this.containerDownload = containerDownload;
        this.pieceGameIcon = pieceGameIcon;
        this.nameView = nameView;
        this.gameSize = gameSize;
        this.ivA = ivA;
        this.endTimeView = endTimeView;
        this.tvEndTime = tvEndTime;
    }

    public abstract void setDeadlineMission(DeadlineMission deadlineMission);

    public DeadlineMission getDeadlineMission() {
        return deadlineMission;
    }
}
