/*
 * Holds a fixed ladder of Dp spacing steps and many alias getters that each return one of those
 * steps, so screens using different names share the same values. Every alias is a computed getter,
 * so changing a step's value moves every alias built on it. x0, x10, x11 and x16 have no alias and
 * are read only by their own names.
 */
package app.designsystem

import androidx.compose.ui.unit.Dp

/**
 * Only the twelve constructor steps take part in equals, hashCode, copy and toString; the aliases
 * are not stored.
 */
data class DesignSystemSpacing(
    val x16: Dp,
    val x14: Dp,
    val x12: Dp,
    val x11: Dp,
    val x10: Dp,
    val x8: Dp,
    val x6: Dp,
    val x4: Dp,
    val x3: Dp,
    val x2: Dp,
    val x1: Dp,
    val x0: Dp
) {
    // The steps under the names screens read through AppTheme.spacing / dimens / dimensions / space.
    val spacing get() = this
    /**
     * Aliases are grouped by step: x1 here, then x2 from small, x3 from m, x4 from l, x6 from
     * large and x8 from extraLarge.
     */
    val tiny get() = x1
    val extraSmall get() = x1
    val xSmall get() = x1
    val spaceXSmall get() = x1
    val spacingXSmall get() = x1
    val small get() = x2
    val smallSpacing get() = x2
    val spacingSmall get() = x2
    val spaceSmall get() = x2
    val itemSpacing get() = x2
    val contentGap get() = x2
    val iconPadding get() = x2
    val spacing1x get() = x2
    val one get() = x2
    val s get() = x2
    /**
     * The one-letter names don't match the word names: m returns x3, while medium and md return
     * x4.
     */
    val m get() = x3
    val padding get() = x3
    val secondary get() = x3
    val horizontalSpacing get() = x3
    val verticalPadding get() = x3
    val textEndPadding get() = x3
    val spacing1dot5x get() = x3
    val l get() = x4
    val medium get() = x4
    val md get() = x4
    val spaceMedium get() = x4
    val spacingMedium get() = x4
    val default get() = x4
    val two get() = x4
    val tile get() = x4
    val gutter get() = x4
    val horizontal get() = x4
    val horizontalPadding get() = x4
    val horizontalInset get() = x4
    val contentHorizontal get() = x4
    val contentPadding get() = x4
    val screenPadding get() = x4
    val pageSpacing get() = x4
    val outerSpacing get() = x4
    val margin get() = x4
    val iconSpacing get() = x4
    val textStartPadding get() = x4
    val endSpacing get() = x4
    val spacing500 get() = x4
    val large get() = x6
    val lg get() = x6
    val spaceLarge get() = x6
    val spacingLarge get() = x6
    val sectionSpacing get() = x6
    val primary get() = x6
    val bottom get() = x6
    val extraLarge get() = x8
    val xl get() = x8
    /**
     * cardInfoHeight, title and titleHeight are the only aliases for the larger steps x12 and x14.
     */
    val cardInfoHeight get() = x12
    val title get() = x14
    val titleHeight get() = x14
}
