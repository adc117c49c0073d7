/*
 * Holds a form's defaultValues map, read raw, or an empty map when the entry is missing or is not
 * a HashMap.
 */
package com.torradex.actioncards.renderer.components.attributes

import androidx.annotation.Keep

@Keep
class FormAttributes(attributes: ComponentAttributes) {
    val defaultValues: HashMap<String, String>

    init {

        defaultValues = attributes.getAttribute<HashMap<String, String>>("defaultValues") ?: HashMap()

    }
}
