/*
 * Public static non-final int drawable ids: four numeric literals, then one read from R.drawable.
 */
package app.cards.di;

import nz.co.dorrifen.one.R;

public final class DrawableIds {
    public static int drawableIdFirst = 2131230940;

    public static int drawableIdFourth = 2131230944;

    public static int drawableIdSecond = 2131230941;

    public static int drawableIdThird = 2131230942;

    public static int replaceCardSuccessImage = R.drawable.card_replace_success;
}
