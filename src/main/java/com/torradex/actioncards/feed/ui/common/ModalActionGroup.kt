/*
 * An ordered group of sheet entries that the adapter flattens with the other groups.
 */
package com.torradex.actioncards.feed.ui.common

data class ModalActionGroup(
    val modalActions: ArrayList<ModalEntry>
)
