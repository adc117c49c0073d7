/*
 * Binds the text input layout: a ConstraintLayout root with an inner container, an edit field, an
 * error message, an image, a top and a bottom spacer and an underline. inflate creates the view,
 * optionally adds it to parent, and hands it to bind. bind looks up the seven children by id and
 * builds the binding only when every one is found, otherwise throwing a NullPointerException with
 * the missing id's name.
 */
package actioncards.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torradex.actioncards.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by id under the root, rather than taken from the root by cast as in the dropdown
   * bindings.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ImageView image;

  /**
   * The spacers and underline are typed only as View, so any widget class under those ids
   * satisfies the lookup.
   */
  @NonNull
  public final View spacerBottom;

  @NonNull
  public final View spacerTop;

  @NonNull
  public final View underline;

  private TextInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull EditText editText,
      @NonNull TextView errorMessage, @NonNull ImageView image, @NonNull View spacerBottom,
      @NonNull View spacerTop, @NonNull View underline) {
    this.rootView = rootView;
    this.container = container;
    this.editText = editText;
    this.errorMessage = errorMessage;
    this.image = image;
    this.spacerBottom = spacerBottom;
    this.spacerTop = spacerTop;
    this.underline = underline;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens separately so bind receives this layout's root, not parent. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.aac_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order is container, edit text, error message, image, bottom spacer, top spacer, underline.
    // When several are absent, only the first in this order is named.
    missingId: {
      id = R.id.aac_textInputContainer;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.aac_textInputEditText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.aac_textInputErrorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.aac_textInputImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.aac_textInputSpacerBottom;
      View spacerBottom = ViewBindings.findChildViewById(rootView, id);
      if (spacerBottom == null) {
        break missingId;
      }

      id = R.id.aac_textInputSpacerTop;
      View spacerTop = ViewBindings.findChildViewById(rootView, id);
      if (spacerTop == null) {
        break missingId;
      }

      id = R.id.aac_textInputUnderline;
      View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout at the top of the layout.
      return new TextInputBinding((ConstraintLayout) rootView, container, editText, errorMessage,
          image, spacerBottom, spacerTop, underline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
