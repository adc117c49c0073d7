/*
 * Shows a single themed headline whose displayed text and accessibility description both come from
 * the text attribute. onCreate inflates the binding, render and onAttributesUpdate write the text,
 * and applyTheme styles it, so each of those needs onCreate to have run first.
 */
package com.torradex.actioncards.renderer.components

import actioncards.binding.HeadlineComponentBinding
import android.view.View
import androidx.annotation.Keep
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import com.torradex.actioncards.renderer.components.attributes.TextComponentAttributes
import com.torradex.actioncards.renderer.theme.Text
import com.torradex.actioncards.renderer.theme.TextColor
import com.torradex.actioncards.renderer.theme.ThemeManager

@Keep
class Headline(attributes: ComponentAttributes) : Component(attributes) {

    /**
     * Throws if read before onCreate has inflated the layout.
     */
    private val binding
        get() = _binding!!

    private var _binding: HeadlineComponentBinding? = null

    var props: TextComponentAttributes = TextComponentAttributes(attributes)

    private fun renderText() {
        binding.aacHeadlineTextView.text = props.text
        // Screen readers announce the same string that is displayed.
        binding.aacHeadlineTextView.contentDescription = props.text
    }

    override fun applyTheme(theme: ThemeManager) {
        super.applyTheme(theme)
        theme.applyTextStyling(binding.aacHeadlineTextView, Text.headline, TextColor.headline)
    }

    override fun getContainerView(): View {
        return binding.root
    }

    override fun invalidate() {
        super.invalidate()
        binding.root.invalidate()
    }

    override fun onAttributesUpdate(newAttributes: ComponentAttributes) {
        // The inflated layout is kept; only the props are rebuilt and the text is rewritten in
        // place.
        props = TextComponentAttributes(newAttributes)
        renderText()
    }

    override fun onCreate() {
        super.onCreate()
        _binding = HeadlineComponentBinding.inflate(layoutInflater)
    }

    override fun render(): View {
        renderText()
        return getContainerView()
    }
}
