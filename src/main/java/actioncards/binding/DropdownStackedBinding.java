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

import q6.a_2;
import q6.b_2;

/**
 * Same view set and ids as DropdownBinding, bound to aac_dropdown_stacked. layout and rootView are
 * the same LinearLayout.
 */
public final class DropdownStackedBinding implements a_2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView openIcon;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ImageView thumbnail;

  private DropdownStackedBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull LinearLayout container, @NonNull ImageView openIcon, @NonNull Spinner spinner,
      @NonNull TextView errorMessage, @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.layout = layout;
    this.container = container;
    this.openIcon = openIcon;
    this.spinner = spinner;
    this.errorMessage = errorMessage;
    this.thumbnail = thumbnail;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownStackedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below adds the root and throws NullPointerException if
    // attachToParent is true with a null parent.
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
      // Cast before any lookup: a root of another type throws ClassCastException ahead of any
      // missing-id error.
      LinearLayout aACDropdown = (LinearLayout) rootView;

      // DropdownBinding uses these ids too; renaming one here requires matching changes in both
      // layouts.
      id = R.id.aac_dropdownContainer;
      LinearLayout container = b_2.a(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.aac_dropdownOpenIcon;
      ImageView openIcon = b_2.a(rootView, id);
      if (openIcon == null) {
        break missingId;
      }

      id = R.id.aac_dropdownSpinner;
      Spinner spinner = b_2.a(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.aac_dropdownSpinnerErrorMessage;
      TextView errorMessage = b_2.a(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.aac_dropdownThumbnail;
      ImageView thumbnail = b_2.a(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as layout.
      return new DropdownStackedBinding((LinearLayout) rootView, aACDropdown, container, openIcon,
          spinner, errorMessage, thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
