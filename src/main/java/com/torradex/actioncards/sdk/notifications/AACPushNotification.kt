package com.torradex.actioncards.sdk.notifications

/**
 * Atomic Action Cards push notification payload.
 *
 * @property streamContainerId the ID of the container that the associated card is in
 * @property cardInstanceId the ID of the card to which the notification relates
 * @property details the free-form data attached to the push notification
 */
public class AACPushNotification(
    public val streamContainerId: String,
    public val cardInstanceId: String,
    details: Map<String, String>?
) {

    /**
     * A null details map becomes an empty one, so readers of this property never need a null
     * check.
     */
    public val details: Map<String, String>

    init {
        this.details = details ?: HashMap()
    }
}
