/*
 * Hosts a shared Cordova web view inside a fragment and turns actions sent from the page into
 * native behaviour. onViewCreated takes the web view from WebViewManager and moves it into this
 * layout. It restores saved logout and pending-action state, then routes the initial deep link and
 * arms a 30-second load timeout. onActionReceived first lets handleNativeAction deal with
 * downloads, payments, routing and logout details. Other actions are dispatched on the main thread
 * while resumed, or kept as one pending action that onResume replays. One lock guards this shared
 * state, and logouts are requested by posting events on the EventBus.
 */
package app.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import analytics.AnalyticsEvent;
import analytics.AnalyticsScreen;
import analytics.AnalyticsScreenType;
import analytics.AnalyticsTracker;

import browser.WebViewManager;

import broker.BrokerCallback;

import com.welveza.security.exception.EncryptionException;
import com.google.android.material.R;
import com.google.android.material.snackbar.Snackbar;
import com.worklight.androidgap.api.WL;
import com.worklight.androidgap.api.WLActionReceiver;

import banking.navigation.DestinationParameters;

import app.navigation.NavigatorImpl;

import events.ViewEvent;

import app.databinding.common.FileUtils;

import hotpoints.HotPointsRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Timed;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import app.logging.AppLogger;

import app.features.FeatureManager;
import navigation.ViewInstanceHotPoints;
import app.features.ViewInstanceNative;
import app.features.ViewInstanceWebView;

import nz.co.dorrifen.one.App;
import nz.co.dorrifen.one.AppState;
import nz.co.dorrifen.one.broker.BaseLoginBroker;
import nz.co.dorrifen.one.broker.LoginBroker;
import nz.co.dorrifen.one.framework.webview.ReceivedAction;
import nz.co.dorrifen.one.framework.webview.WebViewActionParameter;
import nz.co.dorrifen.one.framework.webview.WebViewDestinationLink;
import nz.co.dorrifen.one.model.AuthenticatedAction;
import nz.co.dorrifen.one.model.event.LoggedOutEvent;
import nz.co.dorrifen.one.model.event.LogoutRequestEvent;
import nz.co.dorrifen.one.model.event.RefreshWebViewEvent;
import nz.co.dorrifen.one.model.event.RoutingRequestEvent;
import nz.co.dorrifen.one.service.dto.LoginResult;
import nz.co.dorrifen.one.service.exception.DorrifenError;
import nz.co.dorrifen.one.session.SessionManager;
import nz.co.dorrifen.one.ui.common.ContainerCallbacks;
import nz.co.dorrifen.one.ui.login.setnewpassword.SetNewPasswordFragment;
import banking.navigation.BackPressHandler;

import org.apache.cordova.CordovaWebView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import paytax.NativePayment;

import app.callbacks.UiCallbackHolder;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;

import routing.DeeplinkRouter;
import routing.SessionTracker;

import nz.co.dorrifen.one.core.meltatec.MeltaTecInteractor2;

import text.StringChecks;

import viewmodel.ViewModelFactory;

/**
 * Answers back presses as a BackPressHandler and hands out broker callbacks by identifier through
 * getUiCallback. As a WLActionReceiver, its entry point for page actions is onActionReceived.
 */
