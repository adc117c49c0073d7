/*
 * Holds three reusable icon lambdas in mutable JVM fields. The back arrow and close icon share the
 * navigation icon description string and the theme icon tint. The brand mark has no description,
 * uses the brand tint, and is inset by the theme horizontal inset at 40 dp.
 */
package nz.co.dorrifen.one.core.composeui.components.topnavbar

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.CloseIcon
import app.icons.arrowLeft
import app.resources.ids.StringIds
import nz.co.dorrifen.one.core.composeui.theme.AppTheme as Theme

// Shared composable lambdas used by TopNavBarDefaults.
object ComposableSingletonsTopNavBarDefaultsKt {
  @JvmField
  var `lambda-1`: @Composable () -> Unit = {
    Icon(
        arrowLeft,
        stringResource(StringIds.navigationIconDescription),
        tint = Theme.colors.iconTint)
  }

  @JvmField
  var `lambda-2`: @Composable () -> Unit = {
    Icon(
        CloseIcon.closeIcon,
        stringResource(StringIds.navigationIconDescription),
        tint = Theme.colors.iconTint)
  }

  /**
   * A null content description makes Compose treat the mark as decorative, so accessibility
   * services do not announce it.
   */
  @JvmField
  var `lambda-3`: @Composable () -> Unit = {
    val icon = Theme.icons.brandMark
    val tint = Theme.colors.brandTint
    Icon(
        icon,
        null,
        Modifier.padding(start = Theme.dimensions.horizontalInset).size(40.dp),
        tint)
  }
}
