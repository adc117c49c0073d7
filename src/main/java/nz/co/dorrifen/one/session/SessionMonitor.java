package nz.co.dorrifen.one.session;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ProcessLifecycleOwner;

import javax.inject.Inject;

import nz.co.dorrifen.one.App;
import nz.co.dorrifen.one.AppState;
import nz.co.dorrifen.one.broker.LoginBroker;
import nz.co.dorrifen.one.model.LogoutState;
import nz.co.dorrifen.one.model.event.LoggedOutEvent;
import nz.co.dorrifen.one.model.event.LogoutRequestEvent;
import nz.co.dorrifen.one.model.event.MasterActivityAfterLogoutEvent;
import nz.co.dorrifen.one.model.event.TimeOutWarningEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * While the activity is visible, carries out the session's events: a requested logout logs out on
 * the server, a finished logout is left pending for the activity to complete, and the timeout
 * warning is shown. It also ties SessionManager to the app's foreground and background.
 */
public class SessionMonitor {

    private FragmentManager fragmentManager;

    @Inject
    public SessionMonitor() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(SessionManager.getInstance());
    }

    public void start(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only a logged-in session is logged out; the server's answer does not matter, LoginBroker
     * reports the logout either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutRequestEvent event) {
        if (App.getInstance().getAppState().isLoggedIn()) {
            SessionHelper.pause(fragmentManager);
            LoginBroker.getInstance().logoutUser(event.getAdditionalInfo());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoggedOutEvent event) {
        AppState appState = App.getInstance().getAppState();
        appState.setLogoutState(new LogoutState.PENDING(event.getAdditionalInfo()));
        EventBus.getDefault().post(new MasterActivityAfterLogoutEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TimeOutWarningEvent event) {
        if (fragmentManager != null && !fragmentManager.isStateSaved()
                && fragmentManager.findFragmentByTag(SessionTimeoutDialogFragment.TAG) == null) {
            new SessionTimeoutDialogFragment().show(fragmentManager, SessionTimeoutDialogFragment.TAG);
        }
    }
}
