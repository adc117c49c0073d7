/*
 * ManageCardsHiltFragment.inject casts its component to this to fill fields.
 */
package app.cards;

import nz.co.dorrifen.one.manage_cards.ManageCardsFragment;

public interface ManageCardsInjector {
    void inject(ManageCardsFragment manageCardsHiltFragment);
}
