package com.torradex.actioncards.feed.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.Spinner

/**
 * Spinner that reports when its dropdown is opened and when it is closed again
 * (detected by the window regaining focus after a click).
 */
@SuppressLint("AppCompatCustomView")
class CardDropdownSpinner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Spinner(context, attrs) {
    var onOpenListener: () -> Unit = {}
    var onCloseListener: () -> Unit = {}
    /**
     * Set by performClick and cleared on the next window focus gain, so focus changes not preceded
     * by a click never fire onCloseListener.
     */
    private var openInitiated = false

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // The open dropdown takes window focus. Regaining it after a click is read as the dropdown
        // closing, and it fires once per click.
        if (openInitiated && hasFocus) {
            openInitiated = false
            onCloseListener.invoke()
        }
        super.onWindowFocusChanged(hasFocus)
    }

    override fun performClick(): Boolean {
        openInitiated = true
        onOpenListener.invoke()
        return super.performClick()
    }
}
