/*
 * Provides a composable icon slot that draws the filled Info icon and reads its content
 * description from a string resource, so screen readers announce it.
 */
package nz.co.dorrifen.one.core.composeui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources.ids.StringIds

internal val MessageBannerLambda1: @Composable () -> Unit = {
    Icon(Icons.Filled.Info, contentDescription = stringResource(StringIds.bannerIconDescription))
}
