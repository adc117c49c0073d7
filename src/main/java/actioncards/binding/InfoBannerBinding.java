/*
 * Binds an info banner layout that is inflated straight into a caller-supplied parent, so the
 * binding's root is that parent rather than a view of its own. inflate adds the layout's views to
 * the parent and then calls bind on the parent. bind finds the banner layout, its wrapper and its
 * text by ID.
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

public final class InfoBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ConstraintLayout layoutWrapper;

  @NonNull
  public final TextView text;

  private InfoBannerBinding(@NonNull View rootView, @NonNull ConstraintLayout layout,
      @NonNull ConstraintLayout layoutWrapper, @NonNull TextView text) {
    this.rootView = rootView;
    this.layout = layout;
    this.layoutWrapper = layoutWrapper;
    this.text = text;
  }

  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout's views are added directly to it and it becomes the
    // binding root, so a null parent is rejected before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the parent and returns the parent, which is why the
    // result is ignored and bind searches from parent.
    inflater.inflate(R.layout.aac_info_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static InfoBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.aac_infoBannerLayout;
      ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.aac_infoBannerLayoutWrapper;
      ConstraintLayout layoutWrapper = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutWrapper == null) {
        break missingId;
      }

      id = R.id.aac_infoBannerText;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type is accepted as the root.
      return new InfoBannerBinding(rootView, layout, layoutWrapper, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
