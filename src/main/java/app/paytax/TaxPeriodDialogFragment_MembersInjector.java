/*
 * One static setter writes the ViewModelFactory passed as statementService into the dialog
 * fragment's viewModelFactory field. It only assigns, so a null argument is stored as is.
 */
package app.paytax;

import injection.MembersInjector;
import nz.co.dorrifen.one.paytax.TaxPeriodDialogFragment;
import viewmodel.ViewModelFactory;

/**
 * Sets the injected fields of a TaxPeriodDialogFragment.
 */
public final class TaxPeriodDialogFragment_MembersInjector implements MembersInjector<TaxPeriodDialogFragment> {
  public static void injectStatementService(TaxPeriodDialogFragment instance,
      ViewModelFactory statementService) {
    instance.viewModelFactory = statementService;
  }
}
