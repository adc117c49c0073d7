/*
 * Holds one static setter per MasterActivity dependency, each writing its argument straight into a
 * non-private field of the activity. None checks its input, so null leaves the field null, and a
 * second call replaces the earlier value. The parameters are stored as references, not copies.
 * Several field names do not match the types they receive, so go by the parameter type when
 * tracing a dependency.
 */
package nz.co.dorrifen.one.ui;

import android.content.Context;

import analytics.AnalyticsTracker;
import analytics.GlobalAnalyticsState;
import nz.co.dorrifen.one.core.meltatec.MeltaTecInteractor2;
import app.navigation.BottomNavController;
import app.databinding.common.DeviceCapabilityUtil;
import nz.co.dorrifen.one.appconfig.environment.EnvironmentConfiguration;
import featureflags.FeatureFlagChecker;
import app.features.BadgeCounter;
import app.features.FeatureRegistrar;
import fingerprint.FingerprintLogin;
import app.ui.base.AppFragmentFactory;
import app.databinding.common.StartupHelper;
import nz.co.dorrifen.one.AppState;
import nz.co.dorrifen.one.data_bridge.DataBridge;
import nz.co.dorrifen.one.service.AccountsRepository;
import nz.co.dorrifen.one.push_notification.PushNotificationInteractor;
import nz.co.dorrifen.one.model.PromptStore;
import nz.co.dorrifen.one.session.SessionMonitor;
import app.routing.DeepLinkHandler;

import javax.net.ssl.SSLContext;

import injection.MembersInjector;
import profilebridge.ProfileBridge;
import nz.co.dorrifen.one.framework.webview.NavigationActionReceiver;
import viewmodel.ViewModelFactory;
import worklight.WorklightHelper;

public final class MasterActivityMembersInjector implements MembersInjector<MasterActivity> {
  public static void injectViewModelFactory(MasterActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The fingerprintHelper field receives a FingerprintLogin.
   */
  public static void injectFingerprintHelper(MasterActivity instance,
      FingerprintLogin fingerprintHelper) {
    instance.fingerprintHelper = fingerprintHelper;
  }

  public static void injectFeatureFlagChecker(MasterActivity instance,
      FeatureFlagChecker featureFlagChecker) {
    instance.featureFlagChecker = featureFlagChecker;
  }

  /**
   * The notificationSync field receives a BottomNavController.
   */
  public static void injectNotificationSync(MasterActivity instance,
      BottomNavController notificationSync) {
    instance.notificationSync = notificationSync;
  }

  /**
   * The badgeUpdater field receives a ProfileBridge.
   */
  public static void injectBadgeUpdater(MasterActivity instance, ProfileBridge badgeUpdater) {
    instance.badgeUpdater = badgeUpdater;
  }

  public static void injectAccountsRepository(MasterActivity instance,
      AccountsRepository accountsRepository) {
    instance.accountsRepository = accountsRepository;
  }

  public static void injectDataBridge(MasterActivity instance, DataBridge dataBridge) {
    instance.dataBridge = dataBridge;
  }

  /**
   * The settings field receives the AppState.
   */
  public static void injectSettings(MasterActivity instance, AppState settings) {
    instance.settings = settings;
  }

  /**
   * The analyticsTracker field receives a MeltaTecInteractor2, not the AnalyticsTracker type
   * imported here.
   */
  public static void injectAnalyticsTracker(MasterActivity instance,
      MeltaTecInteractor2 analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectFragmentFactory(MasterActivity instance,
      AppFragmentFactory fragmentFactory) {
    instance.fragmentFactory = fragmentFactory;
  }

  /**
   * The settingsStore field receives the AnalyticsTracker.
   */
  public static void injectSettingsStore(MasterActivity instance, AnalyticsTracker settingsStore) {
    instance.settingsStore = settingsStore;
  }

  /**
   * The same SSLContext object is shared with every other holder of it.
   */
  public static void injectSslContext(MasterActivity instance, SSLContext sslContext) {
    instance.sslContext = sslContext;
  }

  /**
   * The sessionStarter field receives a FeatureRegistrar.
   */
  public static void injectSessionStarter(MasterActivity instance, FeatureRegistrar sessionStarter) {
    instance.sessionStarter = sessionStarter;
  }

  /**
   * The onlineBankingFeatures field receives a GlobalAnalyticsState.
   */
  public static void injectOnlineBankingFeatures(MasterActivity instance,
      GlobalAnalyticsState onlineBankingFeatures) {
    instance.onlineBankingFeatures = onlineBankingFeatures;
  }

  public static void injectSessionMonitor(MasterActivity instance,
      SessionMonitor sessionMonitor) {
    instance.sessionMonitor = sessionMonitor;
  }

  public static void injectWorklightHelper(MasterActivity instance, WorklightHelper worklightHelper) {
    instance.worklightHelper = worklightHelper;
  }

  public static void injectPromptStore(MasterActivity instance, PromptStore promptStore) {
    instance.promptStore = promptStore;
  }

  /**
   * The registrationHelper field receives the DeepLinkHandler.
   */
  public static void injectRegistrationHelper(MasterActivity instance,
      DeepLinkHandler registrationHelper) {
    instance.registrationHelper = registrationHelper;
  }

  public static void injectPushNotificationInteractor(MasterActivity instance,
      PushNotificationInteractor pushNotificationInteractor) {
    instance.pushNotificationInteractor = pushNotificationInteractor;
  }

  /**
   * The googlePayHelper field receives a DeviceCapabilityUtil.
   */
  public static void injectGooglePayHelper(MasterActivity instance,
      DeviceCapabilityUtil googlePayHelper) {
    instance.googlePayHelper = googlePayHelper;
  }


  public static void injectWebViewActionReceiver(MasterActivity instance,
      NavigationActionReceiver webViewActionReceiver) {
    instance.webViewActionReceiver = webViewActionReceiver;
  }

  /**
   * Any Context is accepted; nothing here checks that it is the application context.
   */
  public static void injectAppContext(MasterActivity instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectAppConfig(MasterActivity instance,
      EnvironmentConfiguration appConfig) {
    instance.appConfig = appConfig;
  }

  public static void injectBadgeCounter(MasterActivity instance, BadgeCounter badgeCounter) {
    instance.badgeCounter = badgeCounter;
  }

  public static void injectStartupHelper(MasterActivity instance, StartupHelper startupHelper) {
    instance.startupHelper = startupHelper;
  }
}
