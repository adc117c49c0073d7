/*
 * HiltStatementDetailsFragment casts its generated component to this for injection.
 */
package app.paytax;

import nz.co.dorrifen.one.paytax.PayTaxStatementDetailsFragment;

public interface StatementDetailsFragmentInjector {
  void inject(PayTaxStatementDetailsFragment fragment);
}
