/*
 * Single-method contract for filling a TaxPeriodDialogFragment's injected dependencies.
 */
package app.paytax;

import nz.co.dorrifen.one.paytax.TaxPeriodDialogFragment;

public interface TaxPeriodDialogFragmentInjector {
  void inject(TaxPeriodDialogFragment fragment);
}
