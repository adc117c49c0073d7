package actioncards.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.torradex.actioncards.R;
import com.torradex.actioncards.feed.ui.views.AACToastActionView;

import q6.a_2;
import q6.b_2;

/**
 * Typed view references for the aac_snooze_activity layout. Every field is set once in bind and
 * never reassigned.
 */
public final class SnoozeActivityBinding implements a_2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dropShadow;

  @NonNull
  public final ImageView snoozeCloseButton;

  @NonNull
  public final LinearLayout snoozeComponentContainer;

  @NonNull
  public final TextView snoozeDoneButton;

  @NonNull
  public final TextView snoozeTitleText;

  @NonNull
  public final Toolbar snoozeToolbar;

  @NonNull
  public final AACToastActionView snoozeValidationError;

  private SnoozeActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView dropShadow,
      @NonNull ImageView snoozeCloseButton, @NonNull LinearLayout snoozeComponentContainer,
      @NonNull TextView snoozeDoneButton, @NonNull TextView snoozeTitleText,
      @NonNull Toolbar snoozeToolbar, @NonNull AACToastActionView snoozeValidationError) {
    this.rootView = rootView;
    this.dropShadow = dropShadow;
    this.snoozeCloseButton = snoozeCloseButton;
    this.snoozeComponentContainer = snoozeComponentContainer;
    this.snoozeDoneButton = snoozeDoneButton;
    this.snoozeTitleText = snoozeTitleText;
    this.snoozeToolbar = snoozeToolbar;
    this.snoozeValidationError = snoozeValidationError;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnoozeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnoozeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the root is added only by the explicit addView
    // below. With attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.aac_snooze_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnoozeActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order and stop at the first null. Only the first missing id is
    // reported, even if several are absent.
    missingId: {
      id = R.id.aac_dropShadow;
      ImageView dropShadow = b_2.a(rootView, id);
      if (dropShadow == null) {
        break missingId;
      }

      id = R.id.aac_snoozeCloseButton;
      ImageView snoozeCloseButton = b_2.a(rootView, id);
      if (snoozeCloseButton == null) {
        break missingId;
      }

      id = R.id.aac_snoozeComponentContainer;
      LinearLayout snoozeComponentContainer = b_2.a(rootView, id);
      if (snoozeComponentContainer == null) {
        break missingId;
      }

      id = R.id.aac_snoozeDoneButton;
      TextView snoozeDoneButton = b_2.a(rootView, id);
      if (snoozeDoneButton == null) {
        break missingId;
      }

      id = R.id.aac_snoozeTitleText;
      TextView snoozeTitleText = b_2.a(rootView, id);
      if (snoozeTitleText == null) {
        break missingId;
      }

      id = R.id.aac_snoozeToolbar;
      Toolbar snoozeToolbar = b_2.a(rootView, id);
      if (snoozeToolbar == null) {
        break missingId;
      }

      id = R.id.aac_snoozeValidationError;
      AACToastActionView snoozeValidationError = b_2.a(rootView, id);
      if (snoozeValidationError == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new SnoozeActivityBinding((LinearLayout) rootView, dropShadow, snoozeCloseButton,
          snoozeComponentContainer, snoozeDoneButton, snoozeTitleText, snoozeToolbar,
          snoozeValidationError);
    }
    // id still holds the value assigned just before the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
