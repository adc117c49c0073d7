/*
 * Binds the fullscreen video layout: a FrameLayout root holding a media3 PlayerView, a progress
 * bar and a close button. Both inflate overloads end in bind, which finds the player, then the
 * progress bar, then the close button by id. It throws a NullPointerException naming the first one
 * it cannot find.
 */
package actioncards.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;

import com.torradex.actioncards.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoPlayerFullscreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PlayerView videoPlayer;

  @NonNull
  public final ProgressBar videoPlayerProgressBar;

  /**
   * Looked up by R.id.acc_close_video_player; the layout must declare that exact id or bind fails.
   */
  @NonNull
  public final ImageButton accCloseVideoPlayer;

  private VideoPlayerFullscreenBinding(@NonNull FrameLayout rootView,
      @NonNull PlayerView videoPlayer, @NonNull ProgressBar videoPlayerProgressBar,
      @NonNull ImageButton closeButton) {
    this.rootView = rootView;
    this.videoPlayer = videoPlayer;
    this.videoPlayerProgressBar = videoPlayerProgressBar;
    this.accCloseVideoPlayer = closeButton;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller adds the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added afterwards, so bind always gets the FrameLayout
    // root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.aac_video_player_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerFullscreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.aac_videoPlayer;
      PlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.aac_videoPlayerProgressBar;
      ProgressBar videoPlayerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerProgressBar == null) {
        break missingId;
      }

      id = R.id.acc_close_video_player;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Only reached with all three views found; the cast requires the layout root to be a
      // FrameLayout.
      return new VideoPlayerFullscreenBinding((FrameLayout) rootView, videoPlayer,
          videoPlayerProgressBar, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
