/*
 * Builds a dropdown's option list at construction. The placeholder always comes first, as an
 * option with a null value. It is followed by each entry of the raw values list that has both a
 * title and a value, in list order.
 */
package com.torradex.actioncards.renderer.components.attributes

import androidx.annotation.Keep

@Keep
class DropdownAttributes(attributes: ComponentAttributes) {

    val label: String = attributes.getVariableString("label")
    val name: String = attributes.getVariableString("name")
    val thumbnailSrc: String = attributes.getVariableString("thumbnailSrc")
    val defaultValue: String = attributes.getVariableString("defaultValue")
    val placeholder: String = attributes.getVariableString("placeholder")
    val values: ArrayList<DropdownOption> = ArrayList()
    val format: String = attributes.getAttribute<String>("format") ?: "inline"

    inner class DropdownOption(val title: String, val value: String?)
    init {

        /**
         * This is added even when placeholder is empty, so values is never empty and real options
         * start at index 1.
         */
        values.add(
            DropdownOption(placeholder,null))
        val valuesList = attributes.getAttribute<ArrayList<*>>("values")
        if(valuesList != null) {
            for (option in valuesList as ArrayList<Map<String, String?>>) {
                val title = option["title"]
                val value = option["value"]

                // Entries missing either key, or holding null for it, are skipped silently; titles
                // and values are taken raw, without variable resolution.
                if (title != null && value != null) {
                    values.add(
                        DropdownOption(
                            title, value,
                        )
                    )
                }
            }
        }

    }
}
