/*
 * Abstract data-binding holder with a TextView and a LottieAnimationView, assigned once by the
 * protected constructor after ViewDataBinding is set up with the binding component, root and local
 * field count.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * piece_loading_view: a loading animation and the text under it (two top-level views).
 */
public abstract class BaseLottieBinding extends ViewDataBinding {
    public final TextView text;

    public final LottieAnimationView animation;

    protected BaseLottieBinding(Object bindingComponent, View root, int localFieldCount,
                                TextView text, LottieAnimationView animation) {
        super(bindingComponent, root, localFieldCount);
        this.text = text;
        this.animation = animation;
    }
}
