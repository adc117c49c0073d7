/*
 * Implements a_2 for FeedbackFragment; the static bindFragment assigns the given ViewModelFactory
 * directly to the fragment's viewModelFactory field.
 */
package feedback.inject;

import lb.a_2;

import nz.co.dorrifen.one.contactcentre.feedback.FeedbackFragment;

import viewmodel.ViewModelFactory;

public final class FeedbackFragmentMembersInjector implements a_2<FeedbackFragment> {
    public static void bindFragment(FeedbackFragment fragment, ViewModelFactory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
