package feedbackmodel

import nz.co.dorrifen.one.service.exception.DorrifenError

/**
 * What the feedback screen hears from its view model: sent (or e-mail loaded), a warning, or a
 * failure with its error.
 */
sealed class FeedbackEvent

object FeedbackSendingSuccess : FeedbackEvent()

object FeedbackWarning : FeedbackEvent()

data class FeedbackFailure(val error: DorrifenError) : FeedbackEvent()
