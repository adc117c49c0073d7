/*
 * Shows a themed text link whose click goes to the card's dispatcher as a click event carrying
 * this component's own attributes. onCreate inflates the layout, and every other method reads it
 * through binding. The props are built once at construction and this class does not override
 * onAttributesUpdate, so the label always comes from the constructor's attributes.
 */
package com.torradex.actioncards.renderer.components

import actioncards.binding.MediaLinkBinding
import android.view.View
import androidx.annotation.Keep
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import com.torradex.actioncards.renderer.components.attributes.MediaAttributes
import com.torradex.actioncards.renderer.events.Event
import com.torradex.actioncards.renderer.theme.TextColor
import com.torradex.actioncards.renderer.theme.ThemeManager

@Keep
class TextImage(
    attributes: ComponentAttributes
) : Component(attributes) {

    private val props = MediaAttributes(attributes)

    private var _binding: MediaLinkBinding? = null
    /**
     * Throws if read before onCreate has inflated the layout.
     */
    private val binding get() = _binding!!

    override fun applyTheme(theme: ThemeManager) {
        super.applyTheme(theme)
        // The label uses the body text style with the link color.
        theme.applyTextStyling(
            binding.linkText,
            com.torradex.actioncards.renderer.theme.Text.body,
            TextColor.link
        )
    }

    override fun getContainerView(): View {
        return binding.root
    }

    override fun invalidate() {
        super.invalidate()
        binding.root.invalidate()
    }

    override fun onCreate() {
        super.onCreate()
        _binding = MediaLinkBinding.inflate(layoutInflater)
    }

    override fun render(): View {
        binding.linkText.text = props.label
        // The event carries this component's own attributes, so the dispatcher handles the click
        // as a click on this node.
        binding.linkText.setOnClickListener {
            dispatch.handleEvent(
                Event("click", this, props.attributes)
            )
        }
        return getContainerView()
    }
}
