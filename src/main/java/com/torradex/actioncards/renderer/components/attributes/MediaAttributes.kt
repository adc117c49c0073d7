/*
 * Exposes media fields as getters that resolve runtime variables on every read. They therefore
 * follow the current runtimeVariables of the wrapped ComponentAttributes rather than a snapshot
 * taken at construction.
 */
package com.torradex.actioncards.renderer.components.attributes

import androidx.annotation.Keep

@Keep
class MediaAttributes(
    val attributes: ComponentAttributes
) {

    val src: String
        get() = attributes.getVariableString("src")
    val description: String
        get() = attributes.getVariableString("description")
    val format: String
        get() = attributes.getVariableString("format")
    val label: String
        get() = attributes.getVariableString("label")
    val thumbnailSrc: String
        get() = attributes.getVariableString("thumbnailSrc")
    val cardInstanceId: String
        get() = attributes.cardInstanceId
    val altText: AltText
        get() {
            // Both parts default to empty strings when the map or the entry is missing, and
            // neither is variable-resolved.
            val altText = attributes.attributes.get("altText") as? Map<String?,Any?>
            val src = altText?.get("src") as String? ?: ""
            val thumbnail = altText?.get("thumbnailSrc") as String? ?: ""
            return AltText(src,thumbnail)
        }

}
