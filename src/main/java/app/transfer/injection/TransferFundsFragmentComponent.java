/*
 * Declares the single method that injects members into a TransferFundsFragment.
 */
package app.transfer.injection;

import nz.co.dorrifen.one.transfer.TransferFundsFragment;

public interface TransferFundsFragmentComponent {
    void injectTransferFundsFragment(TransferFundsFragment fragment);
}
