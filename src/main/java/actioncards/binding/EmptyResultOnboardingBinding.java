/*
 * Holds typed references to the views of an empty-result layout whose root is a LinearLayout. The
 * static bind method finds the image and text children by ID under a given root and passes them to
 * the private constructor. The root also fills the emptyResult field, so getRoot and emptyResult
 * return the same object.
 */
package actioncards.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torradex.actioncards.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class EmptyResultOnboardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyResultImageView;

  @NonNull
  public final LinearLayout emptyResult;

  @NonNull
  public final TextView emptyResultTextView;

  private EmptyResultOnboardingBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout layout, @NonNull TextView text) {
    this.rootView = rootView;
    this.emptyResultImageView = image;
    this.emptyResult = layout;
    this.emptyResultTextView = text;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyResultOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a failed lookup breaks out of this labeled block with id
    // naming the missing view; the code after the block turns that ID into the exception message.
    missingId: {
      id = R.id.aac_iv_empty_result_onboarding;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast runs after the image is found and before the text is checked, so a root that is
      // not a LinearLayout throws ClassCastException at this point instead of the missing-view
      // error.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.aac_tv_empty_result_onboarding;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new EmptyResultOnboardingBinding(layout, image, layout, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
