/*
 * Shows a media card with a thumbnail, title, subtitle and action link, and reports taps anywhere
 * on the layout as "click" events. onCreate inflates the binding. render fills the text and sets
 * the click handler. The thumbnail is loaded in componentDidRender and again on every attribute
 * update. Optional start and finish callbacks from the second constructor wrap each Picasso load;
 * finish runs on both success and error, so a caller can track pending loads. applyTheme tints the
 * placeholder icon, which stays visible until a load succeeds.
 */
package com.torradex.actioncards.renderer.components

import actioncards.binding.MediaThumbnailBinding
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.torradex.actioncards.R
import com.torradex.actioncards.feed.lib.Logger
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

@Keep
class ThumbnailImage : Component {
    /**
     * Built from the superclass's attributes, which the super call in either constructor sets
     * before this initializer runs.
     */
    var props = MediaAttributes(attributes)
    private var _binding: MediaThumbnailBinding? = null
    private val binding : MediaThumbnailBinding
        get() = _binding!!

    /**
     * Both default to no-ops, so the single-argument constructor needs no callbacks.
     */
    private var onStartRender : () -> Unit = { }
    private var onFinishRender : () -> Unit = { }

    override fun getContainerView(): View {
            return binding.root
        }

    override fun onCreate() {
        super.onCreate()

        _binding = MediaThumbnailBinding.inflate(layoutInflater)
    }

    override fun onAttributesUpdate(newAttributes: ComponentAttributes) {
        props = MediaAttributes(newAttributes)

        renderThumbnail()
        renderText()
    }

    override fun render(): View {

        renderText()

        // The link text is a fixed resource string; whether the link shows is decided in
        // renderThumbnail.
        binding.actionLink.text = context.getString(R.string.aac_image_action)

        binding.rootLayout.setOnClickListener {
            // Reads props when tapped, so the attributes sent are the latest ones set by
            // onAttributesUpdate.
            dispatch.handleEvent(Event(event = "click", sender = this, attributes = this.props.attributes))
        }

        return getContainerView()
    }

    private fun renderText() {
        binding.title.text = props.label
        binding.subtitle.text = props.description
    }

    private fun renderThumbnail() {
        // A blank source starts no load and calls neither callback, which keeps start and finish
        // paired.
        if(props.thumbnailSrc.isNotBlank()) {
            onStartRender()
            picasso.load(props.thumbnailSrc!!)
                    .noFade()
                    .transform(ThumbnailTransformation(3))
                    .fit()
                    .centerCrop()
                    .into(binding.thumbnailImage, object: Callback {
                        override fun onSuccess() {
                            // The placeholder icon is hidden only on success; after an error it
                            // stays over the empty image.
                            binding.mediaIcon.visibility = View.INVISIBLE
                            onFinishRender()
                        }

                        override fun onError(e: Exception) {
                            onFinishRender()
                        }
                    })
        }

        // The accessible description comes from altText's thumbnailSrc; a null or empty value
        // falls back to a generic resource string.
        binding.thumbnailImage.contentDescription = props.altText?.thumbnailSrc
                .takeUnless { it.isNullOrEmpty() }
                ?: context.getString(R.string.aac_image_accessible_description)

        // The action link shows only when src is non-empty; for example, a src of "" hides it with
        // GONE.
        binding.actionLink.visibility = if (props.src.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    override fun applyTheme(theme: ThemeManager) {
        super.applyTheme(theme)

        theme.applyTextStyling(binding.title, Text.mediaTitle, TextColor.mediaTitle)
        theme.applyTextStyling(binding.subtitle, Text.mediaSubtitle, TextColor.mediaSubtitle)
        theme.applyTextStyling(binding.actionLink, Text.mediaAction, TextColor.mediaAction)

        binding.mediaIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.aac_ic_image_placeholder))
        binding.mediaIcon.setColorFilter(theme.getIconColor(IconColor.mediaBanner), PorterDuff.Mode.SRC_IN)

        // Expects the image background to be a LayerDrawable with a GradientDrawable under
        // shape01. Any other drawable, or a missing layer, throws an exception that is caught and
        // logged, leaving the default colour.
        try {
            (binding.thumbnailImage.background as LayerDrawable).findDrawableByLayerId(R.id.shape01).let { drawable ->
                val gradientDrawable = drawable as GradientDrawable
                gradientDrawable.setColor(theme.getBackgroundColor(BackgroundColor.media))
            }
        } catch (e: java.lang.Exception) {
            Logger.error(e)
        }
    }

    override fun componentDidRender(rootView: View) {
        super.componentDidRender(rootView)

        renderThumbnail()
    }

    constructor(attributes: ComponentAttributes): super(attributes)

    /**
     * Stores the caller's callbacks so that renderThumbnail can report when each image load starts
     * and ends.
     */
    constructor(attributes: ComponentAttributes, onStartRenderMethod: () -> Unit, onFinishRenderMethod: () -> Unit) : super(attributes) {
        onStartRender = onStartRenderMethod
        onFinishRender = onFinishRenderMethod
    }
}
