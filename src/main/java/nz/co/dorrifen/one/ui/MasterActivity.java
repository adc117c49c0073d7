package nz.co.dorrifen.one.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.worklight.androidgap.api.WL;
import com.worklight.androidgap.api.WLInitWebFrameworkListener;
import com.worklight.androidgap.api.WLInitWebFrameworkResult;
import com.worklight.common.Logger;
import com.worklight.wlclient.api.WLClient;

import androidx.core.splashscreen.SplashScreen;

import broker.BrokerCallback;

import nz.co.dorrifen.one.appconfig.environment.EnvironmentConfiguration;

import app.callbacks.UiCallbackHolder;

import featureflags.FeatureFlagChecker;

import app.ui.base.AppFragmentFactory;
import app.ui.base.AppStartupFragment;

import app.ui.walkthrough.WalkthroughEvent;
import app.ui.walkthrough.WalkthroughFragment;
import app.ui.walkthrough.WhatsNewFragment;

import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.MenuIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;

import banking.navigation.BackPressHandler;
import login.LoginFragment;
import banking.navigation.NavDestination2;

import app.routing.DeepLinkHandler;



import h7.ExternalNavigator;

import app.databinding.common.DeviceCapabilityUtil;
import common.ToastHelperKt;
import app.databinding.common.MovenAppUtils;
import app.databinding.common.StartupHelper;

import java.lang.ref.WeakReference;
import java.security.KeyManagementException;
import java.security.SecureRandom;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Stack;

import javax.inject.Inject;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import kotlin.Unit;

import app.navigation.BottomNavController;

import app.logging.AppLogger;

import fingerprint.FingerprintLogin;
import fingerprint.FingerprintLoginPresenter;

import analytics.AnalyticsTracker;
import analytics.GlobalAnalyticsState;

import nz.co.dorrifen.one.App;
import nz.co.dorrifen.one.AppState;
import nz.co.dorrifen.one.broker.LoginBroker;
import nz.co.dorrifen.one.broker.WorklightQuickAccessBroker;
import nz.co.dorrifen.one.core.analytics.variable.OnlineBankingFeatures;
import nz.co.dorrifen.one.core.featureflags.FeatureFlag;
import nz.co.dorrifen.one.feature.appstartup.prominentdisclosure.disclosure.ProminentDisclosureFragment;
import nz.co.dorrifen.one.model.AuthenticatedAction;
import nz.co.dorrifen.one.model.LoginState;
import nz.co.dorrifen.one.model.LogoutState;
import nz.co.dorrifen.one.model.Prompt;
import nz.co.dorrifen.one.model.PromptStore;
import nz.co.dorrifen.one.model.event.BottomTabHideEvent;
import nz.co.dorrifen.one.model.event.BottomTabHighlightEvent;
import nz.co.dorrifen.one.model.event.BottomTabShowEvent;
import nz.co.dorrifen.one.model.event.DialogDismissedEvent;
import nz.co.dorrifen.one.model.event.ExitAppEvent;
import nz.co.dorrifen.one.model.event.LogoutRequestEvent;
import nz.co.dorrifen.one.model.event.MasterActivityAfterLogoutEvent;
import nz.co.dorrifen.one.model.event.OnBackPressed;
import nz.co.dorrifen.one.model.event.ReadPhoneStatePermissionSelectedEvent;
import nz.co.dorrifen.one.model.event.RefreshQuickBalanceEvent;
import nz.co.dorrifen.one.model.event.RefreshWebViewEvent;
import nz.co.dorrifen.one.model.event.ShowGooglePaySplashScreenEvent;
import nz.co.dorrifen.one.model.event.UpdateBadgeEvent;
import nz.co.dorrifen.one.model.event.UpdatePromptsEvent;
import nz.co.dorrifen.one.model.event.UpdateViewRequestEvent;
import nz.co.dorrifen.one.service.exception.DorrifenError;
import nz.co.dorrifen.one.service.worklight.NativeNIBWorklight;
import nz.co.dorrifen.one.ui.base.BaseActivityCallbacks;
import nz.co.dorrifen.one.ui.common.AlertDialog;
import nz.co.dorrifen.one.ui.common.ContainerCallbacks;
import nz.co.dorrifen.one.ui.common.ViewHelper;
import nz.co.dorrifen.one.ui.login.EnableFingerprintFragment;
import nz.co.dorrifen.one.ui.login.LoginAnimateType;
import nz.co.dorrifen.one.ui.login.passwordresetsuccess.PasswordResetSuccessFragment;
import nz.co.dorrifen.one.ui.walkthrough.WalkthroughSource;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import worklight.WorklightHelper;

import rj.TlsConfigurator;



import nz.co.dorrifen.one.core.meltatec.MeltaTecInteractor2;

import nz.co.dorrifen.one.session.SessionHelper;
import nz.co.dorrifen.one.session.SessionMonitor;
import nz.co.dorrifen.one.session.SessionManager;


import viewmodel.ViewModelFactory;

import app.ui.ActivityCallbacks;
import app.ui.UiCallbackHost;
import app.ui.KeyEventDispatcher;
import app.ui.LoadingBarFragment;
import app.ui.LogoutInfo;
import app.ui.MovenFragment;
import app.ui.WebViewFragment;
import app.ui.WebViewHost;

import app.features.BadgeCounter;
import app.features.FeatureRegistrar;
import nz.co.dorrifen.one.service.AccountsRepository;
import nz.co.dorrifen.one.service.CookieDelegator;
import nz.co.dorrifen.one.push_notification.PushNotificationInteractor;
import nz.co.dorrifen.one.data_bridge.DataBridge;
import nz.co.dorrifen.one.framework.webview.NavigationActionReceiver;
import nz.co.dorrifen.one.ui.login.setnewpassword.SetNewPasswordFragment;
import nz.co.dorrifen.one.ui.settings.SetupPinFragment;
import app.cards.GooglePaySplashDialog;
import nz.co.dorrifen.one.ui.login.push_notification.WelcomeScreenBottomFragment;
import profilebridge.ProfileBridge;


/**
 * Host activity for the startup, login and logged in fragments, the bottom navigation and the
 * Worklight web framework.
 */
