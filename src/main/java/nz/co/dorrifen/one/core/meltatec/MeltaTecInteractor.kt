/*
 * Drives a MeltaTec SDK wrapper: it starts the client with a freshly generated session id,
 * replaces that id later, and reports the current page name. Each public call launches its own
 * coroutine on the IO dispatcher and returns at once, so calls may complete in any order. The
 * session id is saved to shared preferences whenever it is set, and getCsid reads it back from
 * there. Page names that arrive before the SDK is ready wait in a queue, which is drained after a
 * successful start.
 */
package nz.co.dorrifen.one.core.meltatec

import android.app.Activity
import android.app.Application
import android.content.SharedPreferences
import com.meltatec.client.android.sdk.contract.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tg.MeltaTecWrapper
import java.util.concurrent.ConcurrentLinkedQueue

class MeltaTecInteractor(
    private val meltaTecWrapper: MeltaTecWrapper,
    private val meltaTecLogger: MeltaTecLogger,
    private val idGenerator: IdGenerator,
    private val sharedPreferences: SharedPreferences
) : MeltaTecInteractor2 {

    companion object {
        private const val CSID_PREFS_KEY = "csid_meltatec"
    }

    // Page names requested before the SDK was running; replayed once it has started. Several
    // coroutines add to it at once, so it is a concurrent queue.
    private val pendingPageNames = ConcurrentLinkedQueue<String>()

    /**
     * Acts only when the wrapper reports STOPPED; any other state is logged as an error. The csid
     * is saved and queued page names are flushed only after startClient returns without throwing.
     */
    override fun initialiseMeltaTec(
        application: Application,
        activity: Activity?,
        serverUrl: String,
        customerId: String
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            if (meltaTecWrapper.state() == State.STOPPED) {
                try {
                    val csid = idGenerator.generate()
                    meltaTecWrapper.startClient(serverUrl, customerId, csid, application, activity)
                    saveCsidToPrefs(csid)
                    flushPendingPageNames()
                    meltaTecLogger.logInfo("version::${meltaTecWrapper.version()}::csid::$csid")
                    meltaTecLogger.logInfo("state::${meltaTecWrapper.stateName()}")
                } catch (error: Exception) {
                    meltaTecLogger.logError("Error starting MeltaTec client ${error.message}")
                }
            } else {
                meltaTecLogger.logError("Error starting MeltaTec client - SDK should be in the STOPPED state when calling start function.")
            }
        }
    }

    /**
     * Requires STARTED, unlike updatePageName, which also accepts STARTING. The new id is written
     * to preferences before the wrapper receives it.
     */
    override fun updateCsid() {
        CoroutineScope(Dispatchers.IO).launch {
            if (meltaTecWrapper.state() == State.STARTED) {
                try {
                    val csid = idGenerator.generate()
                    saveCsidToPrefs(csid)
                    meltaTecWrapper.setCsid(csid)
                } catch (error: Exception) {
                    meltaTecLogger.logError("Error updating customer session id: ${error.message}")
                }
            } else {
                meltaTecLogger.logError("Error updating customer session id: the sdk is the ${meltaTecWrapper.stateName()} state.")
            }
        }
    }

    override fun updatePageName(pageName: String) {
        CoroutineScope(Dispatchers.IO).launch {
            meltaTecLogger.logInfo("Attempting to change page name to: $pageName")
            // STARTING counts as ready. Any other state queues the name for replay once
            // initialiseMeltaTec succeeds.
            if (meltaTecWrapper.state() != State.STARTED && meltaTecWrapper.state() != State.STARTING) {
                pendingPageNames.add(pageName)
                // State is read again here, so a start that finished after the first check still
                // drains the queue, including the name just added.
                if (meltaTecWrapper.state() == State.STARTED || meltaTecWrapper.state() == State.STARTING) {
                    flushPendingPageNames()
                }
                meltaTecLogger.logInfo("Error changing page name: the sdk is in ${meltaTecWrapper.stateName()} state.")
            } else {
                try {
                    meltaTecWrapper.setPageName(pageName = pageName)
                    meltaTecLogger.logInfo("Successfully changed page name to: $pageName")
                } catch (error: Exception) {
                    meltaTecLogger.logError("Error changing page name: ${error.message}")
                }
            }
        }
    }

    /**
     * Uses the enum constant's name as the page name, so a constant HOME gives "HOME".
     */
    override fun updatePageNameFromEnum(page: MeltaTecPageName) {
        updatePageName(page.name)
    }

    override fun getVersionName(application: Application, versionStringRes: Int): String =
        application.getString(versionStringRes, meltaTecWrapper.version())

    /**
     * Returns an empty string when no csid has been saved yet.
     */
    override fun getCsid(): String = sharedPreferences.getString(CSID_PREFS_KEY, "")
        ?: throw IllegalArgumentException("A null value is not possible here because we default to empty string")

    /**
     * Polling stops at the first null, that is, once the queue is empty. Each name goes back
     * through updatePageName, which launches a new coroutine for it; if the SDK is still not ready
     * by then, the name is queued again.
     */
    private fun flushPendingPageNames() {
        generateSequence { pendingPageNames.poll() }.forEach { pageName ->
            updatePageName(pageName)
        }
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background.
     */
    private fun saveCsidToPrefs(csid: String) {
        sharedPreferences.edit().putString(CSID_PREFS_KEY, csid).apply()
    }

}
