/*
 * Its single static setter copies a ViewModelFactory, named repository, into the
 * PayTaxTypesListFragment's viewModelFactory field by direct assignment.
 */
package app.paytax;

import injection.MembersInjector;
import nz.co.dorrifen.one.paytax.PayTaxTypesListFragment;
import viewmodel.ViewModelFactory;

/**
 * Sets the injected fields of a PayTaxTypesListFragment.
 */
public final class TypesListFragment_MembersInjector implements MembersInjector<PayTaxTypesListFragment> {
  public static void injectRepository(PayTaxTypesListFragment instance,
      ViewModelFactory repository) {
    instance.viewModelFactory = repository;
  }
}
