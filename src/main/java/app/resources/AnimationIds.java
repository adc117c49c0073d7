package app.resources;

/*
 * Animation resource ids, under the names their callers read.
 */
public final class AnimationIds {
	// quickaccess: the walkthrough's steps
	public static int forwardEnter = android.R.anim.fade_in;
	public static int forwardExit = android.R.anim.fade_out;
	public static int backEnter = android.R.anim.slide_in_left;
	public static int backExit = android.R.anim.slide_out_right;
}
