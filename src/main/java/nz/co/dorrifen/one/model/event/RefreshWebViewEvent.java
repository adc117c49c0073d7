package nz.co.dorrifen.one.model.event;

/**
 * Posted to request a refresh of the web view.
 */
public class RefreshWebViewEvent {
}
