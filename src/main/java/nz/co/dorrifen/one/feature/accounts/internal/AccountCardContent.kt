/*
 * Draws the hotpoints card as one lazy list item. Unless Compose may skip the group, it remembers
 * a click handler built from the callbacks. It then passes that handler to accountCard, along with
 * the card state's name and image. Trace events wrap the drawing only while a trace is running.
 */
package nz.co.dorrifen.one.feature.accounts.internal

import accounts.AccountListCallbacks
import accounts.HotpointsCardState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import nz.co.dorrifen.one.core.composeui.components.accountcard.accountCard

private class AccountCardContent(
    private val hotpointsCard: HotpointsCardState,
    private val callbacks: AccountListCallbacks,
    private val parentChanged: Int,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(item: LazyItemScope, composer: Composer, itemIndex: Int) {
        // Skips only when the masked itemIndex equals 0x10 and the composer allows skipping. For
        // example, itemIndex 16 gives 16 and 0x51 = 16, so it may skip; 17 gives 17 and always
        // renders.
        if ((itemIndex and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        renderAccountCard(item, composer, itemIndex)
    }

    @Suppress("UNCHECKED_CAST")
    private fun renderAccountCard(
        item: LazyItemScope,
        composer: Composer,
        itemIndex: Int,
    ) {
        if (isTraceInProgress()) {
            traceEventStart(
                -440952157,
                itemIndex,
                -1,
                "nz.co.dorrifen.one.feature.accounts.internal.SuccessContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AccountListScreen.kt:318)",
            )
        }

        // Click handler is remembered and only rebuilt when the callbacks change
        composer.startReplaceableGroup(1157296644)
        // Compares callbacks with the value seen at this slot in the last composition.
        val callbacksChanged = composer.changed(callbacks)
        var onClick = composer.rememberedValue()
        // A new handler is built when callbacks changed or nothing is stored yet (Composer.Empty
        // on first composition). Otherwise the same handler instance is reused, and the cast below
        // relies on the slot holding what hotpointsCardClick returned.
        if (callbacksChanged || onClick == Composer.Empty) {
            onClick = hotpointsCardClick(callbacks)
            composer.updateRememberedValue(onClick)
        }
        // Must pair with startReplaceableGroup above, or the composer's groups go out of step.
        composer.endReplaceableGroup()

        // HOTPOINTS CARD
        accountCard(
            displayName = hotpointsCard.displayName,
            imageResourceId = hotpointsCard.imageResourceId,
            primaryBalance = null,
            secondaryBalance = null,
            additionalInfo = null,
            onClick = onClick as () -> Unit,
            composer = composer,
            changed = 0,
            mask = 0x3c,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
