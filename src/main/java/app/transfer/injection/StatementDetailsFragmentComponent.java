/*
 * Declares the single method that injects members into a StatementDetailsFragment.
 */
package app.transfer.injection;

import nz.co.dorrifen.one.transfer.StatementDetailsFragment;

public interface StatementDetailsFragmentComponent {
    void injectStatementDetailsFragment(StatementDetailsFragment fragment);
}
