/*
 * Static helper that stores a ViewModelFactory in the need-help fragment's viewModelFactory field.
 */
package app.callbacks;

import injectors.MembersInjector;

import nz.co.dorrifen.one.ui.login.resetpassword.NeedHelpBottomFragment;

import viewmodel.ViewModelFactory;

public final class NeedHelpBottomFragmentInjector implements MembersInjector<NeedHelpBottomFragment> {

    /**
     * Plain field assignment, so the field must be visible from this package; whatever is passed,
     * null included, is stored.
     */
    public static void injectFactory(NeedHelpBottomFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
