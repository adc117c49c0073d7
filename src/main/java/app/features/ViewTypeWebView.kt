/*
 * Web view description keyed by deep link and tab flag, without parameters; value equality over
 * both fields makes equal descriptions compare and hash alike.
 */
package app.features

/**
 * Holds details of a Web View which can be opened.
 */
class ViewTypeWebView(val deepLink: String, val tabView: Boolean = false): ViewType() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewTypeWebView) return false

        if (deepLink != other.deepLink) return false
        if (tabView != other.tabView) return false

        return true
    }

    override fun hashCode(): Int {
        var result = deepLink.hashCode()
        // E.g. tabView true yields 31 times the link hash plus 1.
        result = 31 * result + (if (tabView) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ViewTypeWebView(deepLink=$deepLink, isTabView=$tabView)"
    }


}
