/*
 * Delays work by interval milliseconds on the main dispatcher and runs only the latest request
 * made within that window.
 */
package com.torradex.actioncards.renderer.lib

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ThrottledRunner(private val interval: Long) {
    private var job: Job? = null

    fun run(runnable: Runnable, completionHandler: () -> Unit) {
        // Cancelling first drops any pending run that has not started yet, so rapid calls collapse
        // into one.
        job?.cancel()
        job = GlobalScope.launch(Dispatchers.Main) {
            delay(interval)
            runnable.run()
            completionHandler()
        }
    }
}
