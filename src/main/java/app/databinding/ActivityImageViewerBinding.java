/*
 * Binding for the image viewer layout, built from plain findViewById lookups in the constructor.
 * inflate is its only way in: it inflates the layout detached and wraps the root, giving access to
 * the background, image pager and counter.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.beieryouxi.zqshouyou.R;

/**
 * Plain view binding of activity_image_viewer: the dark background, the pager of images and the
 * "n/total" counter.
 */
public final class ActivityImageViewerBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View bgView;

    @NonNull
    public final FrameLayout indicatorContainer;

    @NonNull
    public final TextView tvIndicator;

    @NonNull
    public final ViewPager viewPager;

    private ActivityImageViewerBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        // Each lookup searches the whole tree under the root, so these views may sit at any depth.
        this.bgView = rootView.findViewById(R.id.bg_view);
        this.indicatorContainer = rootView.findViewById(R.id.indicator_container);
        this.tvIndicator = rootView.findViewById(R.id.tv_indicator);
        this.viewPager = rootView.findViewById(R.id.view_pager);
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to the
        // window, for example as the activity's content view. The cast requires the layout's root
        // to be a FrameLayout.
        return new ActivityImageViewerBinding((FrameLayout) inflater.inflate(R.layout.activity_image_viewer, null, false));
    }
}
