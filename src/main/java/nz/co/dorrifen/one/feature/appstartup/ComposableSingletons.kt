/*
 * Holds two cached composable lambdas. appStartupLambda2 renders Theme and passes
 * appStartupLambda1 as its content, so invoking it draws ReadPhonePermissionRoute inside the
 * theme. Each lambda may skip its body, and it emits trace events only while tracing is in
 * progress.
 */
package nz.co.dorrifen.one.feature.appstartup

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import nz.co.dorrifen.one.core.composeui.theme.AppTheme as Theme
import nz.co.dorrifen.one.feature.appstartup.internal.ReadPhonePermissionRoute

@Suppress("unused", "UNCHECKED_CAST")
internal object ComposableSingletons {
  val appStartupLambda1: Function2<Composer, Int, Unit> = composableLambdaInstance(-1952124892, false) { composer: Composer, it: Int ->
    if ((((it and 0b1011) == 2) && composer.skipping)) {
      composer.skipToGroupEnd()
      return@composableLambdaInstance
    }

    if (isTraceInProgress()) {
      traceEventStart(-1952124892, it, -1, "nz.co.dorrifen.one.feature.appstartup.ComposableSingletons\$AppStartupFragmentKt.lambda-1.<anonymous> (AppStartupFragment.kt:24)")
    }

    ReadPhonePermissionRoute(null, composer, 0, 1)

    if (isTraceInProgress()) {
      traceEventEnd()
    }
  } as Function2<Composer, Int, Unit>

  val appStartupLambda2: Function2<Composer, Int, Unit> = composableLambdaInstance(1335788367, false) { composer: Composer, it: Int ->
    if ((((it and 0b1011) == 2) && composer.skipping)) {
      composer.skipToGroupEnd()
      return@composableLambdaInstance
    }

    if (isTraceInProgress()) {
      traceEventStart(1335788367, it, -1, "nz.co.dorrifen.one.feature.appstartup.ComposableSingletons\$AppStartupFragmentKt.lambda-2.<anonymous> (AppStartupFragment.kt:23)")
    }

		// appStartupLambda1 is passed as the themed content.
		Theme(null, false, appStartupLambda1, composer, 384, 3)

    if (isTraceInProgress()) {
      traceEventEnd()
    }
  } as Function2<Composer, Int, Unit>

}
