/*
 * Returns the fixed, fully qualified view-model class name that PayAndTransferViewModelKey builds
 * on.
 */
package app.feature.paytransfer;

public final class PayAndTransferViewModelNames {
    public static String viewModelClassName() {
        return "nz.co.dorrifen.one.feature.paytransfershub.internal.PayAndTransferViewModel";
    }
}
