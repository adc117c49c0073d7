/*
 * Builds sample top bars from small nested lambdas. Icon lambdas become IconButton content.
 * TopNavBarScope lambdas group those buttons, or a tertiary Button, as actions. Each no-argument
 * bar lambda calls TopNavBar with the literal title "TopNavBar", an optional navigation icon from
 * TopNavBarDefaults, and those actions. Every onClick handler is empty.
 */
package nz.co.dorrifen.one.core.composeui.components.topnavbar

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import nz.co.dorrifen.one.core.composeui.components.Button
import nz.co.dorrifen.one.core.composeui.components.ButtonType
import app.icons.FillStarIcon
import app.icons.MenuIcon
import nz.co.dorrifen.one.core.composeui.theme.AppTheme as Theme

// Shared composable lambdas used by TopNavBar and its sample bars.
object ComposableSingletonsTopNavBarKt {
  /**
   * This is an empty actions slot, and lambda-2 and lambda-3 are empty no-argument slots.
   */
  @JvmField
  var `lambda-1`: @Composable TopNavBarScope.() -> Unit = {}

  @JvmField
  var `lambda-2`: @Composable () -> Unit = {}

  @JvmField
  var `lambda-3`: @Composable () -> Unit = {}

  @JvmField
  var `lambda-4`: @Composable () -> Unit = {
    Icon(MenuIcon.Icon, null, tint = Theme.colors.iconTint)
  }

  /**
   * The body reads lambda-4 each time it composes, so reassigning that var field changes this menu
   * button too.
   */
  @JvmField
  var `lambda-5`: @Composable TopNavBarScope.() -> Unit = {
    IconButton(onClick = {}, content = `lambda-4`)
  }

  @JvmField
  var `lambda-6`: @Composable () -> Unit = {
    TopNavBar(
        "TopNavBar",
        navigationIcon = TopNavBarDefaults.navIconBack {},
        actions = `lambda-5`)
  }

  @JvmField
  var `lambda-7`: @Composable TopNavBarScope.() -> Unit = {
    Button("Action", type = ButtonType.TERTIARY, onClick = {})
  }

  /**
   * No navigationIcon argument is passed, so TopNavBar's own default for that parameter applies.
   */
  @JvmField
  var `lambda-8`: @Composable () -> Unit = {
    TopNavBar("TopNavBar", actions = `lambda-7`)
  }

  @JvmField
  var `lambda-9`: @Composable () -> Unit = {
    Icon(
        FillStarIcon,
        "Go To Favourites",
        tint = Theme.colors.iconTint)
  }

  @JvmField
  var `lambda-10`: @Composable () -> Unit = {
    Icon(MenuIcon.Icon, "Menu", tint = Theme.colors.iconTint)
  }

  /**
   * Favourites comes first and menu second, and both icons carry descriptions, unlike the one in
   * lambda-4.
   */
  @JvmField
  var `lambda-11`: @Composable TopNavBarScope.() -> Unit = {
    IconButton(onClick = {}, content = `lambda-9`)
    IconButton(onClick = {}, content = `lambda-10`)
  }

  @JvmField
  var `lambda-12`: @Composable () -> Unit = {
    TopNavBar(
        "TopNavBar",
        navigationIcon = TopNavBarDefaults.navIconBack {},
        actions = `lambda-11`)
  }

  @JvmField
  var `lambda-13`: @Composable TopNavBarScope.() -> Unit = {
    Button("Action", type = ButtonType.TERTIARY, onClick = {})
  }

  /**
   * Uses the close icon and sets elevation to 0.dp, overriding TopNavBar's default elevation.
   */
  @JvmField
  var `lambda-14`: @Composable () -> Unit = {
    TopNavBar(
        "TopNavBar",
        navigationIcon = TopNavBarDefaults.navIconClose {},
        elevation = 0.dp,
        actions = `lambda-13`)
  }

  @JvmField
  var `lambda-15`: @Composable () -> Unit = {
    Icon(MenuIcon.Icon, null, tint = Theme.colors.iconTint)
  }

  @JvmField
  var `lambda-16`: @Composable TopNavBarScope.() -> Unit = {
    IconButton(onClick = {}, content = `lambda-15`)
  }

  /**
   * Uses the TWO_LINE layout with the logo as the navigation icon. lambda-15 and lambda-16 repeat
   * lambda-4 and lambda-5 as separate fields.
   */
  @JvmField
  var `lambda-17`: @Composable () -> Unit = {
    TopNavBar(
        "TopNavBar",
        navLayout = TopNavBarModel.NavBarLayout.TWO_LINE,
        navigationIcon = TopNavBarDefaults.navIconDorrifenLogo(),
        actions = `lambda-16`)
  }
}
