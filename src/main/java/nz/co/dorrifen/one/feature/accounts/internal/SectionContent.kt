/*
 * Draws the open-and-apply section as a lazy list item, handing the callbacks' onOpenAndApplyClick
 * to OpenAndApplyContent. Trace events wrap it only while tracing runs.
 */
package nz.co.dorrifen.one.feature.accounts.internal

import accounts.AccountListCallbacks
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.foundation.lazy.LazyItemScope

private class SectionContent(
    private val callbacks: AccountListCallbacks,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(item: LazyItemScope, composer: Composer, itemIndex: Int) {
        // This is the same skip test as the hotpoints card: nothing redraws only when itemIndex
        // and 0x51 is 0x10 and the composer is skipping.
        if ((itemIndex and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        if (isTraceInProgress()) {
            traceEventStart(
                -1145892605,
                itemIndex,
                -1,
                "nz.co.dorrifen.one.feature.accounts.internal.SuccessContent.<anonymous>.<anonymous>.<anonymous> (AccountListScreen.kt:325)",
            )
        }

        // The handler is read from callbacks on each run that is not skipped, so a replaced
        // handler takes effect then.
        OpenAndApplyContent(
            onOpenAndApplyClick = callbacks.onOpenAndApplyClick,
            composer = composer,
            changed = 0,
        )

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
