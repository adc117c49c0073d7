/*
 * Writes a Router straight into a GooglePaySplashDialog's router field, storing null unchecked.
 */
package app.cards;

import injection.MembersInjector;

import nz.co.dorrifen.one.infrastructure.routing.Router;

public final class ManageCardsBaseMembersInjector implements MembersInjector<GooglePaySplashDialog> {
    public static void setRouter(GooglePaySplashDialog instance, Router router) {
        instance.router = router;
    }
}
