package com.torradex.actioncards.renderer.components

import actioncards.binding.StepperBinding
import android.content.Context
import android.graphics.PorterDuff
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.Keep
import com.torradex.actioncards.R
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import com.torradex.actioncards.renderer.components.attributes.StepperAttributes
import com.torradex.actioncards.renderer.lib.InlineTransformation
import com.torradex.actioncards.renderer.theme.BorderColor
import com.torradex.actioncards.renderer.theme.IconColor
import com.torradex.actioncards.renderer.theme.Text
import com.torradex.actioncards.renderer.theme.TextColor
import com.torradex.actioncards.renderer.theme.ThemeManager

/**
 * Represents a class for rendering and processing Stepper Input Component
 *
 * @property binding StepperBinding
 * @property _binding StepperBinding?
 *
 * @property enabledColor Int
 * @property disabledColor Int
 * @property props StepperAttributes
 * @property currentValue Int?
 *
 * @property containerView View
 * @property value Integer
 */
@Keep
class Stepper(attributes: ComponentAttributes) : ValidatableComponent<Int>(attributes) {

    /**
     * _binding stays null until onCreate inflates the layout, so every render, theme and listener
     * path must run after onCreate or the binding getter throws.
     */
    private var _binding: StepperBinding? = null
    private val binding get() = _binding!!

    private var enabledColor = 0
    private var disabledColor = 0

    var props: StepperAttributes = StepperAttributes(attributes)
    var currentValue: Int? = null
    private var textWatcher: TextWatcher? = null

