/*
 * One static setter assigns the given ViewModelFactory, named repository, to the
 * CallbacksFragment's viewModelFactory field without any check.
 */
package app.paytax;

import injection.MembersInjector;
import viewmodel.ViewModelFactory;

/**
 * Sets the injected fields of a CallbacksFragment.
 */
public final class CallbacksFragment_MembersInjector implements MembersInjector<CallbacksFragment> {
  public static void injectRepository(CallbacksFragment instance,
      ViewModelFactory repository) {
    instance.viewModelFactory = repository;
  }
}
