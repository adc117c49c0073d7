package handlers;

/**
 * The walkthrough pages' name for a screen that handles back itself: the same as
 * {@link banking.navigation.BackPressHandler}.
 */
public interface BackPressHandler2 extends banking.navigation.BackPressHandler {
}
