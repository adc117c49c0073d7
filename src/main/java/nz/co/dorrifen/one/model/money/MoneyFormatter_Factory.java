/*
 * Provider that builds a new MoneyFormatter on each get call, using whatever Currency the wrapped
 * provider returns at that moment. newInstance builds one directly from a given currency.
 */
package nz.co.dorrifen.one.model.money;

import provider.ViewModelKeySource;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MoneyFormatter_Factory implements ViewModelKeySource<MoneyFormatter> {
  private final ViewModelKeySource<Currency> currencyProvider;

  public MoneyFormatter_Factory(ViewModelKeySource<Currency> currencyProvider) {
    this.currencyProvider = currencyProvider;
  }

  @Override
  public MoneyFormatter get() {
    return newInstance(currencyProvider.get());
  }

  public static MoneyFormatter_Factory create(
      ViewModelKeySource<Currency> currencyProvider) {
    return new MoneyFormatter_Factory(currencyProvider);
  }

  public static MoneyFormatter newInstance(Currency currency) {
    return new MoneyFormatter(currency);
  }
}
