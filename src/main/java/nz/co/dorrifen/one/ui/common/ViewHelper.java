package nz.co.dorrifen.one.ui.common;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import nz.co.dorrifen.one.R;

/**
 * Fragment transactions of the app's containers. A fragment added with a tag goes on the back
 * stack under that tag, so it can be popped by name.
 */
public final class ViewHelper {

    /**
     * The animations of a fragment coming in and going out.
     */
    public enum AnimationType {
        FADE_IN_OUT(android.R.anim.fade_in, android.R.anim.fade_out),
        SLIDE_UP_DOWN(R.anim.slide_in_up, R.anim.slide_out_down);

        final int enter;
        final int exit;

        AnimationType(int enter, int exit) {
            this.enter = enter;
            this.exit = exit;
        }
    }

    private ViewHelper() {
    }

    /**
     * Shows the fragment in the container; with a tag it goes on the back stack under that tag.
     */
    public static void addFragment(int containerId, FragmentManager manager, Fragment fragment, String tag,
                                   AnimationType animationType) {
        FragmentTransaction transaction = manager.beginTransaction();
        if (animationType != null) {
            transaction.setCustomAnimations(animationType.enter, animationType.exit, animationType.enter, animationType.exit);
        }
        transaction.replace(containerId, fragment, tag);
        if (tag != null) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    /**
     * Shows the fragment in the container, without animation.
     */
    public static void addFragment(int containerId, FragmentManager manager, Fragment fragment, String tag) {
        addFragment(containerId, manager, fragment, tag, null);
    }

    /**
     * Shows the fragment in the container and on the back stack.
     */
    public static void showFragment(int containerId, FragmentManager manager, Fragment fragment) {
        manager.beginTransaction().replace(containerId, fragment).addToBackStack(null).commit();
    }

    /**
     * Shows the fragment in the container in place of the current one, off the back stack.
     */
    public static void replaceFragment(int containerId, FragmentManager manager, Fragment fragment, String tag) {
        manager.beginTransaction().replace(containerId, fragment, tag).commit();
    }

    public static void clearBackStack(FragmentManager manager) {
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Pops the last back stack entry; false when there is none.
     */
    public static boolean popBackStack(FragmentManager manager) {
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
            return true;
        }
        return false;
    }

    public static boolean goBack(FragmentManager manager) {
        return popBackStack(manager);
    }

    public static boolean handleBack(FragmentManager manager) {
        return popBackStack(manager);
    }

    public static boolean handleBackPress(FragmentManager manager) {
        return popBackStack(manager);
    }

    /**
     * Back from a login opened for another purpose (guest, temporary password): the screen under it, which offered
     * the ways to log in, shows again.
     */
    public static void showLoginOptions(FragmentManager manager) {
        popBackStack(manager);
    }

    /**
     * Pops back to the entry with this name, leaving it shown.
     */
    public static void popBackStackTo(FragmentManager manager, String name) {
        popBackStackTo(manager, name, false);
    }

    public static void popBackStackTo(FragmentManager manager, String name, boolean inclusive) {
        manager.popBackStack(name, inclusive ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
    }

    public static void showDialog(FragmentManager manager, DialogFragment dialog, String tag) {
        dialog.show(manager, tag);
    }
}
