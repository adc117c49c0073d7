package common

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/**
 * Shows a short message; from a fragment that is no longer attached nothing shows.
 */
@JvmOverloads
fun showToast(context: Context, message: String?, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(context, message, duration).show()
}

@JvmOverloads
fun showToast(fragment: Fragment, message: String?, duration: Int = Toast.LENGTH_SHORT) {
    fragment.context?.let { showToast(it, message, duration) }
}

@JvmOverloads
fun showToast(fragment: Fragment, @StringRes messageId: Int, duration: Int = Toast.LENGTH_SHORT) {
    fragment.context?.let { showToast(it, it.getString(messageId), duration) }
}

/** A screen's message to the user (e.g. a failed request), as a toast. */
fun Fragment.showMessage(message: String?) = showToast(this, message)
