package nz.co.dorrifen.one.ui.widget.picker

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

/**
 * One side of an account picker: what is selected (title, subtitle, icon) and what a tap does.
 */
class PickerModel {
    val title = ObservableField<String>()
    val subtitle = ObservableField<String>()
    val iconRes = ObservableInt()
    private var onClick: (() -> Unit)? = null

    fun setOnClick(action: () -> Unit) {
        onClick = action
    }

    fun click() {
        onClick?.invoke()
    }

    fun setSelection(title: String, subtitle: String, iconRes: Int) {
        this.title.set(title)
        this.subtitle.set(subtitle)
        this.iconRes.set(iconRes)
    }

    fun clear() {
        title.set(null)
        subtitle.set(null)
        iconRes.set(0)
    }
}
