/*
 * Binds an empty result view, a LinearLayout holding an image and a text. Only bind exists here,
 * so the caller must supply an already inflated root. bind finds the image, casts the root, then
 * finds the text, and throws a NullPointerException naming the first missing id.
 */
package actioncards.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torradex.actioncards.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmptyResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyResultImageView;

  /**
   * Same object as the root; bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout emptyResult;

  @NonNull
  public final TextView emptyResultTextView;

  private EmptyResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout container, @NonNull TextView text) {
    this.rootView = rootView;
    this.emptyResultImageView = icon;
    this.emptyResult = container;
    this.emptyResultTextView = text;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.aac_iv_empty_result;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // This cast runs only after the image is found, so a missing image is reported by id even
      // when the root is not a LinearLayout.
      LinearLayout aacLlEmptyResult = (LinearLayout) rootView;

      id = R.id.aac_tv_empty_result;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new EmptyResultBinding((LinearLayout) rootView, icon, aacLlEmptyResult, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
