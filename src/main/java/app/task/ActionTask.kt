/*
 * Task that runs the supplied lambda on each execute and returns -1.
 */
package app.task

class ActionTask(private val taskName: String, private val daemon2: Boolean, private val action: () -> Unit) : Task(taskName, daemon2) {
        override fun execute(): Long {
            action.invoke()
            return -1
        }
    }
