/*
 * A divider row whose colour, when null, is left to the layout.
 */
package com.torradex.actioncards.feed.ui.common

internal data class ModalSeparator(
    val sheetItemDividerColor: Int?
) : ModalEntry()
