/*
 * Displays an inline image thumbnail that sends a click event when tapped, with a themed
 * placeholder icon until the image arrives. onCreate inflates the binding, render attaches the
 * click handler, and componentDidRender starts the thumbnail load; attribute updates replace props
 * and load again. The optional start and finish callbacks bracket each load, so a caller can track
 * images that are still pending.
 */
package com.torradex.actioncards.renderer.components

import actioncards.binding.ImageInlineBinding
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.torradex.actioncards.R
import com.torradex.actioncards.feed.lib.Logger
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import com.torradex.actioncards.renderer.components.attributes.MediaAttributes
import com.torradex.actioncards.renderer.events.Event
import com.torradex.actioncards.renderer.lib.InlineTransformation
import com.torradex.actioncards.renderer.theme.BackgroundColor
import com.torradex.actioncards.renderer.theme.IconColor
import com.torradex.actioncards.renderer.theme.ThemeManager
import com.squareup.picasso.Callback

@Keep
class InlineImage : Component {
    constructor(attributes: ComponentAttributes) : super(attributes)

    /**
     * Lets the caller be told when a thumbnail load begins and ends; the single-argument
     * constructor leaves both as no-ops.
     */
    constructor(
        attributes: ComponentAttributes,
        onStartRenderMethod: () -> Unit,
        onFinishRenderMethod: () -> Unit
    ) : super(attributes) {
        onStartRender = onStartRenderMethod
        onFinishRender = onFinishRenderMethod
    }

    private val binding
        get() = _binding!!

    private var _binding: ImageInlineBinding? = null

    private var onStartRender: () -> Unit = {}
    private var onFinishRender: () -> Unit = {}

    var props: MediaAttributes = MediaAttributes(attributes)

    private fun renderThumbnail() {
        // A null or empty thumbnailSrc skips the load and both callbacks, leaving the placeholder
        // icon visible.
        if (props.thumbnailSrc.isNullOrEmpty().not()) {
            onStartRender()
            picasso
                .load(props.thumbnailSrc)
                .transform(InlineTransformation(10))
                .noFade()
                .fit()
                .centerCrop()
                .into(binding.image, object : Callback {
                    override fun onSuccess() {
                        // The placeholder is hidden only on success; after an error it stays
                        // visible over the empty image.
                        binding.mediaIcon.visibility = View.INVISIBLE
                        onFinishRender()
                    }

                    // Errors still call onFinishRender, so every onStartRender is matched by a
                    // finish.
                    override fun onError(e: Exception) = onFinishRender()
                })
        }

        // Alt text for the thumbnail wins; a missing or empty one falls back to the generic image
        // description.
        val accessibilityDescription = props.altText?.thumbnailSrc.orEmpty()

        binding.image.contentDescription = accessibilityDescription.ifEmpty {
            context.getString(R.string.aac_image_accessible_description)
        }

        binding.image.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Accessibility services are told this view is an image, whatever its actual
                // class.
                info.className = "ImageView"
            }
        }
    }

    override fun applyTheme(theme: ThemeManager) {
        super.applyTheme(theme)
        binding.mediaIcon.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.aac_ic_image_placeholder
            )
        )
        binding.mediaIcon.setColorFilter(
            theme.getIconColor(IconColor.mediaBanner),
            PorterDuff.Mode.SRC_IN
        )
        // The cast fails if the image background is not a GradientDrawable; the error is logged
        // and the colour is skipped rather than crashing the theme pass.
        try {
            (binding.image.background as GradientDrawable).setColor(theme.getBackgroundColor(BackgroundColor.media))
        } catch (e: Exception) {
            Logger.error(e)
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
        renderThumbnail()
    }

    override fun onCreate() {
        super.onCreate()
        _binding = ImageInlineBinding.inflate(layoutInflater)
    }

    override fun render(): View {
        binding.image.setOnClickListener {
            // The listener reads props when tapped, so clicks after an attribute update carry the
            // new attributes.
            dispatch.handleEvent(Event("click", this, props.attributes))
        }
        return getContainerView()
    }
}
