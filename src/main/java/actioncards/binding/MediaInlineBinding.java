/*
 * Binds the inline media layout: a ConstraintLayout root holding an image, play controls, a
 * fallback thumbnail view, a loading indicator and a VideoView inside its own FrameLayout. bind
 * looks up the eight children in a fixed order, stops at the first one missing and throws with its
 * resource name. Otherwise it builds the binding, with the root also exposed as container. The
 * one-argument inflate gives a detached view for the caller to attach.
 */
package actioncards.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.torradex.actioncards.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Fields carry an aac prefix where the constructor parameters do not. The constructor maps each
 * parameter to its prefixed field, so callers use the field names.
 */
public final class MediaInlineBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView aacInlineImage;

  /**
   * The same object as rootView and getRoot, because bind assigns the root itself.
   */
  public final ConstraintLayout container;

  public final ImageView aacInlineMediaIcon;

  public final ImageView aacInlinePlayButton;

  public final ImageView aacInlinePlayIcon;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  public final View aacInlineThumbnailFallback;

  public final ContentLoadingProgressBar loadingProgress;

  public final VideoView aacInlineVideoView;

  public final FrameLayout videoViewContainer;

  private MediaInlineBinding(
      ConstraintLayout rootView,
      ImageView inlineImage,
      ConstraintLayout container,
      ImageView inlineMediaIcon,
      ImageView inlinePlayButton,
      ImageView inlinePlayIcon,
      View thumbnailFallback,
      ContentLoadingProgressBar loadingProgress,
      VideoView videoView,
      FrameLayout videoViewContainer
  ) {
    this.rootView = rootView;
    this.aacInlineImage = inlineImage;
    this.container = container;
    this.aacInlineMediaIcon = inlineMediaIcon;
    this.aacInlinePlayButton = inlinePlayButton;
    this.aacInlinePlayIcon = inlinePlayIcon;
    this.aacInlineThumbnailFallback = thumbnailFallback;
    this.loadingProgress = loadingProgress;
    this.aacInlineVideoView = videoView;
    this.videoViewContainer = videoViewContainer;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MediaInlineBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the result gets no layout parameters from a parent and is
    // not attached.
    return inflate(inflater, null, false);
  }

  public static MediaInlineBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root itself, which bind needs,
    // rather than the parent. Attaching, when asked for, is done by addView.
    View root = inflater.inflate(R.layout.aac_media_inline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MediaInlineBinding bind(View rootView) {
    int id;
    // Each lookup reassigns id first, so a break leaves id naming the missing view. If only the
    // play icon is absent, the three lookups before it pass and id holds aac_inlinePlayIcon when
    // the block exits.
    missingId: {
      id = R.id.aac_inlineImage;
      ImageView inlineImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (inlineImage == null) {
        break missingId;
      }

      // The root cast comes right after the first lookup; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.aac_inlineMediaIcon;
      ImageView inlineMediaIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (inlineMediaIcon == null) {
        break missingId;
      }

      id = R.id.aac_inlinePlayButton;
      ImageView inlinePlayButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (inlinePlayButton == null) {
        break missingId;
      }

      id = R.id.aac_inlinePlayIcon;
      ImageView inlinePlayIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (inlinePlayIcon == null) {
        break missingId;
      }

      id = R.id.aac_inlineThumbnailFallback;
      View thumbnailFallback = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailFallback == null) {
        break missingId;
      }

      id = R.id.aac_inlineVideoLoadingProgressIndicator;
      ContentLoadingProgressBar loadingProgress = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.aac_inlineVideoView;
      VideoView videoView = (VideoView) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.aac_inlineVideoViewContainer;
      FrameLayout videoViewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoViewContainer == null) {
        break missingId;
      }

      return new MediaInlineBinding((ConstraintLayout) rootView, inlineImage, container,
          inlineMediaIcon, inlinePlayButton, inlinePlayIcon, thumbnailFallback, loadingProgress,
          videoView, videoViewContainer);
    }
    // Reached only through a break, with id still naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
