/*
 * Builds PushNotificationWrapper objects from a Json2 source and a Context source, creating a new
 * wrapper on every get.
 */
package nz.co.dorrifen.one.push_notification;

import android.content.Context;

import provider.ViewModelKeySource;

import json.Json2;

public final class PushNotificationWrapper_Factory implements ViewModelKeySource<PushNotificationWrapper> {
  private final ViewModelKeySource<Json2> jsonProvider;

  private final ViewModelKeySource<Context> contextProvider;

  public PushNotificationWrapper_Factory(ViewModelKeySource<Json2> jsonProvider,
      ViewModelKeySource<Context> contextProvider) {
    this.jsonProvider = jsonProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Pulls the Json2 value before the Context, and asks both sources again on each call.
   */
  @Override
  public PushNotificationWrapper get() {
    return newInstance(jsonProvider.get(), contextProvider.get());
  }

  public static PushNotificationWrapper_Factory create(ViewModelKeySource<Json2> jsonProvider,
      ViewModelKeySource<Context> contextProvider) {
    return new PushNotificationWrapper_Factory(jsonProvider, contextProvider);
  }

  /**
   * Builds a wrapper from values already in hand, bypassing the sources.
   */
  public static PushNotificationWrapper newInstance(Json2 json, Context context) {
    return new PushNotificationWrapper(json, context);
  }
}
