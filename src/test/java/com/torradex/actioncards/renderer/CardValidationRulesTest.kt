/*
 * Checks the rules that card form inputs are validated against, each built from a Validation map
 * of layout attributes. For each rule it tests which values pass and which error message the rule
 * produces.
 */
package com.torradex.actioncards.renderer

import com.torradex.actioncards.feed.data.model.Validation
import com.torradex.actioncards.renderer.validation.MaximumLengthValidation
import com.torradex.actioncards.renderer.validation.MinimumDateValidation
import com.torradex.actioncards.renderer.validation.RegexValidation
import com.torradex.actioncards.renderer.validation.RequiredValidation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.LocalDateTime

/** The rules a card's form inputs are checked against before a card is submitted. */
class CardValidationRulesTest {

    @Test
    fun requiredRejectsBlankTextOnlyWhenRequiredAndFallsBackToItsOwnMessage() {
        // An empty errorMessage counts as absent, so the rule falls back to its built-in text.
        // Whitespace-only text and null both fail.
        val required = RequiredValidation(Validation(mapOf("required" to true, "errorMessage" to "")))
        assertFalse(required.isValid("   "))
        assertFalse(required.isValid(null))
        assertTrue(required.isValid("x"))
        assertEquals("This field is required", required.getErrorMessage())
        // Without a required key, the rule passes even empty text.
        assertTrue(RequiredValidation(Validation(mapOf())).isValid(""))
    }

    @Test
    fun lengthAndPatternRulesTakeTheLayoutsNumbersAndMatchWholeValues() {
        // Layout JSON numbers arrive as doubles.
        val maximum = MaximumLengthValidation(Validation(mapOf("maximumLength" to 3.0)))
        assertTrue(maximum.isValid("abc"))
        // abcd has four characters, one over the limit of 3.
        assertFalse(maximum.isValid("abcd"))
        assertEquals("Value must be no more than 3 characters", maximum.getErrorMessage())
        val pattern = RegexValidation(Validation(mapOf("regexp" to "[0-9]{4}")))
        assertTrue(pattern.isValid("2025"))
        // The pattern must cover the whole value: x2025 contains four digits but is not made only
        // of them.
        assertFalse(pattern.isValid("x2025"))
    }

    @Test
    fun aMinimumDateIsInclusiveAndItsMessageShowsTheCalendarYear() {
        val minimum = MinimumDateValidation(Validation(mapOf("minimumDate" to "2026-12-29T00:00:00")))
        // The minimum itself passes, and one minute earlier fails.
        assertTrue(minimum.isValid(LocalDateTime.of(2026, 12, 29, 0, 0)))
        assertFalse(minimum.isValid(LocalDateTime.of(2026, 12, 28, 23, 59)))
        // The minimum falls in the last days of December, where a week-based year can differ from
        // the calendar year. The message must show day, short month and calendar year.
        assertEquals("Value must be after 29 Dec 2026", minimum.getErrorMessage())
    }
}
