/*
 * Request for a quick transfer between two account tokens, with the amount kept as a string beside
 * the device fields from RequestDTO.
 */
package nz.co.dorrifen.one.service.dto;

import nz.co.dorrifen.one.model.DeviceDetails;

public class QuickTransferDTO extends RequestDTO {
    String fromToken;
    String toToken;
    String amount;

    public QuickTransferDTO(DeviceDetails deviceDetails, String fromToken, String toToken, String amount) {
        super(deviceDetails);
        this.fromToken = fromToken;
        this.toToken = toToken;
        this.amount = amount;
    }
}
