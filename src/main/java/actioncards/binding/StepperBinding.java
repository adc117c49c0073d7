/*
 * Binds the stepper layout: a label, a thumbnail, minus and plus buttons around an EditText with
 * its underline, and an error message, all under a ConstraintLayout root. inflate builds the view
 * tree. bind resolves all seven children by ID in order and throws on the first missing one with
 * its resource name, so a binding that is returned has every field set.
 */
package actioncards.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torradex.actioncards.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StepperBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView errorMessage;

  public final TextView label;

  public final ImageView minusButton;

  public final ImageView plusButton;

  public final EditText textInput;

  /**
   * A plain View with no cast, so its actual type is not checked.
   */
  public final View textInputUnderline;

  public final ImageView thumbnail;

  private StepperBinding(
      ConstraintLayout rootView,
      TextView errorMessage,
      TextView label,
      ImageView minusButton,
      ImageView plusButton,
      EditText textInput,
      View textInputUnderline,
      ImageView thumbnail
  ) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.label = label;
    this.minusButton = minusButton;
    this.plusButton = plusButton;
    this.textInput = textInput;
    this.textInputUnderline = textInputUnderline;
    this.thumbnail = thumbnail;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static StepperBinding inflate(LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must attach the root and give it layout
    // parameters.
    return inflate(inflater, null, false);
  }

  public static StepperBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aac_stepper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StepperBinding bind(View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path, with id naming the
    // lookup that failed. For example, a missing plus button exits with id set to
    // aac_stepperPlusButton after the error message, label and minus button were found.
    missingId: {
      id = R.id.aac_stepperErrorMessage;
      TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.aac_stepperLabel;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.aac_stepperMinusButton;
      ImageView minusButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.aac_stepperPlusButton;
      ImageView plusButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.aac_stepperTextInput;
      // Cast to EditText; a view with this ID of another type throws ClassCastException instead of
      // being reported as missing.
      EditText textInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.aac_stepperTextInputUnderline;
      View textInputUnderline = ViewBindings.findChildViewById(rootView, id);
      if (textInputUnderline == null) {
        break missingId;
      }

      id = R.id.aac_stepperThumbnail;
      ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The root cast comes last, after all seven lookups have passed.
      return new StepperBinding((ConstraintLayout) rootView, errorMessage, label, minusButton,
          plusButton, textInput, textInputUnderline, thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
