/*
 * Maps each bottom tab to its ViewIds title id. The when has no else branch, so a new tab value
 * will not compile until it is mapped here.
 */
package app.navigation

import app.resources.ViewIds
import nz.co.dorrifen.one.navigation.BottomTab

val BottomTab.titleResId: Int
    get() = when (this) {
        BottomTab.ACCOUNTS -> ViewIds.accounts
        BottomTab.PAY_AND_TRANSFER -> ViewIds.payAndTransfer
        BottomTab.TIMELINE -> ViewIds.timeline
        BottomTab.PAYEES -> ViewIds.payees
        BottomTab.MORE -> ViewIds.more
        BottomTab.CARDS -> ViewIds.cards
    }
