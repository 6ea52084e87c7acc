package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.gh.zqzs.common.widget.CustomPainSizeTextView;
import com.gh.zqzs.view.game.changeGame.record.ChangeGameRecord;

/**
 * Base of ChangeGameItemBinding: the views it binds and the variables it takes.
 */
public abstract class ChangeGameBaseBinding extends ViewDataBinding {
    public final PieceGameIconBinding pieceGameIcon;
    public final android.widget.ImageView ivTypeIcon;
    public final android.widget.TextView countText;
    public final android.widget.TextView outlayLabelText;
    public final com.gh.zqzs.common.widget.CustomPainSizeTextView subTitleText;
    public final android.widget.TextView tvShowDetail;
    public final android.widget.TextView titleText;
    public final android.view.View viewDivider;

    protected ChangeGameBaseBinding(Object bindingComponent, View root, int localFieldCount, PieceGameIconBinding pieceGameIcon, android.widget.ImageView ivTypeIcon, android.widget.TextView countText, android.widget.TextView outlayLabelText, com.gh.zqzs.common.widget.CustomPainSizeTextView subTitleText, android.widget.TextView tvShowDetail, android.widget.TextView titleText, android.view.View viewDivider) {
        super(bindingComponent, root, localFieldCount);
        this.pieceGameIcon = pieceGameIcon;
        this.ivTypeIcon = ivTypeIcon;
        this.countText = countText;
        this.outlayLabelText = outlayLabelText;
        this.subTitleText = subTitleText;
        this.tvShowDetail = tvShowDetail;
        this.titleText = titleText;
        this.viewDivider = viewDivider;
    }

    public abstract void setViewModel(@Nullable ChangeGameRecord viewModel);
}
