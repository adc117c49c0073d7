/*
 * One static setter stores the ViewModelFactory, passed as repository, into the fragment's
 * viewModelFactory field by plain assignment, so a null argument is stored as null.
 */
package app.paytax;

import injection.MembersInjector;
import nz.co.dorrifen.one.paytax.PayTaxStatementDetailsFragment;
import viewmodel.ViewModelFactory;

/**
 * Sets the injected fields of a PayTaxStatementDetailsFragment.
 */
public final class StatementDetailsFragment_MembersInjector implements MembersInjector<PayTaxStatementDetailsFragment> {
  public static void injectRepository(PayTaxStatementDetailsFragment instance,
      ViewModelFactory repository) {
    instance.viewModelFactory = repository;
  }
}
