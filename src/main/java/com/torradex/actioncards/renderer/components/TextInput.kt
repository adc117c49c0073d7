/*
 * Renders a card's text field and keeps what the user types in the shared state manager, keyed by
 * the card instance id and the field name. onCreate inflates the binding and seeds currentValue
 * from saved state or the default. It must therefore run before render, applyTheme or any other
 * binding access. render puts the value into the EditText and adds listeners that copy each edit
 * to state and validate when focus is lost. applyTheme stores the underline colours that the focus
 * listener reads later. The thumbnail is loaded in componentDidRender because the load sizes the
 * image to the image view's current width and height.
 */
package com.torradex.actioncards.renderer.components

import actioncards.binding.TextInputBinding
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.Keep
import com.torradex.actioncards.R
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import com.torradex.actioncards.renderer.components.attributes.TextInputProps
import com.torradex.actioncards.renderer.lib.InlineTransformation
import com.torradex.actioncards.renderer.theme.BackgroundColor
import com.torradex.actioncards.renderer.theme.BorderColor
import com.torradex.actioncards.renderer.theme.Text
import com.torradex.actioncards.renderer.theme.TextColor
import com.torradex.actioncards.renderer.theme.ThemeManager

@Keep
class TextInput(attributes: ComponentAttributes) : ValidatableComponent<String>(attributes) {
    var props = TextInputProps(attributes)
    /**
     * Null until onCreate runs; getValue maps null to an empty string, so validation and rendering
     * never see null.
     */
    var currentValue: String? = null

    /**
     * The binding getter asserts non-null, so touching binding before onCreate throws a
     * NullPointerException.
     */
    private var _binding: TextInputBinding? = null
    private val binding : TextInputBinding
        get() = _binding!!

    /**
     * Both colours stay null until applyTheme runs; applyUnderlineStyle skips null, so focus
     * changes before theming leave the underline unchanged.
     */
    private var activeUnderlineColor: Int? = null
    private var inactiveUnderlineColor: Int? = null

    override fun getContainerView(): View {
            return binding.root
        }

    override fun displayValidationErrors(errorMessage: String) {
        binding.errorMessage.text = errorMessage
        binding.errorMessage.visibility = View.VISIBLE
    }

    override fun hideValidationErrors() {
        binding.errorMessage.text = ""
        // GONE rather than INVISIBLE, so the hidden error row takes no space in the layout.
        binding.errorMessage.visibility = View.GONE
    }

    override fun getValue(): String {
        return currentValue ?: ""
    }

    override fun onCreate() {
        super.onCreate()

        _binding = TextInputBinding.inflate(layoutInflater)

        val instanceState = stateManager.getState(attributes.cardInstanceId).responseValues
        // Saved state wins over the default: saved "abc" with default "x" gives "abc". A saved
        // value that is not a String fails the safe cast, and the default is used instead.
        val savedValue = instanceState[this.props.name] as? String

        // attempt to retrieve any saved value from the state manager
        val initialValue = savedValue ?: this.props.defaultValue
        this.currentValue = initialValue

        // default Value is always saved if present in the card
        if (!initialValue.isNullOrBlank()) {
            // A null or blank initial value writes nothing, so state gets an entry only once the
            // user types.
            stateManager.setState(this.props.cardInstanceId, this.props.name, initialValue)
        }
    }

    override fun onAttributesUpdate(newAttributes: ComponentAttributes) {
        this.props = TextInputProps(newAttributes)
        // An attribute update refreshes only the hint and the thumbnail; line count, max length
        // and text keep their rendered values.
        renderPlaceholder()
        renderThumbnail()
    }

    private fun renderThumbnail() {
        // Nothing is loaded for a blank source. The resize uses the image view's current size, so
        // it relies on the view having been laid out.
        if (props.thumbnailSrc.isNotBlank()) {
            picasso.load(props.thumbnailSrc!!)
                    .transform(InlineTransformation(10))
                    .noFade()
                    .resize(binding.image.width, binding.image.height)
                    .into(binding.image)
        }
    }

