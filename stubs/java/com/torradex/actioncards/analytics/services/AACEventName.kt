// Stand-in for the action-card SDK's analytics event names, written from their callers.
package com.torradex.actioncards.analytics.services

enum class AACEventName(val value: String) {
    Unknown("unknown"),
    StreamDisplayed("stream-displayed"),
    CardDisplayed("card-displayed"),
    Submitted("submitted"),
    Dismissed("dismissed"),
    Snoozed("snoozed"),
    CardVotedUp("card-voted-up"),
    CardVotedDown("card-voted-down"),
    UserRedirected("user-redirected"),
    RuntimeVarsUpdated("runtime-vars-updated"),
    RequestFailed("request-failed");

    companion object {
        fun fromString(name: String): AACEventName? = values().firstOrNull { it.value == name }
    }
}
