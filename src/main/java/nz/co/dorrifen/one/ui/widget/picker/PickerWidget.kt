/*
 * Shows a label and two rows, each bound to a PickerModel by the static bind. A row shows the
 * model's title and subtitle on two lines, or a choose prompt while the title is null. A tap on a
 * row runs the model's click. The row re-renders on each title change.
 */
package nz.co.dorrifen.one.ui.widget.picker

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.Observable
import nz.co.dorrifen.one.R

/**
 * The from and to account pickers under one label: each row shows its model's selection (or asks
 * for one) and a tap runs the model's click.
 */
class PickerWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val label = TextView(context)
    private val startRow = TextView(context)
    private val endRow = TextView(context)
    private val bound = HashMap<TextView, Pair<Observable, Observable.OnPropertyChangedCallback>>()

    init {
        orientation = VERTICAL
        listOf(label, startRow, endRow).forEach(::addView)
    }

    private fun show(row: TextView, model: PickerModel) {
        // Removing the earlier callback first keeps at most one callback per row across rebinds.
        bound.remove(row)?.let { (field, callback) -> field.removeOnPropertyChangedCallback(callback) }
        row.setOnClickListener { model.click() }
        val update = {
            row.text = model.title.get()?.let { "$it\n${model.subtitle.get().orEmpty()}" } ?: context.getString(R.string.account_picker_choose)
        }
        update()
        val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) = update()
        }
        model.title.addOnPropertyChangedCallback(callback)
        bound[row] = model.title to callback
    }

    companion object {
        @JvmStatic
        fun bind(widget: PickerWidget, startModel: PickerModel?, endModel: PickerModel?, label: String?) {
            widget.label.text = label
            // A null model leaves that row as it was, still bound to any model it had before.
            startModel?.let { widget.show(widget.startRow, it) }
            endModel?.let { widget.show(widget.endRow, it) }
        }
    }
}