    override fun render(): View {
        val thumbnail = this.props.thumbnailSrc

        // The image is only ever made visible here; nothing in this class hides it again.
        if (!thumbnail.isNullOrBlank()) {
            binding.image.visibility = View.VISIBLE
        }

        // Line and length settings go in before setText, so the length filter also applies to the
        // restored value: maxLength 5 and saved "abcdefg" shows "abcde".
        applyNumberOfLines()
        renderPlaceholder()
        applyMaxLength()

        // The text watcher is added after this call, so setting the restored text here does not
        // write back to state.
        binding.editText.setText(getValue())
        binding.editText.contentDescription = this.props.placeholder

        // On focus loss this hides the keyboard, recolours the underline and then validates; on
        // focus gain it only recolours the underline.
        binding.editText.setOnFocusChangeListener { _, hasFocus ->
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (!hasFocus) inputMethodManager.hideSoftInputFromWindow(binding.editText.windowToken, 0)

            applyUnderlineStyle(hasFocus)
            if (!hasFocus) {
                validate()
            }
        }

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // required by TextWatcher
            }

            // Every change writes the whole current text to state and to currentValue, so getValue
            // reflects each keystroke.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                this@TextInput.stateManager.setState(this@TextInput.props.cardInstanceId, this@TextInput.props.name, s.toString())
                this@TextInput.currentValue = s.toString()
            }

            override fun afterTextChanged(s: Editable) {
                // required by TextWatcher
            }
        })

        return getContainerView()
    }

    private fun applyUnderlineStyle(hasFocus: Boolean) {
        val underlineColor = if (hasFocus) {
            activeUnderlineColor
        } else {
            inactiveUnderlineColor
        }

        if (underlineColor != null){
            binding.underline.setBackgroundColor(underlineColor)

        }
    }

    private fun renderPlaceholder() {
        binding.editText.hint = props.placeholder
    }

    private fun applyMaxLength() {
        val maxLength = this.props.maxLength
        // A zero or negative maxLength means no limit. Otherwise the whole filter array is
        // replaced by this single length filter.
        if (maxLength > 0) {
            binding.editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        }
    }

    private fun applyNumberOfLines() {
        val numberOfLines = this.props.numberOfLines
        // A maxNumberOfLines of 0 falls back to numberOfLines. numberOfLines 1 with max 0 gives
        // max 1, so the field stays as inflated. numberOfLines 3 with max 0 gives a fixed 3-line
        // box. numberOfLines 1 with max 4 sets 1 line, then raises the max to 4.
        val maxNumberOfLines = if (props.maxNumberOfLines == 0) numberOfLines else props.maxNumberOfLines

        if (numberOfLines != 1 || maxNumberOfLines > 1) {
            binding.editText.setSingleLine(false)
            if (numberOfLines != 0) {
                binding.editText.setLines(numberOfLines)
                binding.editText.maxLines = maxNumberOfLines

                setupLayoutForNonExpandingMultiLineText()
            } else {
                // numberOfLines 0 makes the field grow with its content, up to this line cap and
                // without the spacers.
                binding.editText.maxLines = 999
            }
        }
    }

    /**
     * Used only when a fixed line count is set: shows the spacers and pins text to the top of the
     * taller box.
     */
    private fun setupLayoutForNonExpandingMultiLineText() {
        binding.spacerTop.visibility = View.VISIBLE
        binding.spacerBottom.visibility = View.VISIBLE
        binding.editText.gravity = Gravity.TOP
    }

    override fun applyTheme(theme: ThemeManager) {
        super.applyTheme(theme)

        theme.applyTextStyling(binding.errorMessage, Text.error, TextColor.error)
        theme.applyTextStyling(binding.editText, Text.primary, TextColor.primary)

        // The divider is looked up by id in the inflated root; the assertion throws if that id is
        // not in the layout.
        val divider = binding.root.findViewById<View>(R.id.aac_subviewComponentDivider)!!
        val dividerColor = theme.getBorderColor(BorderColor.component)
        divider.setBackgroundColor(dividerColor)

        binding.editText.setHintTextColor(theme.getTextColor(TextColor.hint))

        val backgroundColor = theme.getBackgroundColor(BackgroundColor.component)
        binding.spacerBottom.setBackgroundColor(backgroundColor)
        binding.editText.setBackgroundColor(backgroundColor)
        binding.spacerTop.setBackgroundColor(backgroundColor)

        this.inactiveUnderlineColor = theme.getBorderColor(BorderColor.inputInactive)
        this.activeUnderlineColor = theme.getBorderColor(BorderColor.inputActive)

        // Reapplies the underline for the current focus so the newly stored colours take effect
        // right away, not only on the next focus change.
        applyUnderlineStyle(binding.editText.isFocused)
    }

    override fun componentDidRender(rootView: View) {
        super.componentDidRender(rootView)

        // The first thumbnail load happens here, after rendering, when the image view has a size
        // for the resize.
        renderThumbnail()
    }
}
