/*
 * Wraps one BottomTab value; data class equality compares only that tab.
 */
package nz.co.dorrifen.one.model.event

import nz.co.dorrifen.one.navigation.BottomTab

data class BottomTabHighlightEvent(val tab: BottomTab)
