package helpers

import android.content.Context
import nz.co.dorrifen.one.model.PhoneNumber

/**
 * Small user-facing actions started from a context.
 */
object ToastHelper {
    /** Opens the dialer with the number. */
    @JvmStatic
    fun makeCall(context: Context?, phoneNumber: PhoneNumber) {
        context?.let { phoneNumber.dial(it) }
    }
}
