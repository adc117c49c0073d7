package com.torradex.actioncards.sdk.notifications

import androidx.annotation.Keep

/**
 * Atomic Action Cards SDK registration callback. This is sent to the App via the
 * AACSDK.checkDeviceRegistration(callback) method.
 *
 * @property isSuccess communicates if this callback is successful or not. When new registration
 * credentials are created for the device, they are communicated to AAC servers; if the communication
 * fails for any reason, this boolean will be returned as false; otherwise, it will be returned
 * as true.
 */
@Keep
public sealed class AACSDKRegistrationCallback(public val isSuccess: Boolean = false) {

    /**
     * When QR registration occurs with device registration credentials, platform credentials
     * and other relevant data are scanned to inform the SDK that it's been registered.
     * All AAC processes are then allowed to proceed.
     */
    public object Success : AACSDKRegistrationCallback(true)

    /**
     * When internet-based registration occurs, the SDK communicates with AAC servers to
     * obtain platform credentials. This credentials exchange can fail, for example when the
     * server can't be reached or when local device-registration data is insufficient to
     * perform the exchange.
     */
    public object DataError : AACSDKRegistrationCallback()

    /**
     * When the call to [AACSDK.checkDeviceRegistration] does not result in new registration
     * credentials being generated, this callback will be sent. This is primarily used for QR
     * registration: if the scanned QR credentials are identical to the already existing
     * credentials in the device, the registration process will not yield any info and will
     * thus receive a [NoChange] callback.
     */
    public object NoChange : AACSDKRegistrationCallback(true)

    /**
     * When a network connectivity problem prevented upload of new registration credentials
     * this indicates that the service did not fail on its side but that registration failed
     * anyways. Any process that relies on registration should find itself only partially
     * functional due to the possible mismatch between credentials known by the device and
     * credentials known by AAC platform servers.
     */
    public object NetworkError : AACSDKRegistrationCallback()

    /**
     * For internal use only: If [AACSDK.checkDeviceRegistration] is called before the SDK has
     * performed its startup, then registration will not occur and this result will be returned.
     */
    public object Undefined : AACSDKRegistrationCallback()
}
