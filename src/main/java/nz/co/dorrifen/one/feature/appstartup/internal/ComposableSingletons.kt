/*
 * Holds two cached composable lambdas for the permission screen. One takes inner padding and
 * forwards it to showTopContentSection. The other ignores its RowScope and shows the localized
 * permission button label with Text. Each checks its change bits and composer.skipping first, and
 * it wraps its work in trace events only while tracing is active.
 */
package nz.co.dorrifen.one.feature.appstartup.internal

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.base.StringResources

@Suppress("unused", "UNCHECKED_CAST")
internal object ComposableSingletons {
  val readPhonePermissionLambda1: Function3<PaddingValues, Composer, Int, Unit> = composableLambdaInstance(-1903619069, false) { innerPadding: PaddingValues, composer: Composer, it: Int ->
		var changed = it
    // The padding state is computed only when bits 0b1110 of it are clear. It becomes 0b0100 if
    // composer.changed reports a change and 0b0010 otherwise. For example, it = 0 with unchanged
    // padding gives changed = 2.
    if (((it and 0b1110) == 0)) {
			changed = it or if (composer.changed(innerPadding)) 0b0100 else 0b0010
    }

    // With changed = 2 the masked value is 2, not 0b00010010, so the body still runs.
    if (((changed and 0b01011011) == 0b00010010) && composer.skipping) {
      composer.skipToGroupEnd()
      return@composableLambdaInstance
    }

    if (isTraceInProgress()) {
			traceEventStart(-1903619069, changed, -1, "nz.co.dorrifen.one.feature.appstartup.internal.ComposableSingletons\$ReadPhonePermissionScreenKt.lambda-1.<anonymous> (ReadPhonePermissionScreen.kt:73)")
    }

    // This keeps only the padding bits of changed and ORs in 0b00110000. For example, changed = 2
    // becomes 0b00110010.
    showTopContentSection(innerPadding, Modifier, composer, changed and 0b1110 or 0b00110000, 0)

    if (isTraceInProgress()) {
      traceEventEnd()
    }
  } as Function3<PaddingValues, Composer, Int, Unit>

	val readPhonePermissionLambda2: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1602270042, false) { _: RowScope, composer: Composer, it: Int ->
    if (((it and 0b01010001) == 0b00010000) && composer.skipping) {
      composer.skipToGroupEnd()
      return@composableLambdaInstance
    }

    if (isTraceInProgress()) {
      traceEventStart(1602270042, it, -1, "nz.co.dorrifen.one.feature.appstartup.internal.ComposableSingletons\$ReadPhonePermissionScreenKt.lambda-2.<anonymous> (ReadPhonePermissionScreen.kt:248)")
    }

    Text(stringResource(StringResources.readPhonePermissionButtonText, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)

    if (isTraceInProgress()) {
      traceEventEnd()
    }
	} as Function3<RowScope, Composer, Int, Unit>
}
