/*
 * Sets each injected dependency of WebViewFragment by direct field assignment, one static method
 * per field. The fragment's fields are package-private, which lets this class in the same package
 * write them. Each method simply overwrites its field, so the last call wins, and no argument is
 * checked for null.
 */
package app.ui;

import analytics.AnalyticsTracker;

import browser.WebViewManager;

import app.navigation.NavigatorImpl;

import app.features.FeatureManager;

import paytax.NativePayment;

import routing.DeeplinkRouter;
import routing.SessionTracker;

import nz.co.dorrifen.one.core.meltatec.MeltaTecInteractor2;

import viewmodel.ViewModelFactory;

public final class WebViewFragmentInjector implements lb.a_2<WebViewFragment> {

    public static void injectAnalytics(WebViewFragment webViewFragment, AnalyticsTracker analytics) {
        webViewFragment.analytics = analytics;
    }

    public static void injectDialogHelper(WebViewFragment webViewFragment, NavigatorImpl dialogHelper) {
        webViewFragment.dialogHelper = dialogHelper;
    }

    public static void injectDeviceInfo(WebViewFragment webViewFragment, MeltaTecInteractor2 deviceInfo) {
        webViewFragment.deviceInfo = deviceInfo;
    }

    /**
     * The FeatureManager goes into the field named navigator and the NavigatorImpl into
     * dialogHelper, matching the fragment's declarations.
     */
    public static void injectNavigator(WebViewFragment webViewFragment, FeatureManager navigator) {
        webViewFragment.navigator = navigator;
    }

    public static void injectNativePayment(WebViewFragment webViewFragment,
                                           NativePayment nativePayment) {
        webViewFragment.nativePayment = nativePayment;
    }

    public static void injectViewModelFactory(WebViewFragment webViewFragment,
                                              ViewModelFactory viewModelFactory) {
        webViewFragment.viewModelFactory = viewModelFactory;
    }

    public static void injectDeeplinkRouter(WebViewFragment webViewFragment,
                                            DeeplinkRouter deeplinkRouter) {
        webViewFragment.deeplinkRouter = deeplinkRouter;
    }

    public static void injectSessionTracker(WebViewFragment webViewFragment,
                                            SessionTracker sessionTracker) {
        webViewFragment.sessionTracker = sessionTracker;
    }

    public static void injectWebViewManager(WebViewFragment webViewFragment,
                                            WebViewManager webViewManager) {
        webViewFragment.webViewManager = webViewManager;
    }
}
