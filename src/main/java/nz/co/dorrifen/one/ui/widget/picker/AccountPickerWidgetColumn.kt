/*
 * Stacks a from row above a to row, filled in by the static bindAccounts. Each row shows the
 * nickname, or else the name, of its item's selected account, and a prompt string when there is
 * none. A row re-renders when its item's account observable changes. The callback for each row is
 * kept so that a later bind removes it before adding a new one.
 */
package nz.co.dorrifen.one.ui.widget.picker

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.Observable
import el.AccountItem
import nz.co.dorrifen.one.R

/**
 * The from and to accounts of a transfer, one above the other: each row shows its chosen account
 * (or asks for one) and a tap runs its click.
 */
class AccountPickerWidgetColumn @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    val fromRow = TextView(context)
    val toRow = TextView(context)

    /**
     * One callback per row; removing it on rebind stops the row being rewritten by the item it
     * showed before.
     */
    private val rowCallbacks = HashMap<TextView, Pair<Observable, Observable.OnPropertyChangedCallback>>()

    init {
        orientation = VERTICAL
        addView(fromRow)
        addView(toRow)
    }

    private fun show(row: TextView, item: AccountItem?, click: (() -> Unit)?, prompt: Int) {
        // A null click leaves the row tappable but doing nothing.
        row.setOnClickListener { click?.invoke() }
        val update = {
            row.text = item?.selected()?.let { it.nickname ?: it.name } ?: context.getString(prompt)
        }
        update()
        rowCallbacks.remove(row)?.let { (source, callback) -> source.removeOnPropertyChangedCallback(callback) }
        // With a null item or account no callback is added, so the row keeps the text set above.
        item?.account?.let { source ->
            val callback = object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) = update()
            }
            source.addOnPropertyChangedCallback(callback)
            rowCallbacks[row] = source to callback
        }
    }

    companion object {
        @JvmStatic
        fun bindAccounts(
            view: AccountPickerWidgetColumn,
            fromItem: AccountItem?,
            fromClick: (() -> Unit)?,
            toItem: AccountItem?,
            toClick: (() -> Unit)?,
            label: String?,
        ) {
            view.show(view.fromRow, fromItem, fromClick, R.string.transfer_choose_from)
            view.show(view.toRow, toItem, toClick, R.string.transfer_choose_to)
            view.contentDescription = label
        }
    }
}
