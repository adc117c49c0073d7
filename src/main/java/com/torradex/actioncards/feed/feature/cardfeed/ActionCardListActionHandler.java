/*
 * Declares callbacks for card votes, completed submissions, snoozes and dismissals, each receiving
 * the affected card and, except submission, a flag.
 */
package com.torradex.actioncards.feed.feature.cardfeed;

import com.torradex.actioncards.feed.data.model.Card;

public interface ActionCardListActionHandler {

    public abstract void onCardVote(Card card, boolean vote);
    public abstract void onSubmitComplete(Card card);
    public abstract void onSnooze(Card card, boolean permission);
    public abstract void onDismiss(Card card, boolean permission);
}
