/*
 * Shows a video card as a themed thumbnail with a title, a subtitle, an action link and a play
 * button, and tapping the card dispatches a click event. Views come from a binding inflated in
 * onCreate, so every other method must run after it. render fills the text, while the image is
 * loaded only in componentDidRender or onAttributesUpdate, once the image view has a measured
 * size. Picasso fetches the thumbnail resized to that size with a blur transformation, and the
 * optional start and finish callbacks bracket that load so a caller can track pending image work.
 */
package com.torradex.actioncards.renderer.components

import actioncards.binding.MediaThumbnailBinding
import android.graphics.PorterDuff
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.torradex.actioncards.R
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import com.torradex.actioncards.renderer.components.attributes.MediaAttributes
import com.torradex.actioncards.renderer.events.Event
import com.torradex.actioncards.renderer.lib.ThumbnailTransformation
import com.torradex.actioncards.renderer.theme.BackgroundColor
import com.torradex.actioncards.renderer.theme.IconColor
import com.torradex.actioncards.renderer.theme.Text
import com.torradex.actioncards.renderer.theme.TextColor
import com.torradex.actioncards.renderer.theme.ThemeManager
import com.squareup.picasso.Callback

/**
 * Rendering a video as a thumbnail display.
 */
@Keep
internal class ThumbnailVideo(attributes: ComponentAttributes) : Component(attributes) {

    /**
     * Rebuilt from the new attributes in onAttributesUpdate and read by both render helpers.
     */
    private var props = MediaAttributes(attributes)
    private var _binding: MediaThumbnailBinding? = null
    /**
     * Throws if read before onCreate has inflated the layout.
     */
    private val binding: MediaThumbnailBinding
        get() = _binding!!
    /**
     * These default to no-ops and are set through the secondary constructor. onStartRender runs
     * just before a thumbnail load begins, and onFinishRender runs once Picasso reports success or
     * error, so each start is matched by one finish.
     */
    private var onStartRender: () -> Unit = {}
    private var onFinishRender: () -> Unit = {}

    constructor(
        attributes: ComponentAttributes,
        onStartRenderMethod: () -> Unit,
        onFinishRenderMethod: () -> Unit
    ) : this(attributes) {
        onStartRender = onStartRenderMethod
        onFinishRender = onFinishRenderMethod
    }

    /**
     * Only the text and click handling are set here; the thumbnail waits for componentDidRender
     * because the image view has no size yet.
     */
    override fun render(): View {
        renderVideo()
        return getContainerView()
    }

    override fun onAttributesUpdate(newAttributes: ComponentAttributes) {
        props = MediaAttributes(newAttributes)
        renderVideo()
        // By now the view has usually been laid out, so the thumbnail can be reloaded at its
        // current size.
        renderThumbnail()
    }

    override fun getContainerView(): View = binding.root

    override fun onCreate() {
        super.onCreate()
        _binding = MediaThumbnailBinding.inflate(layoutInflater)
    }

    override fun componentDidRender(rootView: View) {
        super.componentDidRender(rootView)
        // After rendering, the image view can report a width and height, which renderThumbnail
        // needs for resizing.
        renderThumbnail()
    }

    override fun applyTheme(theme: ThemeManager) {
        super.applyTheme(theme)
        theme.applyTextStyling(binding.title, Text.mediaTitle, TextColor.mediaTitle)
        theme.applyTextStyling(binding.subtitle, Text.mediaSubtitle, TextColor.mediaSubtitle)
        theme.applyTextStyling(binding.actionLink, Text.mediaAction, TextColor.mediaAction)
        binding.mediaIcon.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.aac_ic_video_placeholder
            )
        )
        // SRC_IN keeps the icon's shape and replaces its colour with the theme colour.
        binding.mediaIcon.setColorFilter(
            theme.getIconColor(IconColor.mediaBanner),
            PorterDuff.Mode.SRC_IN
        )
        binding.playIcon.setColorFilter(
            theme.getIconColor(IconColor.mediaControl),
            PorterDuff.Mode.SRC_IN
        )
        val drawable = ContextCompat.getDrawable(context, R.drawable.aac_video_play_button)
        // If the drawable can't be found, the play button keeps its existing background.
        drawable?.apply {
            colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                theme.getBackgroundColor(BackgroundColor.mediaControl),
                BlendModeCompat.SRC_IN
            )
            binding.playButton.background = this
        }
    }

    private fun renderVideo() {
        binding.title.text = props.label
        binding.subtitle.text = props.description

        binding.actionLink.text = context.getString(R.string.aac_video_action)
        // With no video source there is nothing to open, so the link is hidden.
        binding.actionLink.visibility = if (props.src.isEmpty()) GONE else VISIBLE
        binding.actionLink.contentDescription =
            context.getString(R.string.aac_video_accessible_description)
        // The whole card is the tap target, and the event carries the raw attributes to the
        // dispatcher.
        binding.rootLayout.setOnClickListener {
            val event = Event("click", this, props.attributes)
            dispatch.handleEvent(event)
        }
    }

    /**
     * With no source, or with a width or height of zero before layout, no load is attempted and
     * the play controls are shown at once. Otherwise they appear only after a successful load.
     */
    private fun renderThumbnail() {
        // If a thumbnail source is present, use it as background image.
        if (props.thumbnailSrc.isBlank() || binding.thumbnailImage.width <= 0 || binding.thumbnailImage.height <= 0) {
            binding.playButton.visibility = VISIBLE
            binding.playIcon.visibility = VISIBLE
        } else {
            onStartRender()
            // The image is scaled to exactly the view's size, centre-cropped to fill it and passed
            // through ThumbnailTransformation with a radius of 10; noFade shows it without
            // Picasso's fade-in.
            picasso.load(props.thumbnailSrc)
                .noFade()
                .transform(ThumbnailTransformation(blurringRadius = 10))
                .resize(binding.thumbnailImage.width, binding.thumbnailImage.height)
                .centerCrop()
                .into(binding.thumbnailImage, object : Callback {
                    override fun onSuccess() {
                        binding.playButton.visibility = VISIBLE
                        binding.playIcon.visibility = VISIBLE
                        onFinishRender()
                    }

                    override fun onError(e: Exception) {
                        // Finishing on error as well keeps the start and finish calls paired even
                        // when the image fails.
                        onFinishRender()
                    }
                })

        }

        // If alt text exists for the thumbnail present it as the content description.
        props.altText?.thumbnailSrc?.let {
            // Set only when the alt text supplies a value; otherwise any earlier description
            // stays.
            binding.thumbnailImage.contentDescription = it
        }
    }
}
