/*
 * Binds the media link layout, a ConstraintLayout root with one required TextView. bind throws
 * NullPointerException naming the ID when that view is absent.
 */
package actioncards.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torradex.actioncards.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MediaLinkBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView linkText;

  private MediaLinkBinding(ConstraintLayout rootView, TextView linkText) {
    this.rootView = rootView;
    this.linkText = linkText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MediaLinkBinding inflate(LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller attaches the root and supplies its layout
    // parameters.
    return inflate(inflater, null, false);
  }

  public static MediaLinkBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aac_media_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MediaLinkBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.aac_mediaLinkText;
      TextView linkText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      // The root is cast only after the text view is found, so a missing text view is reported
      // before a wrongly typed root.
      return new MediaLinkBinding((ConstraintLayout) rootView, linkText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
