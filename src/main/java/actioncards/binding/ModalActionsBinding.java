/*
 * Binds the modal actions layout, a LinearLayout root holding one ListView found by ID. bind
 * throws NullPointerException with the ID's resource name when the list is absent.
 */
package actioncards.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.torradex.actioncards.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ModalActionsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ListView actionsList;

  private ModalActionsBinding(LinearLayout rootView, ListView actionsList) {
    this.rootView = rootView;
    this.actionsList = actionsList;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ModalActionsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then calls addView explicitly when asked; with attachToParent true and a
    // null parent, addView throws NullPointerException. This class offers no one-argument inflate.
    View root = inflater.inflate(R.layout.aac_modal_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ModalActionsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.aac_modalActionsList;
      ListView actionsList = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (actionsList == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after the list
      // lookup has passed.
      return new ModalActionsBinding((LinearLayout) rootView, actionsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
