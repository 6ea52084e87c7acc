/*
 * View binding for a layout whose root is a single TextView, so the holder stores only that root
 * and looks up no children.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beieryouxi.zqshouyou.R;

public final class ItemChangeGameRecordTitleBinding {

    private final TextView rootView;

    private ItemChangeGameRecordTitleBinding(TextView rootView) {
        this.rootView = rootView;
    }

    public static ItemChangeGameRecordTitleBinding bind(View rootView) {
        // With no child lookups to fail first, a null root is rejected here with an explicit
        // NullPointerException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView fails this cast with a ClassCastException.
        return new ItemChangeGameRecordTitleBinding((TextView) rootView);
    }

    public static ItemChangeGameRecordTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with the parent for layout params but not attached. attachToParent then adds
        // it, so parent must be non-null when that is true.
        View root = inflater.inflate(R.layout.item_change_game_record_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public TextView getRoot() {
        return rootView;
    }
}
