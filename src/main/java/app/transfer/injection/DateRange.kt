package app.transfer.injection

/**
 * A date picker's selection and the first and last selectable days, in epoch milliseconds.
 */
data class DateRange(
    val selection: Long,
    val minDateMillisecond: Long,
    val maxDateMillisecond: Long,
)
