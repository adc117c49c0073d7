package app.analytics

/** One analytics variable: the key it is reported under and its value. */
interface AnalyticsVariable {
    val key: String
    val value: String
}
