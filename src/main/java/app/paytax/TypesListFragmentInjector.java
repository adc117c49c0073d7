/*
 * HiltTypesListFragment casts its generated component to this to inject itself.
 */
package app.paytax;

import nz.co.dorrifen.one.paytax.PayTaxTypesListFragment;

public interface TypesListFragmentInjector {
  void inject(PayTaxTypesListFragment fragment);
}
