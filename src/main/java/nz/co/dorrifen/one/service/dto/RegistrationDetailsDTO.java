/*
 * Registration request for the quick-balance arrangement. The type is fixed to
 * ARRANGEMENTTYPE_QBALANCE, and the chosen accounts are sent under the products JSON key.
 */
package nz.co.dorrifen.one.service.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import nz.co.dorrifen.one.model.DeviceDetails;

/**
 * Data Transfer Object for registration details
 */
public class RegistrationDetailsDTO extends RequestDTO {

    @SerializedName("arrangementType")
    public final String arrangementType;
    @SerializedName("products")
    public List<QuickListAccountsDTO.QuickAccountDTO> products;

    /**
     * The constructor requires an ArrayList, while the field is a plain non-final List that can be
     * reassigned after construction.
     */
    public RegistrationDetailsDTO(DeviceDetails deviceDetails, ArrayList<QuickListAccountsDTO.QuickAccountDTO> products) {
        super(deviceDetails);
        this.arrangementType = ARRANGEMENTTYPE_QBALANCE;
        this.products = products;
    }
}
