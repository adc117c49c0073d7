/*
 * Supplies FirebaseMessagingInjectableDelegate objects. The factory itself is one shared object,
 * while each get call builds a new delegate.
 */
package nz.co.dorrifen.one.push_notification;

import provider.ViewModelKeySource;

public final class FirebaseMessagingInjectableDelegate_Factory implements ViewModelKeySource<FirebaseMessagingInjectableDelegate> {
  @Override
  public FirebaseMessagingInjectableDelegate get() {
    return newInstance();
  }

  /**
   * The holder class is loaded on first use, so the shared factory is built once, on the first
   * create call.
   */
  public static FirebaseMessagingInjectableDelegate_Factory create() {
    return SingletonHolder2.INSTANCE;
  }

  public static FirebaseMessagingInjectableDelegate newInstance() {
    return new FirebaseMessagingInjectableDelegate();
  }

  private static final class SingletonHolder2 {
    private static final FirebaseMessagingInjectableDelegate_Factory INSTANCE = new FirebaseMessagingInjectableDelegate_Factory();
  }
}
