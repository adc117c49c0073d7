/*
 * ManageCardsV2HiltFragment.inject casts its component to this to fill fields.
 */
package app.cards;

import nz.co.dorrifen.one.manage_cards.ManageCardsFragmentV2;

public interface ManageCardsV2Injector {
    void inject(ManageCardsFragmentV2 manageCardsHiltFragment);
}
