/*
 * Exposes, both statically and through get(), the result of wb.b_2.c applied to the
 * pay-and-transfer view-model class name.
 */
package app.feature.paytransfer;

public final class PayAndTransferViewModelKey implements he.a_2 {
    public static String viewModelName() {
        return wb.b_2.c(PayAndTransferViewModelNames.viewModelClassName());
    }

    @Override
    public String get() {
        return viewModelName();
    }
}
