/*
 * Declares navigating to a NavDestination2 and a showFragment call that takes a FragmentManager.
 */
package banking.navigation

import androidx.fragment.app.FragmentManager
import nz.co.dorrifen.core.navigation.NavigationTransitionType

interface Navigator2 {
    /**
     * Omitting transitionType gives FADE_IN_OUT; callers may also pass null explicitly.
     */
    fun navigateTo(
        destination: NavDestination2,
        transitionType: NavigationTransitionType? = NavigationTransitionType.FADE_IN_OUT
    )

    fun showFragment(fragmentManager: FragmentManager)
}
