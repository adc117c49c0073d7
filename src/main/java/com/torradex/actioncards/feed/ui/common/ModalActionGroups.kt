/*
 * Turns nested groups into one flat, index-addressable row list.
 */
package com.torradex.actioncards.feed.ui.common

data class ModalActionGroups(
    val modalActionGroups: ArrayList<ModalActionGroup>
) {
    /**
     * For example, groups [[A, B], [separator, C]] give four rows, and index 2 is the separator.
     */
    private val flattenedList: List<ModalEntry> = modalActionGroups.flatMap { it.modalActions }

    val count get() = flattenedList.count()
    fun getItemAtIndex(index: Int) = flattenedList[index]
}
