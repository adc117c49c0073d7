package app.resources;

/*
 * String resource ids, under the names their callers read.
 */
public final class StringIds {
	// quickaccess: the walkthrough
	public static int quickAccounts = nz.co.dorrifen.one.R.string.quick_accounts_title;
	public static int introWelcome = nz.co.dorrifen.one.R.string.intro_welcome;
	public static int addAnotherService = nz.co.dorrifen.one.R.string.add_another_service;
}
