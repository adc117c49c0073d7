/*
 * Binds the modal card action overlay layout, which needs no child views, so the binding holds
 * only its ConstraintLayout root.
 */
package actioncards.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torradex.actioncards.R;

import androidx.viewbinding.ViewBinding;

public final class ModalCardActionOverlayBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private ModalCardActionOverlayBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ModalCardActionOverlayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ModalCardActionOverlayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aac_modal_card_action_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ModalCardActionOverlayBinding bind(View rootView) {
    // The null check is done by hand because no lookup runs here. Casting null would succeed, so
    // without this check bind would return a binding whose getRoot is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ModalCardActionOverlayBinding((ConstraintLayout) rootView);
  }
}
