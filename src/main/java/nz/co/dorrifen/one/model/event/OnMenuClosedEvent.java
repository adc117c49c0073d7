package nz.co.dorrifen.one.model.event;

/**
 * Event used to notify that the menu has been closed.
 */
public class OnMenuClosedEvent {
}
