/*
 * View binding for the account-recover tips dialog layout. inflate creates the layout, attaches it
 * only on request and hands the root to bind. bind resolves the five required children by id and
 * builds the holder from them. If any child is absent, bind throws a NullPointerException that
 * names the first missing id instead of returning a partly filled holder.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.beieryouxi.zqshouyou.R;

public final class DialogAccountRecoverTipsBinding {

    private final ConstraintLayout rootView;

    public final TextView messageView;

    public final RecyclerView recyclerView;

    public final TextView titleView;

    public final TextView labelNoScorePayGames;

    public final TextView okButton;

    private DialogAccountRecoverTipsBinding(ConstraintLayout rootView,
                                            RecyclerView recyclerView, TextView labelNoScorePayGames,
                                            TextView messageView, TextView okButton,
                                            TextView titleView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.labelNoScorePayGames = labelNoScorePayGames;
        this.messageView = messageView;
        this.okButton = okButton;
        this.titleView = titleView;
    }

    public static DialogAccountRecoverTipsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attach=false lets the parent's layout params apply. The
        // view is then added explicitly, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_account_recover_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogAccountRecoverTipsBinding bind(View rootView) {
        // id is updated before each lookup so that, after a break, it holds the id that failed.
        int id;
        // The labelled block lets each failed lookup jump straight to the error path with a break.
        missingId: {
            id = R.id.rv_games;
            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.rv_games);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_label_no_score_pay_games;
            TextView labelNoScorePayGames = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_label_no_score_pay_games);
            if (labelNoScorePayGames == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView messageView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_message);
            if (messageView == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView okButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_ok);
            if (okButton == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_title);
            if (titleView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a layout with any other root type fails
            // here with a ClassCastException.
            return new DialogAccountRecoverTipsBinding((ConstraintLayout) rootView, recyclerView,
                    labelNoScorePayGames, messageView, okButton, titleView);
        }
        // For example, if tv_message is missing, id is R.id.tv_message and the message ends with
        // that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
