package app.resources;

/**
 * The Integer resource IDs for the app.
 */
public final class IntegerIds
{
	/** The ID of the integer resource. */
	public static int integerId = 2131427386;

}
