/*
 * Signals a WebSockets client setup failure, appending the given description to a fixed message.
 */
package com.torradex.actioncards.sdk;

public class AACSDKFailToInitWebSocketsClient extends Exception {
    public AACSDKFailToInitWebSocketsClient(String localizedDescription) {
        super("AACSDK Cannot initialize WebSockets Client.\n" + localizedDescription);
    }
}
