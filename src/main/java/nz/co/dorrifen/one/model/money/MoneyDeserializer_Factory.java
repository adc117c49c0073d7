/*
 * Provider that builds a MoneyDeserializer from a CurrencyManager taken from the wrapped provider.
 * Each get call asks that provider again and constructs a new deserializer, so whether the manager
 * is shared depends on the provider passed to create or the constructor.
 */
package nz.co.dorrifen.one.model.money;

import provider.ViewModelKeySource;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MoneyDeserializer_Factory implements ViewModelKeySource<MoneyDeserializer> {
  private final ViewModelKeySource<CurrencyManager> currencyManagerProvider;

  public MoneyDeserializer_Factory(ViewModelKeySource<CurrencyManager> currencyManagerProvider) {
    this.currencyManagerProvider = currencyManagerProvider;
  }

  @Override
  public MoneyDeserializer get() {
    return newInstance(currencyManagerProvider.get());
  }

  public static MoneyDeserializer_Factory create(
      ViewModelKeySource<CurrencyManager> currencyManagerProvider) {
    return new MoneyDeserializer_Factory(currencyManagerProvider);
  }

  public static MoneyDeserializer newInstance(CurrencyManager currencyManager) {
    return new MoneyDeserializer(currencyManager);
  }
}
