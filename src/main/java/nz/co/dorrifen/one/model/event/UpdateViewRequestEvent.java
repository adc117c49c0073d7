package nz.co.dorrifen.one.model.event;

/**
 * An event which indicates that the view should be updated
 */
public class UpdateViewRequestEvent {
}
