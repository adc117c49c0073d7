/*
 * Declares the single method that injects members into a TransferAccountsFragment.
 */
package app.transfer.injection;

import nz.co.dorrifen.one.transfer.TransferAccountsFragment;

public interface TransferAccountsFragmentComponent {
    void injectTransferAccountsFragment(TransferAccountsFragment fragment);
}
