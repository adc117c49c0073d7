/*
 * Binds the switch input layout, a ConstraintLayout root with a LinearLayout container, a
 * SwitchCompat, a label and a thumbnail. bind resolves the four children in order and throws
 * NullPointerException naming the first missing ID.
 */
package actioncards.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torradex.actioncards.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwitchInputBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout container;

  public final SwitchCompat input;

  /**
   * Named with an aac prefix though the constructor parameter is label; the constructor maps one
   * to the other.
   */
  public final TextView aacSwitchLabel;

  public final ImageView thumbnail;

  private SwitchInputBinding(
      ConstraintLayout rootView,
      LinearLayout container,
      SwitchCompat input,
      TextView label,
      ImageView thumbnail
  ) {
    this.rootView = rootView;
    this.container = container;
    this.input = input;
    this.aacSwitchLabel = label;
    this.thumbnail = thumbnail;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SwitchInputBinding inflate(LayoutInflater inflater) {
    // Gives a detached root with no layout parameters from a parent, the same as passing null and
    // false.
    return inflate(inflater, null, false);
  }

  public static SwitchInputBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, which bind needs; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.aac_switch_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SwitchInputBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.aac_switchContainer;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.aac_switchInput;
      SwitchCompat input = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.aac_switchLabel;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.aac_switchThumbnail;
      ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new SwitchInputBinding((ConstraintLayout) rootView, container, input, label,
          thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
