/*
 * Base for screens that host child fragments in one container view, sitting between those children
 * and a host that supplies ContainerCallbacks. Dependencies arrive at attach through the Hilt base
 * class. From onStart to onStop it listens on the default EventBus, so only started containers
 * react to routing and menu events. Callback methods that change the container (replace, add, pop,
 * clear) act on the child fragment manager. Login, home, startup and similar requests go up to
 * callbacks. Back presses and dialog cancels go to the current child first.
 */
package nz.co.dorrifen.one.ui.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.welveza.android.Logger;

import analytics.AnalyticsEvent;
import analytics.AnalyticsScreen;
import analytics.AnalyticsScreenName;
import analytics.AnalyticsTracker;
import app.dialogs.ProgressDialogs;
import app.features.FeatureManager;
import app.features.ViewInstance;
import app.features.ViewInstanceDirectFragment;
import app.features.ViewInstanceExternalLink;
import app.features.ViewInstanceExternalWebview;
import app.features.ViewInstanceNative;
import app.features.ViewInstanceWebView;
import app.resources.LayoutIds;
import app.resources.MenuIds;
import app.resources.ViewIds;
import app.ui.KeyEventDispatcher;
import app.ui.WebViewFragment;

import nz.co.dorrifen.one.App;
import nz.co.dorrifen.one.AppState;
import app.injection.RoutingContext;
import nz.co.dorrifen.one.model.AuthenticatedAction;
import nz.co.dorrifen.one.model.event.RoutingRequestEvent;
import nz.co.dorrifen.one.model.event.ToggleMenuEvent;
import nz.co.dorrifen.one.ui.common.ContainerCallbacks;
import nz.co.dorrifen.one.ui.common.ViewHelper;
import nz.co.dorrifen.one.ui.login.LoginAnimateType;
import banking.navigation.BackPressHandler;
import nz.co.dorrifen.one.externalwebview.ExternalWebviewFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts child fragments in the fragmentContainer view. It turns RoutingRequestEvents from the
 * event bus into fragment transactions, browser intents or calls to its own callbacks. It forwards
 * the ContainerCallbacks methods either to its child manager or up to its own callbacks.
 */
// QuickTransferArguments.Callback (accounts) joins the implemented interfaces with the quick transfer screen.
public abstract class ContainerFragment extends HiltBaseFragment<ContainerCallbacks> implements DialogInterface.OnCancelListener, KeyEventDispatcher, BackPressHandler, ContainerCallbacks {

    private static final String TAG = "i";

    /**
     * These three fields are set by ContainerMembersInjector when inject runs from onAttach; before
     * that they are null.
     */
    public FeatureManager viewInstanceFactory;

    public AppState appPreferences;

    /**
     * The ToggleMenuEvent handler uses this field; that handler can only run after onStart
     * registers with the bus, and attach has injected the field by then.
     */
    public AnalyticsTracker analytics;

    /**
     * Injected by ContainerMembersInjector.injectProgressDialogs; showDeepLink depends on it.
     */
    public ProgressDialogs progressDialogs;

    /**
     * Return a non-zero layout to have super.onCreateView's view nested into fragmentContainer; 0
     * leaves the container free for child fragments.
     */
    @LayoutRes protected int layoutResId() {
        return 0;
    }

    private int containerId() {
        return ViewIds.fragmentContainer;
    }

    /**
     * The top fragment in the container, or null when no child has been added.
     */
    protected Fragment currentFragment() {
        return getChildFragmentManager().findFragmentById(ViewIds.fragmentContainer);
    }

    @Override
    public boolean onBackPressed() {

        // The current child gets the first chance; if it does not consume Back, this fragment pops
        // its parent manager's back stack.
        final Fragment currentFragment = currentFragment();
        if (currentFragment != null) {
            if (currentFragment instanceof BackPressHandler) {
                if (((BackPressHandler)currentFragment).onBackPressed()) {
                    return true;
                }
            } else if (currentFragment instanceof banking.navigation.BackPressHandler && ((banking.navigation.BackPressHandler)currentFragment).onBackPressed()) {
                return true;
            }
        }

        //handles the default behaviour
        if (getFragmentManager() != null) {
            return ViewHelper.popBackStack(getFragmentManager());
        }
        // Without a fragment manager (not attached), Back is still reported as handled, so the
        // caller does nothing further.
        return true;
    }

