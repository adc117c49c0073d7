/*
 * Draws one account entry of a lazy list. It folds change flags for the item scope and index into
 * changed, and skips when Compose allows. Otherwise it casts the entry at itemIndex to
 * AccountState and passes all its fields, plus a click handler, to accountCard.
 */
package nz.co.dorrifen.one.feature.accounts.internal

import accounts.AccountListCallbacks
import accounts.AccountState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import nz.co.dorrifen.one.core.composeui.components.accountcard.AccountCardModel.AdditionalInfo
import nz.co.dorrifen.one.core.composeui.components.accountcard.AccountCardModel.Balance
import nz.co.dorrifen.one.core.composeui.components.accountcard.accountCard

class ItemContent(
    private val items: List<Any?>,
    private val callbacks: AccountListCallbacks,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        item: LazyItemScope,
        itemIndex: Int,
        composer: Composer,
        changed: Int
    ) {
        var changed = changed
        // The item scope is compared only when the caller left these bits unset: a change sets 4,
        // no change sets 2. The index works the same way with 32 and 16.
        if ((changed and 0xe) == 0) {
            changed =
                (if (composer.changed(item)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            changed =
                (if (composer.changed(itemIndex)) 32 else 16) or changed
        }
        // With changed = 0 and nothing changed, the steps above give 2 or 16 = 18. Then 18 and
        // 0x2db is 18, not 146, so the body still runs; skipping also needs bit 128 from the
        // caller.
        if ((changed and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        if (isTraceInProgress()) {
            traceEventStart(
                -632812321,
                changed,
                -1,
                "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)",
            )
        }

        // Throws if itemIndex is outside items or the entry is not an AccountState.
        renderAccountItem(composer = composer, item = items[itemIndex] as AccountState)

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    private fun renderAccountItem(
        composer: Composer,
        item: AccountState,
    ) {
        // The handler is built anew on every call rather than remembered.
        val onClick = accountItemClick(callbacks, item)
        val balanceStable = Balance.stable
        // changed packs Balance.stable at shifts 9 and 12 and AdditionalInfo.stable at shift 15.
        // For example, if both were 1, the value would be 512 or 4096 or 32768 = 37376.
        accountCard(
            displayName = item.displayName,
            imageResourceId = item.imageResourceId,
            primaryBalance = item.primaryBalance,
            secondaryBalance = item.secondaryBalance,
            additionalInfo = item.additionalInfo,
            onClick = onClick,
            composer = composer,
            changed = balanceStable shl 12 or (balanceStable shl 9) or (AdditionalInfo.stable shl 15),
            mask = 4,
        )
    }
}
