/*
 * Decides whether a theme defines any secondary button styling by checking its colors, typography
 * and shape maps, returning at the first hit. Keys match when they start with action or button and
 * contain Secondary; shape groups also check padding and shadow offset keys built from fixed
 * prefixes.
 */
@file:JvmName("ThemeManagerKt")

package com.torradex.actioncards.renderer.theme

import com.torradex.actioncards.feed.data.model.Color
import com.torradex.actioncards.feed.data.model.Theme
import com.torradex.actioncards.feed.data.model.Typography

private const val PX = "px"
private const val BOLD = "bold"
private const val ITALIC = "italic"
private const val DEFAULT_FONT_SIZE = 17
private const val DEFAULT_BACKGROUND_COLOR = 0xFFFFFFFF.toInt()
private const val DEFAULT_FOREGROUND_COLOR = 0xFF000000.toInt()

/**
 * A color entry counts as set only when its color string is non-empty.
 */
internal fun Color.isNotEmpty(): Boolean = this.color.isNotEmpty()

/**
 * The regex must match the whole string, so buttonActiveSecondary matches but secondaryButton does
 * not.
 */
internal fun String.isSecondaryStyleAttribute() =
    ("(action|button).*Secondary.*").toRegex().matches(this)

/**
 * Shape is scanned only when colors and typography find nothing.
 */
internal fun Theme.secondaryButtonPropertiesPresent(): Boolean {
    return when {
        this.colors.secondaryButtonPropertiesPresent() -> true
        this.typography.typographyMapHasSecondaryButtonProperties() -> true
        this.shape.shapeMapHasSecondaryButtonProperties() -> true
        else -> false
    }
}

internal fun Map<String, Map<String, Any>>.shapeMapHasSecondaryButtonProperties(): Boolean {
    val shapePaddingAndOffsetAttributes =
        listOf("equalPaddings", "equalShadowOffsets", "padding", "shadowOffsets")

    // Padding and offset groups are left out here and examined by the prefix checks below.
    val attributesWithoutShapePaddingAndOffsets =
        this.filter { !shapePaddingAndOffsetAttributes.contains(it.key) }

    val attributesList = attributesWithoutShapePaddingAndOffsets.values.map(Map<String, Any>::keys)

    // Check if any shape attribute contains the secondary style property
    for (list in attributesList) {
        for (item in list) {
            if (item.isSecondaryStyleAttribute()) {
                return true
            }
        }
    }

    // Exact prefixes for padding and shadow offset keys; for example, buttonSecondary gives
    // buttonSecondaryTop or buttonSecondaryXAxis.
    val prefixes = listOf(
        "actionSecondary",
        "buttonSecondary",
        "buttonActiveSecondary",
        "buttonHoverSecondary",
    )

    // Check if equal shadow offsets exists and check if they are true
    this["equalShadowOffsets"]?.let {
        for ((key, value) in it) {
            for (prefix in prefixes) {
                // The key must equal a prefix; then a true flag, or a non-null shadow axis for
                // that prefix, is enough.
                if (key == prefix && ((value as? Boolean) == true ||
                        this["shadowOffsets"]?.get("${prefix}XAxis") != null ||
                        this["shadowOffsets"]?.get("${prefix}YAxis") != null)
                ) return true
            }
        }
    }

    // Check if equal padding offsets exists and check if they are true
    this["equalPaddings"]?.let {
        for ((key, value) in it) {
            for (prefix in prefixes) {
                // Same rule as the shadow check, using the four padding sides.
                if (key == prefix && ((value as? Boolean) == true ||
                        this["padding"]?.get("${prefix}Top") != null ||
                        this["padding"]?.get("${prefix}Right") != null ||
                        this["padding"]?.get("${prefix}Bottom") != null ||
                        this["padding"]?.get("${prefix}Left") != null)
                ) return true
            }
        }
    }

    // Check if padding offsets exist
    this["padding"]?.let {
        // Any padding side key under a prefix counts, whatever its value.
        for (key in it.keys) {
            for (prefix in prefixes) {
                if (key == "${prefix}Top") return true
                if (key == "${prefix}Right") return true
                if (key == "${prefix}Bottom") return true
                if (key == "${prefix}Left") return true
            }
        }
    }

    // Check if shadow offsets exist
    this["shadowOffsets"]?.let {
        // Same for shadow axes: the key being present is enough.
        for (key in it.keys) {
            for (prefix in prefixes) {
                if (key == "${prefix}XAxis") return true
                if (key == "${prefix}YAxis") return true
            }
        }
    }

    // Nothing matched, which includes an empty map.
    return false
}

internal fun Map<String, Typography>.typographyMapHasSecondaryButtonProperties(): Boolean {
    // Only typography keys are tested; any matching key counts regardless of its Typography value.
    for ((key) in this) {
        if (key.isSecondaryStyleAttribute()) {
            return true
        }
    }

    return false
}

internal fun Map<String, Map<String, Color>>.secondaryButtonPropertiesPresent(): Boolean {
    for (values in this.values) {
        for ((key, value) in values) {
            // Unlike typography, a matching color key also needs a non-empty color string, or it
            // is skipped.
            if (key.isSecondaryStyleAttribute() && value.isNotEmpty()) {
                return true
            }
        }
    }

    return false
}
