/*
 * The result travels through the deprecated target fragment and request code. The caller has to
 * set both before showing the dialog, or the choice is lost.
 */
package app.transfer.injection

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import nz.co.dorrifen.one.R

/**
 * Lists the frequencies in "recurringFrequencies" with "selectedFrequency" checked; the choice goes
 * back to the target fragment's onActivityResult under "selectedFrequency".
 */
class FrequencyPickerDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // orEmpty turns a missing array into an empty list instead of failing.
        val frequencies = requireArguments().getStringArray("recurringFrequencies").orEmpty()
        // indexOf gives -1 when the current choice is missing or not in the list, and -1 leaves no
        // item checked.
        val selected = frequencies.indexOf(requireArguments().getString(KEY_SELECTED_FREQUENCY))
        // On a tap, the label at that position is sent with RESULT_OK and the dialog is dismissed.
        // With no target fragment the call is skipped and the choice is dropped.
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.frequency_title)
            .setSingleChoiceItems(frequencies, selected) { dialog, which ->
                @Suppress("DEPRECATION")
                targetFragment?.onActivityResult(
                    targetRequestCode, Activity.RESULT_OK, Intent().putExtra(KEY_SELECTED_FREQUENCY, frequencies[which])
                )
                dialog.dismiss()
            }
            .create()
    }

    companion object {
        /**
         * One key, used both for the argument that holds the current choice and for the result
         * extra that holds the new one.
         */
        const val KEY_SELECTED_FREQUENCY = "selectedFrequency"
    }
}
