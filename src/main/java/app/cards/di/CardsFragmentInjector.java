/*
 * Component entry point that fills a CardsFragment's injected fields.
 */
package app.cards.di;

import nz.co.dorrifen.one.feature.cards.CardsFragment;

public interface CardsFragmentInjector {
    void inject(CardsFragment cardsFragment);
}
