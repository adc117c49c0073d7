package app.resources;

/*
 * Style resource ids, under the names their callers read.
 */
public final class StyleIds {
	// quickaccess: the walkthrough
	public static int buttonRoundedSecondary = nz.co.dorrifen.one.R.style.ButtonRoundedSecondary;
}
