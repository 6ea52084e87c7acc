/*
 * Wraps the fragment_main_feedbback layout in an object that holds its LinearLayout root and six
 * child views. Both inflate overloads build the tree and hand it to bind. bind looks up each child
 * by id in a fixed order. It either returns a fully filled binding or throws, naming the first id
 * it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.beieryouxi.zqshouyou.R;

public final class FeedbackBinding {
  private final LinearLayout rootView;

  public final ImageView arrowRight5;

  public final RelativeLayout itemAppAdvise;

  public final RelativeLayout itemAppFault;

  public final RelativeLayout itemGameEmploy;

  public final RelativeLayout itemGameProblem;

  public final RelativeLayout itemOtherFeedback;

  private FeedbackBinding(LinearLayout rootView, ImageView arrowRight5,
      RelativeLayout itemAppAdvise, RelativeLayout itemAppFault,
      RelativeLayout itemGameEmploy, RelativeLayout itemGameProblem,
      RelativeLayout itemOtherFeedback) {
    this.rootView = rootView;
    this.arrowRight5 = arrowRight5;
    this.itemAppAdvise = itemAppAdvise;
    this.itemAppFault = itemAppFault;
    this.itemGameEmploy = itemGameEmploy;
    this.itemGameProblem = itemGameProblem;
    this.itemOtherFeedback = itemOtherFeedback;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  public static FeedbackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FeedbackBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params. Attaching is done by hand below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_main_feedbback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FeedbackBinding bind(View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // A break leaves this block with id still set to the view that was not found and skips every
    // later lookup. If item_app_fault is missing, the message names it and item_game_employ is
    // never searched.
    missingId: {
      id = R.id.arrow_right5;
      ImageView arrowRight5 = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight5 == null) {
        break missingId;
      }

      id = R.id.item_app_advise;
      RelativeLayout itemAppAdvise = ViewBindings.findChildViewById(rootView, id);
      if (itemAppAdvise == null) {
        break missingId;
      }

      id = R.id.item_app_fault;
      RelativeLayout itemAppFault = ViewBindings.findChildViewById(rootView, id);
      if (itemAppFault == null) {
        break missingId;
      }

      id = R.id.item_game_employ;
      RelativeLayout itemGameEmploy = ViewBindings.findChildViewById(rootView, id);
      if (itemGameEmploy == null) {
        break missingId;
      }

      id = R.id.item_game_problem;
      RelativeLayout itemGameProblem = ViewBindings.findChildViewById(rootView, id);
      if (itemGameProblem == null) {
        break missingId;
      }

      id = R.id.item_other_feedback;
      RelativeLayout itemOtherFeedback = ViewBindings.findChildViewById(rootView, id);
      if (itemOtherFeedback == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout, even if all six
      // children were found.
      return new FeedbackBinding((LinearLayout) rootView, arrowRight5, itemAppAdvise, itemAppFault,
          itemGameEmploy, itemGameProblem, itemOtherFeedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
