/*
 * Binds an error overlay layout rooted at a FrameLayout to typed fields. bind finds the overlay
 * container, an action text view and a title text view by ID and hands them to the private
 * constructor. No inflate method is offered, so callers pass an already inflated root.
 */
package actioncards.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torradex.actioncards.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ErrorOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout errorOverlay;

  @NonNull
  public final TextView tryAgainButton;

  @NonNull
  public final TextView errorText;

  private ErrorOverlayBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layout,
      @NonNull TextView action, @NonNull TextView title) {
    this.rootView = rootView;
    this.errorOverlay = layout;
    this.tryAgainButton = action;
    this.errorText = title;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorOverlayBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, and the first null result jumps past the return. That
    // leaves id on the missing view for the exception below.
    missingId: {
      id = R.id.aac_cl_error_overlay;
      LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.aac_errorOverlayAction;
      TextView action = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.aac_errorOverlayTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a wrong root type surfaces as
      // ClassCastException rather than the missing-view error.
      return new ErrorOverlayBinding((FrameLayout) rootView, layout, action, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
