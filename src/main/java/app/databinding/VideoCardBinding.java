/*
 * Abstract base for a video card item binding. A subclass constructor supplies eight public final
 * references, which then stay fixed; they include a GameVideoPlayer and an included game-icon
 * binding. A protected Topic view model is set by subclasses through setViewModel, and this class
 * has no getter for it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.model2.Topic;
import com.gh.zqzs.common.widget.GameVideoPlayer;

import com.gh.zqzs.common.widget.CustomPainSizeTextView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class VideoCardBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    /**
     * This is the binding object of an included layout rather than a view. Its root has to be
     * reached through that binding.
     */
    public final PieceGameIconBinding errorView;
    public final ShapeableImageView coverImage;
    public final LinearLayout infoLayout;
    public final TextView titleView;
    public final CustomPainSizeTextView descView;
    public final CardView cardView;
    public final GameVideoPlayer videoPlayer;

    protected Topic viewModel;

    protected VideoCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout rootLayout
            , PieceGameIconBinding errorView
            , ShapeableImageView coverImage
            , LinearLayout infoLayout
            , TextView titleView
            , CustomPainSizeTextView descView
            , CardView cardView
            , GameVideoPlayer videoPlayer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.errorView = errorView;
        this.coverImage = coverImage;
        this.infoLayout = infoLayout;
        this.titleView = titleView;
        this.descView = descView;
        this.cardView = cardView;
        this.videoPlayer = videoPlayer;
    }

    /**
     * Each subclass decides how a Topic, or null, maps onto the views above.
     */
    public abstract void setViewModel(Topic viewModel);
}
