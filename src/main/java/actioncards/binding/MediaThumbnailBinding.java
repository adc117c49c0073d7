/*
 * Binds the media thumbnail layout: a title, subtitle, spacing and action link beside a thumbnail
 * container holding an image, a media icon and play controls, all under a ConstraintLayout root.
 * inflate builds the tree from the layout resource. bind resolves nine children by ID in a fixed
 * order and throws on the first one missing. It then wraps them together with the root, which is
 * also exposed as rootLayout.
 */
package actioncards.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torradex.actioncards.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MediaThumbnailBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView actionLink;

  /**
   * Typed as plain View and not cast by bind, so a view of any type with this ID is accepted.
   */
  public final View thumbnailContainer;

  public final ImageView thumbnailImage;

  /**
   * The same object as rootView, because bind assigns the cast root rather than a looked-up child.
   */
  public final ConstraintLayout rootLayout;

  public final ImageView mediaIcon;

  public final ImageView playButton;

  public final ImageView playIcon;

  public final TextView subtitle;

  /**
   * A Space, which draws nothing and only takes up room in the layout.
   */
  public final Space subtitleSpacing;

  public final TextView title;

  private MediaThumbnailBinding(
      ConstraintLayout rootView,
      TextView actionLink,
      View thumbnailContainer,
      ImageView thumbnailImage,
      ConstraintLayout rootLayout,
      ImageView mediaIcon,
      ImageView playButton,
      ImageView playIcon,
      TextView subtitle,
      Space subtitleSpacing,
      TextView title
  ) {
    this.rootView = rootView;
    this.actionLink = actionLink;
    this.thumbnailContainer = thumbnailContainer;
    this.thumbnailImage = thumbnailImage;
    this.rootLayout = rootLayout;
    this.mediaIcon = mediaIcon;
    this.playButton = playButton;
    this.playIcon = playIcon;
    this.subtitle = subtitle;
    this.subtitleSpacing = subtitleSpacing;
    this.title = title;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MediaThumbnailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MediaThumbnailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater for layout parameters only; attaching is left to addView.
    View root = inflater.inflate(R.layout.aac_media_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MediaThumbnailBinding bind(View rootView) {
    int id;
    // id is updated before every lookup, so the error below always names the view that stopped the
    // block. With a missing title, all eight earlier lookups pass and id is aac_thumbnailTitle.
    missingId: {
      id = R.id.aac_thumbnailActionLink;
      TextView actionLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionLink == null) {
        break missingId;
      }

      id = R.id.aac_thumbnailContainer;
      View thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailContainer == null) {
        break missingId;
      }

      id = R.id.aac_thumbnailImage;
      ImageView thumbnailImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      // Taken from the root, not from a lookup; the cast fails with ClassCastException for a root
      // of another type.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.aac_thumbnailMediaIcon;
      ImageView mediaIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mediaIcon == null) {
        break missingId;
      }

      id = R.id.aac_thumbnailPlayButton;
      ImageView playButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.aac_thumbnailPlayIcon;
      ImageView playIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.aac_thumbnailSubtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.aac_thumbnailSubtitleToLinkSpacing;
      Space subtitleSpacing = (Space) ViewBindings.findChildViewById(rootView, id);
      if (subtitleSpacing == null) {
        break missingId;
      }

      id = R.id.aac_thumbnailTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MediaThumbnailBinding((ConstraintLayout) rootView, actionLink, thumbnailContainer,
          thumbnailImage, rootLayout, mediaIcon, playButton, playIcon, subtitle, subtitleSpacing,
          title);
    }
    // Reached only through a break, because each successful path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
