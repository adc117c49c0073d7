package banking.navigation

import nz.co.dorrifen.one.navigation.BottomTab

/**
 * Bottom tab navigation operations: select a tab, pop to root, reset.
 */
interface BottomTabController {
    fun selectTab(item: BottomTab)
    fun popToRoot()
    fun reset()
}
