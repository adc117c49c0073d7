package app.resources;

/**
 * The Integer resource IDs for the app.
 */
public final class IntegerIds
{
	// accounts: quick access
	public static int amount_max_digits = nz.co.dorrifen.one.R.integer.quick_transfer_amount_max_digits;

	/** The ID of the integer resource. */
	public static int integerId = 2131427386;

}
