package paymentconsentinjection;

import nz.co.dorrifen.one.feature.paymentconsent.PaymentConsentFragment;

/**
 * The fragment component's injector for the payment consent screen; HiltPaymentConsentFragment casts to it.
 */
public interface PaymentConsentComponent {
    void injectPaymentConsentFragment(PaymentConsentFragment fragment);
}
