package routing

/**
 * The web view's part in the session: WebViewFragment holds one; the page's rendered views reach
 * the session manager directly.
 */
class SessionTracker
