/*
 * Binds a DeadlineMission to a game download row that includes a piece_game_icon binding.
 * setDeadlineMission marks bit 0x2. invalidateAll sets 0x4 and also invalidates the included icon
 * binding. executeBindings pushes the name, icon data, score text and end date when either bit is
 * set, and sets the icon radius only on a full rebind. Every pass ends by running the included
 * binding's pending work, so the icon updates in the same frame.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model2.DeadlineMission;
import app.util.BindingAdapters;

import com.beieryouxi.zqshouyou.R;
import com.gh.zqzs.common.widget.CircleProgressView;
import com.gh.zqzs.common.widget.ProgressView;

public class GameDownloadItemBinding extends GameDownloadBindingBase {

    /**
     * The include at root index 0 is placed into binding slot 4 and typed as PieceGameIconBinding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * These id-only views fill slots 5 to 11, after the bound views and the include.
     */
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout container;
    private final TextView sizeView;
    /**
     * Bit 0x2 means the mission changed and bit 0x4 means a full rebind. Starting at -1 is
     * overwritten by the constructor's invalidateAll.
     */
    private long dirtyFlags = -1;

    public GameDownloadItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 12 slots, matching the size given to IncludedLayouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(
                0, new String[] {"piece_game_icon"},
                new int[] {4}, new int[] {R.layout.piece_game_icon});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.game_size, 5);
        sViewsWithIds.put(R.id.iv_a, 6);
        sViewsWithIds.put(R.id.tv_end_time, 7);
        sViewsWithIds.put(R.id.container_download, 8);
        sViewsWithIds.put(R.id.btn_gray_download, 9);
        sViewsWithIds.put(R.id.btn_download, 10);
        sViewsWithIds.put(R.id.btn_circle_download, 11);
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized(this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        int score = 0;
        String iconCornerMark = null;
        String iconUrl = null;
        String originalIcon = null;
        String size = null;
        String sizeString = null;
        DeadlineMission.MissionSchedule schedule = null;
        int endTime = 0;
        String gameName = null;
        DeadlineMission model = this.deadlineMission;

        // If the model or its schedule is null, score and endTime stay 0. The text then reads
        // "+0" followed by the integral string. A score of 15 gives "+15" plus that string.
        if ((flags & 6) != 0){
            if (model != null){
                originalIcon = model.getOriginalIcon();
                gameName = model.getName();
                schedule = model.getMission();
                iconCornerMark = model.getCornerMark();
                iconUrl = model.getIcon();
            }
            if (schedule != null){
                score = schedule.getScore();
            }
            if (schedule != null){
                endTime = schedule.getEndTime();
            }

            size = "+" + score;
            // The integral suffix is fetched from the size view's resources and appended after the
            // sign and number.
            sizeString = size + sizeView.getResources().getString(R.string.fragment_me_integral);
        }

        if ((flags & 6) != 0) {
            this.pieceGameIcon.setCornerMark(iconCornerMark);
            this.pieceGameIcon.setIcon(iconUrl);
            this.pieceGameIcon.setOriginalIcon(originalIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, gameName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sizeView, sizeString);
            // An endTime of 0, from a null model or schedule, is still passed to setDateYmd.
            BindingAdapters.setDateYmd(this.endTimeView, endTime);
        }

        // The radius doesn't depend on the model, so it is only set when everything is
        // invalidated.
        if ((flags & 4) != 0){
            this.pieceGameIcon.setRadius(getRoot().getResources().getDimension(R.dimen.game_icon_radius_9));
        }
        // Runs the included binding now, so the icon values set above are applied in this same
        // pass.
        ViewDataBinding.executeBindingsOn(this.pieceGameIcon);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        // The included binding has its own flags and must be invalidated separately to redraw
        // fully.
        this.pieceGameIcon.invalidateAll();
        requestRebind();
    }

    @Override
    public void setDeadlineMission(DeadlineMission deadlineMission) {
        this.deadlineMission = deadlineMission;
        // OR keeps any pending full-rebind bit from being cleared by a model change.
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included icon binding also counts, since this binding flushes it.
        if (this.pieceGameIcon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    private GameDownloadItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, and bindings[4] is the included icon binding passed to the
        // base.
        super(bindingComponent, root, 1
                , (CircleProgressView) bindings[11]
                , (ProgressView) bindings[10]
                , (TextView) bindings[9]
                , (LinearLayout) bindings[8]
                , (PieceGameIconBinding) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[5]
                , (ImageView) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
        );
        // Registers the icon binding as contained, so it is driven by this binding rather than on
        // its own.
        this.setContainedBinding(pieceGameIcon);
        this.nameView.setTag(null);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        // Slot 2 is the bound score text, which is separate from the view with id game_size in
        // slot 5.
        this.sizeView = (TextView) bindings[2];
        this.sizeView.setTag(null);
        this.endTimeView.setTag(null);
        this.setRootTag(root);
        // Marks everything dirty so the first pass binds the model fields and the icon radius.
        invalidateAll();
    }
}
