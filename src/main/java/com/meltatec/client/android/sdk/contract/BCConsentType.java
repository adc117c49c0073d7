/*
 * Ties each consent kind to a fixed lowercase string identifier, exposed through getType.
 */
package com.meltatec.client.android.sdk.contract;

/**
 * Consent types
 */
public enum BCConsentType {
    QUERY_PACKAGES("query_packages"), PHOTOS("photos"), CONTACTS("contacts");

    private final String type;

    BCConsentType(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
