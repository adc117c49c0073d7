/*
 * Mutable holder for five session strings, each with a plain getter and setter and no validation,
 * so any value stays null until its setter is called. The fields are neither volatile nor
 * synchronized, so sharing one instance across threads needs outside synchronization.
 */
package com.meltatec.client.android.sdk.backend.communication;

@SuppressWarnings({"WeakerAccess", "UnusedDeclaration", "CanBeFinal"})
public final class ServerSession {

    // Kept exactly as the server-side value is set; no format is checked here.
    private String ott;
    private String sid;
    private String std;
    private String sts;

    private String agentId;

    public final String getAgentId() {
        return agentId;
    }

    public final String getOtt() {
        return ott;
    }

    public final String getSid() {
        return sid;
    }

    public final String getStd() {
        return std;
    }

    public final String getSts() {
        return sts;
    }

    public final void setAgentId(final String agentId) {
        this.agentId = agentId;
    }

    public final void setOtt(final String ott) {
        this.ott = ott;
    }

    public final void setSid(final String sid) {
        this.sid = sid;
    }

    public final void setStd(final String std) {
        this.std = std;
    }

    public final void setSts(final String sts) {
        this.sts = sts;
    }
}
