/*
 * Numeric text field that turns typed text into a Double and keeps it in the card's state manager
 * so it can be restored. onCreate inflates the view binding, then takes currentValue from a saved
 * response or else the default and writes it back to state. render sets up the field, restores the
 * raw text, and installs the focus and text listeners. applyTheme caches the underline colors that
 * the focus listener uses later. Everything that touches binding requires onCreate to have run
 * first.
 */
package com.torradex.actioncards.renderer.components

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.Keep
import com.torradex.actioncards.R
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import com.torradex.actioncards.renderer.components.attributes.NumberInputAttributes
import com.torradex.actioncards.renderer.lib.InlineTransformation
import com.torradex.actioncards.renderer.theme.BackgroundColor
import com.torradex.actioncards.renderer.theme.BorderColor
import com.torradex.actioncards.renderer.theme.Text
import com.torradex.actioncards.renderer.theme.TextColor
import com.torradex.actioncards.renderer.theme.ThemeManager
import actioncards.binding.TextInputBinding

@Keep
class NumberInput(attributes: ComponentAttributes) :
    ValidatableComponent<Double>(attributes) {
    var props: NumberInputAttributes = NumberInputAttributes(attributes)
    var currentValue: Double? = props.defaultValue
    private var _binding: TextInputBinding? = null
    /**
     * Throws if read before onCreate has inflated the binding.
     */
    private val binding get() = _binding!!
    /**
     * Stays null until applyTheme runs; before that, applyUnderlineStyle changes nothing.
     */
    private var activeUnderlineColor: Int? = null
    private var inactiveUnderlineColor: Int? = null


    override fun onCreate() {
        super.onCreate()
        _binding = TextInputBinding.inflate(layoutInflater)

        // A saved response takes priority over the default; an entry that is not a Double casts to
        // null and falls back to the default.
        val savedValue = stateManager.getState(attributes.cardInstanceId).responseValues[props.name] as? Double
        currentValue = savedValue ?: props.defaultValue

        // Writing the value back puts the default into state even if the user never edits the
        // field.
        currentValue?.let {
            stateManager.setState(props.cardInstanceId, props.name, it)
        }
    }


    override fun componentDidRender(rootView: View) {
        super.componentDidRender(rootView)
        // renderThumbnail resizes to binding.image's width and height, so it runs from this hook
        // rather than from render.
        renderThumbnail()
    }

    override fun onAttributesUpdate(newAttributes: ComponentAttributes) {
        props = NumberInputAttributes(newAttributes)
        renderThumbnail()
        renderPlaceholder()
    }

    override fun getContainerView(): View {
        return binding.root
    }

    override fun getValue(): Double? {
        return currentValue
    }

    override fun render(): View {
        if (!props.thumbnailSrc.isBlank()) {
            binding.image.visibility = View.VISIBLE
        }
        // Allows signed decimal numbers on a single line.
        binding.editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
        binding.editText.setSingleLine(true)
        // Raw text, when stored, is preferred over the default, so the user's typed text comes
        // back rather than a reformatted number; either way it passes through removeTrailingZeros
        // before display.
        val initialValue = stateManager.getState(this.attributes.cardInstanceId).rawValues[props.name] as? String
            ?: props.defaultValue?.toString()

        initialValue?.let { binding.editText.setText(removeTrailingZeros(it)) }



        // The keyboard is hidden and validation runs only when focus leaves.
        binding.editText.setOnFocusChangeListener { view, hasFocus ->
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (!hasFocus) {
                imm.hideSoftInputFromWindow(binding.editText.windowToken, 0)
                validate()
            }
            // Runs on both gaining and losing focus, so the underline switches between the cached
            // active and inactive colors.
            applyUnderlineStyle(hasFocus)
        }

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val text = s.toString()
                val value = convertToDouble(text)
                // Only parseable text updates state, storing both the number and the raw text;
                // text such as "-" leaves the stored state unchanged.
                if (value != null) {
                    stateManager.setState(
                        props.cardInstanceId,
                        props.name,
                        value
                    )
                    stateManager.setRawValue(props.cardInstanceId, props.name, text)
                }
                // Set even when parsing failed, so getValue and validation see null for empty or
                // unparseable text.
                currentValue = value
            }

            override fun afterTextChanged(s: Editable) {}
        })


        renderPlaceholder()
        return getContainerView()
    }

    private fun renderPlaceholder() {
        binding.editText.hint = props.placeholder
        binding.editText.contentDescription = props.placeholder
    }

    private fun renderThumbnail() {
        // Nothing is loaded when the source is blank, and the image view keeps whatever visibility
        // it already has.
        if (!props.thumbnailSrc.isBlank()) {
            picasso
                .load(props.thumbnailSrc)
                .transform(InlineTransformation(10))
                .noFade()
                .resize(binding.image.width, binding.image.height)
                .into(binding.image)
        }
    }

    override fun applyTheme(theme: ThemeManager) {
        super.applyTheme(theme)

        theme.applyTextStyling(binding.errorMessage, Text.error, TextColor.error)
        theme.applyTextStyling(binding.editText, Text.primary, TextColor.primary)

        binding.root.findViewById<View>(R.id.aac_subviewComponentDivider)!!.setBackgroundColor(
            theme.getBorderColor(
                BorderColor.component
            )
        )
        binding.editText.setHintTextColor(theme.getTextColor(TextColor.hint))
        binding.editText.setBackgroundColor(theme.getBackgroundColor(BackgroundColor.component))
        // Cached for the focus listener; the call below applies the color that fits the current
        // focus right away.
        inactiveUnderlineColor = theme.getBorderColor(BorderColor.inputInactive)
        activeUnderlineColor = theme.getBorderColor(BorderColor.inputActive)
        applyUnderlineStyle(binding.editText.isFocused)
    }

    private fun applyUnderlineStyle(hasFocus: Boolean) {
        if (hasFocus) {
            activeUnderlineColor?.let { binding.underline.setBackgroundColor(it) }
        } else {
            inactiveUnderlineColor?.let { binding.underline.setBackgroundColor(it) }
        }
    }

    override fun hideValidationErrors() {
        binding.errorMessage.text = ""
        binding.errorMessage.visibility = View.GONE
    }

    override fun displayValidationErrors(errorMessage: String) {
        binding.errorMessage.text = removeTrailingZeros(errorMessage)
        // The same text is set as the content description so the error can be read aloud.
        binding.errorMessage.contentDescription = removeTrailingZeros(errorMessage)
        binding.errorMessage.visibility = View.VISIBLE
    }

    private fun convertToDouble(value: String?): Double? {
        val parsedValue = value?.toDoubleOrNull()
        // A lone "." does not parse as a number and is treated as 0.0 while a decimal is being
        // typed; "3." parses normally to 3.0.
        if (value == ".") {
            return 0.0
        }
        return parsedValue
    }
}
