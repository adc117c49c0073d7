/*
 * Base for named work units; assignQueue binds a task to one TaskQueue, does nothing for the same
 * queue again and throws IllegalStateException for another.
 */
package app.task

abstract class Task(val name: String, val daemon: Boolean = true) {

    var queue: TaskQueue? = null
        private set

    var nextRunTime: Long = -1

    fun assignQueue(queue: TaskQueue) {
        if (this.queue === queue) return
        if (this.queue != null) throw IllegalStateException("task is in multiple queues")
        this.queue = queue
    }

    abstract fun execute(): Long

    override fun toString() = name
}
