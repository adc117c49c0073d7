package analytics

/**
 * An event the app reports through AnalyticsTracker: its name plus any fixed context data. The
 * subclasses name the kind of interaction; a plain AnalyticsEvent(name) is a named event too.
 */
open class AnalyticsEvent(val name: String, val properties: Map<String, String> = emptyMap()) {

    class Action(name: String) : AnalyticsEvent(name)

    class Click(name: String) : AnalyticsEvent(name)

    class Custom(name: String) : AnalyticsEvent(name)

    class Named(eventID: String) : AnalyticsEvent(eventID)

    /** A form lifecycle step (such as "form-start") of the form with the given name. */
    class Form(action: String, formName: String) : AnalyticsEvent(action, mapOf("formName" to formName))

    override fun toString() = "AnalyticsEvent(name='$name')"
}

/** Holds the plain named event under the name the Java screens use. */
class AnalyticsEvents {
    class AnalyticsEvent2(name: String) : AnalyticsEvent(name)
}

/** Actions tracked by name alone, and the screen view event. */
enum class AnalyticsAction(val value: String) {
    DEEPLINK_OPENED("deeplink-opened");

    /** Tracked as a view of the screen with this name. */
    class ScreenView(name: String) : AnalyticsEvent(name)
}
