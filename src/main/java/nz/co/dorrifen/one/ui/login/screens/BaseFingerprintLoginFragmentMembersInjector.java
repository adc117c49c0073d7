/*
 * Sets the injected ViewModelFactory on a BaseFingerprintLoginFragment by writing its
 * package-private field directly.
 */
package nz.co.dorrifen.one.ui.login.screens;

import injection.MembersInjector;

import viewmodel.ViewModelFactory;

public final class BaseFingerprintLoginFragmentMembersInjector implements MembersInjector<BaseFingerprintLoginFragment> {
  public static void injectViewModelFactory(BaseFingerprintLoginFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
