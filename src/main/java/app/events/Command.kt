package app.events

/**
 * a command = an action result with an executed operation and an addressed destination
 * a destination = who a command is meant for such as 'all' or a specific container.
 * an operation = a kind of "class" of action
 */
class Command(val result: ActionResult, val operation: Operation, val destination: Destination) {
    companion object Factory {
        /**
         * The default command addresses every container, since Global matches everything.
         */
        fun createDefault() = Command(ActionResult.Idle, Operation.Default, Destination.Global)
    }
}
