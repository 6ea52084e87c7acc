/*
 * Holds typed references to the views of the about-screen layout so callers don't search the view
 * tree themselves. Both inflate overloads build the layout, optionally add it to a parent, and
 * pass the root to bind. bind looks up each of six required children in a fixed order, then either
 * builds the holder or throws with the resource name of the first id it could not find. getRoot
 * returns the root that bind cast to LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beieryouxi.zqshouyou.R;
import androidx.viewbinding.ViewBindings;

public final class AboutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout itemContact;

    @NonNull
    public final RelativeLayout itemTelephone;

    @NonNull
    public final RelativeLayout itemWebsite;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView copyrightText;

    @NonNull
    public final TextView versionText;

    private AboutBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout itemContact, @NonNull RelativeLayout itemTelephone, @NonNull RelativeLayout itemWebsite, @NonNull ImageView iconImage, @NonNull TextView copyrightText, @NonNull TextView versionText) {
        this.rootView = rootView;
        this.itemContact = itemContact;
        this.itemTelephone = itemTelephone;
        this.itemWebsite = itemWebsite;
        this.iconImage = iconImage;
        this.copyrightText = copyrightText;
        this.versionText = versionText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root is not attached and gets no layout params from a
     * parent.
     */
    public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and adds the view by hand below. Passing the
        // parent still lets the inflater build matching layout params. When attachToParent is
        // true, parent must not be null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AboutBinding bind(@NonNull View rootView) {

        // id is reassigned before each lookup, so when a lookup returns null it still holds the
        // failing id for the message below. For example, if iv_icon is absent, the first three
        // lookups succeed and the error names iv_icon.
        int id = R.id.item_contact;
        RelativeLayout itemContact = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (itemContact != null) {
            id = R.id.item_telephone;
            RelativeLayout itemTelephone = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (itemTelephone != null) {
                id = R.id.item_website;
                RelativeLayout itemWebsite = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                if (itemWebsite != null) {
                    id = R.id.iv_icon;
                    ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (iconImage != null) {
                        id = R.id.tv_copyright;
                        TextView copyrightText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (copyrightText != null) {
                            id = R.id.tv_version;
                            TextView versionText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (versionText != null) {
                                // The root is cast to LinearLayout, so a layout whose root is
                                // another view type fails here with a ClassCastException.
                                return new AboutBinding((LinearLayout) rootView, itemContact, itemTelephone, itemWebsite, iconImage, copyrightText, versionText);
                            }
                        }
                    }
                }
            }
        }
        // Control reaches this only when a lookup returned null, and id then holds that view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
