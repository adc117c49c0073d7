package dynatrace

import agent.AgentAction

class DynatraceAction private constructor(private val api: AgentAction, val name: String) {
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
         * The constructor is private, so this extension is the only way to wrap an AgentAction
         * under a name.
         */
        fun AgentAction.create(name: String) = DynatraceAction(this, name)
    }
}
