/*
 * Binds a headline layout whose ConstraintLayout root holds a single required TextView. inflate
 * builds the view tree and passes its root to bind. bind finds the text view by ID, so there is
 * one lookup and one possible missing-view error.
 */
package actioncards.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torradex.actioncards.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class HeadlineComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aacHeadlineTextView;

  private HeadlineComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headlineText) {
    this.rootView = rootView;
    this.aacHeadlineTextView = headlineText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadlineComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadlineComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching is done separately, so the inflater
    // returns the component root and not the parent, and bind can cast that root to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.aac_headline_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadlineComponentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.aac_headlineTextView;
      TextView headlineText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after the text
      // view has already been found.
      return new HeadlineComponentBinding((ConstraintLayout) rootView, headlineText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
