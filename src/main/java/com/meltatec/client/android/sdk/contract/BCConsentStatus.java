package com.meltatec.client.android.sdk.contract;

/**
 * The status of the consent.
 * Approved - the user approved the consent.
 * Denied - the user denied the consent.
 */
public enum BCConsentStatus {
    /**
     * Declaration order differs from status values, so ordinal() does not equal getStatus().
     */
    Approved(1), Denied(-1), Unspecified(0);

    private final int status;

    BCConsentStatus(int status) {
        this.status = status;
    }

    public final int getStatus() {
        return status;
    }
}
