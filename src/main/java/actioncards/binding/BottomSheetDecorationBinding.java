/*
 * Binds the bottom sheet decoration layout: a ConstraintLayout root with one child, the decorator,
 * kept as a plain View. inflate builds the layout and passes it to bind, which looks the decorator
 * up by id. When the decorator is missing, bind reports its resource name in a
 * NullPointerException.
 */
package actioncards.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torradex.actioncards.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetDecorationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View decorator;

  private BottomSheetDecorationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View decorator) {
    this.rootView = rootView;
    this.decorator = decorator;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDecorationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDecorationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView after inflation, so bind always receives the layout root.
    // parent must exist when attachToParent is true.
    View root = inflater.inflate(R.layout.aac_bottom_sheet_decoration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDecorationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.aac_decorator;
      // Typed as a plain View, so any widget class with this id satisfies the lookup.
      View decorator = ViewBindings.findChildViewById(rootView, id);
      if (decorator == null) {
        break missingId;
      }

      return new BottomSheetDecorationBinding((ConstraintLayout) rootView, decorator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
