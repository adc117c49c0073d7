// Stand-in for the action-card SDK's theme names and keys, written from ThemeManager and its callers.
package com.torradex.actioncards.renderer.theme

/** The two themes of a payload: the card feed and the workflow screens (subviews, snooze, feedback). */
enum class ThemeName { feed, workflow }

/** The colour groups of a theme's "colors" map. */
enum class Colors { background, text, icon, border, shadow, overlay }

/** The keys of a theme's "blur" shape map. */
enum class ShapeBlur { cardShadow, navigationShadow }

/** The keys of a theme's overlay colours. */
enum class OverlayColor

/** A button's padding in pixels. */
data class ButtonPadding(val left: Int, val top: Int, val right: Int, val bottom: Int)
