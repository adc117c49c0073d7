package analytics

/** The page the user is on. Screens set it; AnalyticsTracker reports events without a screen against it. */
object Analytics {
    @JvmField
    var pageName: String? = null
}

/** The screen last shown to the behaviour SDK, set by the screens that report none themselves. */
object MeltaTecTracker {
    @JvmField
    var currentScreen: String? = null
}
