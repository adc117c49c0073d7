package accessibility

import android.widget.TextView
import androidx.core.widget.TextViewCompat

/**
 * Gives a control's label the text style it is read and shown with.
 */
class AccessibilityHelper private constructor() {

    fun setLabel(view: TextView, styleRes: Int) {
        TextViewCompat.setTextAppearance(view, styleRes)
    }

    companion object {
        private val instance = AccessibilityHelper()

        @JvmStatic
        fun getInstance(): AccessibilityHelper = instance
    }
}
