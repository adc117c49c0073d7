/*
 * HiltPayTaxFragment casts its generated component to this type for injection.
 */
package app.paytax;

import nz.co.dorrifen.one.paytax.PayTaxFragment;

public interface PayTaxFragmentInjector {
  void inject(PayTaxFragment fragment);
}
