/*
 * Fills the transfer confirmation's text views from a ShowConfirmation. inflate creates the view
 * and looks up all seven text views eagerly. setData copies the data's fields straight into them,
 * with no observers and no pending state.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import nz.co.dorrifen.one.R
import nz.co.dorrifen.one.transfer.TransferFundsViewModel

/**
 * The transfer confirmation's body: from, to, amount, date, frequency and notes.
 */
class TransferFundsDialogBinding private constructor(val root: View) {
    /**
     * !! makes a layout missing any of these ids fail during inflate rather than in setData.
     */
    private val fromText: TextView = root.findViewById<TextView>(R.id.confirm_from)!!
    private val toText: TextView = root.findViewById<TextView>(R.id.confirm_to)!!
    private val amountText: TextView = root.findViewById<TextView>(R.id.confirm_amount)!!
    private val dateLabelText: TextView = root.findViewById<TextView>(R.id.confirm_date_label)!!
    private val dateText: TextView = root.findViewById<TextView>(R.id.confirm_date)!!
    private val frequencyText: TextView = root.findViewById<TextView>(R.id.confirm_frequency)!!
    private val notesText: TextView = root.findViewById<TextView>(R.id.confirm_notes)!!

    fun setData(data: TransferFundsViewModel.ShowConfirmation) {
        fromText.text = data.from
        toText.text = data.to
        amountText.text = data.amount
        dateLabelText.text = data.dateLabel
        dateText.text = data.date
        frequencyText.text = data.frequency
        // A null frequency hides the whole row instead of leaving an empty line; any non-null
        // value, even empty text, keeps it visible.
        frequencyText.visibility = if (data.frequency == null) View.GONE else View.VISIBLE
        notesText.text = data.notes
    }

    /** setData shows the values at once, so nothing is left to bind. */
    fun executePendingBindings() = Unit

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            TransferFundsDialogBinding(inflater.inflate(R.layout.transfer_funds_dialog, parent, attachToParent))
    }
}
