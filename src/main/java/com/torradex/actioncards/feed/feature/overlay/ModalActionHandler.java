/*
 * Declares callbacks for dismissing, snoozing or voting on a modal.
 */
package com.torradex.actioncards.feed.feature.overlay;

public interface ModalActionHandler {
    abstract void onDismiss();
    abstract void onSnooze();
    abstract void onFeedback(boolean vote);
}