public class MasterActivity
        extends
        MasterActivityBase
        implements
        ContainerCallbacks,
        UiCallbackHolder,
        UiCallbackHost,
        WLInitWebFrameworkListener,
        WalkthroughFragment.WalkthroughCallbacks,
        ProminentDisclosureFragment.DisclosureCallback,
        AlertDialog.CommonDialogListener,
        MovenFragment.Callbacks,
        SetupPinFragment.Callbacks,
        EnableFingerprintFragment.Callbacks,
        SetNewPasswordFragment.Callbacks,
        PasswordResetSuccessFragment.Callbacks,
        DialogInterface.OnDismissListener,
        DialogInterface.OnCancelListener,
        ActivityCallbacks,
        BaseActivityCallbacks.Callbacks,
        WebViewHost,
        BottomNavigationView.OnNavigationItemSelectedListener {

    // Properties

    private static final String logTag = "MasterActivity";
    /** The app's id at the behaviour SDK's backend. */
    private static final String meltaTecCustomerId = "dorrifen-one";

    @Inject SessionMonitor sessionMonitor;
    @Inject GlobalAnalyticsState onlineBankingFeatures;
    @Inject FingerprintLogin fingerprintHelper;
    @Inject ViewModelFactory viewModelFactory;
    @Inject DataBridge dataBridge;
    @Inject NavigationActionReceiver webViewActionReceiver;
    @Inject DeviceCapabilityUtil googlePayHelper;
    @Inject PromptStore promptStore;
    @Inject AnalyticsTracker settingsStore;
    @Inject EnvironmentConfiguration appConfig;
    @Inject MeltaTecInteractor2 analyticsTracker;
    @Inject SSLContext sslContext;
    @Inject FeatureFlagChecker featureFlagChecker;
    @Inject AppFragmentFactory fragmentFactory;

    @Inject
    Context appContext;

    @Inject DeepLinkHandler registrationHelper;
    @Inject BottomNavController notificationSync;
    @Inject StartupHelper startupHelper;
    @Inject PushNotificationInteractor pushNotificationInteractor;

    private boolean movenRegistrationPending;

    private String pendingMovenAction;

    /**
     * Flag to indicate whether we have canceled the view
     */
    private boolean finishOnCancel;

    private BottomNavigationView bottomNavigation;

    private MasterViewModel viewModel;

    private MenuItem homeMenuItem;
    private MenuItem accountsMenuItem;
    private MenuItem moreMenuItem;
    private MenuItem paymentsMenuItem;
    private MenuItem notificationsMenuItem;
    private MenuItem settingsMenuItem;

    @Inject public BadgeCounter badgeCounter;
    @Inject ProfileBridge badgeUpdater;
    @Inject WorklightHelper worklightHelper;

    private SharedPreferences pushPrefs;

    @Inject AccountsRepository accountsRepository;
    @Inject FeatureRegistrar sessionStarter;
    @Inject AppState settings;

    /**
     * Flag to indicate when an image is being chosen;
     * only then is the saved instance state restored in onCreate
     */
    private boolean isChoosingImage = false;

    /**
     * Indicates whether the activity is currently paused
     */
    private boolean isPaused = false;

    /**
     * This is used as a temp storage of the WL framework result
     * This means that there was an incoming call back, after onPause, we need to process it after onPostResume
     */
    private WLInitWebFrameworkResult pendingInitResult = null;

    /**
     * indicates that there is a request to refresh the loading bar dialog fragment while the app is pausing.
     * The loading bar should be refresh after the onPostResume to properly add the loading bar
     */
    private boolean pendingPostResumeRefresh = false;

    private Boolean movenRegistered = Boolean.FALSE;

    private Stack<WeakReference<UiCallbackHolder>> uiCallbackStack = new Stack<>();

    private static void onFeatureDisabled(Unit u) {

        // turn off all feature
        AppLogger.setEnabled(false);
    }

    private void onPaymentConsentRequired(Unit unit) {
        showPaymentConsentError();
    }

    private void showLoggedInView(LoggedInTopFragmentDestinationArgs request) {

        // Resume logged in view
        ViewHelper.addFragment(ViewIds.fragmentContainer, getSupportFragmentManager(), RedirectFragment.newInstance(request),
                "LOGGED_IN_VIEW_TAG", null);
        // The menu is inflated again on every logged in view so the current transfers hub flag is
        // used.
        initBottomNavigation();
        showBottomNavigation();

        notificationSync.resetToAccounts();

        viewModel.markLoggedInViewShown();
    }

    private void handlePushNotificationFlag(Intent intent) {
        final int pushFlag = intent.getIntExtra("pushNotificationTappedFlag", 0);
        viewModel.handlePushFlag(pushFlag);
    }

    private void checkBiometricLogout() {
        boolean fingerPrintDisabled = false;
        final FingerprintLogin fingerprintLoginPresenter = new FingerprintLoginPresenter();

        // Get the status of the fingerprint status and the app status and show the correct dialogue
        int fingerPrintStatus = fingerprintLoginPresenter.getStatus(this);

        fingerPrintDisabled = 4 == fingerPrintStatus && fingerprintLoginPresenter.isLockedOut();

        final boolean isFingerprintChecked = App.getInstance().getAppState().isFingerprintEnabled();
        // A change-fingerprint logout is requested when status 4 is locked out, or when status 1
        // or 2 is reported while fingerprint login is enabled in the app state. Only the
        // locked-out case carries the disable message. The stored status is cleared after the
        // request so it is not raised again.
        final boolean showChangeFingerprintPrompt = (fingerPrintDisabled || (1 == fingerPrintStatus && isFingerprintChecked)
                || (2 == fingerPrintStatus && isFingerprintChecked));

        if (showChangeFingerprintPrompt) {
            LogoutRequestEvent event;
            if (fingerPrintDisabled) {
                String disableMessage = getResources().getString(DorrifenError.ErrorType.FINGER_PRINT_DISABLE.messageResId);
                event = new LogoutRequestEvent(new LogoutInfo(disableMessage));
            } else {
                event = new LogoutRequestEvent();
            }
            EventBus.getDefault().post(event);

            // clear fingerprint status
            fingerprintLoginPresenter.clear();
        }
    }

    private void observeViewModel() {
        viewModel.getWelcomeScreenEvent().observe(this, this::showWelcomeScreen);
        viewModel.getGooglePaySplashEvent().observe(this, this::showGooglePaySplash);
        viewModel.getLogoutEvent().observe(this, this::onSevereLogoutRequired);
        viewModel.getShowBottomNavEvent().observe(this, this::onShowBottomLoggedInTopFragmentDestinationArgs);
        viewModel.getHideBottomNavEvent().observe(this, this::onHideBottomLoggedInTopFragmentDestinationArgs);
        viewModel.getBadgeEvent().observe(this, this::selectBottomTab);
        viewModel.getBadgeUpdateEvent().observe(this, unit -> onBadgeUpdateRequest(unit));
        viewModel.getFeatureDisabledEvent().observe(this, unit -> onFeatureDisabled(unit));
        viewModel.getSettingsPromptEvent().observe(this, this::addSettingsPrompt);
        viewModel.getProfilePromptEvent().observe(this, this::addProfilePrompt);
        viewModel.getShowLoggedInViewEvent().observe(this, this::showLoggedInView);
        viewModel.getPaymentConsentEvent().observe(this, this::onPaymentConsentRequired);
    }

    /**
     * Opens the Moven app, or its store listing when it is not installed.
     */
    private void openMovenApp() {
        // The flag is cleared first, so a later logout does not open the app again.
        movenRegistered = Boolean.FALSE;
        Intent launchIntent = MovenAppUtils.getMovenLaunchIntent();
        if (launchIntent == null) {
            // The store app link is tried first. If no activity handles it, the web store page is
            // opened instead.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + "nz.co.dorrifen.cashnav")));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + "nz.co.dorrifen.cashnav")));
            }
        } else {
            startActivity(launchIntent);
        }
    }

    /**
     * use for workaround android nested fragment to be popped
     * @param strings
     * @return
     */
    private boolean popBackStackByTags(String[] strings) {
        // Tags are tried in order and the loop stops at the first one that pops. For example, with
        // {"A", "B"}, B is only tried when nothing named A could be popped.
        for (String string : strings) {
            if (popBackStackByName(string, FragmentManager.POP_BACK_STACK_INCLUSIVE)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Acts only when the container is empty and the user is logged in, so repeated launch intents
     * do not stack logged in views.
     */
    private void showDefaultLoggedInView() {
        // Show default logged in view when nothing is shown yet
        if (getCurrentFragment() == null && settings.isLoggedIn()) {
            showLoggedInView(new LoggedInTopFragmentDestinationArgs(NavDestination2.Accounts.INSTANCE, null));
        }
    }

    /**
     * Replaces the current intent so the launch intent is not handled again.
     */
    private void resetIntent() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        setIntent(intent);
    }

    private void addSettingsPrompt(Object event) {
        Prompt prompt = new Prompt(
                getString(ResourceIds.settingsPromptMessage),
                Prompt.Priority.MEDIUM,
                new Date(),
                Prompt.Destination.SETTINGS
        );
        EventBus.getDefault().post(new UpdatePromptsEvent(prompt));
    }

    private void addProfilePrompt(Object event) {
        Prompt prompt = new Prompt(
                getString(ResourceIds.profilePromptMessage),
                Prompt.Priority.HIGH,
                new Date(),
                Prompt.Destination.PROFILE
        );
        EventBus.getDefault().post(new UpdatePromptsEvent(prompt));
    }

    private void setWorklightServerUrl() {
        WL.getInstance().setServerUrl(appConfig.getEnvironment().getWorklightUrl());
        viewModel.onWorklightUrlSet();
    }

    /**
     * Inflates the {@link BottomNavigationView} with it's menu items.
     */
    private void inflateBottomMenu() {
        // The menu is cleared before inflating; inflating alone would add the items a second time.
        bottomNavigation.getMenu().clear();

        // inflate the right menu based on the feature flag.
        if (isTransfersHubEnabled()) {
            bottomNavigation.inflateMenu(MenuIds.bottomNavWithTransfersHub);
        } else {
            bottomNavigation.inflateMenu(MenuIds.bottomNav);
        }
    }

    /*** Bottom Navigation ***/

    private void initBottomNavigation() {
        bottomNavigation = (BottomNavigationView) findViewById(ViewIds.bottomNavigation);

        inflateBottomMenu();

        // This allows the different colors of bottom tab icon.
        bottomNavigation.setItemIconTintList(null);

        bottomNavigation.setOnNavigationItemSelectedListener(this);

        // The item fields are read again after each inflation, because clearing the menu discards
        // the previous items.
        homeMenuItem = bottomNavigation.getMenu().findItem(ViewIds.navHome);
        accountsMenuItem = bottomNavigation.getMenu().findItem(ViewIds.navAccounts);
        moreMenuItem = bottomNavigation.getMenu().findItem(ViewIds.navMore);
        paymentsMenuItem = bottomNavigation.getMenu().findItem(ViewIds.navPayments);
        notificationsMenuItem = bottomNavigation.getMenu().findItem(ViewIds.navNotifications);
        settingsMenuItem = bottomNavigation.getMenu().findItem(ViewIds.navSettings);
    }

    private void showBottomNavigation() {
        if (bottomNavigation.getVisibility() != View.VISIBLE) {
            bottomNavigation.setVisibility(View.VISIBLE);
        }
    }

    private void showPaymentConsentError() {
        new AlertDialog.Builder(this)
                .setMessage(ResourceIds.paymentConsentErrorMessage)
                .setTitle(ResourceIds.paymentConsentErrorTitle)
                .setButtonText(DialogInterface.BUTTON_POSITIVE, "OK")
                .show(getSupportFragmentManager(), "dialog_payment_consent_feature_off_error");
    }

    private void updateOnlineBankingFeatures() {
        viewModel.prepareFeatures();

        if (settings.isBalancesEnabled()) {
            onlineBankingFeatures.getFeatureSet().add(OnlineBankingFeatures.BALANCES);
        } else {
            onlineBankingFeatures.getFeatureSet().remove(OnlineBankingFeatures.BALANCES);
        }

        if (settings.isTransferEnabled()) {
            onlineBankingFeatures.getFeatureSet().add(OnlineBankingFeatures.TRANSFER);
        } else {
            onlineBankingFeatures.getFeatureSet().remove(OnlineBankingFeatures.TRANSFER);
        }

        // The default and non-default image flags are kept mutually exclusive, and each feature is
        // added or removed on every call, so repeated calls give the same set.
        if (settings.isImageDefault()) {
            onlineBankingFeatures.getFeatureSet().add(OnlineBankingFeatures.IMAGE_DEFAULT);
            onlineBankingFeatures.getFeatureSet().remove(OnlineBankingFeatures.IMAGE_NONDEFAULT);
        } else {
            onlineBankingFeatures.getFeatureSet().add(OnlineBankingFeatures.IMAGE_NONDEFAULT);
            onlineBankingFeatures.getFeatureSet().remove(OnlineBankingFeatures.IMAGE_DEFAULT);
        }
    }

    /**
     * Finishes the activity when the loading bar is the only fragment left.
     */
    private void finishIfOnlyLoadingBar() {
        FragmentManager manager = getFragmentManagerForHost();
        if (manager != null) {
            List<Fragment> fragments = manager.getFragments();
            // The activity finishes only when exactly one fragment is left and it is the loading
            // bar. An empty list leaves the activity open.
            if (fragments.size() == 1 && fragments.get(0) instanceof LoadingBarFragment) {
                finish();
            }
        }
    }

    private void updateNotificationBadge() {
        // The badge only gets a background colour, with no number. It is removed once the unread
        // count is 0 or below.
        if (badgeCounter.getCount() > 0) {
            bottomNavigation.getOrCreateBadge(ViewIds.navNotifications)
                    .setBackgroundColor(ContextCompat.getColor(getApplicationContext(), ColorRes.badgeBackground));
        } else {
            bottomNavigation.removeBadge(ViewIds.navNotifications);
        }
    }

    private boolean shouldShowGooglePaySplash() {
        // This needs a logged in user and the flag. On a device where Google Pay is supported it
        // always shows; otherwise the helper decides.
        if (settings.isLoggedIn() && featureFlagChecker.isEnabled(FeatureFlag.GOOGLE_PAY_SPLASH)) {
            if (!googlePayHelper.isGooglePaySupported(this)) {
                return googlePayHelper.isSplashRequired();
            }
            return true;
        }
        return false;
    }

    private void dismissWelcomeScreen() {
        // This must use the same tag as showWelcomeScreen. The cast relies on the fragment under
        // this tag being a DialogFragment.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("TAG_WELCOME_SCREEN_DIALOG");
        if (fragment != null) {
            ((DialogFragment) fragment).dismiss();
        }
    }

    /**
     * Payments is highlighted only while the view model reports it as shown. An unknown id leaves
     * the selection unchanged.
     */
    private void selectBottomTab(int destinationId) {
        EventBus.getDefault().post(new UpdateBadgeEvent());
        if (destinationId == ViewIds.navHome) {
            homeMenuItem.setChecked(true);
        } else if (destinationId == ViewIds.navAccounts) {
            accountsMenuItem.setChecked(true);
        } else if (destinationId == ViewIds.navPayments && !viewModel.isPaymentsHidden()) {
            paymentsMenuItem.setChecked(true);
        } else if (destinationId == ViewIds.navMore) {
            moreMenuItem.setChecked(true);
        } else if (destinationId == ViewIds.navNotifications) {
            notificationsMenuItem.setChecked(true);
        } else if (destinationId == ViewIds.navSettings) {
            settingsMenuItem.setChecked(true);
        }
    }

    /**
     * Completes a pending logout: clears the logged in fragments and the bottom tabs, and shows the logout message if any.
     */
    private void handlePendingLogout() {
        LogoutState state = this.settings.getLogoutState();
        if (state instanceof LogoutState.PENDING) {
            viewModel.resetWelcomeFlow();
            App.getInstance().getAppState().onLoggedOut();
            hideBottomNavigation();
            LogoutInfo logoutInfo = ((LogoutState.PENDING) state).getLogoutInfo();
            // Only the first of these tags that actually pops is used, because popBackStackByTags
            // stops at the first success. The tags from the logout info are then tried separately.
            popBackStackByTags(new String[]{"LOGGED_IN_VIEW_TAG", "WEBVIEW_TAG", "SETTINGS_MAIN"});
            if (logoutInfo != null) {
                if (logoutInfo.getPopTags() != null) {
                    popBackStackByTags(logoutInfo.getPopTags());
                }
                if (logoutInfo.isShowMessage()) {
                    ToastHelperKt.showToast(this, logoutInfo.getMessage(), 0);
                    // A non-empty bundle is passed so onRestoreBundle goes past its null check and
                    // refreshes the quick balance.
                    onRestoreBundle(new Bundle(1));
                    showStartupView();
                }
                if (logoutInfo.isTemporaryPasswordLogin()) {
                    showLoginFragment(AuthenticatedAction.TEMPORARY_PASSWORD_LOGIN, LoginAnimateType.NONE, null);
                }
            }
            // The intent is replaced with a bare ACTION_MAIN so a later getIntent() cannot replay
            // a deep link or Moven action from before the logout.
            resetIntent();
            // Clearing the state here makes the whole block run once per pending logout, whether
            // it is reached from onPostResume or from the after-logout event.
            this.settings.setLogoutState(LogoutState.NONE.INSTANCE);
            finishIfOnlyLoadingBar();
            dismissWelcomeScreen();
        }
    }

    private void handlePendingMovenAction() {
        // Check for pending Moven action - only handled while the activity is not paused
        if (!isPaused) {
            // "MovenRegistration" and "MovenLogin" open the same login. The action is cleared
            // after handling, so it never runs twice. Any other value is dropped without effect.
            String action = pendingMovenAction;
            if (action != null) {
                switch (action) {
                    case "MovenRegistration":
                    case "MovenLogin":
                        showLoginFragment(AuthenticatedAction.MOVEN, LoginAnimateType.FADE, null);
                        break;
                }
                pendingMovenAction = null;
            }
        }
    }

    /**
     * Returns the frontmost UiCallbackHolder or null if there is none.
     *
     * @return UiCallbackHolder
     */
    private UiCallbackHolder currentUiCallbackHolder() {
        if (uiCallbackStack.empty()) return null;
        return uiCallbackStack.peek().get();
    }

    private Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
    }

    private Fragment getCurrentDialogFragment() {
        return getSupportFragmentManager().findFragmentByTag("dialog_tag");
    }

    private LoadingBarFragment findLoadingBar(FragmentManager manager) {
        return (LoadingBarFragment) manager.findFragmentByTag("LOADING_BAR_TAG");
    }

    /**
     * Bring up the Login screen.
     */
    private void startHomeLogin() {
        // First go home - then open the login view
        showStartupView();
        // Next show the loading fragment
        showLoadingBar(false, 1);

        // The startup view is shown first so the loading bar sits above it. Then the login starts
        // through the default branch of executeAuthenticatedAction.
        startAuthenticatedAction(AuthenticatedAction.HOME_LOGIN);
    }

    /**
     * Shows the startup fragment and asks the view model to refresh the login.
     *
     * @param customMessage Message passed on to the login refresh.
     * @param clearPins     Whether the startup fragment is shown with the loading bar.
     */
    private void handleLoginRefresh(String customMessage, boolean clearPins) {
        if (clearPins) {
            showStartupFragment(true);
            showLoadingBar(false, 1);
        } else {
            showStartupFragment(false);
        }
        viewModel.loginRefresh(false, customMessage);
    }

    /**
     * Hide the bottom navigation bar
     */
    private void hideBottomNavigation() {
        bottomNavigation.setVisibility(View.GONE);
    }

    /**
     * Initialise the viewModel if not already been initialised.
     */
    private void initViewModel() {
        // The view model and the push token are set up once per activity instance. Later calls
        // from onNewIntent reuse them.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this, viewModelFactory).get(MasterViewModel.class);
            viewModel.setPushToken(pushPrefs.getString("push_notification_token", null));
        }
    }

    private void initWorklightFramework(Bundle savedInstanceState) {
        // Initialize Worklight Client Engine using Android context and listener
        AppLogger.logDebug(logTag, "Calling initWorklightFramework - onCreate");
        WLClient.createInstance(this);

        // Update worklight TLS info with the custom trust manager.
        if (this.appConfig.getTrustManager() != null) {
            TlsConfigurator.configure(this.sslContext, this.appConfig.getTrustManager());
        }

        // Bind to local worklight instance
        WL.createInstance(this);

        // Native initialise
        NativeNIBWorklight.getInstance().initialise();
        NativeNIBWorklight.getInstance().prepare();

        WLClient.getInstance().setHeartBeatInterval(0);

        // Receivers are removed before being added, so running this again does not register them
        // twice.
        WL.getInstance().removeActionReceiver(worklightHelper);
        WL.getInstance().addActionReceiver(worklightHelper); // Custom Callback
        // Add web framework callback
        WL.getInstance().removeActionReceiver(webViewActionReceiver);
        WL.getInstance().addActionReceiver(webViewActionReceiver); // Handler for navigation from Worklight
        WL.getInstance().removeActionReceiver(dataBridge);
        WL.getInstance().addActionReceiver(dataBridge); // Custom Callback

        // Initialisation is started last, after all receivers are attached. Its result arrives in
        // onInitWebFrameworkComplete.
        WL.getInstance().initializeWebFramework(getApplicationContext(), this);
    }

    private boolean isTransfersHubEnabled() {
        return featureFlagChecker.isEnabled(FeatureFlag.PAY_TRANSFERS_HUB_WITH_BOTTOM_NAV);
    }

    /**
     * This dismisses the loading bar.
     * Dismissal will be deferred until {@link #onPostResume()} if the app is paused.
     */
    private void dismissLoadingBar() {
        // While paused, dismissal is recorded and run by onPostResume.
        if (isPaused) { // Defer dismissal to Post Resume
            pendingPostResumeRefresh = true;
            return;
        }
        final FragmentManager fragMan = getSupportFragmentManager();
        if (fragMan != null) {
            LoadingBarFragment.dismiss(fragMan);
        }
    }

    private void showWelcomeScreen(Unit event) {
        WelcomeScreenBottomFragment.newInstance().show(getSupportFragmentManager(), "TAG_WELCOME_SCREEN_DIALOG");
    }

    private void showGooglePaySplash(Unit event) {
        GooglePaySplashDialog.newInstance().show(getSupportFragmentManager(), "TAG_GOOGLE_PAY_SPLASH_SCREEN");
    }

    private void onSevereLogoutRequired(Unit event) {
        String message = getResources()
                .getString(DorrifenError.ErrorType.SEVERE_ERROR_LOGOUT_REQUIRED.messageResId);
        EventBus.getDefault().post(new LogoutRequestEvent(new LogoutInfo(message)));
    }

    private void onShowBottomLoggedInTopFragmentDestinationArgs(Unit event) {
        showBottomNavigation();
    }

    private void onHideBottomLoggedInTopFragmentDestinationArgs(Unit event) {
        hideBottomNavigation();
    }

    private static void onBadgeUpdateRequest(Unit u) {
        EventBus.getDefault().post(new UpdateBadgeEvent());
    }

    @Override
    public void navigateTo(SetNewPasswordFragment.NavigationTarget target) {
        switch (target) {
            case BACK: {
                viewModel.goBackStep();
                // Handle login refresh
                handleLoginRefresh(this.getResources().getString(ResourceIds.loginRefreshMessage), true);
                break;
            }

            case PASSWORD_RESET_SUCCESS: {
                // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the "SET_NEW_PASSWORD"
                // entry itself is popped before the success screen replaces it.
                getFragmentManagerForHost().popBackStack("SET_NEW_PASSWORD", 1);
                // On the back stack under its tag, which onContinue pops to return to the login.
                addFragmentAnimated(
                        PasswordResetSuccessFragment.newInstance(),
                        "PASSWORD_RESET_SUCCESS", null);
                break;
            }

            default:
                break;
        }
    }

    @Override
    public void showEnableFingerprint() {
        // Only status 3 shows the enable fingerprint screen. Every other status goes to the home
        // login.
        if (fingerprintHelper.getStatus(this) == 3) {
            showStartupView();
            hideLoadingBar();
            this.replaceContainerFragment(EnableFingerprintFragment.newInstance(), "ENABLE_FINGERPRINT");
        } else {
            goToHomeLogin();
        }
    }

    public void onRestoreBundle(Bundle b) {
        if (b == null) {
            return;
        }
        refreshQuickBalance();
    }

    @Override
    public void popFragmentBackStack() {
        getSupportFragmentManager().popBackStack();
    }

    /**
     * Pops the back stack of the current fragment's child fragment manager, or else of its own
     * fragment manager, by the specified name.
     *
     * @param name Name of the back stack entry to pop to.
     * @param flags Pop flags.
     * @return True if something was popped.
     */
    @Override
    public boolean popBackStackByName(String name, int flags) {
        AppLogger.logDebug(logTag, "popBackStack");
        Fragment fragment = getCurrentFragment();
        if (fragment != null) {
            // The child back stack of the shown fragment is tried first, then the stack holding
            // the fragment itself. The immediate pops let the caller act on the result at once.
            // With an empty container nothing is popped and false is returned.
            if (fragment.getChildFragmentManager().popBackStackImmediate(name, flags)) return true;
            return fragment.getFragmentManager() != null && fragment.getFragmentManager().popBackStackImmediate(name, flags);
        }
        return false;
    }

    /**
     * Request to refresh the quick balance when balances are enabled.
     */
    public void refreshQuickBalance() {
        if (App.getInstance().getAppState().isBalancesEnabled())
            EventBus.getDefault().post(new RefreshQuickBalanceEvent());
    }

    /**
     * Returns to the home landing page.
     */
    @Override
    public void goToHomeLogin() {
        startHomeLogin();
    }

    /**
     * Called when the user accepts the prominent disclosure.
     */
    @Override
    public void onDisclosureAccepted() {
        App.getInstance().getAppState().acceptDisclosure();
        showStartupView();
    }

    /**
     * Sets the choosing image flag.
     */
    public void setChoosingImage(boolean choosingImage) {
        isChoosingImage = choosingImage;
    }

    /**
     * Shows the loading screen until hideLoading is called.
     */
    public void showLoading(boolean isSilent) {
        showLoadingBar(isSilent, 0);
    }

    public void showLoadingBar(boolean isSilent, int mode) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        AppLogger.logDebug(logTag, "try showLoading");
        LoadingBarFragment.show(supportFragmentManager, isSilent, mode);
        viewModel.onLoadingShown(mode);
    }

    /**
     * Logs out and pops the password reset screens.
     */
    @Override
    public void onContinue() {
        LoginBroker.getInstance().logout(getFragmentManagerForHost(), "task_logout");
        String[] tags = {"PASSWORD_RESET_SUCCESS", "SET_NEW_PASSWORD", "RESET_PASSWORD_ENTER_DETAILS",
                "RESET_PASSWORD_TEMP_PASSWORD"};
        // Each tag is popped on its own. Unlike popBackStackByTags, the loop does not stop after
        // the first successful pop.
        for (String tag : tags) {
            popBackStackByName(tag, 1);
        }
        hideLoadingBar();
    }

    public void startMovenLogin(boolean registrationPending) {
        movenRegistrationPending = registrationPending;
        showLoginFragment(AuthenticatedAction.MOVEN, LoginAnimateType.FADE, null);
    }

    /**
     * Dismisses the loading bar on the UI thread.
     */
    @Override
    public void hideLoadingBar() {
        // runOnUiThread runs the dismissal at once when already on the UI thread, and posts it
        // otherwise.
        runOnUiThread(this::dismissLoadingBar);
    }

    public void updateLoadingBarState(LoginState state) {
        LoadingBarFragment loadingBar = findLoadingBar(getSupportFragmentManager());
        if (loadingBar != null) {
            loadingBar.updateLoginState(state);
        }
    }

    /**
     * Picks the startup fragment for the current app state and shows it.
     *
     * @param animate Whether the fragment container fades in.
     */
    public void showStartupFragment(boolean animate) {
        AppState appState = App.getInstance().getAppState();
        Fragment fragment;
        String tag;
        // The order decides the startup screen: app startup on an empty container, then the
        // walkthrough (behind the disclosure while it is required and not accepted), then what's
        // new, then the logged out view, and the disclosure otherwise. A previous version code of
        // 0 marks a fresh install, and any other value marks an upgrade.
        if (viewModel.shouldShowAppStartup() && getCurrentFragment() == null) {
            fragment = new AppStartupFragment();
            tag = "APP_STARTUP_VIEW_TAG";
        } else if (!appState.isWalkthroughComplete()) {
            if (appState.isDisclosureAccepted() || !appState.isDisclosureRequired()) {
                fragment = WalkthroughFragment.newInstance(appState.getPreviousVersionCode() == 0
                        ? WalkthroughSource.FRESH_INSTALL : WalkthroughSource.UPGRADE);
                tag = "WALK_THROUGH_VIEW_TAG";
            } else {
                fragment = new ProminentDisclosureFragment(this, true);
                tag = "PROMINENT_DISCLOSURE";
            }
        } else if (appState.shouldShowWhatsNew()) {
            fragment = WhatsNewFragment.newInstance(appState.getPreviousVersionCode() == 0
                    ? WalkthroughSource.FRESH_INSTALL : WalkthroughSource.UPGRADE);
            tag = "WhatsNew";
        } else if (appState.isDisclosureAccepted()) {
            fragment = HomeFragment.newInstance();
            tag = "LOGGED_OUT_VIEW_TAG";
        } else {
            fragment = new ProminentDisclosureFragment(this, false);
            tag = "PROMINENT_DISCLOSURE";
        }
        Fragment currentFragment = getCurrentFragment();
        // When a fragment of the same class is already shown, it is asked to update and the back
        // stack is kept. Otherwise the back stack is cleared before the new fragment is added.
        if (currentFragment != null && currentFragment.getClass() == fragment.getClass()) {
            EventBus.getDefault().post(new UpdateViewRequestEvent());
        } else {
            if (animate) {
                fadeInContainer();
            }
            ViewHelper.clearBackStack(getSupportFragmentManager());
            ViewHelper.addFragment(ViewIds.fragmentContainer, getSupportFragmentManager(), fragment, tag, null);
        }
        boolean isWebView = currentFragment instanceof WebViewFragment;
        // The delayed message is sent when any fragment other than a web view was shown, whether
        // or not it was replaced.
        if (App.getInstance().getMainHandler() != null && !isWebView && currentFragment != null) {
            App.getInstance().getMainHandler().sendMessageDelayed(new Message(), 1000L);
        }
    }

    @Override
    public FragmentManager getFragmentManagerForHost() {
        return getSupportFragmentManager();
    }

    @Override
    public void showLoginFragment(AuthenticatedAction authAction, LoginAnimateType animate, Rect src) {
        // While paused the login screen is not shown and not deferred either. Callers that must
        // not lose it, such as handlePendingMovenAction, keep their own pending state.
        if (!isPaused) {
            ViewHelper.addFragment(ViewIds.fragmentContainer, getSupportFragmentManager(), LoginFragment.newInstance(authAction),
                    "LoginContainer", ViewHelper.AnimationType.SLIDE_UP_DOWN);
        }
    }

    /**
     * Dispatches key press event to the inner fragments
     *
     * @param event Key press event.
     * @return Whether the event was handled by an inner fragment.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The shown fragment gets the key event first, and the activity only sees it when the
        // fragment does not consume it.
        return getCurrentFragment() instanceof KeyEventDispatcher && ((KeyEventDispatcher) getCurrentFragment()).dispatchKeyEvent(event)
                || super.dispatchKeyEvent(event);
    }

    /**
     * Shows the home screen: the logged-in view while logged in, else the logged-out home or the
     * start-up screen still due.
     */
    @Override
    public void showHome() {
        if (settings.isLoggedIn()) {
            goToHomeLogin();
        } else {
            showStartupView();
        }
    }

    /**
     * Ends the loading a screen left showing and clears the screens stacked over the container.
     */
    @Override
    public void clearSession() {
        settings.resetLoading();
        ViewHelper.clearBackStack(getSupportFragmentManager());
    }

    /**
     * A web page failed to load: the loading bar it showed goes.
     */
    @Override
    public void onPageError() {
        hideLoadingBar();
    }

    /**
     * Show the startup view. This generally shows the home screen.
     */
    @Override
    public void showStartupView() {
        showStartupFragment(true);
    }

    /**
     * Executes an authenticated action.
     *
     * @param authAction The authenticated action to execute.
     * @param args       Extra arguments of the action, may be null.
     */
    public void executeAuthenticatedAction(AuthenticatedAction authAction, Bundle args) {
        AppLogger.logFormatted(logTag, "EXECUTING AUTHENTICATED ACTION, %s", authAction);
        switch (authAction) {
            case RESET_PIN:
                hideLoadingBar();
                replaceContainerFragment(SetupPinFragment.newInstance(SetupPinFragment.SetupStep.INITIAL), "SETTINGS_SETUP_PIN");
                break;
            case TEMPORARY_PASSWORD_LOGIN:
                // This needs a "temporary_password" string in the args. startAuthenticatedAction
                // always passes null args, so this action only proceeds when started with args.
                if (args != null && args.getString("temporary_password") != null) {
                    String temporaryPassword = args.getString("temporary_password");
                    addFragmentAnimated(SetNewPasswordFragment.Companion.newTemporaryPasswordLogin(temporaryPassword), "SET_NEW_PASSWORD", null);
                    break;
                }
                viewModel.onTemporaryPasswordMissing();
                break;
            case WALKTHROUGH_LOGIN:
                // The walkthrough's set-up goes on with the accounts its login returned.
                WorklightQuickAccessBroker.getInstance().getSetupAccounts(getSupportFragmentManager(), "setup_get_accounts");
                break;
            case MOVEN:
                // The token path runs only when no registration is pending and the app is
                // installed. It continues as "task_get_moven_token", then "task_register_moven",
                // through the callbacks in getUiCallback. Otherwise the Moven screen is shown and
                // the pending flag is cleared, so the next request takes the token path.
                if (!movenRegistrationPending && MovenAppUtils.isMovenAppInstalled()) {
                    WorklightQuickAccessBroker.getInstance().getMovenToken(getSupportFragmentManager(), "task_get_moven_token");
                    break;
                }
                hideLoadingBar();
                replaceContainerFragment(MovenFragment.newInstance(true, true), null);
                movenRegistrationPending = false;
                break;
            default:
                // A home login that a login screen completed (its arguments with it) first offers
                // fingerprint login, which goes on to the home login.
                if (authAction == AuthenticatedAction.HOME_LOGIN && args != null) {
                    showEnableFingerprint();
                    break;
                }
                // Every other action, including HOME_LOGIN from startHomeLogin, starts a login.
                // Only GUEST_LOGIN starts it as a guest.
                viewModel.startLogin(authAction == AuthenticatedAction.GUEST_LOGIN);
                break;
        }
    }

    /**
     * Replace the current activity.
     *
     * @param fragment The fragment to replace it with.
     */
    @Override
    public void replaceContainerFragment(Fragment fragment, String fragmentTag) {
        ViewHelper.replaceFragment(ViewIds.fragmentContainer, getSupportFragmentManager(), fragment, fragmentTag);
    }

    /**
     * Starts an authenticated action.
     *
     * @param authAction The authenticated action to execute.
     */
    @Override
    public void startAuthenticatedAction(AuthenticatedAction authAction) {
        executeAuthenticatedAction(authAction, null);
    }

    /**
     * Returns a callback for a given task.
     *
     * @param task Task to return a callback for.
     * @return A Callback.
     */
    @Override
    public BrokerCallback getUiCallback(String task, Bundle args) {
        AppLogger.logFormatted(logTag, "*** Main Activity Get UI Callback *** \r\nTask: %s", task);

        BrokerCallback strayCallback = null;
        UiCallbackHolder holder = currentUiCallbackHolder();

        Fragment dialogFragment = getCurrentDialogFragment();

        // Callbacks are resolved in order: the dialog tagged "dialog_tag", then the top registered
        // holder, then the shown screen, then the built-in tasks below. The first non-null callback wins, and null is
        // returned when none matches.
        if (dialogFragment instanceof UiCallbackHolder) {
            strayCallback = ((UiCallbackHolder) dialogFragment).getUiCallback(task, args);
            if (strayCallback != null) {
                AppLogger.logFormatted(logTag, "Dialog Fragment Handling Callback: %s",  dialogFragment.getClass().getSimpleName());
                return strayCallback;
            }
        }

        // if the task is handled by the holder, return the holder callback
        if (holder != null) {
            // A holder whose weak reference was cleared is returned as null and skipped here.
            strayCallback = holder.getUiCallback(task, args);
            if (strayCallback != null) {
                AppLogger.logFormatted(logTag, "Fragment Handling Callback: %s", holder.getClass().getSimpleName());
                return strayCallback;
            }
        }

        // The shown screen answers for the pages it holds: the walkthrough for its set-up while its login page is the
        // top holder.
        Fragment shown = getCurrentFragment();
        if (shown instanceof UiCallbackHolder && shown != holder) {
            strayCallback = ((UiCallbackHolder) shown).getUiCallback(task, args);
            if (strayCallback != null) {
                return strayCallback;
            }
        }

        // Handle moven token success response, a new sub task should be triggered inside the success callback.
        if (task.equals("task_get_moven_token")) {
            return new BrokerCallback<String, Throwable>() {
                @Override
                public void onFailure(Throwable throwable) {

                    AppLogger.logInfo(logTag, "Get moven token on failure, throwable=" + throwable);

                    ErrorDialogs.showServiceError(
                            MasterActivity.this,
                            getFragmentManagerForHost(),
                            throwable);

                    hideLoadingBar();
                }

                @Override
                public void onSuccess(String token) {
                    AppLogger.logVerbose(logTag, "get moven token success");

                    WorklightQuickAccessBroker.getInstance().registerMoven(getSupportFragmentManager(), "task_register_moven", token);
                }
            };

            // Handle moven registration result
        } else if (task.equals("task_register_moven")) {
            return new BrokerCallback<Object, Throwable>() {
                @Override
                public void onFailure(Throwable throwable) {
                    AppLogger.logInfo(logTag, "Register moven on failure, throwable=" + throwable);

                    hideLoadingBar();

                    ErrorDialogs.showServiceError(
                            MasterActivity.this,
                            getFragmentManagerForHost(),
                            throwable);
                }

                @Override
                public void onSuccess(Object o) {
                    AppLogger.logVerbose(logTag, "Register moven success, o=" + o);

                    // The flag is set before the logout request. The after-logout event handler
                    // opens the Moven app only when this flag is set.
                    movenRegistered = Boolean.TRUE;

                    LogoutInfo logoutInfo = new LogoutInfo("  ");
                    EventBus.getDefault().post(new LogoutRequestEvent(logoutInfo));

                    hideLoadingBar();
                }
            };
        } else if (task.equals("task_logout")) {
            return new BrokerCallback() {
                @Override
                public void onFailure(Object error) {
                    onSuccess(error);
                }

                @Override
                public void onSuccess(Object o) {
                    // The password reset's session has ended, at the bank or not: the app is logged out too.
                    App.getInstance().getAppState().onLoggedOut();
                    SessionManager.getInstance().stopTimer();
                }
            };
        }
        AppLogger.logDebug(logTag, "No Fragment Handling Callback");
        return strayCallback;
    }

    /**
     * Inserts a fragment into the current window.
     *
     * @param fragment Fragment to be inserted.
     */
    @Override
    public void addFragmentAnimated(Fragment fragment, String fragmentTag, ViewHelper.AnimationType animationType) {
        ViewHelper.addFragment(ViewIds.fragmentContainer, getSupportFragmentManager(), fragment, fragmentTag, animationType);
    }

    /**
     * Executes the authenticated action stored in the arguments.
     */
    @Override
    public void executeAuthenticatedActionFromBundle(Bundle args) {
        // The action is stored under "arg_aa". A missing entry fails at once with a
        // NullPointerException instead of running an unknown action.
        AuthenticatedAction authAction = (AuthenticatedAction) args.getSerializable("arg_aa");
        Objects.requireNonNull(authAction);
        executeAuthenticatedAction(authAction, args);
    }

    /**
     * Fades the fragment container in.
     */
    @Override
    public void fadeInContainer() {
        View view = findViewById(ViewIds.fragmentContainer);
        // The container is hidden at once and fades back in over 250 ms after a 250 ms delay. It
        // is invisible until 250 ms and fully shown at 500 ms.
        view.setAlpha(0.0F);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0.0F, 1.0F).setDuration(250L);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        animator.setStartDelay(250L);
        animator.start();
    }

    /**
     * Shows the loading bar on the UI thread.
     */
    @Override
    public void showLoadingOnUiThread() {
        runOnUiThread(() -> showLoading(false));
    }

    /**
     * Unregisters a UiCallbackHolder.
     *
     * @param holder The owner of the callbacks.
     */
    @Override
    public void unregisterUiCallbackHolder(UiCallbackHolder holder) {
        // Only the top holder is popped. A holder lower in the stack stays registered after this
        // call.
        if (holder == currentUiCallbackHolder()) uiCallbackStack.pop();
    }

    /**
     * Registers a UiCallbackHolder to be the receiver of UI Callbacks.
     *
     * @param holder The owner of the callbacks.
     */
    @Override
    public void registerUiCallbackHolder(UiCallbackHolder holder) {
        // Holders are held weakly so the stack does not keep a finished fragment alive.
        // Registering the same holder twice pushes it twice.
        uiCallbackStack.push(new WeakReference<>(holder));
    }

    @Override
    public void onDialogButtonClicked(String tag, AlertDialog dialog, int whichButton) {
        if (dialog.getArgs() != null && dialog.getArgs().containsKey("DIALOG_WL_NOTIFICATION")) {

            // Process Worklight notification
            String downloadLink = dialog.getArgs().getString("downloadLink");
            String messageId = dialog.getArgs().getString("messageId");
            // The action button with a link opens the link and finishes the activity, returning
            // before the dialog is dismissed. A dismiss press with a message id dismisses the
            // notification. Otherwise a "BLOCK" message finishes the activity.
            if (whichButton == dialog.getArgs().getInt("ACTION") && downloadLink != null) {

                ExternalNavigator.openUrl(this, downloadLink);
                finish();
                return;
            } else if (messageId != null && whichButton == dialog.getArgs().getInt("DISMISS")) {
                NativeNIBWorklight.getInstance().dismissNotification(messageId);
            } else if ("BLOCK".equals(dialog.getArgs().getString("messageType"))) {
                finish();
            }
        } else if (dialog.getArgs() != null
                && dialog.getArgs().containsKey("GO_TO_ONLINE_BANKING")
                && dialog.getArgs().getBoolean("GO_TO_ONLINE_BANKING")
                && whichButton == dialog.getArgs().getInt("ACTION")) {
            // Open online banking login
            Intent intentLogin = new Intent(Intent.ACTION_VIEW);
            intentLogin.setData(Uri.parse("https://online.bank.example/mobile/public/Login.html#login"));
            startActivity(intentLogin);
        }

        // Subtask events based on tag
        if (tag != null) {
            // Tag handling runs after the argument checks above, so a dialog can trigger both.
            switch (tag) {
                case "DIALOG_SQLITE_ERROR":
                    finish();
                    break;
                case "dialog_payment_consent_feature_off_error":

                    if (settings.isLoggedIn()) {
                        EventBusLogout();
                    }
                    break;
                default:
                    break;
            }
        }

        dialog.dismiss();
    }

    private void EventBusLogout() {
        EventBus.getDefault().post(new LogoutRequestEvent());
    }

    /**
     * Called when an activity you launched exits, giving you the requestCode you started it with,
     * the resultCode it returned, and any additional data from it.  The <var>resultCode</var>
     * will be {@link #RESULT_CANCELED} if the activity explicitly returned that,
     * didn't return any result, or crashed during its operation.
     * <p>
     * <p>You will receive this call immediately before onResume() when your
     * activity is re-starting.
     * <p>
     * <p>This method is never invoked if your activity sets
     * {@link android.R.styleable#AndroidManifestActivity_noHistory noHistory} to <code>true</code>.
     *
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode  The integer result code returned by the child activity
     *                    through its setResult().
     * @param data        An Intent, which can return result data to the caller
     *                    (various data can be attached to Intent "extras").
     * @see #startActivityForResult
     * @see #createPendingResult
     * @see #setResult(int)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Activity results are always forwarded to the Worklight helper, whatever the request
        // code.
        if (requestCode == 1156 && resultCode == RESULT_OK) {
            viewModel.onRequestCodeOk();
        }

        // Handle Worklight WebView events
        worklightHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // When the fragment consumes back and leaves the container empty, the activity finishes
        // instead of showing a blank screen.
        if (getCurrentFragment() instanceof BackPressHandler && ((BackPressHandler) getCurrentFragment()).onBackPressed()) {
            finishIfContainerEmpty();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Runs the pop a back handler asked for, and finishes the activity when it leaves the
     * container empty (Back on the logged-out home, the bottom of the back stack).
     */
    private void finishIfContainerEmpty() {
        getSupportFragmentManager().executePendingTransactions();
        if (getCurrentFragment() == null) {
            finish();
        }
    }

    /**
     * Called when a dialog is canceled.
     *
     * @param di Dialog that was canceled.
     */
    @Override
    public void onCancel(DialogInterface di) {
        // if current fragment is a dialog then forward dialog onCancel event
        Fragment currentFragment = getCurrentFragment();
        // Container fragments that listen for cancels get the event before the activity may
        // finish.
        if (currentFragment instanceof DialogInterface.OnCancelListener)
            ((DialogInterface.OnCancelListener) currentFragment).onCancel(di);

        if (finishOnCancel) finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SplashScreen.installSplashScreen(this);

        // Saved state reaches super.onCreate only while an image is being chosen, as flagged by
        // onSaveInstanceState. Otherwise null is passed, so no fragments come back from the last
        // instance and the startup view is rebuilt below. Any failure here is logged and rethrown
        // as a RuntimeException, which ends the launch.
        try {
            // If choosing image, we need the saved instance
            if (savedInstanceState != null && savedInstanceState.getBoolean("state_is_choosing_image")) {
                super.onCreate(savedInstanceState);
            } else { // If not choosing an image, we do not want anything saved
                super.onCreate(null);
            }
        } catch (Exception ex) {
            AppLogger.logError(logTag, ex, ex.getMessage());
            throw new RuntimeException("Unable to instantiate Application Fragment", ex);
        }

        // If we have a custom trust manager, set up the SSLContext with it
        if (appConfig.getTrustManager() != null) {
            try {
                // The injected SSLContext gets the custom trust manager here, before
                // initWorklightFramework hands the same context to TlsConfigurator. Both steps run
                // only when appConfig returns a trust manager. A KeyManagementException is
                // rethrown unchecked and aborts onCreate.
                sslContext.init(null, new TrustManager[]{appConfig.getTrustManager()}, new SecureRandom());
            } catch (KeyManagementException e) {
                throw new RuntimeException(e); // Propagate
            }
        }

        // This must be assigned before any call to onNewIntent or initViewModel, because
        // initViewModel reads the push token from these preferences.
        pushPrefs = getSharedPreferences("push_notification", MODE_PRIVATE);

        // Set View
        setTitle("");
        setContentView(LayoutIds.activityMaster);
        // The bottom navigation and its menu item fields must exist before observeViewModel. The
        // tab and visibility observers use them directly.
        initBottomNavigation();

        // A logged in app skips the database check, Worklight initialisation and the startup view,
        // and resumes the logged in state. onNewIntent runs first because it creates the view
        // model that observeViewModel and showTabs use.
        if (App.getInstance().getAppState().isLoggedIn()) {
            onNewIntent(getIntent());
            observeViewModel();
            viewModel.showTabs();
            notificationSync.resetToAccounts();
            return;
        }

        // Handle case where DB is not ready
        if (!App.getInstance().isDatabaseReady()) {
            // With no database the activity only shows this dialog and stops. Both dismissing it
            // and pressing its button finish the activity through the "DIALOG_SQLITE_ERROR" tag.
            new AlertDialog.Builder(this)
                    .setTitle(ResourceIds.sqliteErrorTitle)
                    .setButtonRes(DialogInterface.BUTTON_POSITIVE, ResourceIds.sqliteErrorButton)
                    .show(getSupportFragmentManager(), "DIALOG_SQLITE_ERROR");
            return;
        }

        // Attempt to init worklight frame
        initWorklightFramework(savedInstanceState);
        // The behaviour SDK's session starts with the app; the login sends its CSID.
        analyticsTracker.initialiseMeltaTec(getApplication(), this, appConfig.getEnvironment().getMeltaTecUrl().toString(), meltaTecCustomerId);
        WorklightQuickAccessBroker.getInstance().setActive(false);

        // This needs the view model, because showStartupFragment asks it whether the app startup
        // fragment is due. It comes before the launch intent, so a login that the intent opens
        // (the Moven actions) stays over it.
        initViewModel();
        showStartupView();

        // Only process the intent if there is no saved state
        if (savedInstanceState == null) {
            // The launch intent is handled only on a fresh start, so a recreated activity does not
            // replay a deep link or push tap.
            onNewIntent(getIntent());
        }
        updateOnlineBankingFeatures();

        sessionStarter.register();
        observeViewModel();
        viewModel.resetWelcomeFlow();
        viewModel.startUp();
        startupHelper.attach(appContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called when a dialog is dismissed.
     *
     * @param dialog Dialog that was dismissed
     */
    @Override
    public void onDismiss(DialogInterface dialog) {

        String fragTag = null;
        // Non-fragment dialogs have no tag, so the dismissed event is sent with a null tag.
        if (dialog instanceof Fragment) fragTag = ((Fragment) dialog).getTag();
        AppLogger.logFormatted(logTag, "onDismiss(%s)", fragTag);

        if ("DIALOG_SQLITE_ERROR".equals(fragTag)) {
            finish();
        } else
            EventBus.getDefault().post(new DialogDismissedEvent(fragTag)); // Notify Alert Callbacks
    }

    /**
     * The result callback when the framework has completed initialization.
     */
    @Override
    public void onInitWebFrameworkComplete(WLInitWebFrameworkResult result) {
        // The server URL is set before the paused check, so it is set on the first delivery and
        // again when a deferred result is replayed from onPostResume.
        setWorklightServerUrl();
        if (isPaused) {
            pendingInitResult = result;
            return;
        }

        // If we have a result
        if (result != null) {

            // On success cookies are delegated before the helper is told the framework is ready.
            // If the native side still reports the framework as not ready while a logged in view
            // is shown, a logout is requested instead of a refresh. A null result changes nothing
            // and leaves pendingInitResult as it was.
            if (result.getStatusCode() == WLInitWebFrameworkResult.SUCCESS) {
                CookieDelegator.delegateCookies();
                worklightHelper.notifyWebFrameworkReady(this);

                if (NativeNIBWorklight.getInstance().isWebFrameworkReady()) {
                    EventBus.getDefault().post(new RefreshWebViewEvent());
                } else {
                    // If our view is logged in, we need to force log out
                    if (getSupportFragmentManager().findFragmentByTag("LOGGED_IN_VIEW_TAG") != null)
                        EventBus.getDefault().post(new LogoutRequestEvent());
                }
            } else {
                // Log result code
                Logger.getInstance("nz.co.dorrifen.one/android")
                        .error("Init Web Framework Completed with error: " + result.getStatusCode());
                Logger.send();
            }
            pendingInitResult = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getCurrentFragment() != null) {
                // On the walkthrough, a child disclosure handles back first and falls back to
                // default handling when it declines. Without that child, back returns to the
                // startup view.
                if (getCurrentFragment().getClass() == WalkthroughFragment.class) {
                    Fragment fragment = getCurrentFragment().getChildFragmentManager().findFragmentByTag("PROMINENT_DISCLOSURE");
                    if (fragment != null && fragment.getClass() == ProminentDisclosureFragment.class) {
                        if (!((ProminentDisclosureFragment) fragment).handleBackPressed()) {
                            return super.onKeyDown(keyCode, event);
                        }
                        return true;
                    }
                    showStartupView();
                    return true;
                }
                if (getCurrentFragment() instanceof BackPressHandler) {
                    // The handler's result is returned as is, and default handling is skipped even
                    // when it returns false.
                    boolean handled = ((BackPressHandler) getCurrentFragment()).onBackPressed();
                    if (handled) {
                        finishIfContainerEmpty();
                    }
                    return handled;
                }
                return super.onKeyDown(keyCode, event);
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe
    public void onMessageEvent(WalkthroughEvent event) {
        // Registration is marked pending, so the Moven action shows the Moven screen instead of
        // fetching a token.
        startMovenLogin(true);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        viewModel.selectTab(item.getItemId());
        return true;
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);

        initViewModel();
        handlePushNotificationFlag(newIntent);

        final String action = newIntent.getAction();
        // Each new intent drops a Moven action still pending from an earlier intent.
        pendingMovenAction = null;

        if (action == null) {
            return;
        }

        switch (action) {
            case Intent.ACTION_MAIN: {

                if (newIntent.getExtras() != null
                        && featureFlagChecker.isEnabled(FeatureFlag.ATOMIC_NOTIFICATIONS)
                        && featureFlagChecker.isEnabled(FeatureFlag.ATOMIC_PUSH_NOTIFICATIONS)) {
                    Bundle bundle = newIntent.getExtras();
                    String deepLinkUrl = pushNotificationInteractor.getPushNotificationDeepLinkUrl(bundle);
                    // "INVALID_BUNDLE" falls back to the default logged in view. An empty link
                    // opens the notifications deep link.
                    if (deepLinkUrl.equals("INVALID_BUNDLE")) {
                        showDefaultLoggedInView();
                        break;
                    }
                    String link = deepLinkUrl.isEmpty() ? "example-bank-app://notifications" : deepLinkUrl;
                    viewModel.handleDeepLink(link);
                    break;
                }

                showDefaultLoggedInView();
                break;
            }

            case Intent.ACTION_VIEW: {
                // Deeplink navigation through direct link
                if (newIntent.getData() != null) {
                    // A VIEW intent without data is ignored.
                    viewModel.handleUri(newIntent.getData());
                }
                break;
            }

            case "MovenRegistration":
            case "MovenLogin":
                // Any intent requesting Moven registration or Moven login
                movenRegistrationPending = true;
                // The action is only recorded here. The handlePendingMovenAction call at the end
                // runs it at once unless the activity is paused, in which case onPostResume runs
                // it.
                pendingMovenAction = action;
                break;

            case "WL NOTIFICATION MESSAGE":
                ErrorDialogs.showWirelessNotificationDialog(newIntent.getExtras(), this, getFragmentManagerForHost());
                break;

            default:
                break;
        }
        handlePendingMovenAction();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flag is set after super.onPause, so work already running still completes normally.
        isPaused = true;
        if (viewModel != null) {
            viewModel.onPause();
        }
        SessionHelper.pause(getFragmentManagerForHost());
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // The paused flag is cleared here rather than in onResume. Fragment transactions committed
        // after the state is saved throw, so deferred loading bar dismissal, web framework results
        // and logout handling wait until fragments have resumed.
        isPaused = false;
        if (pendingPostResumeRefresh) {
            hideLoadingBar();
            pendingPostResumeRefresh = false;
        }
        // A web framework result that arrived while paused is replayed now. With isPaused already
        // false it is processed instead of stored again, and onInitWebFrameworkComplete clears
        // pendingInitResult.
        WLInitWebFrameworkResult result = pendingInitResult;
        if (result != null) {
            onInitWebFrameworkComplete(result);
        }
        if (viewModel != null) {
            viewModel.onPostResume();
        }
        checkBiometricLogout();
        // Biometric checks run before pending logout handling, and the logout is completed before
        // a pending Moven action can open the login screen.
        handlePendingLogout();
        handlePendingMovenAction();
        updateNotificationBadge();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate reads this back to decide whether saved state is restored.
        outState.putBoolean("state_is_choosing_image", isChoosingImage);
    }

    /**
     * Called when this activity becomes visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // These two calls are paired with the ones in onStop, so both run only while the activity
        // is visible.
        EventBus.getDefault().register(this);
        sessionMonitor.start(getFragmentManagerForHost());
    }

    /**
     * Called when this activity is no longer visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        sessionMonitor.stop();
    }

    /**
     * Invoked by the Walkthrough fragment once its setup steps are done; the walkthrough is then
     * complete too.
     */
    public void onSetupComplete() {
        onWalkthroughFinished();
    }

    /**
     * Invoked by the Walkthrough fragment once completed.
     */
    @Override
    public void onWalkthroughFinished() {
        App.getInstance().getAppState().markWalkthroughComplete();
        showStartupView();
    }

    /**
     * Accepts the prominent disclosure and continues to the home login.
     */
    @Override
    public void onDisclosureAcceptedAndLogin() {
        App.getInstance().getAppState().acceptDisclosure();
        startHomeLogin();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReadPhoneStatePermissionSelectedEvent event) {
        App.getInstance().getAppState().markPhoneStatePermissionSelected();
        viewModel.onPhoneStatePermissionSelected();
        showStartupView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OnBackPressed pressed) {
        onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ExitAppEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MasterActivityAfterLogoutEvent event) {
        handlePendingLogout();
        if (movenRegistered) {
            openMovenApp();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BottomTabHideEvent event) {
        viewModel.resetWelcomeFlow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShowGooglePaySplashScreenEvent event) {
        if (shouldShowGooglePaySplash()) {
            viewModel.requestGooglePaySplash();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BottomTabShowEvent event) {
        viewModel.showTabs();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BottomTabHighlightEvent event) {
        viewModel.highlightTab(event.getTab());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateBadgeEvent event) {
        badgeUpdater.updateBadges();
        updateNotificationBadge();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdatePromptsEvent event) {
        promptStore.updatePrompt(event.getPrompt());
        viewModel.onPromptsUpdated();
    }
}
