/*
 * Describes one tappable sheet row: icon resource, label and click callback.
 */
package com.torradex.actioncards.feed.ui.common

data class ModalAction(
    val iconDrawable: Int,
    val text: String,
    val action: () -> Unit
): ModalEntry()
