/*
 * Registration request for the fingerprint arrangement. The type is fixed to
 * ARRANGEMENTTYPE_FINGERPRINT, whose value is TOUCH, and is sent with the caller's registration
 * token plus the device fields set by RequestDTO.
 */
package nz.co.dorrifen.one.service.dto;

import com.google.gson.annotations.SerializedName;

import nz.co.dorrifen.one.model.DeviceDetails;

/**
 * Data Transfer Object for registering the device for fingerprint.
 */
public class RegisterFingerprintDTO extends RequestDTO {

    @SerializedName("arrangementType")
    public final String arrangementType;
    @SerializedName("fingerprintRegistrationToken")
    public final String fingerprintRegistrationToken;

    public RegisterFingerprintDTO(DeviceDetails deviceDetails, String fingerprintRegistrationToken) {
        super(deviceDetails);
        this.arrangementType = ARRANGEMENTTYPE_FINGERPRINT;
        this.fingerprintRegistrationToken = fingerprintRegistrationToken;
    }

}
