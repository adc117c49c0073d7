/*
 * Shows a video banner: a thumbnail with a themed play button over it. `onCreate` inflates the
 * shared banner layout, and the other methods need that binding. `render` puts the click handler
 * on the whole layout. `componentDidRender` loads the thumbnail through Picasso, revealing the
 * play controls after a successful load or at once when there is no thumbnail. `applyTheme` tints
 * the placeholder icon, the play icon and the play button background. `onAttributesUpdate`
 * replaces props, then re-wires the click handler and reloads the thumbnail.
 */
package com.torradex.actioncards.renderer.components

import actioncards.binding.MediaBannerBinding
import android.graphics.PorterDuff
import android.view.View
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.torradex.actioncards.R
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import com.torradex.actioncards.renderer.components.attributes.MediaAttributes
import com.torradex.actioncards.renderer.events.Event
import com.torradex.actioncards.renderer.theme.BackgroundColor
import com.torradex.actioncards.renderer.theme.IconColor
import com.torradex.actioncards.renderer.theme.ThemeManager
import com.squareup.picasso.Callback

@Keep
class BannerVideo : Component {
    private var _binding: MediaBannerBinding? = null
    private val binding get() = checkNotNull(_binding)

    var props = MediaAttributes(attributes)

    /**
     * No-op defaults for the single-argument constructor. They are called only around a Picasso
     * load, never when the thumbnail source is blank.
     */
    private var onStartRender: () -> Unit = {}
    private var onFinishRender: () -> Unit = {}

    constructor(attributes: ComponentAttributes) : super(attributes)

    constructor(
        attributes: ComponentAttributes,
        onStartRenderMethod: () -> Unit,
        onFinishRenderMethod: () -> Unit
    ) : super(attributes) {
        onStartRender = onStartRenderMethod
        onFinishRender = onFinishRenderMethod
    }

    private fun assignClickHandler() {
        // Set on the whole layout rather than the thumbnail alone. Calling this again replaces the
        // previous listener instead of adding a second one.
        binding.layout.setOnClickListener {
            dispatch.handleEvent(Event("click", this, props.attributes))
        }
    }

    private fun renderThumbnail() {
        if (props.thumbnailSrc.isNotBlank()) {
            onStartRender()
            picasso.load(props.thumbnailSrc)
                .noFade()
                .fit()
                .centerCrop()
                .into(
                    binding.thumbnail,
                    object : Callback {
                        override fun onSuccess() {
                            // Controls become visible before `onFinishRender`, so the hook sees
                            // the final state.
                            binding.playButton.visibility = View.VISIBLE
                            binding.playIcon.visibility = View.VISIBLE
                            onFinishRender()
                        }

                        override fun onError(e: Exception) {
                            // On failure the play controls stay as they were and the placeholder
                            // icon is left unchanged.
                            onFinishRender()
                        }
                    }
                )
        } else {
            // Without a thumbnail there is nothing to wait for, so the controls appear immediately
            // and neither hook fires.
            binding.playButton.visibility = View.VISIBLE
            binding.playIcon.visibility = View.VISIBLE
        }

        // Null or empty alt text falls back to the localized generic video description.
        val thumbnailAltText = props.altText?.thumbnailSrc ?: ""
        binding.thumbnail.contentDescription = if (thumbnailAltText.isNotEmpty()) {
            thumbnailAltText
        } else {
            context.getString(R.string.aac_video_accessible_description)
        }
    }

    override fun onCreate() {
        super.onCreate()
        _binding = MediaBannerBinding.inflate(layoutInflater)
    }

    override fun render(): View {
        assignClickHandler()
        return getContainerView()
    }

    override fun componentDidRender(rootView: View) {
        super.componentDidRender(rootView)
        renderThumbnail()
    }

    override fun applyTheme(theme: ThemeManager) {
        super.applyTheme(theme)
        binding.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.aac_ic_video_placeholder))
        binding.icon.setColorFilter(theme.getIconColor(IconColor.mediaBanner), PorterDuff.Mode.SRC_IN)
        // The play glyph uses the media-control icon colour, and the button behind it uses the
        // media-control background colour set below.
        binding.playIcon.setColorFilter(theme.getIconColor(IconColor.mediaControl), PorterDuff.Mode.SRC_IN)
        val playButton = ContextCompat.getDrawable(context, R.drawable.aac_video_play_button)
        // `getDrawable` can return null; in that case the play button keeps whatever background it
        // already had.
        if (playButton != null) {
            playButton.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                theme.getBackgroundColor(BackgroundColor.mediaControl),
                BlendModeCompat.SRC_IN
            )
            binding.playButton.background = playButton
        }
    }

    override fun getContainerView(): View = binding.root

    override fun onAttributesUpdate(newAttributes: ComponentAttributes) {
        props = MediaAttributes(newAttributes)
        assignClickHandler()
        renderThumbnail()
    }
}
