/*
 * Registration request that only names the quick-transfer arrangement, ARRANGEMENTTYPE_QTRANSFER,
 * on top of the device fields from RequestDTO.
 */
package nz.co.dorrifen.one.service.dto;

import com.google.gson.annotations.SerializedName;

import nz.co.dorrifen.one.model.DeviceDetails;

public class RegisterQuickTransferDTO extends RequestDTO {
    @SerializedName("arrangementType")
    public final String arrangementType;

    public RegisterQuickTransferDTO(DeviceDetails deviceDetails) {
        super(deviceDetails);
        this.arrangementType = ARRANGEMENTTYPE_QTRANSFER;
    }
}
