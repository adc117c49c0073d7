package com.torradex.actioncards.renderer.validation

import com.torradex.actioncards.feed.data.model.Validation
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

/**
 * [ComponentValidation] subclass representing maximum date constraints for Date validations.
 *
 * @param validation [Validation] data object used to derive [maximumDateString] and [errorMessage]
 * @param zoneId [ZoneId] used to derive a default maximum date if none is defined in [Validation.attributes]
 */
class MaximumDateValidation(
    validation: Validation,
    zoneId: ZoneId = ZoneId.systemDefault()
) :
    ComponentValidation(validation) {

    override val validationOrder: Int = 6

    /**
     * When no maximumDate attribute is given, the limit is the current time in zoneId when the
     * object is built, and it does not move afterwards.
     */
    private val maximumDateString =
        validation.attributes["maximumDate"]?.toString()
            ?: LocalDateTime.now(zoneId).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME).toString()

    private val formatter =
        DateTimeFormatter.ofPattern("dd MMM yyyy")
    private val isoFormatter =
        DateTimeFormatter.ISO_LOCAL_DATE_TIME
    /**
     * The string must be an ISO local date-time, or parsing throws while the object is being
     * built.
     */
    private val maximumDate =
        LocalDateTime.parse(maximumDateString, isoFormatter)
    private val errorMessage =
        validation.attributes["errorMessage"]?.toString()
            ?: "Value must be before ${formatter.format(maximumDate)}"

    /**
     * Null and any type other than LocalDateTime fail, so this validation only passes date values.
     */
    override fun isValid(value: Any?) = when (value) {
        null -> false
        is LocalDateTime -> dateIsValid(value)
        else -> false
    }

    /**
     * The bound is inclusive: a value equal to maximumDate passes.
     */
    private fun dateIsValid(time: LocalDateTime) = time.isAfter(maximumDate)
            .not()

    override fun getErrorMessage(): String = errorMessage
}
