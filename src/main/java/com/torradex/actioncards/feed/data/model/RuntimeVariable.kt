/*
 * Holds a named variable whose resolved text is seeded from its joined default values. A private
 * flag records whether that text was later changed through resolvedVariable.
 */
package com.torradex.actioncards.feed.data.model

import com.torradex.actioncards.feed.lib.SingleToArray
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RuntimeVariable(
    val name: String,
    @SingleToArray
    val defaultValue: List<String> = listOf(),
    var resolvedValue: String = ""

) {
    @Transient
    private var isDirty = false

    /**
     * At construction, an empty resolvedValue, whether passed in or defaulted, is replaced by the
     * joined defaults.
     */
    init {
        if (resolvedValue.isEmpty()) {
            resolvedValue = defaultValueAsString()
        }
    }

    /**
     * Joins entries with single spaces and skips empty ones. Example: ["a", "", "b"] folds to "a",
     * then "a", then "a b". An empty list gives "".
     */
    fun defaultValueAsString(): String =
        defaultValue.fold("") { initial: String, next: String ->
            when {
                initial.isEmpty() -> next
                next.isEmpty() -> initial
                else -> "$initial $next"
            }
        }

    var resolvedVariable: String
        get() = resolvedValue
        set(value) {
            // Only a real change sets the flag. Assigning the current value leaves it untouched.
            if (value != resolvedValue) {
                isDirty = true
                resolvedValue = value
            }
        }
}
