package actioncards.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torradex.actioncards.R;

import q6.a_2;
import q6.b_2;

/**
 * Both children are TextViews. contentIcon must be declared as a TextView or a subclass, or the
 * cast in bind throws.
 */
public final class TextComponentBinding implements a_2 {
  private final ConstraintLayout rootView;

  public final TextView content;

  public final TextView contentIcon;

  private TextComponentBinding(ConstraintLayout rootView, TextView content, TextView contentIcon) {
    this.rootView = rootView;
    this.content = content;
    this.contentIcon = contentIcon;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TextComponentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TextComponentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root for bind. A null parent with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.aac_text_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TextComponentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.aac_textContent;
      TextView content = (TextView) b_2.a(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.aac_textContentIcon;
      TextView contentIcon = (TextView) b_2.a(rootView, id);
      if (contentIcon == null) {
        break missingId;
      }

      return new TextComponentBinding((ConstraintLayout) rootView, content, contentIcon);
    }
    // id holds aac_textContent or aac_textContentIcon, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
