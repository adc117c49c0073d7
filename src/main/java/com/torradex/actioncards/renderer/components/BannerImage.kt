/*
 * Shows a banner image inside a card. `onCreate` inflates the banner layout, and every other
 * method reads views through `binding`, so calling them before `onCreate` throws
 * `IllegalStateException`. `render` wires thumbnail clicks to the event dispatcher, and
 * `componentDidRender` then loads the thumbnail URL through Picasso. The load callbacks hide the
 * placeholder icon on success and show it on failure. `applyTheme` tints the placeholder, paints
 * the border colour behind the image and insets the image by half the border width.
 * `onAttributesUpdate` swaps in new props and reloads the thumbnail.
 */
package com.torradex.actioncards.renderer.components

import actioncards.binding.MediaBannerBinding
import android.graphics.PorterDuff
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.torradex.actioncards.R
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import com.torradex.actioncards.renderer.components.attributes.MediaAttributes
import com.torradex.actioncards.renderer.events.Event
import com.torradex.actioncards.renderer.theme.BorderColor
import com.torradex.actioncards.renderer.theme.IconColor
import com.torradex.actioncards.renderer.theme.ShapeBorder
import com.torradex.actioncards.renderer.theme.ShapeBorderRadius
import com.torradex.actioncards.renderer.theme.ThemeManager
import com.squareup.picasso.Callback

@Keep
class BannerImage : Component {
    private var _binding: MediaBannerBinding? = null
    private val binding get() = checkNotNull(_binding)

    /**
     * Built from the base attributes during construction and replaced wholesale in
     * `onAttributesUpdate`; the click listener reads it at click time, so clicks always report the
     * current attributes.
     */
    var props = MediaAttributes(attributes)

    /**
     * Both hooks default to no-ops for the single-argument constructor. They fire only for a
     * started load: start just before the Picasso request, finish from whichever callback runs.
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

    private fun renderThumbnail() {
        // A blank source starts no load and fires neither hook, and the icon keeps its previous
        // visibility. Alt text and the accessibility delegate are still set.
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
                            onFinishRender()
                            // INVISIBLE rather than GONE keeps the icon's space in the layout
                            // while the loaded image covers it.
                            binding.icon.visibility = View.INVISIBLE
                        }

                        override fun onError(e: Exception) {
                            onFinishRender()
                            binding.icon.visibility = View.VISIBLE
                        }
                    }
                )
        }
        // A null `altText` or an empty value falls back to the generic localized image
        // description. A whitespace-only string is not empty, so it is used as-is.
        binding.thumbnail.contentDescription =
            (props.altText?.thumbnailSrc ?: "").ifEmpty { context.getString(R.string.aac_image_accessible_description) }
        binding.thumbnail.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Reports the thumbnail to accessibility services as "ImageView" instead of the
                // view's own class name.
                info.className = "ImageView"
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        _binding = MediaBannerBinding.inflate(layoutInflater)
    }

    override fun render(): View {
        binding.thumbnail.setOnClickListener {
            dispatch.handleEvent(Event("click", this, props.attributes))
        }

        return getContainerView()
    }

    override fun componentDidRender(rootView: View) {
        super.componentDidRender(rootView)
        // Runs after the view is rendered, so `fit()` can measure the thumbnail; each call issues
        // a fresh load.
        renderThumbnail()
    }

    override fun applyTheme(theme: ThemeManager) {
        super.applyTheme(theme)
        binding.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.aac_ic_image_placeholder))
        binding.icon.setColorFilter(theme.getIconColor(IconColor.mediaBanner), PorterDuff.Mode.SRC_IN)
        binding.layout.setBackgroundColor(theme.getBorderColor(BorderColor.card))
        // With border 4 and radius 12, padding is 2 and the corner is 10, so the inner image's
        // curve sits inside the card's outer curve. Integer division means a border of 5 also
        // gives padding 2.
        val padding = theme.getBorder(ShapeBorder.card) / 2
        val cornerRadius = theme.getBorderRadius(ShapeBorderRadius.card).toFloat() - padding
        val shapeAppearanceModel = binding.thumbnail.shapeAppearanceModel.toBuilder()
            .setTopLeftCornerSize(cornerRadius)
            .setTopRightCornerSize(cornerRadius)
            .build()
        // Bottom padding is 0 and only the top corners are rounded, so the image meets the content
        // below without a gap.
        binding.thumbnail.setPadding(padding, padding, padding, 0)
        binding.thumbnail.shapeAppearanceModel = shapeAppearanceModel
    }

    override fun getContainerView(): View = binding.root

    override fun onAttributesUpdate(newAttributes: ComponentAttributes) {
        props = MediaAttributes(newAttributes)
        // The click listener is not re-registered because it already reads `props` when clicked.
        renderThumbnail()
    }

    override fun invalidate() {
        super.invalidate()
        binding.root.invalidate()
    }
}
