/*
 * Binds the stacked dropdown layout, with the same view set and ids as the plain dropdown binding
 * but inflated from its own layout resource. bind casts the LinearLayout root, stores it as both
 * root and layout, then looks up container, open icon, spinner, error message and thumbnail in
 * that order. It raises a NullPointerException with the name of the first id it cannot find.
 */
package actioncards.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torradex.actioncards.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DropdownStackedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Identical reference to the root; both fields come from one cast in bind.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView aacDropdownOpenIcon;

  @NonNull
  public final Spinner aacDropdownSpinner;

  @NonNull
  public final TextView aacDropdownSpinnerErrorMessage;

  @NonNull
  public final ImageView aacDropdownThumbnail;

  private DropdownStackedBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull LinearLayout container, @NonNull ImageView openIcon, @NonNull Spinner spinner,
      @NonNull TextView errorMessage, @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.layout = layout;
    this.container = container;
    this.aacDropdownOpenIcon = openIcon;
    this.aacDropdownSpinner = spinner;
    this.aacDropdownSpinnerErrorMessage = errorMessage;
    this.aacDropdownThumbnail = thumbnail;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownStackedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the stacked layout resource. The rest of the flow matches the plain dropdown: inflate
    // detached, add to parent when asked, then bind. attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.aac_dropdown_stacked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownStackedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // A root that is not a LinearLayout makes this cast throw before any id lookup runs.
      LinearLayout aACDropdown = (LinearLayout) rootView;

      id = R.id.aac_dropdownContainer;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.aac_dropdownOpenIcon;
      ImageView openIcon = ViewBindings.findChildViewById(rootView, id);
      if (openIcon == null) {
        break missingId;
      }

      id = R.id.aac_dropdownSpinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.aac_dropdownSpinnerErrorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.aac_dropdownThumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view, so each field of the binding is non-null.
      return new DropdownStackedBinding((LinearLayout) rootView, aACDropdown, container, openIcon,
          spinner, errorMessage, thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
