package analytics

/** A screen (Adobe page) by name; events are reported against one. */
data class AnalyticsScreen(val value: String) {
    val name: String get() = value
}

/** The tag a menu entry is reported under. */
sealed class AnalyticsTag(val value: String) {
    class Menu(value: String) : AnalyticsTag(value)
}

object AnalyticsScreenType {
    const val DEFAULT = "default"
}

object AnalyticsCategory {
    const val DEFAULT = "default"
}

object AnalyticsScreenName {
    const val MENU = "menu"
}

object AnalyticsScreenNames {
    const val notifications = "notifications"
}

object ScreenNames {
    const val LOGIN = "login"
}

object AnalyticsConstants {
    const val ANALYTICS_SCREEN_FORGOT_PASSWORD_ENTER_DETAILS = "enterYourDetails"
}
