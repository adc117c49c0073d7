/*
 * Provider that builds a new CurrencyManager on every get call. create hands out one shared
 * factory, held in a nested class so that it is built only on first use.
 */
package nz.co.dorrifen.one.model.money;

import provider.ViewModelKeySource;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CurrencyManager_Factory implements ViewModelKeySource<CurrencyManager> {
  @Override
  public CurrencyManager get() {
    return newInstance();
  }

  public static CurrencyManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CurrencyManager newInstance() {
    return new CurrencyManager();
  }

  private static final class InstanceHolder {
    private static final CurrencyManager_Factory INSTANCE = new CurrencyManager_Factory();
  }
}
