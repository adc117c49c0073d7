package app.ui;

/**
 * Callbacks a web view host provides for page errors and hiding the loading bar.
 */
public interface WebViewHost {

    void onPageError();

    void hideLoadingBar();

}
