package banking.navigation

import nz.co.dorrifen.one.navigation.BottomTab

/**
 * Bottom tab navigation operations: open a tab, pop the back stack, clear it.
 */
interface BottomTabController {
    fun openTab(tab: BottomTab)
    fun popBackStack()
    fun clearBackStack()
}