    @Override
    public void onCancel(DialogInterface di) {
        final int containerId = containerId();
        final Fragment fragment = getChildFragmentManager().findFragmentById(containerId);
        // The cancel is forwarded only to a current child that listens for it; with no child,
        // fragment is null and nothing happens.
        if (containerId > 0 && fragment instanceof DialogInterface.OnCancelListener) {
            ((DialogInterface.OnCancelListener) fragment).onCancel(di);
        }
    }

    @Override
    public void startAuthenticatedAction(AuthenticatedAction action) {
        callbacks.startAuthenticatedAction(action);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Always returns false, reporting the key event as not handled.
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu below to be called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(MenuIds.containerMenu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // reuse the existing view if there is one
        View result = getView();
        if (result == null) {
            result = inflater.inflate(LayoutIds.fragmentContainer, container, false);
        }
        if (layoutResId() != 0) {
            ViewGroup containerView = result.findViewById(ViewIds.fragmentContainer);
            containerView.addView(super.onCreateView(inflater, container, savedInstanceState));
        }

        return result;
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.debug(TAG, "onStart()");
        // Registering here and unregistering in onStop keeps the pair balanced; EventBus rejects a
        // second register of the same subscriber, and events posted while stopped are not
        // delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.debug(TAG, "onStop()");
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ToggleMenuEvent event) {
        // Turns the menu toggle from BaseViewFragment's hamburger click into a routing request for
        // a native screen; once posted, it comes back to onMessageEvent(RoutingRequestEvent) of
        // each registered container.
        EventBus.getDefault().post(new RoutingRequestEvent(new ViewInstanceNative(new RoutingContext(), false) ));

        analytics.trackEvent(new AnalyticsEvent.Named("quick-balance-menu"), null, null);
        analytics.trackEvent(new AnalyticsEvent.Named("menu-icon-clicked"), new AnalyticsScreen(AnalyticsScreenName.MENU), null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final RoutingRequestEvent event) {

        ViewInstance viewInstance = event.getViewInstance();
        String backStackTag = null;

        ViewHelper.AnimationType animationType = null;
        // Only FADE_IN_OUT and SLIDE_UP_DOWN map to an animation; any other transition type leaves
        // animationType null for ViewHelper.
        switch (event.getTransitionType()) {
            case FADE_IN_OUT:
                animationType = ViewHelper.AnimationType.FADE_IN_OUT;
                break;
            case SLIDE_UP_DOWN:
                animationType = ViewHelper.AnimationType.SLIDE_UP_DOWN;
                break;
            default:
                break;
        }

        if (viewInstance instanceof ViewInstanceNative) {
            Fragment fragment = ((ViewInstanceNative)event.getViewInstance()).getFragment();
            // A BaseViewFragment supplies its back-stack tag; any other screen goes on the back
            // stack under its class name, so Back returns to the screen it was opened from.
            backStackTag = fragment instanceof BaseViewFragment ? ((BaseViewFragment)fragment).getBackStackRef() : fragment.getClass().getName();

            // A temporal screen goes to the host, which replaces its container. Otherwise the
            // screen is added to this container's child stack, unless the same class is already on
            // top.
            if (((ViewInstanceNative) viewInstance).getTemporal()) {
                callbacks.replaceContainerFragment(fragment, backStackTag);
            } else {
                showFragmentIfChanged(fragment, backStackTag, animationType);
            }

            // Native and direct screens hide the loading bar 500 ms later; the external link and
            // web-view branches do not.
            scheduleHideLoading();

        } else if (viewInstance instanceof ViewInstanceExternalLink) {
            // Any exception from the primary URL, such as ActivityNotFoundException when no app
            // can open it, switches to the fallback URL. With no fallback nothing opens, and this
            // block does not catch a failure of the fallback.
            try {
                openUrl(((ViewInstanceExternalLink)viewInstance).getUrl().toString());
            } catch (Exception e) {
                Uri fallbackUrl = ((ViewInstanceExternalLink)viewInstance).getFallbackUrl();
                if (fallbackUrl != null) {
                    openUrl(fallbackUrl.toString());
                }
            }
        } else if (viewInstance instanceof ViewInstanceWebView) {
            // An exact WebViewFragment already on top is reused: the deep link goes to
            // progressDialogs instead of stacking another web view. A subclass on top does not
            // count.
            if (currentFragment() != null && currentFragment().getClass() == WebViewFragment.class) {
                showDeepLink(((ViewInstanceWebView)viewInstance).getDeepLink());
            } else {
                showFragmentIfChanged(WebViewFragment.newInstance((ViewInstanceWebView)viewInstance), "WEBVIEW_TAG", ViewHelper.AnimationType.FADE_IN_OUT);
            }
        } else if(viewInstance instanceof ViewInstanceExternalWebview) {
                // Added only if the current child is not of the same class as the new instance, so
                // a second request while one is shown is dropped.
                showFragmentIfChanged(ExternalWebviewFragment.Companion.newInstance(((ViewInstanceExternalWebview)viewInstance).getUrl()), "ExternalWebview", ViewHelper.AnimationType.FADE_IN_OUT);
        } else if(viewInstance instanceof ViewInstanceDirectFragment) {
            // Direct fragments always take the host's container, with no same-class check, on its
            // back stack, so closing one (Back) shows this container again.
            Fragment fragment = ((ViewInstanceDirectFragment)event.getViewInstance()).getFragment();
            callbacks.addFragmentAnimated(fragment, fragment.getClass().getName(), null);
            scheduleHideLoading();
        }
    }

    private void scheduleHideLoading() {
        // The delayed call is not cancelled on stop; hideLoading then reaches BaseFragment, which
        // does nothing once the activity is gone.
        new Handler(Looper.getMainLooper()).postDelayed(this::hideLoadingDelayed, 500);
    }

    private void hideLoadingDelayed() {
        hideLoading();
    }

    private boolean isSameFragmentType(final Fragment fragment) {
        // Compares exact runtime classes. A new SomeScreen over a SomeScreen on top is skipped; a
        // subclass or any other class proceeds.
        return currentFragment() != null && fragment.getClass() == currentFragment().getClass();
    }

    protected void showFragmentIfChanged(final Fragment fragment, final String backTag, ViewHelper.AnimationType animationType) {
        if (!isSameFragmentType(fragment)){
            ViewHelper.addFragment(ViewIds.fragmentContainer, getChildFragmentManager(), fragment, backTag, animationType);
        }
    }

    protected void openUrl(String url) {
        // Uri.parse does not validate the string. startActivity throws ActivityNotFoundException
        // when nothing can view the URI, and the routing handler catches that for the primary URL.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(url));
        startActivity(browserIntent);
    }

    private void showDeepLink(String deepLink) {

        progressDialogs.show(deepLink);
    }

    @Override
    public void showHome() {
        callbacks.showHome();
    }

    @Override
    public void showStartupView() {
        callbacks.showStartupView();
    }

    @Override
    public void executeAuthenticatedActionFromBundle(@Nullable Bundle bundle) {
        callbacks.executeAuthenticatedActionFromBundle(bundle);
    }

    @Override
    public void replaceContainerFragment(Fragment fragment, String tag) {
        // This method and the next two act on this fragment's own child manager, the child-facing
        // side of ContainerCallbacks.
        ViewHelper.replaceFragment(ViewIds.fragmentContainer, getChildFragmentManager(), fragment, tag);
    }


    @Override
    public void addFragmentAnimated(Fragment fragment, String tag, ViewHelper.AnimationType animationType) {
        ViewHelper.addFragment(ViewIds.fragmentContainer, getChildFragmentManager(), fragment, tag, animationType);
    }

    @Override
    public boolean popBackStackByName(String name, int flag) {
        // Returns whether anything was popped; a flag of POP_BACK_STACK_INCLUSIVE also pops the
        // named entry itself.
        return getChildFragmentManager().popBackStackImmediate(name, flag);
    }

    @Override
    public void showLoginFragment(AuthenticatedAction action, LoginAnimateType loginAnimateType, Rect rect) {
        callbacks.showLoginFragment(action, loginAnimateType, rect);
    }

    @Override
    public FragmentManager getFragmentManagerForHost() {
        return callbacks.getFragmentManagerForHost();
    }

    @Override
    public void fadeInContainer() {
        callbacks.fadeInContainer();
    }

    @Override
    public void clearSession() {
        // Resets loading state on the app component, then pops every child entry at once: a null
        // name with the inclusive flag empties the back stack synchronously.
        App.getInstance().getAppComponent().resetLoading();

        getChildFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
