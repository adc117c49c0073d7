package app.ui.walkthrough;

/**
 * Posted on the event bus by the walkthrough.
 */
public enum WalkthroughEvent {
    WALKTHROUGH_COMPLETE
}