public class WebViewFragment extends HiltBaseCallbackFragment<ContainerCallbacks>
        implements BackPressHandler, UiCallbackHolder, WLActionReceiver {

    private static final String TAG = "g0";

    // Arguments
    private static final String ARGUMENT_DEEPLINK = "arg_deeplink";
    /**
     * Stored only when the view instance has parameters, so setInitialRoute may read null here.
     */
    private static final String ARGUMENT_DEEPLINK_PARAMS = "arg_deeplink_params";
    /**
     * When true, shouldOpenDeepLink always returns false, so a tab child never hides the page
     * behind a loading indicator.
     */
    private static final String ARGUMENT_IS_TAB_NAVIGATION = "arg_is_tab_navigation";

    /**
     * This is the root view used for this fragment
     */
    private View rootView = null;

    /**
     * The cordova web view associated with this fragment
     */
    private CordovaWebView cordovaView;


    /**
     * Set by showErrorDialog and cleared when its OK button is pressed; onDestroyView dismisses it
     * if it is still set.
     */
    private AlertDialog errorDialog = null;

    @Inject
    FeatureManager navigator;

    /**
     * Shows the risk dialog when the view model asks for it.
     */
    @Inject
    NavigatorImpl dialogHelper;

    /**
     * Guards the state shared by {@link #onActionReceived}, {@link #dispatchAction}, {@link #queueAction}
     * and the web loading timeout.
     */
    private final Object lock = new Object();

    /**
     * A logout is pending
     */
    private volatile LogoutInfo logoutInfo;

    /**
     * Saved with instance state and OR-ed back in on restore; when true, onResume requests a
     * logout instead of replaying the pending action.
     */
    private boolean logoutRequired;
    /**
     * Written and read only through saved instance state in this class.
     */
    private boolean logoutProcessed;
    /**
     * When true, onResume hides the loading indicator once and then clears the flag.
     */
    private boolean pendingHideLoading = false;


    /**
     * Launched for both pay-tax actions; the error it throws is shown in a dialog by
     * launchNativePayment.
     */
    @Inject
    NativePayment nativePayment;

    /**
     * this will hold ReceivedAction happens when activity is in background
     */
    private String pendingAction;
    /**
     * Checked in LOGOUT dispatch, where a temporary-password login still leads to a full logout
     * request while the user is not logged in.
     */
    private AuthenticatedAction pendingAuthenticatedAction = null;

    /**
     * Content root looked up in onResume and dropped in onPause; the layout listener compares its
     * height with the window root's height to detect the soft keyboard.
     */
    private View keyboardRootView;

    /**
     * Emits whenever the view model requests loading; the emissions are timed in {@link #onResume}.
     */
    private PublishSubject<Boolean> loadingSubject = PublishSubject.create();
    /**
     * Holds the loading-timer subscription made in onResume; onPause clears it, so the next
     * onResume subscribes afresh.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    AnalyticsTracker analytics;

    /**
     * Supplies the csid passed to the mobile-status check when a LOGOUT arrives for a user who is
     * not logged in.
     */
    @Inject
    MeltaTecInteractor2 deviceInfo;

    /**
     * Used once in onViewCreated to obtain the WebViewViewModel scoped to this fragment.
     */
    @Inject
    ViewModelFactory viewModelFactory;

    /**
     * Created in onViewCreated after loadWebView; dispatchAction forwards render, back and
     * view-change actions to it, so it must exist before any action is dispatched.
     */
    private WebViewViewModel viewModel;

    /**
     * Routes the initial deep link in setInitialRoute.
     */
    @Inject
    DeeplinkRouter deeplinkRouter;

    @Inject
    SessionTracker sessionTracker;

    /**
     * Hands out the shared web view in onViewCreated and takes it back in releaseWebView. It also
     * keeps the last known deep link, the ready flag and the active fragment across fragments.
     */
    @Inject
    WebViewManager webViewManager;

    /**
     * Packs the view instance's deep link, optional parameters and tab flag into arguments.
     * setInitialRoute reads them and then removes both deep-link keys, so the deep link is routed
     * only once.
     */
    public static WebViewFragment newInstance(ViewInstanceWebView viewInstance) {
        final WebViewFragment fragment = new WebViewFragment();
        final Bundle args = new Bundle(2);

        args.putString(ARGUMENT_DEEPLINK, viewInstance.getDeepLink());
        if (viewInstance.getParams() != null) {
            args.putParcelable(ARGUMENT_DEEPLINK_PARAMS, viewInstance.getParams());
        }
        args.putBoolean(ARGUMENT_IS_TAB_NAVIGATION, viewInstance.getTabView());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Always returns true, reporting the back press as consumed; back navigation inside the page
     * goes through the BACK_BUTTON_PRESSED action instead.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }

    /**
     * Builds a long-duration snackbar with white message text and purple action text; used for the
     * missing file viewer notice.
     */
    private static Snackbar makeSnackbar(View view, String msg) {
        Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG);
        ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(view.getContext().getResources().getColor(android.R.color.white));
        snackbar.setActionTextColor(view.getContext().getResources().getColor(android.R.color.holo_purple));
        return snackbar;
    }

    /**
     * Runs loadWebView again on a RefreshWebViewEvent. The first load removed the deep-link
     * arguments, so a reload routes nothing and only re-arms hiding and the timeout if the manager
     * reports the web view as not ready.
     */
    public void reloadWebView() {
        loadWebView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppLogger.logDebug(getClass().getSimpleName(), "****onCreateView****");
        // Kept so the download handler can anchor a snackbar; releaseWebView clears it.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    protected int layoutResId() {
        return LayoutIds.fragmentWebView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // The manager may return null. Every later use of cordovaView is guarded, so the fragment
        // then simply shows no page.
        this.cordovaView = webViewManager.acquireWebView();

        if (cordovaView != null) {
            final WebView parseWebView = (WebView) cordovaView.getView();
            final FrameLayout container = view.findViewById(ViewIds.webViewContainer);

            // The shared web view may still sit in an earlier fragment's container, and a view can
            // have only one parent, so it is detached before being added here.
            if (parseWebView.getParent() != null) {
                ((ViewGroup) parseWebView.getParent()).removeView(parseWebView);
            }
            container.addView(parseWebView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        if (savedInstanceState != null) {
            if (cordovaView != null) {
                ((WebView) cordovaView.getView()).restoreState(savedInstanceState);
            }

            // persist the logout information but don't override with an empty value set
            this.logoutRequired = this.logoutRequired || savedInstanceState.getBoolean("logoutRequired");
            this.logoutProcessed = this.logoutProcessed || savedInstanceState.getBoolean("logoutProcessed");

            // Values this instance already holds take precedence; the saved value only fills a
            // null.
            this.logoutInfo = (this.logoutInfo == null) ?
                    (LogoutInfo) savedInstanceState.getParcelable("logoutInfo") : this.logoutInfo;
            this.pendingAction = (this.pendingAction == null) ?
                    savedInstanceState.getString("pendingAction") : this.pendingAction;
        }

        // attempt to load the web view prior to resume
        loadWebView();
        // The view model is obtained after loadWebView, so nothing on the load path may touch
        // viewModel.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(WebViewViewModel.class);
        observeViewModel();
    }

    @Override
    public void onDestroyView() {
        // Returns the web view first, then cancels the pending load timeout so it cannot force a
        // logout for a destroyed view. Any delayed hide-loading runnable on the same handler is
        // dropped too.
        releaseWebView();
        webLoadingTimeoutHandler.removeCallbacksAndMessages(null);
        if (errorDialog != null) {
            errorDialog.dismiss();
        }

        super.onDestroyView();
    }

    //releases the web view held by this fragment
    private void releaseWebView() {

        // Acts only when a web view is held: it returns the web view to the manager and drops both
        // references, so the next onViewCreated acquires it again.
        if (cordovaView != null) {
            webViewManager.release();

            cordovaView = null;
            rootView = null;
        }
    }

    /**
     * Converts a value from DP to PX using the display metrics of this fragment's context.
     *
     * @param dp The size in DP to be converted
     *
     * @return The size in PX
     */
    private float toPixels(float dp) {
        // Multiplies by the display density. For example, 200 dp at density 2.0 gives 400 px.
        // Needs an attached context.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getContext().getResources().getDisplayMetrics());
    }

    /**
     * Returns true when the action is fully handled here, which stops onActionReceived.
     * VIEW_RENDERED and LOGOUT only record details and return false so they still reach
     * dispatchAction, as do unlisted actions. FILE_DOWNLOADED with null args breaks out and so
     * returns true.
     */
    private boolean handleNativeAction(ReceivedAction receivedAction, JSONObject args) {
        switch (receivedAction) {
            case VIEW_RENDERED:
                if (args != null) {
                    try {
                        if (args.get(WebViewActionParameter.ROUTE.getValue()) != null) {
                            String route = args.getString(WebViewActionParameter.ROUTE.getValue());
                            // Everything from the first opening parenthesis on is dropped, so
                            // "accounts(id:5)" is stored as "accounts"; shouldOpenDeepLink later
                            // compares deep links against this stored route.
                            if (route.contains("(")) {
                                route = route.substring(0, route.indexOf("("));
                            }
                            webViewManager.setLastKnownDeepLink(route);
                            AppLogger.logDebug(TAG, "VIEW_RENDERED: " + route);
                        }
                    } catch (JSONException e) {
                        AppLogger.logError(TAG, e, e.getMessage());
                    }
                }
                // A render means the page loaded, so the 30-second timeout is cancelled here. This
                // runs before dispatchAction posts its delayed hide-loading runnable on the same
                // handler; otherwise that runnable would be removed too.
                webLoadingTimeoutHandler.removeCallbacksAndMessages(null);
                SessionManager.getInstance().onResourceRequested();
                return false;

            case LOGOUT:
                // Only the first LOGOUT that carries arguments records details; an existing
                // logoutInfo, including one set by the load timeout, is kept.
                if (null != args && logoutInfo == null) {
                    logoutInfo = new LogoutInfo();
                    try {
                        // An error message wins over a logout message when both keys are present.
                        if (args.has(WebViewActionParameter.ERROR_MESSAGE.getValue())) {
                            logoutInfo.setMessage(args.getString(WebViewActionParameter.ERROR_MESSAGE.getValue()));
                        } else if (args.has(WebViewActionParameter.LOGOUT_MESSAGE.getValue())) {
                            logoutInfo.setMessage(args.getString(WebViewActionParameter.LOGOUT_MESSAGE.getValue()));
                        }
                        // Both flags default to false, and the next action to null, when their
                        // keys are absent.
                        logoutInfo.setShouldLoginWithFc(args.has(WebViewActionParameter.SHOULD_LOGIN_WITH_FC.getValue())
                                && args.getBoolean(WebViewActionParameter.SHOULD_LOGIN_WITH_FC.getValue()));
                        logoutInfo.setNoLogoutRequired(args.has(WebViewActionParameter.NO_LOGOUT_REQUIRED.getValue())
                                && args.getBoolean(WebViewActionParameter.NO_LOGOUT_REQUIRED.getValue()));
                        logoutInfo.setNextAction(args.has(WebViewActionParameter.NEXT_ACTION.getValue())
                                ? args.getString(WebViewActionParameter.NEXT_ACTION.getValue()) : null);
                    } catch (JSONException e) {
                        // A parse failure leaves logoutInfo partly filled but still non-null, so
                        // later LOGOUT details are ignored.
                        AppLogger.logError(getClass().getSimpleName(), e, "Failed to parse params");
                    }
                }
                return false;
            case FILE_DOWNLOADED:
                if (args == null) {
                    break;
                }
                analytics.track(new AnalyticsEvent.Action("webview-download-file"), new AnalyticsScreen(AnalyticsScreenType.DEFAULT), null);
                try {
                    // The file content arrives as Base64 text under dataBase64; a missing or
                    // non-string value throws and ends in the generic catch below.
                    byte[] pdfFileData = Base64.decode((String) args.get("dataBase64"), Base64.DEFAULT);

                    // Spaces, slashes and any other characters outside the allowed class become
                    // underscores, so "my report/2.pdf" is written as "my_report_2.pdf".
                    String fileName = ((String) args.get("name")).replaceAll("[^a-zA-Z0-9-_\\.]", "_");
                    String mimeType = (String) args.get("mimeType");

                    // The file goes into the app cache directory and is then handed to
                    // FileUtils.openFile with the reported MIME type.
                    File cacheDir = getContext().getCacheDir();
                    File file = new File(cacheDir, fileName);

                    FileUtils.writeBytes(file, pdfFileData);
                    analytics.track(new AnalyticsEvent.Action("download-pdf"), new AnalyticsScreen(AnalyticsScreenType.DEFAULT), null);

                    // A false result means the file could not be opened. The snackbar naming the
                    // type is shown only while rootView still exists, but the error is tracked
                    // either way.
                    if (!FileUtils.openFile(getContext(), file, mimeType)) {
                        if (rootView != null) {
                            Snackbar snackbar = makeSnackbar(rootView,
                                    getString(ResourceIds.fileViewerMissing, FileUtils.getFileNameUpper(mimeType)));
                            snackbar.show();
                        }
                        analytics.track(new AnalyticsEvent.Action("webview-download-file-error-no-viewer"), new AnalyticsScreen(AnalyticsScreenType.DEFAULT), null);
                    } else {
                        analytics.track(new AnalyticsEvent.Action("pdfViewer"), new AnalyticsScreen(AnalyticsScreenType.DEFAULT), null);
                        analytics.track(new AnalyticsEvent.Action("webview-download-file-success"), new AnalyticsScreen(AnalyticsScreenType.DEFAULT), null);
                    }
                } catch (Exception ex) {
                    // Any failure in decoding, writing or opening is tracked and logged, and the
                    // action still counts as handled.
                    analytics.track(new AnalyticsEvent.Action("webview-download-file-error-unknown"), new AnalyticsScreen(AnalyticsScreenType.DEFAULT), null);
                    AppLogger.logError(TAG, ex, "Error when handling downloaded file from webview.");
                }
                break;
            case HOT_POINTS_20:
                try {
                    // Routes to the hot points screen only when all three keys are present;
                    // otherwise the action is consumed without any effect.
                    if (args != null && args.has("hashedAccountNumber") && args.has("programeType") && args.has("ssoEndpoint")) {
                        analytics.track(new AnalyticsEvent.Action("hotpoints"), new AnalyticsScreen(AnalyticsScreenType.DEFAULT), null);
                        HotPointsRequest hotPointsRequest = new HotPointsRequest(args.getString("hashedAccountNumber"), args.getString("programeType"), args.getString("ssoEndpoint"));
                        EventBus.getDefault().post(new RoutingRequestEvent(new ViewInstanceHotPoints(hotPointsRequest)));
                    }
                } catch (Exception ex) {
                    AppLogger.logError(TAG, ex, "Error when hotpoint 2.0 from webview.");
                }
                break;
            case UPDATE_PASSWORD:
                EventBus.getDefault().post(new RoutingRequestEvent(new ViewInstanceNative(SetNewPasswordFragment.newChangePassword(null), false)));
                break;
            // Both pay-tax entry points launch the same native payment and differ only in the
            // analytics screen they track.
            case NATIVE_PAY_TAX_FROM_PAY_TRANSFER:
                analytics.track(new AnalyticsEvent.Action("pay-tax"), new AnalyticsScreen("pay-and-transfer"), null);
                this.launchNativePayment();
                break;
            case NATIVE_PAY_TAX_FROM_PAYEES:
                analytics.track(new AnalyticsEvent.Action("pay-tax"), new AnalyticsScreen("payees"), null);
                this.launchNativePayment();
                break;
            case NATIVE_PAY_TAX_SELECT_IRD_AS_PAYEE:
                // Only tracked; no navigation happens, yet the action counts as handled.
                analytics.track(new AnalyticsEvent.Action("select-payee-ird"), new AnalyticsScreen("pay-and-transfer"), null);
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Dispatches the received action a given ReceivedAction if the activity is currently active
     *
     * WARNING: This method <b>must</b> only be called when isResumed() returns {@code true}.
     *
     * @param receivedAction The ReceivedAction to be passed
     * @param args  The arguments supplied to the action (if present)
     */
    private void dispatchAction(ReceivedAction receivedAction, JSONObject args) {
        // Holding the lock keeps dispatch from interleaving with queueing, the timeout handler or
        // the replay in onResume. Java locks are reentrant, so calls from those already-locked
        // paths do not block.
        synchronized (lock) {

            // Actions without a case here are ignored.
            switch (receivedAction) {

                case VIEW_RENDERED: {
                    AppLogger.logDebug(TAG, "VIEW_RENDERED");
                    // The indicator hides 300 ms after render, and the fade below also starts
                    // after 300 ms and lasts 500 ms, so the page is fully visible about 800 ms
                    // after render.
                    webLoadingTimeoutHandler.postDelayed(this::hideLoadingIndicator, 300);
                    analytics.flush();
                    // fade the web view in if it is still hidden
                    if (cordovaView != null && cordovaView.getView().getAlpha() == 0) {
                        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(cordovaView.getView(), "alpha", 0, 1);
                        objectAnimator.setDuration(500);
                        objectAnimator.setStartDelay(300);
                        objectAnimator.setInterpolator(new AccelerateInterpolator());
                        objectAnimator.start();
                    }
                    viewModel.onViewRendered(args);
                }
                break;

                case LOGOUT:
                    // A logged-out-only info is broadcast without asking for a logout.
                    if (logoutInfo != null && logoutInfo.isLoggedOutOnly()) {
                        EventBus.getDefault().post(new LoggedOutEvent(logoutInfo));
                        return;
                    }
                    // A logged-in user, a temporary-password login or a CANCEL_ACTION info each
                    // lead to logout(). Otherwise the web session is cleared and a mobile-status
                    // check starts under the riskAnalysis identifier that getUiCallback answers
                    // to.
                    if (App.getContext().getAppState().isLoggedIn()) {
                        // Standard Logout processing
                        logout();
                    } else if (pendingAuthenticatedAction != null && pendingAuthenticatedAction == AuthenticatedAction.TEMPORARY_PASSWORD_LOGIN) {
                        // Come here when unauthenticated dispatching, expect its TEMP PWD login case
                        logout();
                    } else if (logoutInfo != null && "CANCEL_ACTION".equalsIgnoreCase(logoutInfo.getAction())) {
                        logout();
                    } else {
                        // Come here when unauthenticated dispatching
                        clearWebViewSession();
                        LoginBroker.getInstance().checkMobileStatus(getActivity().getSupportFragmentManager(),
                                "riskAnalysis", true, false, deviceInfo.getCsid());
                    }
                    break;
                case BACK_BUTTON_PRESSED:
                    viewModel.onBackPressed(args);
                    break;
                case VIEW_CHANGE_READY:
                    viewModel.onViewChangeReady(args);
                    break;
            }
        }
    }

    @Nullable
    private FragmentManager resolveFragmentManager() {
        final FragmentManager fragmentManager;
        if (getFragmentManager() != null) {
            fragmentManager = getFragmentManager();
        } else {
            fragmentManager = getActivity() != null ? getActivity().getSupportFragmentManager() : null;
        }
        return fragmentManager;
    }

    /**
     * Target of the delayed post in dispatchAction.
     */
    private void hideLoadingIndicator() {
        hideLoading();
    }

    private void queueAction(ReceivedAction receivedAction, JSONObject args, String action) {
        // Runs on the main thread from the handler post in onActionReceived. The resumed state is
        // checked again because the fragment may have paused between the post and the run.
        synchronized (lock) {

            // When not resumed, the action is kept for onResume unless a LOGOUT is already
            // pending, so a queued logout is never replaced.
            if (isResumed()) {
                this.dispatchAction(receivedAction, args);

            } else if (!ReceivedAction.LOGOUT.name().equals(pendingAction)) {
                /*
                 * queue the action for resume (only one outstanding action is kept)
                 */
                pendingAction = action;
            }
        }
    }

    /**
     * Forces a logout when the web view did not render in time.
     *
     * @param msg time out message
     */
    private boolean onWebLoadingTimeout(Message msg) {
        AppLogger.logFormatted(TAG, "webLoadingTimeoutHandler get message: %s, should logout!", msg.toString());
        // Runs on the main looper 30 s after loadWebView; returning true marks the message as
        // consumed.
        synchronized (lock) {
            // only when no logout is pending yet
            if (logoutInfo == null) {
                Context context = App.getContext();
                // The timeout message is stored before logout() so the LogoutRequestEvent carries
                // it, and a later LOGOUT action will not replace it.
                logoutInfo = new LogoutInfo();
                logoutInfo.setMessage(context.getString(ResourceIds.webLoadingTimeout));
                hideLoading();
                this.logout();
            }
        }
        return true;
    }

    private void onLoadingRequested(ViewEvent i) {
        // Feeds the debounced, timed stream set up in onResume; the emitted value itself is not
        // read.
        loadingSubject.onNext(true);
    }


    private void showRiskDialog(ViewEvent i) {
        dialogHelper.showRiskDialog(getParentFragmentManager());
    }

    private void onTimeoutResult(Timed<Boolean> timeoutResult) {
        // a measured time of at most 2500 ms forces a logout, otherwise a message is shown
        if (timeoutResult.time() <= 2500) {
            this.logout();
        } else {
            Toast.makeText(getContext(), getString(ResourceIds.slowLoadingMessage), Toast.LENGTH_SHORT).show();
        }
    }

    private void onErrorDialogDismissed(DialogInterface dialogInterface, int i) {
        // Clears the reference so onDestroyView does not dismiss a dialog that is already closed.
        errorDialog = null;
    }

    private void showErrorDialog(DorrifenError error) {
        // Must be built on the UI thread; launchNativePayment posts it there.
        errorDialog = new AlertDialog.Builder(requireContext())
                .setTitle(error.details.title)
                .setMessage(error.details.message)
                .setPositiveButton(ResourceIds.dialogOk, this::onErrorDialogDismissed)
                .show();
    }

    /**
     * Routes the initial deep link first. Only when the manager reports the web view as not ready
     * is history cleared, the view hidden at alpha 0, loading shown and the timeout armed, so an
     * already loaded shared web view is shown as it is.
     */
    private void loadWebView() {
        AppLogger.logDebug(TAG, "loadWebViewHtml");

        if (cordovaView != null) {
            setInitialRoute();

            if (!webViewManager.isWebViewReady()) {
                cordovaView.clearHistory();
                cordovaView.getView().setAlpha(0);
                showLoading(false, 0);
                // 30 * 1000 = 30000 ms. A VIEW_RENDERED action before then removes this message;
                // otherwise onWebLoadingTimeout forces a logout.
                webLoadingTimeoutHandler.sendMessageDelayed(new Message(), 30 * 1000);
            }
        }
    }

    /**
     * Decides whether to hide the page behind a loading indicator, routes the deep link, then
     * marks the route as set and deletes both deep-link arguments so later loadWebView calls do
     * not route it again.
     */
    private void setInitialRoute() {
        final String deeplink = requireArguments().getString(ARGUMENT_DEEPLINK);
        final DestinationParameters deeplinkParams = requireArguments().getParcelable(ARGUMENT_DEEPLINK_PARAMS);
        final boolean isTabNavigation = requireArguments().getBoolean(ARGUMENT_IS_TAB_NAVIGATION);
        final String lastKnownDeepLink = webViewManager.getLastKnownDeepLink();
        final boolean shouldOpenDeepLink = shouldOpenDeepLink(deeplink, lastKnownDeepLink, isTabNavigation);

        AppLogger.logDebug(TAG, "setInitialRouteIfNecessary lastKnownDeepLink: " + lastKnownDeepLink + deeplink + shouldOpenDeepLink);

        if (shouldOpenDeepLink) {
            // Alpha 0 keeps the previous page hidden until VIEW_RENDERED fades it in.
            cordovaView.getView().setAlpha(0);
            showLoading(false, 3);
        }

        AppLogger.logDebug(TAG, "setInitialRouteIfNecessary: " + deeplink);

        // Routing happens even when shouldOpenDeepLink is false; that flag only controls hiding
        // and the loading indicator.
        if (deeplink != null) {
            deeplinkRouter.route(deeplink, deeplinkParams, App.getNavigationState());
        }
        webViewManager.setInitialRouteSet(true);
        requireArguments().remove(ARGUMENT_DEEPLINK);
        requireArguments().remove(ARGUMENT_DEEPLINK_PARAMS);
    }

    /**
     * Returns false for a null or repeated deep link, a card-detail to card-detail move, an
     * excluded route, a tablet or a tab child. For example, "card-detail/123" after route
     * "card-detail" gives false, while "accounts" after "card-detail" gives true on a phone
     * outside a tab.
     */
    private boolean shouldOpenDeepLink(String deeplink, String lastKnownDeepLink, boolean isTabView) {
        return
                deeplink != null // deeplink should not be null
                && !deeplink.equals(lastKnownDeepLink) // deeplink should not be the last known deeplink
                && // allow deeplink unless going from the card-detail route to a card-detail deeplink
                (lastKnownDeepLink == null ||
                        !lastKnownDeepLink.toLowerCase().equals("card-detail") ||
                        !deeplink.contains("card-detail")
                        ) //
                && // allow deeplink if not coming from an excluded deeplink route
                !EXCLUDED_DEEPLINK_ROUTES.contains(lastKnownDeepLink) //
                && !EXCLUDED_DEEPLINK_ROUTES.contains(deeplink) //
                && !DeviceUtils.isTablet()
                && // allow deeplink if not a tab second level child fragment
                !isTabView;
    }

    private void observeViewModel() {
        // Observers are tied to the view lifecycle, so they stop with the view and are added again
        // on the next onViewCreated.
        viewModel.getLoadingRequested().observe(getViewLifecycleOwner(), this::onLoadingRequested);
        viewModel.getRiskDialogRequested().observe(getViewLifecycleOwner(), this::showRiskDialog);
    }

    /**
     * Handles any received actions from the associated web view
     *
     * @param action The action that has been triggered
     * @param args Any arguments supplied to the action
     */
    public void onActionReceived(final String action, @Nullable final JSONObject args) {
        AppLogger.logFormatted(TAG, "On Action Received: %s %s", action,
                (args != null ? args.toString() : ""));

        // Unknown action strings map to null and are dropped without being queued.
        final ReceivedAction receivedAction = ReceivedAction.fromValue(action);
        if (receivedAction != null) {
            // lock in onActionReceived to avoid race condition with onSaveInstanceState.
            synchronized (lock) {
                // Don't dispatch action if a logout request is pending
                if (!ReceivedAction.LOGOUT.name().equals(pendingAction)) {
                    // Handle native actions which might launch dialogs
                    boolean isNativeActionProcessed = handleNativeAction(receivedAction, args);

                    if (!isNativeActionProcessed) {
                        // When paused, only the action string is kept and its args are lost;
                        // onResume replays it with null args.
                        if (this.isResumed()) {
                            // On the main thread the action is dispatched directly. From any other
                            // thread it is posted to the main looper through queueAction, which
                            // checks the resumed state again.
                            if (Looper.getMainLooper() == Looper.myLooper()) {
                                dispatchAction(receivedAction, args);
                            } else {
                                new Handler(Looper.getMainLooper()).post(() -> queueAction(receivedAction, args, action));
                            }
                        } else {
                            /*
                             * queue the action for resume (only one outstanding action is kept)
                             */
                            pendingAction = action;
                        }
                    }
                }
            }
        }
    }

    /**
     * Requests a logout through the event bus.
     */
    public void logout() {
        AppLogger.logDebug(TAG, "logout");

        // Carries the current logoutInfo, which is null when neither LOGOUT details nor a timeout
        // were recorded.
        EventBus.getDefault().post(new LogoutRequestEvent(logoutInfo));
    }

    @Override
    public void onResume() {
        AppLogger.logDebug(getClass().getSimpleName(), "****onResume****");
        super.onResume();
        // Paired with unregister in onPause; EventBus throws if the same subscriber registers
        // twice.
        EventBus.getDefault().register(this);

        // Cleared again in onPause, so the manager holds this fragment as active only while it is
        // resumed.
        webViewManager.setActiveFragment(this);

        if (cordovaView != null) {
            cordovaView.handleResume(true);
            cordovaView.getView().requestFocus();
        }

        if (pendingHideLoading) {
            pendingHideLoading = false;
            this.hideLoading();
        }

        synchronized (lock) {
            // A deferred logout takes precedence and leaves pendingAction in place.
            if (logoutRequired) {
                // a logout was requested before the fragment was resumed
                this.logout();

            } else if (pendingAction != null) {
                final ReceivedAction receivedAction = ReceivedAction.fromValue(pendingAction);
                if (receivedAction != null) {
                    // Replayed with null args, since only the action name was stored.
                    dispatchAction(receivedAction, null);
                }
                // the pending action has been handled
                pendingAction = null;
            }
        }

        keyboardRootView = getActivity().findViewById(ViewIds.contentRoot);
        if (keyboardRootView != null) {
            keyboardRootView.addOnLayoutChangeListener(layoutChangeListener);
        }
        // The 300 ms debounce collapses a burst of loading requests into one emission, which is
        // timed on the main thread and passed to onTimeoutResult.
        disposables.add(
                loadingSubject
                        .debounce(300, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .timeInterval(TimeUnit.MILLISECONDS)
                        .subscribe(this::onTimeoutResult)
        );
    }

    @Override
    public void onPause() {
        AppLogger.logDebug(getClass().getSimpleName(), "****onPause****");
        EventBus.getDefault().unregister(this);

        if (cordovaView != null) {
            cordovaView.handlePause(true);
        }

        if (keyboardRootView != null) {
            keyboardRootView.removeOnLayoutChangeListener(layoutChangeListener);
            keyboardRootView = null;
        }

        // Released before super.onPause, mirroring the claim in onResume.
        webViewManager.setActiveFragment(null);

        super.onPause();
        // Disposing ends the loading timer, so the next onResume starts a fresh interval
        // measurement.
        disposables.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshWebViewEvent e) {
        reloadWebView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the web view's history together with the logout and pending-action state, under
        // the keys onViewCreated reads back.
        if (cordovaView != null) {
            ((WebView) cordovaView.getView()).saveState(outState);
        }
        outState.putParcelable("logoutInfo", logoutInfo);
        outState.putBoolean("logoutRequired", logoutRequired);
        outState.putBoolean("logoutProcessed", logoutProcessed);
        outState.putString("pendingAction", pendingAction);
    }

    @Override
    public BrokerCallback getUiCallback(String identifier, Bundle params) {
        BrokerCallback callback = null;
        // Only "riskAnalysis", in any letter case, yields a callback; any other identifier is
        // logged and gets null.
        if ("riskAnalysis".equalsIgnoreCase(identifier)) {
            callback = new BrokerCallback<LoginResult, Throwable>() {

                @Override
                public void onFailure(Throwable t) {
                    AppLogger.logThrowable(TAG, t, "Logout_Task Callback Failure");
                    // Any failure of the check falls back to a normal logout request.
                    logout();
                }

                @Override
                public void onSuccess(LoginResult value) {

                    // Any UI response other than LOGIN_SUCCESS also requests a logout.
                    if (value.uiResponse == BaseLoginBroker.UIResponse.LOGIN_SUCCESS) {
                        AppLogger.logFormatted(TAG, "Passed FTS or change-password, LoginSuccess, %s",
                                value.uiResponse.toString());

                        // Without accounts nothing further happens, not even a logout.
                        if (null == value.accounts) {
                            return;
                        }
                        // set new CDT in AppState if it is valid.
                        AppState appState = App.getContext().getAppState();
                        String newCDT = value.accounts.getCustomerDeviceToken();
                        // The token is stored only if none exists yet and the new one passes
                        // StringChecks.isValid; an encryption failure is logged and the flow
                        // continues.
                        if (!appState.hasCustomerDeviceToken() && StringChecks.isValid(newCDT)) {
                            try {
                                appState.setCustomerDeviceToken(newCDT);
                            } catch (EncryptionException e) {
                                AppLogger.logError(TAG, e, "Failed to update CDT");
                            }
                        }

                        // If the user is still not logged in, the returned accounts are saved, the
                        // top back-stack entry is popped and the container is told that login is
                        // complete.
                        if (!App.getContext().getAppState().isLoggedIn()) {
                            final ContainerCallbacks containerCallbacks = (ContainerCallbacks) callbacks;
                            App.getContext().getAppState().saveAccounts(value.accounts);
                            final FragmentManager fragmentManager = resolveFragmentManager();
                            if (fragmentManager != null) {
                                fragmentManager.popBackStack();
                            }
                            if (containerCallbacks != null) {
                                containerCallbacks.onLoginComplete();
                            }
                        }
                    } else {
                        logout();
                    }
                }
            };
        } else {
            AppLogger.logFormatted(TAG, "Unrecognised TASKID: %s, Unable to provide UiCallback", identifier);
        }

        return callback;
    }

    /**
     * Triggered from the layout listener on every layout change while the height gap is above the
     * threshold, so it can fire more than once per keyboard opening.
     */
    private void notifySoftKeyboardOpen() {
        AppLogger.logDebug(TAG, "onSoftKeyboardOpen");
        WL.getInstance().sendActionToJS("onSoftKeyboardOpen", null);
    }

    /**
     * One main-looper handler carries both the load-timeout message, handled by
     * onWebLoadingTimeout, and the delayed hide-loading runnable. Posted runnables run themselves
     * and never reach the callback, and removeCallbacksAndMessages(null) clears both.
     */
    private final Handler webLoadingTimeoutHandler = new Handler(Looper.getMainLooper(), this::onWebLoadingTimeout);

    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            AppLogger.logDebug(TAG, "onLayoutChange");

            if (keyboardRootView == null) {
                return;
            }
            // For example, a 2000 px root with a 1200 px content view gives 800 px. At density 2.0
            // the 200 dp threshold is 400 px, so the keyboard counts as open.
            int heightDiff = keyboardRootView.getRootView().getHeight() - keyboardRootView.getHeight();

            if (heightDiff > toPixels(200)) {
                // keyboard has been opened
                notifySoftKeyboardOpen();
            }
        }
    };

    private void clearWebViewSession() {
        webViewManager.clearSession();
    }

    private void launchNativePayment() {
        try {
            // The error is shown through runOnUiThread, so the dialog is built on the UI thread
            // whichever thread calls this.
            nativePayment.launch(this.getClass().getSimpleName());
        } catch (DorrifenError error) {
            requireActivity()
                    .runOnUiThread(() -> showErrorDialog(error));
        }
    }

    /**
     * shouldOpenDeepLink returns false when either the last known route or the requested deep link
     * is in this set; it holds only the planned-payments link.
     */
    private static final Set<String> EXCLUDED_DEEPLINK_ROUTES = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList(
                    WebViewDestinationLink.PLANNED_PAYMENTS.getValue()
            )));
}
