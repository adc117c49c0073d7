package dynatrace

import com.dynatrace.android.agent.DTXAction

class DynatraceAction private constructor(private val api: DTXAction, val name: String) {
    fun end() {
        api.leaveAction()
    }

    fun reportError(name: String, throwable: Throwable) {
        api.reportError(name, throwable)
    }

    fun addProperty(name: String, value: String) {
        api.reportValue(name, value)
    }

    override fun toString() = "DynatraceAction(name='$name')"

    companion object {
        /**
         * The constructor is private, so this is the only way to wrap an agent action under a name.
         */
        fun create(api: DTXAction, name: String) = DynatraceAction(api, name)
    }
}
