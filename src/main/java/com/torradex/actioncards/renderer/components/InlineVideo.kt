/*
 * Shows a video inline: a thumbnail, or a themed fallback with a media icon, and a play button
 * stand in front of a VideoView until the user taps, after which the video plays in place.
 * onCreate inflates the binding and wires the listeners, componentDidRender and onAttributesUpdate
 * set up the thumbnail state and the video path, and taps move the views between the thumbnail
 * state and the playing state. Play and completion are reported through dispatch, and onReappear
 * returns to the thumbnail state. The optional start and finish callbacks bracket each thumbnail
 * load.
 */
package com.torradex.actioncards.renderer.components

import actioncards.binding.MediaInlineBinding
import android.graphics.PorterDuff
import android.view.View
import android.webkit.URLUtil
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.isVisible
import com.torradex.actioncards.R
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import com.torradex.actioncards.renderer.components.attributes.MediaAttributes
import com.torradex.actioncards.renderer.events.Event
import com.torradex.actioncards.renderer.lib.InlineTransformation
import com.torradex.actioncards.renderer.theme.BackgroundColor
import com.torradex.actioncards.renderer.theme.IconColor
import com.torradex.actioncards.renderer.theme.ThemeManager
import com.squareup.picasso.Callback

@Keep
class InlineVideo : Component {
    constructor(attributes: ComponentAttributes) : super(attributes)
    /**
     * Same as the one-argument form but with callbacks around thumbnail loads; without them both
     * are no-ops.
     */
    constructor(
        attributes: ComponentAttributes,
        onStartRenderMethod: () -> Unit,
        onFinishRenderMethod: () -> Unit,
    ) : super(attributes) {
        onStartRender = onStartRenderMethod
        onFinishRender = onFinishRenderMethod
    }

    private val binding
        get() = _binding!!

    private var _binding: MediaInlineBinding? = null

    private var onStartRender: () -> Unit = {}
    private var onFinishRender: () -> Unit = {}

    var props: MediaAttributes = MediaAttributes(attributes)

    /**
     * This is evaluated from the current props on every read, so props updates are reflected.
     * A thumbnail equal to the video source counts as no thumbnail. With that, the
     * fallback and media icon are shown instead.
     */
    private val hasThumbnail get() = props.thumbnailSrc != props.src && props.thumbnailSrc.isNotEmpty()

    /**
     * Called from onCreate and again on each attribute update; each setter replaces the previous
     * listener, so repeated calls do not stack handlers.
     */
    private fun assignClickHandler() {
        binding.aacInlineVideoView.setOnPreparedListener {
            // The spinner shown by startPlayingVideo is hidden once the video is ready to play.
            binding.loadingProgress.hide()
        }

        binding.aacInlineImage.setOnClickListener {
            startPlayingVideo()
        }

        binding.aacInlineThumbnailFallback.setOnClickListener {
            startPlayingVideo()
        }

        // Taps on the playing video pause or resume it rather than restarting it.
        binding.aacInlineVideoView.setOnClickListener {
            toggleVideo()
        }

        binding.aacInlineVideoView.setOnCompletionListener { videoCompleted() }
    }

    private fun renderThumbnail() {
        // Loading checks isNotBlank rather than hasThumbnail, so a thumbnail equal to src is still
        // loaded, although the image view is then hidden and the fallback is shown instead.
        if (props.thumbnailSrc.isNotBlank()) {
            onStartRender()
            picasso
                .load(props.thumbnailSrc)
                .transform(InlineTransformation(10))
                .noFade()
                .fit()
                .centerCrop()
                .into(binding.aacInlineImage, object : Callback {
                    override fun onSuccess() = onFinishRender()
                    override fun onError(e: Exception) = onFinishRender()
                })
        }

        if (hasThumbnail) {
            binding.aacInlineImage.visibility = View.VISIBLE
            binding.aacInlineThumbnailFallback.visibility = View.GONE
            binding.aacInlineMediaIcon.visibility = View.GONE
        } else {
            binding.aacInlineImage.visibility = View.GONE
            binding.aacInlineThumbnailFallback.visibility = View.VISIBLE
            binding.aacInlineMediaIcon.visibility = View.VISIBLE
        }

        // Each render starts in the thumbnail state with the play button showing.
        setPlayButtonVisibility(true)

        val accessibilityDescription = props.altText?.thumbnailSrc.orEmpty()

        binding.aacInlineImage.contentDescription =
            accessibilityDescription.ifEmpty { context.getString(R.string.aac_video_accessible_description) }

        // A src that is not a valid URL returns here, so no video path is set and the container is
        // not clipped.
        if (URLUtil.isValidUrl(props.src).not()) {
            return
        }
        binding.aacInlineVideoView.setVideoPath(props.src)
        binding.videoViewContainer.clipToOutline = true
    }

