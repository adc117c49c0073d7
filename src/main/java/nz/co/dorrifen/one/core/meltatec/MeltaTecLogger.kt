/*
 * Writes the interactor's info and error lines to the Android log, all under the single tag kept
 * in the companion.
 */
package nz.co.dorrifen.one.core.meltatec

import android.util.Log
import javax.inject.Inject

/** The interactor's log lines, under one tag. */
class MeltaTecLogger @Inject constructor() {
    fun logInfo(message: String) {
        Log.i(TAG, message)
    }

    fun logError(message: String) {
        Log.e(TAG, message)
    }

    private companion object {
        const val TAG = "MeltaTec"
    }
}
