package actioncards.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torradex.actioncards.R;

/**
 * Binds the error overlay views. The root must be a FrameLayout, and that is checked only by the
 * cast at construction.
 */
public final class ErrorOverlayBinding implements q6.a_2 {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView action;

  @NonNull
  public final TextView title;

  private ErrorOverlayBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layout,
      @NonNull TextView action, @NonNull TextView title) {
    this.rootView = rootView;
    this.layout = layout;
    this.action = action;
    this.title = title;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorOverlayBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first null. id then still holds that view's ID
    // for the message below.
    missingId: {
      id = R.id.aac_cl_error_overlay;
      LinearLayout layout = (LinearLayout) q6.b_2.a(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.aac_errorOverlayAction;
      TextView action = (TextView) q6.b_2.a(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.aac_errorOverlayTitle;
      TextView title = (TextView) q6.b_2.a(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a missing child is reported before a wrong root type.
      return new ErrorOverlayBinding((FrameLayout) rootView, layout, action, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
