/*
 * Declares one callback that receives a WebViewFragment reported as ready.
 */
package app.ui;

public interface WebViewFragmentListener {
    void onWebViewReady(WebViewFragment webViewFragment);
}
