/*
 * Registration request for the PIN arrangement. The type is fixed to ARRANGEMENTTYPE_PIN and the
 * pin string is stored as passed, beside the device fields from RequestDTO.
 */
package nz.co.dorrifen.one.service.dto;

import com.google.gson.annotations.SerializedName;

import nz.co.dorrifen.one.model.DeviceDetails;

/**
 * Data Transfer Object for registering the device for PIN.
 */
public class RegisterPinDetailsDTO extends RequestDTO {

    @SerializedName("arrangementType")
    public final String arrangementType;
    public final String pin;

    public RegisterPinDetailsDTO(DeviceDetails deviceDetails, String pin) {
        super(deviceDetails);
        this.arrangementType = ARRANGEMENTTYPE_PIN;
        this.pin = pin;
    }
}
