/*
 * Binds an info toast layout that is inflated into a caller-supplied parent, with an action text,
 * a container ConstraintLayout and a message text. inflate attaches the layout's views to the
 * parent and then binds from the parent, so getRoot returns that parent.
 */
package actioncards.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torradex.actioncards.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class InfoToastBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView text;

  private InfoToastBinding(@NonNull View rootView, @NonNull TextView actionText,
      @NonNull ConstraintLayout layout, @NonNull TextView text) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.layout = layout;
    this.text = text;
  }

  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoToastBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, because the views are inflated into it and it serves as
    // the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this form of inflate attaches the views and returns the parent, so
    // the return value is not needed.
    inflater.inflate(R.layout.aac_info_toast, parent);
    return bind(parent);
  }

  @NonNull
  public static InfoToastBinding bind(@NonNull View rootView) {
    int id;
    // If two views are missing, the message names only the first in this order: action text, then
    // layout, then text.
    missingId: {
      id = R.id.aac_infoToastActionText;
      TextView actionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.aac_infoToastLayout;
      ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.aac_infoToastText;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any View type is accepted as the root.
      return new InfoToastBinding(rootView, actionText, layout, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
