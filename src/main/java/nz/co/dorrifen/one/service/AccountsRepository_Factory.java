/*
 * Builds an AccountsRepository from an AccountsProvider and a WebAccountsUpdater, each taken from
 * its own a_2 whenever get() runs.
 */
package nz.co.dorrifen.one.service;

import he.a_2;

public final class AccountsRepository_Factory implements a_2 {
    private a_2<AccountsProvider> accountsProvider;
    private a_2<WebAccountsUpdater> webAccountsUpdater;

    public AccountsRepository_Factory(a_2<AccountsProvider> accountsProvider, a_2<WebAccountsUpdater> webAccountsUpdater) {
        this.accountsProvider = accountsProvider;
        this.webAccountsUpdater = webAccountsUpdater;
    }

    public static AccountsRepository create(AccountsProvider accountsProvider, WebAccountsUpdater webAccountsUpdater) {
        return new AccountsRepository(accountsProvider, webAccountsUpdater);
    }

    @Override
    public AccountsRepository get() {
        // A new repository is created on every call, and the provider a_2 is asked before the
        // updater a_2.
        return create(accountsProvider.get(), webAccountsUpdater.get());
    }
}