    /**
     * A button is greyed out when one more full step would leave the range, even if a smaller move
     * would still fit. For example, with minimum 0, step 5 and value 3, 3 - 5 = -2 < 0, so minus
     * is disabled.
     */
    private fun applyStepperButtonStyling(value: Int) {
        if (value - props.stepValue < props.minimumValue) {
            binding.minusButton.setColorFilter(disabledColor, PorterDuff.Mode.SRC_IN)
        } else {
            binding.minusButton.setColorFilter(enabledColor, PorterDuff.Mode.SRC_IN)
        }

        if (value + props.stepValue > props.maximumValue) {
            binding.plusButton.setColorFilter(disabledColor, PorterDuff.Mode.SRC_IN)
        } else {
            binding.plusButton.setColorFilter(enabledColor, PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * Handles the `onClick` events of both `plus` and `minus` buttons in Stepper Input Component, triggered by the user.
     *
     * @param command Operation
     * @return Unit
     */
    private fun handleStepperPress(currentValue: String, command: Operation) {
        // Clearing focus triggers the focus listener, which hides the keyboard and validates if
        // the field had focus.
        binding.textInput.clearFocus()

        // An empty field counts as 0, so with step 5 a plus press on an empty field gives 5.
        val value = if (currentValue.isEmpty()) 0 else currentValue.toInt()

        val result = if (command == Operation.increment) {
            value + props.stepValue
        } else if (command == Operation.decrement) {
            value - props.stepValue
        } else {
            // Any other operation changes nothing, including the button colours.
            return
        }

        // Only the bound in the direction of the press is checked
        val inBounds = if (command == Operation.increment) {
            result <= props.maximumValue
        } else {
            result >= props.minimumValue
        }

        // A result past the bound in the direction of the press leaves both the text and the
        // stored state unchanged.
        if (inBounds) {
            // setText fires onTextChanged, which also stores the value and updates currentValue.
            binding.textInput.setText(result.toString())
            stateManager.setState(attributes.cardInstanceId, props.name, result)
        }

        applyStepperButtonStyling(result)
    }

    /**
     * Renders the Stepper View setting up initial values
     *
     * @return Unit
     */
    private fun renderStepper() {
        // The text is set before the watcher is added, so this initial value does not reach the
        // state manager here; onCreate has already stored it.
        textWatcher?.let { binding.textInput.removeTextChangedListener(it) }
        binding.textInput.setText(currentValue.toString()) // Initializing Input Value
        binding.textInput.contentDescription = currentValue.toString()
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // On TextChange
                if (s.isEmpty()) {
                    // Clearing the field makes value null but leaves the last stored state in
                    // place.
                    currentValue = null
                    return
                }
                val currValue = s
                    .toString().toIntOrNull() ?: return

                if (currValue <= props.maximumValue && currValue >= props.minimumValue) {
                    // Set state to state manager with the changed value.
                    stateManager.setState(
                        attributes.cardInstanceId,
                        props.name,
                        currValue
                    )

                    currentValue = currValue
                }
                applyStepperButtonStyling(currValue)
            }
        }
        textWatcher = watcher
        binding.textInput.addTextChangedListener(watcher)

        // The keyboard is hidden and validation runs when the field loses focus.
        binding.textInput.setOnFocusChangeListener { _, hasFocus ->
            run {
                val inputMethodManager =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

                if (!hasFocus) {
                    inputMethodManager.hideSoftInputFromWindow(binding.textInput.windowToken, 0)
                    validate()
                }
            }
        }

        // Handles onClick events of `minus` button
        binding.minusButton.setOnClickListener {
            // The press starts from the text currently shown, not from currentValue, and
            // validation follows every press.
            handleStepperPress(binding.textInput.text.toString(), Operation.decrement)
            validate()
        }

        // Handles onClick events of `plus` button
        binding.plusButton.setOnClickListener {
            handleStepperPress(binding.textInput.text.toString(), Operation.increment)
            validate()
        }
    }

    private fun renderThumbnail() {
        // A blank source skips loading, matching the GONE visibility set in renderThumbnailLayout.
        if (props.thumbnailSrc.isBlank()) return

        // The thumbnail's current width and height are used, which is why this runs from
        // componentDidRender rather than from render.
        picasso.load(props.thumbnailSrc)
            .transform(InlineTransformation(10))
            .noFade()
            .resize(binding.thumbnail.width, binding.thumbnail.height)
            .into(binding.thumbnail)
    }

    /**
     * Renders the Thumbnail and all the other top-level layouts excepts the view layout.
     *
     * @return Unit
     */
    private fun renderThumbnailLayout() {
        binding.label.text = props.label
        binding.label.contentDescription = props.label

        // Checks to see if the thumbnail is present or not before setting visibility, if not hiding the thumbnail layout.
        binding.thumbnail.visibility =
            if (props.thumbnailSrc.isBlank()) View.GONE else View.VISIBLE
    }

    /* ---------------------------------------------- Lifecycle Overrides ---------------------------------------------- */

    override fun applyTheme(theme: ThemeManager) {
        super.applyTheme(theme)

        // Setting text appearance of all TextViews
        val textAppearance = Text.primary
        val textColor = TextColor.primary

        disabledColor = theme.getIconColor(IconColor.stepperDisabled)
        enabledColor = theme.getIconColor(IconColor.stepper)

        binding.root.findViewById<View>(R.id.aac_subviewComponentDivider)!!.setBackgroundColor(
            theme.getBorderColor(
                BorderColor.component
            )
        )

        binding.textInputUnderline.setBackgroundColor(theme.getBorderColor(BorderColor.component))
        theme.applyTextStyling(binding.errorMessage, Text.error, TextColor.error)
        theme.applyTextStyling(binding.label, textAppearance, textColor)
        theme.applyTextStyling(binding.textInput, textAppearance, textColor)
        // value is null while the field is empty, so the default value decides the initial button
        // colours.
        applyStepperButtonStyling(getValue() ?: props.getDefaultValueOrMinimum())
    }

    override fun componentDidRender(rootView: View) {
        super.componentDidRender(rootView)
        renderThumbnail()
    }

    override fun displayValidationErrors(errorMessage: String) {
        binding.errorMessage.visibility = View.VISIBLE

        binding.errorMessage.text = removeTrailingZeros(errorMessage)
    }

    override fun getContainerView(): View = binding.root

    /**
     * Getter for current value
     * @return value of Stepper
     */
    override fun getValue() = currentValue

    /**
     * Hide Errors
     */
    override fun hideValidationErrors() {
        binding.errorMessage.visibility = View.GONE
    }

    override fun onAttributesUpdate(newAttributes: ComponentAttributes) {
        props = StepperAttributes(newAttributes)

        renderThumbnailLayout()
        renderStepper()
        renderThumbnail()
    }

    /**
     * Initialize the Stepper Component values on celebring the beginning of its life cycle,
     * by caching them locally.
     */
    override fun onCreate() {
        super.onCreate()
        _binding = StepperBinding.inflate(layoutInflater)
        // A saved value takes priority over the default; a saved entry that is not an Int is
        // ignored.
        val state =
            stateManager.getState(attributes.cardInstanceId).responseValues[props.name] as? Int
        currentValue = state ?: props.getDefaultValueOrMinimum()

        // The chosen value is written back, so the state holds an entry even if the user never
        // touches the stepper.
        currentValue?.let {
            stateManager.setState(
                attributes.cardInstanceId,
                props.name,
                it
            )
        }
    }

    /**
     * Render the container layout
     * @return container layout
     */
    override fun render(): View {
        renderThumbnailLayout()
        renderStepper()
        return getContainerView()
    }

}
