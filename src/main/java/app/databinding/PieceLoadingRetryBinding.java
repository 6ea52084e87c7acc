/*
 * Wraps piece_loading_retry's root FrameLayout and looks up its loading view and three text views
 * by id in the constructor. Each field holds whatever findViewById returns, which is null where
 * that id is absent from the hierarchy.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beieryouxi.zqshouyou.R;

/**
 * View binding of piece_loading_retry: a loading indicator with a tap-to-retry text over a list or dialog.
 */
public final class PieceLoadingRetryBinding {
    @NonNull
    private final android.widget.FrameLayout rootView;

    @NonNull
    public final com.gh.zqzs.common.widget.LoadingView loadingView;

    @NonNull
    public final android.widget.TextView retryTv;

    @NonNull
    public final android.widget.TextView errorView;

    @NonNull
    public final android.widget.TextView retryButton;

    private PieceLoadingRetryBinding(@NonNull android.widget.FrameLayout rootView) {
        this.rootView = rootView;
        this.loadingView = rootView.findViewById(R.id.loading_view);
        this.retryTv = rootView.findViewById(R.id.retry_tv);
        this.errorView = rootView.findViewById(R.id.error_view);
        this.retryButton = rootView.findViewById(R.id.retry_button);
    }

    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PieceLoadingRetryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PieceLoadingRetryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, then added by hand when attachToParent is true, which requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.piece_loading_retry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PieceLoadingRetryBinding bind(@NonNull View rootView) {
        // The cast expects a FrameLayout root and throws ClassCastException for any other.
        return new PieceLoadingRetryBinding((android.widget.FrameLayout) rootView);
    }
}
