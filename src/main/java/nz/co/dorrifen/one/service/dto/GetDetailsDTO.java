package nz.co.dorrifen.one.service.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import nz.co.dorrifen.one.model.DeviceDetails;

/**
 * Data Transfer Object for getting details for specific bank accounts.
 */
public class GetDetailsDTO extends RequestDTO {

    /**
     * The list is kept by reference, so later changes to it show up in the request body.
     */
    @SerializedName("tokens")
    public final List<String> tokens;

    public GetDetailsDTO(DeviceDetails deviceDetails, List<String> tokens) {
        super(deviceDetails);
        this.tokens = tokens;
    }
}
