package nz.co.dorrifen.one.feature.paytransfershub

import androidx.compose.runtime.Composable
import nz.co.dorrifen.one.core.composeui.theme.AppTheme as Theme
import nz.co.dorrifen.one.feature.paytransfershub.internal.PayAndTransferRoute

/**
 * Provides composables used by the [PayAndTransfersHubFragment].
 */
object ComposableSingletonsPayAndTransfersHubFragmentKt {
    /**
     * Composable providing the route.
     */
    val lambda1: @Composable () -> Unit = {
        PayAndTransferRoute()
    }

    /**
     * Composable wrapping the route to apply the theme.
     */
    val lambda2: @Composable () -> Unit = {
        Theme(content = lambda1)
    }
}
