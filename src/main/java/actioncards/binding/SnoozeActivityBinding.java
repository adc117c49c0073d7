/*
 * Binds the snooze screen layout: a LinearLayout root with a drop shadow, toolbar, close button,
 * title, done button, a container for snooze components and a validation error banner. Both
 * inflate overloads end in bind, which searches seven ids in a fixed order and constructs the
 * binding only if all are present. The first missing id is turned into its resource name and
 * thrown in a NullPointerException, so later views are not looked up.
 */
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SnoozeActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dropShadow;

  @NonNull
  public final ImageView snoozeCloseButton;

  @NonNull
  public final LinearLayout aacSnoozeComponentContainer;

  @NonNull
  public final TextView aacSnoozeDoneButton;

  @NonNull
  public final TextView aacSnoozeTitleText;

  @NonNull
  public final Toolbar snoozeToolbar;

  @NonNull
  public final AACToastActionView snoozeValidationError;

  /**
   * Private and called only from bind with non-null views, so each public field is non-null for
   * the life of the binding.
   */
  private SnoozeActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView dropShadow,
      @NonNull ImageView snoozeCloseButton, @NonNull LinearLayout snoozeComponentContainer,
      @NonNull TextView snoozeDoneButton, @NonNull TextView snoozeTitleText,
      @NonNull Toolbar snoozeToolbar, @NonNull AACToastActionView snoozeValidationError) {
    this.rootView = rootView;
    this.dropShadow = dropShadow;
    this.snoozeCloseButton = snoozeCloseButton;
    this.aacSnoozeComponentContainer = snoozeComponentContainer;
    this.aacSnoozeDoneButton = snoozeDoneButton;
    this.aacSnoozeTitleText = snoozeTitleText;
    this.snoozeToolbar = snoozeToolbar;
    this.snoozeValidationError = snoozeValidationError;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnoozeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the caller must place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnoozeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the returned view the snooze root rather
    // than parent. A null parent with attachToParent true fails at addView.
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
    // Lookup order is shadow, close button, component container, done button, title, toolbar,
    // validation error. If both the toolbar and the close button are missing, the close button's
    // id is the one reported.
    missingId: {
      id = R.id.aac_dropShadow;
      ImageView dropShadow = ViewBindings.findChildViewById(rootView, id);
      if (dropShadow == null) {
        break missingId;
      }

      id = R.id.aac_snoozeCloseButton;
      ImageView snoozeCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (snoozeCloseButton == null) {
        break missingId;
      }

      id = R.id.aac_snoozeComponentContainer;
      LinearLayout snoozeComponentContainer = ViewBindings.findChildViewById(rootView, id);
      if (snoozeComponentContainer == null) {
        break missingId;
      }

      id = R.id.aac_snoozeDoneButton;
      TextView snoozeDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (snoozeDoneButton == null) {
        break missingId;
      }

      id = R.id.aac_snoozeTitleText;
      TextView snoozeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (snoozeTitleText == null) {
        break missingId;
      }

      id = R.id.aac_snoozeToolbar;
      Toolbar snoozeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (snoozeToolbar == null) {
        break missingId;
      }

      id = R.id.aac_snoozeValidationError;
      AACToastActionView snoozeValidationError = ViewBindings.findChildViewById(rootView, id);
      if (snoozeValidationError == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the inflated layout's root element is one.
      return new SnoozeActivityBinding((LinearLayout) rootView, dropShadow, snoozeCloseButton,
          snoozeComponentContainer, snoozeDoneButton, snoozeTitleText, snoozeToolbar,
          snoozeValidationError);
    }
    // Converts the id kept by the last assignment before the break into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
