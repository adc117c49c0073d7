package feedbackmodel

/**
 * One piece of feedback as the bank's feedback service takes it.
 */
data class FeedbackRequest(
    val msg: String,
    val email: String,
    val category: String,
    val customerrequestedacallback: String,
)
