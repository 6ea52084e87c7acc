/*
 * Holds six views of the share dialog layout: a share button, a close icon, an icon image and
 * three texts. A static helper inflates that layout with no parent. The fields are filled once in
 * the constructor, and the dialog code reads them afterwards to set text and listeners.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beieryouxi.zqshouyou.R;

/**
 * dialog_go_to_share (bound by ShareDialogBinding): the share dialog's views.
 */
public abstract class GameDialogHelper extends ViewDataBinding {
    public final LinearLayout btnShare;
    public final TextView content;
    public final ImageView ivCloseDialog;
    public final ImageView ivIcon;
    public final TextView title;
    public final TextView tvDesc;

    /**
     * The six views are assigned by position. content, title and tvDesc are all TextViews, so
     * swapping their order compiles but sends text to the wrong place.
     */
    protected GameDialogHelper(Object bindingComponent, View root, int localFieldCount, LinearLayout btnShare, TextView content, ImageView ivCloseDialog, ImageView ivIcon, TextView title, TextView tvDesc) {
        super(bindingComponent, root, localFieldCount);
        this.btnShare = btnShare;
        this.content = content;
        this.ivCloseDialog = ivCloseDialog;
        this.ivIcon = ivIcon;
        this.title = title;
        this.tvDesc = tvDesc;
    }

    /**
     * Inflates without a parent, so the layout params on the layout's root element are not applied
     * until the view is added somewhere. It uses the process-wide default binding component. The
     * result must be an instance of this class, which holds only if the binding generated for
     * dialog_go_to_share extends it.
     */
    public static GameDialogHelper inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.dialog_go_to_share, null, false, DataBindingUtil.getDefaultComponent());
    }
}
