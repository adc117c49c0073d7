/*
 * Shows a single line of card text. The text comes from the attributes and is styled with the
 * theme's category text and colour. `onCreate` must inflate the layout before `render`,
 * `applyTheme` or updates touch the view. `render` and `onAttributesUpdate` both write the text
 * through `renderText`.
 */
package com.torradex.actioncards.renderer.components

import actioncards.binding.CardDescriptionBinding
import android.view.View
import androidx.annotation.Keep
import com.torradex.actioncards.renderer.components.attributes.CardDescriptionAttributes
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import com.torradex.actioncards.renderer.theme.Text
import com.torradex.actioncards.renderer.theme.TextColor
import com.torradex.actioncards.renderer.theme.ThemeManager

@Keep
class CardDescription(attributes: ComponentAttributes) : Component(attributes) {
    private var _binding: CardDescriptionBinding? = null
    private val binding get() = checkNotNull(_binding)

    var props = CardDescriptionAttributes(attributes)

    private fun renderText() {
        binding.description.text = props.text
        // Spoken text is the fixed English prefix "Card title" followed by the attribute text, and
        // it is rewritten each time the text changes.
        binding.description.contentDescription = "Card title ${props.text}"
    }

    override fun onCreate() {
        super.onCreate()
        _binding = CardDescriptionBinding.inflate(layoutInflater)
    }

    override fun render(): View {
        renderText()
        return getContainerView()
    }

    override fun applyTheme(theme: ThemeManager) {
        super.applyTheme(theme)
        theme.applyTextStyling(binding.description, Text.category, TextColor.category)
    }

    override fun getContainerView(): View = binding.root

    override fun invalidate() {
        super.invalidate()
        binding.root.invalidate()
    }

    override fun onAttributesUpdate(newAttributes: ComponentAttributes) {
        props = CardDescriptionAttributes(newAttributes)
        // Updates the text in place without re-inflating the layout or re-applying the theme.
        renderText()
    }
}
