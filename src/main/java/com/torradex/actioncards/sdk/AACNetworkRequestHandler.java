/*
 * Declares a per-URL decision that returns a disposition for each request.
 */
package com.torradex.actioncards.sdk;

public interface AACNetworkRequestHandler {
    AACNetworkRequestDisposition dispositionForAtomicRequest(String requestUrl);
}
