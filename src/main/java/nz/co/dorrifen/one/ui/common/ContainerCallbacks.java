package nz.co.dorrifen.one.ui.common;

import android.graphics.Rect;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import nz.co.dorrifen.one.App;
import nz.co.dorrifen.one.model.AuthenticatedAction;
import nz.co.dorrifen.one.ui.login.LoginAnimateType;

/**
 * What a hosted screen asks of its container (the activity, or a container fragment that passes
 * the request on): show other screens, start an authenticated action, go back.
 */
public interface ContainerCallbacks {

    void startAuthenticatedAction(AuthenticatedAction action);

    void executeAuthenticatedActionFromBundle(Bundle bundle);

    void showHome();

    void showStartupView();

    void showLoginFragment(AuthenticatedAction action, LoginAnimateType animateType, Rect origin);

    void replaceContainerFragment(Fragment fragment, String tag);

    void addFragmentAnimated(Fragment fragment, String tag, ViewHelper.AnimationType animationType);

    boolean popBackStackByName(String name, int flags);

    FragmentManager getFragmentManagerForHost();

    void fadeInContainer();

    void clearSession();

    /**
     * A login that finished outside the login screens (a web page's risk analysis, after its
     * accounts are stored): the app is logged in and the host runs the home login's action, which
     * shows the logged-in view, as a login screen's completion does.
     */
    default void onLoginComplete() {
        App.getContext().getAppState().setLoggedIn(true);
        startAuthenticatedAction(AuthenticatedAction.HOME_LOGIN);
    }
}
