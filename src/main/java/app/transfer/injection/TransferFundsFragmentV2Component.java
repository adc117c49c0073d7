/*
 * Declares the single method that injects members into a TransferFundsFragmentV2.
 */
package app.transfer.injection;

import nz.co.dorrifen.one.transfer.TransferFundsFragmentV2;

public interface TransferFundsFragmentV2Component {
    void injectTransferFundsFragmentV2(TransferFundsFragmentV2 fragment);
}
