package nz.co.dorrifen.one.model.event;

/**
 * Posted as a session time-out warning.
 */
public class TimeOutWarningEvent {
}
