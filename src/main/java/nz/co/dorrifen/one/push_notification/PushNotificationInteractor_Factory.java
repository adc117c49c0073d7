/*
 * Builds PushNotificationInteractor objects from five ViewModelKeySource dependencies: a push
 * notification wrapper, device details, app state, build version and shared preferences. The
 * sources are stored at construction or through create. Each get pulls one value from every source
 * and passes them to newInstance in that fixed order.
 */
package nz.co.dorrifen.one.push_notification;

import android.content.SharedPreferences;

import app.databinding.common.BuildVersion;
import app.databinding.common.DeviceDetails2;

import provider.ViewModelKeySource;

import nz.co.dorrifen.one.AppState;

public final class PushNotificationInteractor_Factory implements ViewModelKeySource<PushNotificationInteractor> {
  private final ViewModelKeySource<PushNotificationWrapper> pushNotificationWrapperProvider;

  private final ViewModelKeySource<DeviceDetails2> deviceDetailsProvider;

  private final ViewModelKeySource<AppState> appStateProvider;

  private final ViewModelKeySource<BuildVersion> buildVersionProvider;

  private final ViewModelKeySource<SharedPreferences> sharedPreferencesProvider;

  public PushNotificationInteractor_Factory(
      ViewModelKeySource<PushNotificationWrapper> pushNotificationWrapperProvider,
      ViewModelKeySource<DeviceDetails2> deviceDetailsProvider,
      ViewModelKeySource<AppState> appStateProvider,
      ViewModelKeySource<BuildVersion> buildVersionProvider,
      ViewModelKeySource<SharedPreferences> sharedPreferencesProvider) {
    this.pushNotificationWrapperProvider = pushNotificationWrapperProvider;
    this.deviceDetailsProvider = deviceDetailsProvider;
    this.appStateProvider = appStateProvider;
    this.buildVersionProvider = buildVersionProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Returns a new interactor on every call and asks the sources again each time, so whether
   * dependencies are shared depends on what each source returns.
   */
  @Override
  public PushNotificationInteractor get() {
    return newInstance(pushNotificationWrapperProvider.get(), deviceDetailsProvider.get(), appStateProvider.get(), buildVersionProvider.get(), sharedPreferencesProvider.get());
  }

  /**
   * Does the same as the constructor, with no check that any source is non-null.
   */
  public static PushNotificationInteractor_Factory create(
      ViewModelKeySource<PushNotificationWrapper> pushNotificationWrapperProvider,
      ViewModelKeySource<DeviceDetails2> deviceDetailsProvider,
      ViewModelKeySource<AppState> appStateProvider,
      ViewModelKeySource<BuildVersion> buildVersionProvider,
      ViewModelKeySource<SharedPreferences> sharedPreferencesProvider) {
    return new PushNotificationInteractor_Factory(pushNotificationWrapperProvider, deviceDetailsProvider, appStateProvider, buildVersionProvider, sharedPreferencesProvider);
  }

  /**
   * Builds the interactor directly from values the caller already holds. The argument order must
   * match the constructor's, with the wrapper first and shared preferences last.
   */
  public static PushNotificationInteractor newInstance(PushNotificationWrapper pushNotificationWrapper,
      DeviceDetails2 deviceDetails, AppState appState, BuildVersion buildVersion,
      SharedPreferences sharedPreferences) {
    return new PushNotificationInteractor(pushNotificationWrapper, deviceDetails, appState, buildVersion, sharedPreferences);
  }
}
