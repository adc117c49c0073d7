/*
 * Binds the text component layout, a ConstraintLayout root with two TextViews, the content and its
 * icon, both found by ID. bind throws NullPointerException naming the first missing ID.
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

public final class TextComponentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView aacTextContent;

  /**
   * The icon view is a TextView, so it is set through TextView methods.
   */
  public final TextView aacTextContentIcon;

  private TextComponentBinding(ConstraintLayout rootView, TextView content, TextView contentIcon) {
    this.rootView = rootView;
    this.aacTextContent = content;
    this.aacTextContentIcon = contentIcon;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TextComponentBinding inflate(LayoutInflater inflater) {
    // Inflates detached with a null parent; the caller attaches the root.
    return inflate(inflater, null, false);
  }

  public static TextComponentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aac_text_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TextComponentBinding bind(View rootView) {
    int id;
    missingId: {
      // Content is looked up first, so when both views are missing the error names
      // aac_textContent.
      id = R.id.aac_textContent;
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.aac_textContentIcon;
      TextView contentIcon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentIcon == null) {
        break missingId;
      }

      return new TextComponentBinding((ConstraintLayout) rootView, content, contentIcon);
    }
    // Reached only through a break, with id naming the missing view; getResourceName turns it into
    // readable text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
