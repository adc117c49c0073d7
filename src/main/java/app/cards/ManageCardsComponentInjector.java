/*
 * HiltBaseFragment.inject casts its generated component to this and calls inject.
 */
package app.cards;

public interface ManageCardsComponentInjector {
    void inject(GooglePaySplashDialog manageCardsHiltDialogFragment);
}
