/*
 * Holds the string resource ids for the card sheet's initial and loaded states, plus one secondary
 * action shared by both.
 */
package resources;

import nz.co.dorrifen.one.R;

/**
 * String ids of the block and unblock card sheets.
 */
public final class CardStrings {
    /**
     * These fields are static but not final, so an assignment anywhere changes what every later
     * reader gets.
     */
    public static int initialTitle = R.string.card_block_initial_title;

    public static int initialDescription = R.string.card_block_initial_description;

    public static int initialPrimaryAction = R.string.card_block_initial_primary;

    public static int loadedTitle = R.string.card_block_loaded_title;

    public static int loadedDescription = R.string.card_block_loaded_description;

    public static int loadedPrimaryAction = R.string.card_block_loaded_primary;

    public static int secondaryAction = R.string.card_block_secondary;
}
