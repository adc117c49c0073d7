package nz.co.dorrifen.one.core.composeui.components.topnavbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MediumTopAppBar
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nz.co.dorrifen.one.core.composeui.theme.AppTheme

class TopNavBarModel {
    /** SINGLE_LINE puts the title beside the navigation icon, TWO_LINE on a second line below it. */
    enum class NavBarLayout {
        SINGLE_LINE,
        TWO_LINE,
    }
}

/** The row that holds a top bar's trailing actions. */
interface TopNavBarScope : RowScope

/**
 * The app's top bar: a title, an optional navigation icon at the start and actions at the end,
 * over a shadow of [elevation].
 */
@Composable
fun TopNavBar(
    title: String = "",
    modifier: Modifier = Modifier,
    navLayout: TopNavBarModel.NavBarLayout = TopNavBarModel.NavBarLayout.SINGLE_LINE,
    navigationIcon: (@Composable () -> Unit)? = null,
    elevation: Dp = 4.dp,
    actions: @Composable TopNavBarScope.() -> Unit = {},
) {
    val colors = TopAppBarDefaults.topAppBarColors(
        containerColor = AppTheme.colors.surface,
        titleContentColor = AppTheme.colors.textPrimary,
        navigationIconContentColor = AppTheme.colors.iconTint,
        actionIconContentColor = AppTheme.colors.iconTint,
    )
    val titleText = @Composable { Text(text = title) }
    val navigation: @Composable () -> Unit = { navigationIcon?.invoke() }
    val trailing: @Composable RowScope.() -> Unit = { object : TopNavBarScope, RowScope by this {}.actions() }
    Surface(modifier = modifier, shadowElevation = elevation) {
        when (navLayout) {
            TopNavBarModel.NavBarLayout.SINGLE_LINE ->
                TopAppBar(title = titleText, navigationIcon = navigation, actions = trailing, colors = colors)
            TopNavBarModel.NavBarLayout.TWO_LINE ->
                MediumTopAppBar(title = titleText, navigationIcon = navigation, actions = trailing, colors = colors)
        }
    }
}
