/*
 * Binds the dropdown layout, whose LinearLayout root is exposed twice: as the private root and as
 * the public layout field. inflate builds the view and calls bind, which casts the root and then
 * finds five children by id in order: container, open icon, spinner, error message, thumbnail. The
 * first child not found ends the lookup with a NullPointerException naming its id.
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

public final class DropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as getRoot(), since bind passes the cast root for both.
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

  private DropdownBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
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
  public static DropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding after inflation keeps the returned view the dropdown root. parent must be non-null
    // when attachToParent is true, and there is no parentless overload.
    View root = inflater.inflate(R.layout.aac_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root is taken by cast rather than by id, so the layout's top element must be a
      // LinearLayout. Otherwise a ClassCastException is thrown before any child is searched.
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

      // All five children are non-null here, so the constructed binding never holds a null field.
      return new DropdownBinding((LinearLayout) rootView, aACDropdown, container, openIcon,
          spinner, errorMessage, thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
