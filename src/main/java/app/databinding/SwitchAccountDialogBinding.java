/*
 * View binding for the switch-account dialog. Its only tracked child is an included login-history
 * account block. inflate builds the layout detached and passes it to bind, which finds that one
 * child and wraps it in PieceLoginHistoryAccountContentBinding. The dialog's inner views are
 * therefore reached through that nested binding. A missing include fails fast with its resource
 * name instead of leaving a null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beieryouxi.zqshouyou.R;

/**
 * View binding for switch_account_dialog: the account to switch to (an included
 * piece_login_history_account_content); its buttons are looked up by id.
 */
public final class SwitchAccountDialogBinding implements ViewBinding {
  public final PieceLoginHistoryAccountContentBinding pieceLoginHistoryAccountContent;

  private final LinearLayout rootView;

  private SwitchAccountDialogBinding(LinearLayout rootView,
      PieceLoginHistoryAccountContentBinding pieceLoginHistoryAccountContent) {
    this.rootView = rootView;
    this.pieceLoginHistoryAccountContent = pieceLoginHistoryAccountContent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SwitchAccountDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SwitchAccountDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so that the layout's own root, not the parent, reaches bind. Attaching is
    // done by hand below when asked.
    View root = inflater.inflate(R.layout.switch_account_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SwitchAccountDialogBinding bind(View rootView) {
    int id = R.id.piece_login_history_account_content;
    // Searches the root's descendants for the include's id. The include must carry this id in the
    // layout, or the lookup returns null.
    View pieceLoginHistoryAccountContent = ViewBindings.findChildViewById(rootView, id);
    if (pieceLoginHistoryAccountContent == null) {
      // Converts the id to its resource name so the exception says which view was absent.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a LinearLayout. The nested bind builds the included block's binding from
    // the child found above.
    return new SwitchAccountDialogBinding((LinearLayout) rootView,
        PieceLoginHistoryAccountContentBinding.bind(pieceLoginHistoryAccountContent));
  }
}
