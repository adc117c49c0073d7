/*
 * Binds a media viewing screen under a ConstraintLayout root: a toolbar, a close button, a title
 * text, a drop shadow, an icon and a main image view. Callers use either the one-argument inflate,
 * which has no parent, or the three-argument form. Both hand the root to bind, which resolves all
 * six children by ID or throws naming the first one missing.
 */
package actioncards.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torradex.actioncards.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class MediaActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dropShadow;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView aacMediaTitleText;

  @NonNull
  public final Toolbar toolbar;

  private MediaActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dropShadow,
      @NonNull ImageView closeButton, @NonNull ImageView icon, @NonNull ImageView imageView,
      @NonNull TextView titleText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.dropShadow = dropShadow;
    this.closeButton = closeButton;
    this.icon = icon;
    this.imageView = imageView;
    this.aacMediaTitleText = titleText;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. addView attaches it
    // afterwards when requested and needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.aac_media_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // aac_dropShadow is the same ID that FeedbackActivityBinding looks up, so both layouts carry
      // a view under that name.
      id = R.id.aac_dropShadow;
      ImageView dropShadow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dropShadow == null) {
        break missingId;
      }

      id = R.id.aac_mediaCloseButton;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.aac_mediaIcon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.aac_mediaImageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.aac_mediaTitleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.aac_mediaToolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The ConstraintLayout cast is checked only after all six lookups. A different root type
      // gives ClassCastException rather than the missing-view message.
      return new MediaActivityBinding((ConstraintLayout) rootView, dropShadow, closeButton, icon,
          imageView, titleText, toolbar);
    }
    // getResourceName gives the full package:type/entry name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
