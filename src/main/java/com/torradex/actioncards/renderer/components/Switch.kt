/*
 * Renders a toggle input with a label and an optional thumbnail, and keeps its boolean value in
 * the card's state store under the component's name. onCreate inflates the views and seeds
 * currentValue from stored state or the default. render and onAttributesUpdate push props into the
 * views. applyTheme loads the on and off colors and tints the switch, and the change listener
 * writes each toggle back to the state store. The binding exists only after onCreate, so every
 * other method needs onCreate to have run first.
 */
package com.torradex.actioncards.renderer.components

import actioncards.binding.SwitchInputBinding
import android.view.View
import androidx.annotation.Keep
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.torradex.actioncards.R
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import com.torradex.actioncards.renderer.components.attributes.SwitchAttributes
import com.torradex.actioncards.renderer.lib.InlineTransformation
import com.torradex.actioncards.renderer.theme.BackgroundColor
import com.torradex.actioncards.renderer.theme.BorderColor
import com.torradex.actioncards.renderer.theme.TextColor
import com.torradex.actioncards.renderer.theme.ThemeManager

@Keep
class Switch(
    attributes: ComponentAttributes
) : Component(attributes) {

    private var _binding: SwitchInputBinding? = null
    /**
     * Throws if read before onCreate has inflated the layout.
     */
    private val binding get() = _binding!!

    var props = SwitchAttributes(attributes)

    /**
     * Mirrors the switch's checked state and is the value written to the state store.
     */
    var currentValue = false

    /**
     * Both colors stay 0 until applyTheme reads them from the theme.
     */
    private var switchOnColor = 0
    private var switchOffColor = 0

    private fun getSwitchColor(isOn: Boolean) =
        when (isOn) {
            true -> switchOnColor
            false -> switchOffColor
        }

    private fun renderSwitch() {
        if (props.thumbnailSrc.isBlank() == false) {
            binding.thumbnail.visibility = View.VISIBLE
        }

        binding.aacSwitchLabel.text = props.label
        binding.aacSwitchLabel.contentDescription = props.label

        // On the first render no listener is attached yet, so setting the checked state here does
        // not write the value back to the store.
        binding.input.setChecked(currentValue)
        binding.input.setContentDescription(props.name)
        // Each toggle retints the switch and records the new value under the card instance and the
        // component name.
        binding.input.setOnCheckedChangeListener { _, isChecked ->
            this.setSwitchColor(isChecked)
            this.currentValue = isChecked
            this.stateManager.setState(props.cardInstanceId, props.name, currentValue)
        }
    }

    private fun renderThumbnail() {
        if (!props.thumbnailSrc.isBlank()) {
            // Called from componentDidRender and onAttributesUpdate; the image is resized to the
            // thumbnail view's width and height at that moment.
            picasso.load(props.thumbnailSrc)
                .transform(InlineTransformation(10))
                .noFade()
                .resize(binding.thumbnail.width, binding.thumbnail.height)
                .into(binding.thumbnail)
        }
    }

    private fun setSwitchColor(isChecked: Boolean) {
        // SRC_IN keeps each drawable's shape but replaces its color, so the thumb and the track
        // both take the same on or off color.
        binding.input.thumbDrawable.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(getSwitchColor(isChecked), BlendModeCompat.SRC_IN)

        binding.input.trackDrawable.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(getSwitchColor(isChecked), BlendModeCompat.SRC_IN)
    }

    override fun applyTheme(theme: ThemeManager) {
        super.applyTheme(theme)
        theme.applyTextStyling(
            binding.aacSwitchLabel,
            com.torradex.actioncards.renderer.theme.Text.primary,
            TextColor.primary
        )

        switchOnColor = theme.getBackgroundColor(BackgroundColor.switchOn)
        switchOffColor = theme.getBackgroundColor(BackgroundColor.switchOff)

        // The non-null assertion throws if the inflated layout has no divider view.
        binding.root.findViewById<View>(R.id.aac_subviewComponentDivider)!!
            .setBackgroundColor(theme.getBorderColor(BorderColor.component))

        // Runs after the colors are loaded, so the tint matches the switch's current checked
        // state.
        setSwitchColor(binding.input.isChecked)
    }

    override fun componentDidRender(rootView: View) {
        super.componentDidRender(rootView)
        renderThumbnail()
    }

    override fun getContainerView(): View {
        return binding.root
    }

    override fun invalidate() {
        super.invalidate()
        binding.root.invalidate()
    }

    override fun onAttributesUpdate(newAttributes: ComponentAttributes) {
        props = SwitchAttributes(newAttributes)
        renderSwitch()
        renderThumbnail()
    }

    override fun onCreate() {
        super.onCreate()
        _binding = SwitchInputBinding.inflate(layoutInflater)

        // A stored value that is missing or not a Boolean falls back to the default; for example,
        // a stored string "true" yields defaultValue.
        currentValue = stateManager.getState(attributes.cardInstanceId)
            .responseValues[props.name] as? Boolean ?: props.defaultValue
        // Writing the value back at once means the state holds an entry even if the user never
        // toggles.
        stateManager.setState(props.cardInstanceId, props.name, currentValue)
    }

    override fun render(): View {
        renderSwitch()
        return getContainerView()
    }
}
