/*
 * Navigation target for a web view by deep link, optional DestinationParameters and a tab flag;
 * all three fields take part in equals, hashCode and toString, so instances behave as value keys.
 */
package app.features

import banking.navigation.DestinationParameters

/**
 * ViewInstance defines a type of navigation supported from a Feature
 */
class ViewInstanceWebView(val deepLink: String, val params: DestinationParameters? = null, val tabView: Boolean = false): ViewInstance() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewInstanceWebView) return false

        if (deepLink != other.deepLink) return false
        if (params != other.params) return false
        if (tabView != other.tabView) return false

        return true
    }

    override fun hashCode(): Int {
        var result = deepLink.hashCode()
        // Null params add 0 before the next multiply; e.g. hash h, null params, tabView true gives
        // 961*h + 1.
        result = 31 * result + (params?.hashCode() ?: 0)
        result = 31 * result + (if (tabView) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ViewInstanceWebView(deepLink=$deepLink, params=$params, isTabView=$tabView)"
    }
}
