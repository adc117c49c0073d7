package app.ui;

/**
 * Callbacks a web view host provides for page errors and route requests.
 */
public interface WebViewHost {

    void onPageError();

    void getRoute();

}
