/*
 * Binds activity_protocol's root, back button and web view after checking that both children
 * exist. bind looks them up with nested checks and falls through to a single throw that names
 * whichever id was being looked up when a check failed. inflate creates the view detached, adds
 * the root to the parent when asked, and binds it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beieryouxi.zqshouyou.R;
import androidx.viewbinding.ViewBindings;

/** Plain view binding of activity_protocol: the agreement's web view and its back button. */
public final class ProtocolBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final WebView webView;

    /**
     * Reachable only through bind, so both views are present.
     */
    private ProtocolBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull WebView webView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.webView = webView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ProtocolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProtocolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation; a true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_protocol, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProtocolBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so the error path below reports the one that
        // failed.
        int id = R.id.back_button;
        ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (backButton != null) {
            id = R.id.web_view;
            WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (webView != null) {
                // A root that is not a LinearLayout throws ClassCastException here.
                return new ProtocolBinding((LinearLayout) rootView, backButton, webView);
            }
        }
        // Example: if back_button is present but web_view is missing, id is left at R.id.web_view,
        // so its name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
