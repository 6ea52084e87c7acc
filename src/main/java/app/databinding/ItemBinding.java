/*
 * Abstract data-binding holder for a row with a title, container, content, value and extra text. A
 * concrete subclass passes the views to the constructor, which forwards the base arguments and
 * stores them.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView extraText;

    @NonNull
    public final TextView valueText;

    /**
     * valueText comes before extraText here, while the fields are declared the other way round.
     * Both are TextViews, so a subclass that passes them in the wrong order compiles but swaps
     * them.
     */
    protected ItemBinding(Object bindingComponent, View root, int localFieldCount,
                          TextView titleText,
                          LinearLayout container,
                          TextView contentText,
                          TextView valueText,
                          TextView extraText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.container = container;
        this.contentText = contentText;
        this.valueText = valueText;
        this.extraText = extraText;

    }

}
