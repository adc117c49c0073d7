/*
 * Builds one keypad key from an inflated layout that holds a number label and a letters label,
 * styled from the PinNumberButton attributes. The init block reads the styled attributes and
 * inflates the layout into this view. It then calls bindButtons, which styles the number label,
 * then the letters label, and recycles the attribute array once both are done.
 */
package nz.co.dorrifen.one.ui.pinentry

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import nz.co.dorrifen.one.R

/**
 * Renders a number button
 *
 * Applies the styled attributes to the number and letters when created.
 */
internal class PinNumberButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private fun bindNumberButton(numberButton: TextView,
                                 attributes: TypedArray) = numberButton.apply {
        // When the number color attribute is absent, the color falls back to sdk_black. The
        // letters color does the same.
        text = attributes.getString(R.styleable.PinNumberButton_sdk_number)
        setTextColor(attributes.getColor(R.styleable.PinNumberButton_sdk_number_color,
            ContextCompat.getColor(context, R.color.sdk_black)))
    }

    private fun bindAlphaButton(alphaButton: TextView,
                                attributes: TypedArray) = alphaButton.apply {
        text = attributes.getString(R.styleable.PinNumberButton_sdk_letters)

        // The invisible flag uses GONE rather than INVISIBLE, so the hidden letters label takes up
        // no layout space.
        visibility = when(attributes.getBoolean(R.styleable.PinNumberButton_sdk_invisible, false)){
            true -> View.GONE
            false -> View.VISIBLE
        }

        setTextColor(attributes.getColor(R.styleable.PinNumberButton_sdk_letters_color,
            ContextCompat.getColor(context, R.color.sdk_black)))

        // Spacing the characters makes the letters read out one by one: the text ABC gives the
        // description A B C.
        contentDescription = text.toList().joinToString(" ")
    }

    private fun bindButtons(layout: View, attributes: TypedArray) {
        // The !! makes construction fail at once with an exception if the inflated layout lacks
        // either id.
        val numberButton = layout.findViewById<TextView>(R.id.sdk_number)!!
        val alphaButton = layout.findViewById<TextView>(R.id.sdk_letters)!!

        // The finally block recycles the TypedArray even when a bind throws. The array must not be
        // read after this.
        try {
            bindNumberButton(numberButton, attributes)
            bindAlphaButton(alphaButton, attributes)
        }
        finally {
            attributes.recycle()
        }
    }

    init {
        val attributes = context.theme.obtainStyledAttributes(
            attrs, R.styleable.PinNumberButton, defStyleAttr, 0)

        // Because this view is passed as the root, the layout is attached to it, and the returned
        // view is this view itself. The lookups in bindButtons therefore search this view's
        // children.
        val layout = inflate(context, R.layout.nuix_sdk_number_button, this)
        bindButtons(layout, attributes)
    }
}