    private fun setPlayButtonVisibility(visible: Boolean) {
        binding.aacInlinePlayButton.isVisible = visible
        binding.aacInlinePlayIcon.isVisible = visible
    }

    /**
     * Acts only when there is no thumbnail, so on stop the fallback comes back only in the case
     * where it was shown before playing.
     */
    private fun setThumbnailFallbackVisibility(visible: Boolean) {
        if (!hasThumbnail) {
            binding.aacInlineThumbnailFallback.isVisible = visible
            binding.aacInlineMediaIcon.isVisible = visible
        }
    }

    private fun setThumbnailVisibility(visible: Boolean) {
        // With no thumbnail, the image view stays hidden.
        if (hasThumbnail) {
            binding.aacInlineImage.isVisible = visible
        }
    }

    private fun setVideoViewVisibility(visible: Boolean) {
        binding.aacInlineVideoView.isVisible = visible
    }

    private fun startPlayingVideo() {
        // Reported on every tap from the thumbnail state, before playback starts.
        dispatch.handleEvent(Event("videoPlayed", this, props.attributes))
        setVideoViewVisibility(true)
        setPlayButtonVisibility(false)
        setThumbnailVisibility(false)
        setThumbnailFallbackVisibility(false)
        binding.aacInlineVideoView.start()
        // only while the video hasn't started playing yet
        if (!binding.aacInlineVideoView.isPlaying) {
            binding.loadingProgress.show()
        }
    }

    /**
     * Reverses startPlayingVideo's view changes and pauses; the playback position is kept.
     */
    private fun stopPlayingVideo() {
        setPlayButtonVisibility(true)
        setVideoViewVisibility(false)
        setThumbnailVisibility(true)
        setThumbnailFallbackVisibility(true)
        binding.aacInlineVideoView.pause()
    }

    private fun toggleVideo() {
        // didPause drives the play button: pausing a playing video shows it, and resuming a paused
        // one hides it.
        val didPause = if (binding.aacInlineVideoView.isPlaying) {
            binding.aacInlineVideoView.pause()
            true
        } else {
            binding.aacInlineVideoView.start()
            false
        }

        setPlayButtonVisibility(didPause)
    }

    private fun videoCompleted() {
        // The completion event is sent before the views are reset to the thumbnail state.
        dispatch.handleEvent(Event("videoCompleted", this, props.attributes))
        stopPlayingVideo()
    }

    override fun applyTheme(theme: ThemeManager) {
        super.applyTheme(theme)
        binding.aacInlineMediaIcon.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.aac_ic_video_placeholder
            )
        )
        binding.aacInlineMediaIcon.setColorFilter(
            theme.getIconColor(IconColor.mediaBanner),
            PorterDuff.Mode.SRC_IN
        )

        val backgroundColor = theme.getBackgroundColor(BackgroundColor.media)
        binding.aacInlineThumbnailFallback.setBackgroundColor(backgroundColor)

        binding.aacInlinePlayIcon.setColorFilter(
            theme.getIconColor(IconColor.mediaControl),
            PorterDuff.Mode.SRC_IN
        )

        val buttonDrawable = ContextCompat.getDrawable(
            context,
            R.drawable.aac_video_play_button
        )
        // The play button background is this drawable tinted with the mediaControl background
        // colour; if the drawable cannot be loaded, the button keeps its previous background.
        buttonDrawable?.apply {
            val playButtonColor = theme.getBackgroundColor(BackgroundColor.mediaControl)
            setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    playButtonColor,
                    BlendModeCompat.SRC_IN
                )
            )
            binding.aacInlinePlayButton.background = this
        }
    }

    override fun componentDidRender(rootView: View) {
        super.componentDidRender(rootView)
        renderThumbnail()
    }

    override fun getContainerView(): View {
        return binding.root
    }

    override fun onAttributesUpdate(newAttributes: ComponentAttributes) {
        props = MediaAttributes(newAttributes)
        assignClickHandler()
        renderThumbnail()
    }

    override fun onCreate() {
        super.onCreate()
        _binding = MediaInlineBinding.inflate(layoutInflater)
        assignClickHandler()
    }

    override fun onReappear() {
        super.onReappear()
        // Any playback is paused and the thumbnail state is restored when the component comes back
        // into view.
        stopPlayingVideo()
    }

    /**
     * Thumbnail and video setup happen later, in componentDidRender, not here.
     */
    override fun render(): View = getContainerView()
}
