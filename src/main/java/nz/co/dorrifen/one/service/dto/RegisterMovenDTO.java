/*
 * Registration request whose arrangement type is fixed to ARRANGEMENTTYPE_MOVEN. It carries the
 * given service token next to the device fields that RequestDTO takes from DeviceDetails.
 */
package nz.co.dorrifen.one.service.dto;

import com.google.gson.annotations.SerializedName;

import nz.co.dorrifen.one.model.DeviceDetails;

/**
 * Data Transfer Object for registering the device for MOVEN.
 */
public class RegisterMovenDTO extends RequestDTO {

    @SerializedName("arrangementType")
    public final String arrangementType;

    public final String movenServiceToken;

    public RegisterMovenDTO(DeviceDetails deviceDetails, String movenServiceToken) {
        super(deviceDetails);
        this.arrangementType = ARRANGEMENTTYPE_MOVEN;
        this.movenServiceToken = movenServiceToken;
    }

}
