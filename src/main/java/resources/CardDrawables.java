package resources;

import nz.co.dorrifen.one.R;

/**
 * Drawable ids of the block and unblock card sheets.
 */
public final class CardDrawables {
    public static int loadedIllustration = R.drawable.card_block_done;
}
