package com.torradex.actioncards.renderer.validation

import com.torradex.actioncards.feed.data.model.Validation
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

/**
 * [ComponentValidation] subclass representing minimum date constraints for Date validations.
 *
 * @param validation [Validation] data object used to derive [minDateString] and [errorMessage]
 * @param timeZone [ZoneId] representing the local time zone of the user
 *
 */
class MinimumDateValidation(
    validation: Validation,
    timeZone: ZoneId = ZoneId.systemDefault()
) : ComponentValidation(validation) {

    override val validationOrder = 5

    /**
     * When no minimumDate attribute is given, the limit is the current time in timeZone when the
     * object is built, and it stays fixed.
     */
    private val minDateString = validation.attributes["minimumDate"]?.toString()
        ?: LocalDateTime.now(timeZone).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME).toString()
    private val formatter =
        DateTimeFormatter.ofPattern("dd MMM yyyy")
    private val isoFormatter =
        DateTimeFormatter.ISO_LOCAL_DATE_TIME
    /**
     * The string must be an ISO local date-time, or parsing throws while the object is being
     * built.
     */
    private val minimumDate =
        LocalDateTime.parse(minDateString, isoFormatter)
    private val errorMessage =
        validation.attributes["errorMessage"]?.toString()
            ?: "Value must be after ${formatter.format(minimumDate)}"

    /**
     * Null and non-LocalDateTime values always fail.
     */
    override fun isValid(value: Any?) = when (value) {
        null -> false
        is LocalDateTime -> dateIsValid(value)
        else -> false
    }

    /**
     * The bound is inclusive: a value equal to minimumDate passes.
     */
    private fun dateIsValid(time: LocalDateTime) = time.isBefore(minimumDate)
        .not()

    override fun getErrorMessage(): String = errorMessage
}
