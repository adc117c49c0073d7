/*
 * Builds a new AccountsProvider on each get() call, passing the HttpRestTemplate taken from the
 * a_2 given to the constructor.
 */
package nz.co.dorrifen.one.service;

import he.a_2;

import http.HttpRestTemplate;

public final class AccountsProvider_Factory implements a_2 {
    private a_2<HttpRestTemplate> clientProvider;

    public AccountsProvider_Factory(a_2<HttpRestTemplate> clientProvider) {
        this.clientProvider = clientProvider;
    }

    public static AccountsProvider create(HttpRestTemplate client) {
        return new AccountsProvider(client);
    }

    @Override
    public AccountsProvider get() {
        return create(clientProvider.get());
    }
}
