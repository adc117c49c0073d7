/*
 * Builds RegisterFirebaseCloudMessagingPushTokenRepository objects, each from one
 * RegisterFirebaseCloudMessagingPushTokenService taken from a ViewModelKeySource.
 */
package nz.co.dorrifen.one.push_notification;

import provider.ViewModelKeySource;

public final class RegisterFirebaseCloudMessagingPushTokenRepository_Factory implements ViewModelKeySource<RegisterFirebaseCloudMessagingPushTokenRepository> {
  private final ViewModelKeySource<RegisterFirebaseCloudMessagingPushTokenService> registerFirebaseCloudMessagingPushTokenServiceProvider;

  public RegisterFirebaseCloudMessagingPushTokenRepository_Factory(
      ViewModelKeySource<RegisterFirebaseCloudMessagingPushTokenService> registerFirebaseCloudMessagingPushTokenServiceProvider) {
    this.registerFirebaseCloudMessagingPushTokenServiceProvider = registerFirebaseCloudMessagingPushTokenServiceProvider;
  }

  /**
   * Asks the source for a service each time and wraps it in a new repository. Two calls therefore
   * give two repositories, which share a service only if the source returns the same one.
   */
  @Override
  public RegisterFirebaseCloudMessagingPushTokenRepository get() {
    return newInstance(registerFirebaseCloudMessagingPushTokenServiceProvider.get());
  }

  public static RegisterFirebaseCloudMessagingPushTokenRepository_Factory create(
      ViewModelKeySource<RegisterFirebaseCloudMessagingPushTokenService> registerFirebaseCloudMessagingPushTokenServiceProvider) {
    return new RegisterFirebaseCloudMessagingPushTokenRepository_Factory(registerFirebaseCloudMessagingPushTokenServiceProvider);
  }

  /**
   * Builds a repository from a service already in hand, passing the service through without a null
   * check.
   */
  public static RegisterFirebaseCloudMessagingPushTokenRepository newInstance(
      RegisterFirebaseCloudMessagingPushTokenService registerFirebaseCloudMessagingPushTokenService) {
    return new RegisterFirebaseCloudMessagingPushTokenRepository(registerFirebaseCloudMessagingPushTokenService);
  }
}
