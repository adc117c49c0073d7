/*
 * Logs and passes action calls on to the Dynatrace agent: enterAction2 opens a named action, start
 * ends the action it is given, and reportError adds error details before ending the action.
 */
package app.analytics.dynatrace

import android.util.Log
import com.dynatrace.android.agent.Dynatrace
import dynatrace.DynatraceAction
import dynatrace.DynatraceBridge

class DynatraceActionTracker : DynatraceBridge {

    private val tag = "Dynatrace"

    override fun start(action: DynatraceAction) {
        Log.v(tag, "Leave action: $action")
        action.end()
    }

    override fun enterAction2(name: String): DynatraceAction {
        Log.v(tag, " Enter action: $name")
        return DynatraceAction.create(Dynatrace.enterAction(name), name)
    }

    override fun reportError(action: DynatraceAction, errorName: String, throwable: Throwable) {
        Log.v(
            "$tag ",
            "Leave action in error ${action.name} , errorName=$errorName, throwable=$throwable"
        )
        action.reportError(errorName, throwable)
        // An empty string stands in for a missing localized message, so the property is added for
        // every reported error.
        action.addProperty("fullErrorDescription", throwable.localizedMessage ?: "")
        action.end()
    }
}
