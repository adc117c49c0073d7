/*
 * Hosts either the quick-access screen or the login screen as this container's child.
 * updateContainerFragment picks one from the quick-access setting and any pending login deep link
 * from outside the app. When the wanted screen is not already shown, it clears the child back
 * stack and fades the new fragment in. It runs after the view is created and again for each
 * UpdateViewRequestEvent delivered on the main thread. Both paths read deepLinkHandler, which the
 * base class injects during attach.
 */
package nz.co.dorrifen.one.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import quickaccess.QuickAccessFragment;
import app.routing.DeepLinkHandler;
import app.routing.LoginDeepLink;
import login.LoginFragment;

import nz.co.dorrifen.one.App;
import nz.co.dorrifen.one.AppState;
import nz.co.dorrifen.one.infrastructure.routing.DeepLinkOrigination;
import nz.co.dorrifen.one.model.AuthenticatedAction;
import nz.co.dorrifen.one.model.event.UpdateViewRequestEvent;
import nz.co.dorrifen.one.ui.common.AlertDialog;
import nz.co.dorrifen.one.ui.common.ViewHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends HiltHomeFragmentBase
        implements AlertDialog.CommonDialogListener {

    /**
     * Package-private so HomeFragmentMembersInjector can assign it; it stays null until injection.
     */
    DeepLinkHandler deepLinkHandler;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    private boolean isLoginShown() {
        Fragment contentFragment = currentFragment();
        return contentFragment instanceof LoginFragment;
    }

    private boolean isHomeContentShown() {
        Fragment contentFragment = currentFragment();
        return contentFragment instanceof QuickAccessFragment;
    }

    private void updateContainerFragment() {
        AppState settings = App.getInstance().getAppState();

        boolean showHomeContent = settings.isQuickAccessEnabled();
        // A pending login deep link from outside the app always shows the login screen
        LoginDeepLink loginDeepLink = deepLinkHandler.getPendingLoginDeepLink();
        // Example: quick access enabled but an external login deep link pending gives false, so
        // login is shown; a pending link of any other origination leaves the setting in charge.
        if (loginDeepLink != null && loginDeepLink.getOrigination().equals(DeepLinkOrigination.EXTERNAL)) {
            showHomeContent = false;
        }
        
        // Nothing happens when the wanted screen is already current, so repeated events do not
        // rebuild it.
        if(showHomeContent && !isHomeContentShown()){
            ViewHelper.clearBackStack(getChildFragmentManager());
            addFragmentAnimated(QuickAccessFragment.newInstance(), null, ViewHelper.AnimationType.FADE_IN_OUT);
        } else if(!showHomeContent  && !isLoginShown()) {
            ViewHelper.clearBackStack(getChildFragmentManager());
            Fragment loginFragment = LoginFragment.newInstance(AuthenticatedAction.HOME_LOGIN);
            // Only the login fragment gets a tag; quick access is added with a null tag.
            addFragmentAnimated(loginFragment, "LoginContainer", ViewHelper.AnimationType.FADE_IN_OUT);
        }
    }


    @Override
    public void onDialogButtonClicked(String tag, AlertDialog dialog, int whichButton) {
        // Any button on any dialog this fragment listens to just dismisses it; the tag and button
        // are ignored.
        dialog.dismiss();
    }

    /**
     * Delivered on the main thread because the handler changes child fragments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateViewRequestEvent event)
    {
        updateContainerFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        updateContainerFragment();
    }
}
