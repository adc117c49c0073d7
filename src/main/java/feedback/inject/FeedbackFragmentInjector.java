/*
 * Declares the single inject entry point the generated component implements for FeedbackFragment.
 */
package feedback.inject;

import nz.co.dorrifen.one.contactcentre.feedback.FeedbackFragment;

public interface FeedbackFragmentInjector {
    void inject(FeedbackFragment fragment);
}
