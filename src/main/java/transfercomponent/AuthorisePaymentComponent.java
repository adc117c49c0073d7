package transfercomponent;

import nz.co.dorrifen.one.transfer.authorise.AuthorisePaymentFragment;

/**
 * The fragment component's injector for the authorise payment dialog; BaseAuthorisePaymentFragment casts to it.
 */
public interface AuthorisePaymentComponent {
    void inject(AuthorisePaymentFragment fragment);
}
