/*
 * Binds an inline image layout: a ConstraintLayout root that contains an image, a media icon, a
 * play button and a play icon. inflate builds the view tree from its layout resource and passes
 * the root to bind, which looks up each image by ID and stores them. The root is kept twice, as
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

public final class ImageInlineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView mediaIcon;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView playIcon;

  private ImageInlineBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull ConstraintLayout layout, @NonNull ImageView mediaIcon, @NonNull ImageView playButton,
      @NonNull ImageView playIcon) {
    this.rootView = rootView;
    this.image = image;
    this.layout = layout;
    this.mediaIcon = mediaIcon;
    this.playButton = playButton;
    this.playIcon = playIcon;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageInlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageInlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aac_image_inline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageInlineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which ID gets reported. For example, if both the image and the play
      // button are missing, only the image's ID reaches the message.
      id = R.id.aac_inlineImage;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException after the image is found but before the icons are checked. The layout
      // field is this same root, not a child.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.aac_inlineMediaIcon;
      ImageView mediaIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mediaIcon == null) {
        break missingId;
      }

      id = R.id.aac_inlinePlayButton;
      ImageView playButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.aac_inlinePlayIcon;
      ImageView playIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      // layout fills two parameters, so rootView and the public layout field refer to the same
      // view.
      return new ImageInlineBinding(layout, image, layout, mediaIcon, playButton, playIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
