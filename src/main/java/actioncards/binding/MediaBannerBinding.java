/*
 * Binds a media banner layout whose ConstraintLayout root holds an icon, a shaped thumbnail, a
 * play button and a play icon. inflate creates the view tree and passes the root to bind, which
 * casts the root first and then resolves the four children by ID. The root is stored both as
 * rootView and as the public layout field.
 */
package actioncards.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torradex.actioncards.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;

public final class MediaBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ShapeableImageView thumbnail;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView playIcon;

  private MediaBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull ImageView icon, @NonNull ShapeableImageView thumbnail,
      @NonNull ImageView playButton, @NonNull ImageView playIcon) {
    this.rootView = rootView;
    this.layout = layout;
    this.icon = icon;
    this.thumbnail = thumbnail;
    this.playButton = playButton;
    this.playIcon = playIcon;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aac_media_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any id is assigned and cannot break out of the block. A wrong root
      // type therefore fails with ClassCastException before any child is searched.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.aac_bannerMediaIcon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.aac_bannerMediaThumbnail;
      // The view under this ID has to be a ShapeableImageView or a subclass of it, or the cast
      // throws ClassCastException instead of reaching the null check.
      ShapeableImageView thumbnail = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.aac_bannerPlayButton;
      ImageView playButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.aac_bannerPlayIcon;
      ImageView playIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      // layout is passed twice, so it becomes both rootView and the public layout field.
      return new MediaBannerBinding(layout, layout, icon, thumbnail, playButton, playIcon);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null, so the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
