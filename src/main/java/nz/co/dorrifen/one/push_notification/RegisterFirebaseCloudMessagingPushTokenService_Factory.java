/*
 * Builds RegisterFirebaseCloudMessagingPushTokenService objects from four ViewModelKeySource
 * dependencies: an AuthorizedApiRequester, an ApiConnectHelper, an ApiHeaderProvider and a Gson
 * instance. Each get pulls one value from every source and builds a new service through
 * newInstance.
 */
package nz.co.dorrifen.one.push_notification;

import com.google.gson.Gson;

import provider.ViewModelKeySource;

import apiconnect.ApiConnectHelper;
import apiconnect.AuthorizedApiRequester;

import nz.co.dorrifen.one.infrastructure.api.ApiHeaderProvider;

public final class RegisterFirebaseCloudMessagingPushTokenService_Factory implements ViewModelKeySource<RegisterFirebaseCloudMessagingPushTokenService> {
  private final ViewModelKeySource<AuthorizedApiRequester> apiConnectRequesterProvider;

  private final ViewModelKeySource<ApiConnectHelper> apiConnectHelperProvider;

  private final ViewModelKeySource<ApiHeaderProvider> apiHeaderProvider;

  private final ViewModelKeySource<Gson> gsonProvider;

  public RegisterFirebaseCloudMessagingPushTokenService_Factory(
      ViewModelKeySource<AuthorizedApiRequester> apiConnectRequesterProvider,
      ViewModelKeySource<ApiConnectHelper> apiConnectHelperProvider,
      ViewModelKeySource<ApiHeaderProvider> apiHeaderProvider,
      ViewModelKeySource<Gson> gsonProvider) {
    this.apiConnectRequesterProvider = apiConnectRequesterProvider;
    this.apiConnectHelperProvider = apiConnectHelperProvider;
    this.apiHeaderProvider = apiHeaderProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Asks the sources in field order on every call, requester first and Gson last, so each call
   * yields a separate service.
   */
  @Override
  public RegisterFirebaseCloudMessagingPushTokenService get() {
    return newInstance(apiConnectRequesterProvider.get(), apiConnectHelperProvider.get(), apiHeaderProvider.get(), gsonProvider.get());
  }

  /**
   * Does the same as the constructor. A null source is accepted here and fails only when get
   * reaches it.
   */
  public static RegisterFirebaseCloudMessagingPushTokenService_Factory create(
      ViewModelKeySource<AuthorizedApiRequester> apiConnectRequesterProvider,
      ViewModelKeySource<ApiConnectHelper> apiConnectHelperProvider,
      ViewModelKeySource<ApiHeaderProvider> apiHeaderProvider,
      ViewModelKeySource<Gson> gsonProvider) {
    return new RegisterFirebaseCloudMessagingPushTokenService_Factory(apiConnectRequesterProvider, apiConnectHelperProvider, apiHeaderProvider, gsonProvider);
  }

  /**
   * Builds a service from values already in hand. The argument order must match the service
   * constructor, which takes the requester, helper, header provider and Gson in that order.
   */
  public static RegisterFirebaseCloudMessagingPushTokenService newInstance(
      AuthorizedApiRequester apiConnectRequester, ApiConnectHelper apiConnectHelper,
      ApiHeaderProvider apiHeaderProvider, Gson gson) {
    return new RegisterFirebaseCloudMessagingPushTokenService(apiConnectRequester, apiConnectHelper, apiHeaderProvider, gson);
  }
}
