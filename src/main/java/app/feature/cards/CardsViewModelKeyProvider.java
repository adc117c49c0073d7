/*
 * Builds a key by passing the class-name string from CardsViewModelClassNames through wb.b_2.c,
 * and offers it both as a static call and through the interface's get().
 */
package app.feature.cards;

public final class CardsViewModelKeyProvider implements he.a_2 {
    public static String getKey() {
        return wb.b_2.c(CardsViewModelClassNames.getClassName());
    }

    @Override
    public String get() {
        return getKey();
    }
}
