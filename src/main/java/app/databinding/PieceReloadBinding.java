/*
 * Wraps piece_reload's root FrameLayout and fetches the progress view and retry text by id in the
 * constructor; an absent id leaves that field null. inflate creates the view detached, adds it to
 * the parent when asked, then passes it to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beieryouxi.zqshouyou.R;

/**
 * View binding of piece_reload: a loading indicator and a retry text over a list.
 */
public final class PieceReloadBinding {
    @NonNull
    private final android.widget.FrameLayout rootView;

    @NonNull
    public final com.gh.zqzs.common.widget.LoadingView progressView;

    @NonNull
    public final android.widget.TextView retryTv;

    private PieceReloadBinding(@NonNull android.widget.FrameLayout rootView) {
        this.rootView = rootView;
        // Looked up once here; the fields do not follow later changes to the hierarchy.
        this.progressView = rootView.findViewById(R.id.progress_view);
        this.retryTv = rootView.findViewById(R.id.retry_tv);
    }

    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PieceReloadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PieceReloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.piece_reload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PieceReloadBinding bind(@NonNull View rootView) {
        // A root that is not a FrameLayout throws ClassCastException.
        return new PieceReloadBinding((android.widget.FrameLayout) rootView);
    }
}
