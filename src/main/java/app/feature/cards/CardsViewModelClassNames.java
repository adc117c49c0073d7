/*
 * Supplies the fixed class-name string that CardsViewModelKeyProvider turns into a key.
 */
package app.feature.cards;

public final class CardsViewModelClassNames {
    public static String getClassName() {
        return "nz.co.dorrifen.one.feature.cards.internal.CardsViewModel";
    }
}
