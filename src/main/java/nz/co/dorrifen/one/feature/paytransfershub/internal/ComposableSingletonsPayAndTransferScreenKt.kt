/*
 * Holds two fixed composable lambdas for the pay and transfer screen: a top navigation bar titled
 * from the PAY_AND_TRANSFERS_TITLE string resource, and a 12 dp trailing icon drawn with the
 * theme's icon and tint and no content description.
 */
package nz.co.dorrifen.one.feature.paytransfershub.internal

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nz.co.dorrifen.one.core.composeui.theme.AppTheme
import nz.co.dorrifen.one.core.composeui.components.topnavbar.TopNavBar
import resources.Strings

/**
 * The second lambda has a RowScope receiver, so it can only be passed where a row-scoped content
 * slot is expected.
 */
internal object ComposableSingletonsPayAndTransferScreenKt {
    /**
     * Top navigation bar showing the pay and transfers title.
     */
    val lambda1: @Composable () -> Unit = {
        TopNavBar(stringResource(Strings.PAY_AND_TRANSFERS_TITLE))
    }

    /**
     * Trailing icon content for a list item.
     */
    val lambda2: @Composable RowScope.() -> Unit = {
        Icon(imageVector = AppTheme.icons.icon, contentDescription = null, modifier = Modifier.size(12.dp), tint = AppTheme.colors.iconTint)
    }
}
