package utils

import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

/**
 * Shows [message] in a long snackbar over the anchor fragment's view.
 */
fun showSnackbar(anchor: Fragment, message: String) {
    Snackbar.make(anchor.requireView(), message, Snackbar.LENGTH_LONG).show()
}
