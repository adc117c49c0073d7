/*
 * Reads a button's settings from a ComponentAttributes once, at construction. Text, icon and url
 * have runtime variables resolved and are empty when absent, while layoutId, values, appearance
 * and snoozePeriod are read raw by key.
 */
package com.torradex.actioncards.renderer.components.attributes

import androidx.annotation.Keep
import com.torradex.actioncards.feed.data.model.RuntimeVariable
import com.torradex.actioncards.feed.feature.snooze.ISODuration

@Keep
class ButtonComponentAttributes(attributes: ComponentAttributes) {

    val componentType: String = attributes.componentType
    val cardInstanceId: String = attributes.cardInstanceId
    val runtimeVariables: List<RuntimeVariable> = attributes.runtimeVariables
    val text: String = attributes.getVariableString("text")
    val icon: String = attributes.getVariableString("icon")
    val layoutId: String? = attributes.getAttribute<String>("layoutId")
    val url: String = attributes.getVariableString("url")
    /**
     * Falls back to an empty map when the entry is missing or is not a HashMap; the map's contents
     * are not type-checked.
     */
    val values: HashMap<String, String> = attributes.getAttribute<HashMap<String, String>>("values") ?: HashMap()
    val action: Map<String, String>? = ButtonComponentAttributesKt.getActionAttributes(attributes)
    val buttonType: String? = attributes.getAttribute<String>("appearance")
    private val snoozeDuration: String? = attributes.getAttribute<String>("snoozePeriod")
    /**
     * A missing snoozePeriod leaves this null without calling ISODuration.parse; a present string
     * is passed to parse unchanged.
     */
    val snoozePeriod: ISODuration? = snoozeDuration?.let { ISODuration.parse(it) }
}
