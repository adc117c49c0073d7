package app.resources;

/**
 * The Plurals resource IDs for the app.
 */
public final class PluralsIds
{
	/** The ID of the plurals resource. */
	public static int pluralsId = 2131755010;

}
