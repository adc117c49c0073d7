/*
 * Writes viewModelFactory directly into ATMLocatorFragment's package-private field; this must
 * happen before its onCreate reads the field.
 */
package nz.co.dorrifen.one.ui.findandcontactus.atmfinder;

import injection.MembersInjector;

import viewmodel.ViewModelFactory;

public final class ATMLocatorFragmentInjector implements MembersInjector<ATMLocatorFragment> {
    public static void injectViewModelFactory(ATMLocatorFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
