package app.ui;

import android.content.res.Resources;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;

import app.logging.AppLogger;

import java.lang.reflect.Field;

/**
 * Utility for creating animations on fragments,
 * based on the fragment's nextAnim property.
 */
public final class FragmentAnimations {

    private FragmentAnimations() { }

    /**
     * Creates an empty animation with a default fade-length.
     *
     * <p>The fade length is determined by the fragment's nextAnim property,
     * otherwise a default value of 250ms will be used.</p>
     *
     * @param fragment The fragment context for resolving the animation fade-length.
     *
     * @return The instantiated animation.
     */
    public static Animation createFadeAnimation(Fragment fragment) {
        // An animation from 1.0 to 1.0, which changes nothing and only lasts for the fade length
        Animation fadeAnimation = new AlphaAnimation(1f, 1f);
        // 250 ms is used when the pending animation cannot be read or loaded.
        long fadeLength = getNextAnimDuration(fragment, 250);
        fadeAnimation.setDuration(fadeLength);

        return fadeAnimation;
    }


    // Reads the fragment's pending animation resource by reflection and returns its duration
    private static long getNextAnimDuration(Fragment fragment, long defaultDuration) {
        try {
            // "mNextAnim" is a private Fragment field. If it is missing or inaccessible, this logs
            // and returns the default.
            Field nextAnimField = Fragment.class.getDeclaredField("mNextAnim");
            nextAnimField.setAccessible(true);
            int nextAnim = nextAnimField.getInt(fragment);

            // An id with no animation resource throws Resources.NotFoundException, which is caught
            // below and gives the default duration.
            Animation nextAnimation = AnimationUtils.loadAnimation(fragment.getActivity(), nextAnim);
            return (nextAnimation != null ? nextAnimation.getDuration() : defaultDuration);
        } catch (NoSuchFieldException | IllegalAccessException | Resources.NotFoundException e) {
            AppLogger.logThrowable(FragmentAnimations.class.getSimpleName(), e,
                    "Unable to load next animation from parent.");
            return defaultDuration;
        }
    }

    /**
     * Determines whether the {@code fragment} is being removed while {@code isRemoving} is not set.
     *
     * @param isRemoving Whether the removal is already known to the caller.
     * @param fragment The fragment to check.
     *
     * @return True if {@code isRemoving} is false and the non-null fragment is being removed.
     */
    public static boolean isRemovingFragment(boolean isRemoving, Fragment fragment) {
        return !isRemoving && fragment != null && fragment.isRemoving();
    }

}
