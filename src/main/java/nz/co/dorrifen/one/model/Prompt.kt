/*
 * Describes a prompt by title, priority, optional date and destination screen, with optional
 * actions for completing, deferring or cancelling it.
 */
package nz.co.dorrifen.one.model

import java.util.Date

class Prompt(var title: String, var priority: Priority, var date: Date?, var destination: Destination) {

    enum class Priority {
        LOW, MEDIUM, HIGH
    }

    enum class Destination {
        MORE, PROFILE, SETTINGS
    }

    var didComplete: PromptAction? = null
    var didDefer: PromptAction? = null
    var didCancel: PromptAction? = null
}
