/*
 * Shows a media item as a text link and reports taps to the dispatcher as "click" events. onCreate
 * inflates the binding and must come before render, applyTheme and invalidate, since all three use
 * the non-null-asserting binding. Attribute updates rebuild props and run renderLink again, which
 * resets the label and replaces the click listener.
 */
package com.torradex.actioncards.renderer.components

import actioncards.binding.MediaLinkBinding
import android.view.View
import androidx.annotation.Keep
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import com.torradex.actioncards.renderer.components.attributes.MediaAttributes
import com.torradex.actioncards.renderer.events.Event
import com.torradex.actioncards.renderer.theme.Text
import com.torradex.actioncards.renderer.theme.TextColor
import com.torradex.actioncards.renderer.theme.ThemeManager

@Keep
class TextVideo(attributes: ComponentAttributes) : Component(attributes) {
    var props = MediaAttributes(attributes)
    private var _binding : MediaLinkBinding? = null
    private val binding: MediaLinkBinding
        get() = _binding!!

    override fun getContainerView(): View {
            return binding.root
        }

    override fun invalidate() {
        super.invalidate()
        // Also redraws the inflated root, whose views are not otherwise invalidated by the
        // superclass.
        binding.root.invalidate()
    }

    override fun onCreate() {
        super.onCreate()

        _binding = MediaLinkBinding.inflate(layoutInflater)
    }

    override fun onAttributesUpdate(newAttributes: ComponentAttributes) {
        props = MediaAttributes(newAttributes)

        renderLink()
    }

    override fun render(): View {
        renderLink()

        return getContainerView()
    }

    private fun renderLink() {
        binding.linkText.text = props.label
        binding.linkText.setOnClickListener {
            // The sender is the component itself. props is read when the tap happens, so a click
            // after an attribute update sends the new attributes.
            dispatch.handleEvent(Event(event = "click", sender = this, attributes = this.props.attributes))
        }
    }

    override fun applyTheme(theme: ThemeManager) {
        super.applyTheme(theme)

        theme.applyTextStyling(binding.linkText, Text.body, TextColor.link)
    }
}
