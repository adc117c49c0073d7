/*
 * One card toggle row: which toggle it is, whether it is on, and whether it is shown.
 */
package model

import nz.co.dorrifen.one.feature.cards.internal.ui.ToggleRowType

data class CardToggleRow(
    val type: ToggleRowType,
    val isChecked: Boolean,
    val isVisible: Boolean,
)
