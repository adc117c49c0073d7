/*
 * Signals that token fetching is refused until a retry interval passes.
 */
package com.torradex.actioncards.sdk;

public class AACSDKAuthTokenCoolDownException extends Exception {
    public AACSDKAuthTokenCoolDownException() {
        super("Atomic SDK refuses to fetch the JWT until the retry interval lapses.");
    }
}
