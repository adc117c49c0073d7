/*
 * One additional status entry from a transfer response, holding its code.
 */
package nz.co.dorrifen.one.service.dto;

import com.google.gson.annotations.SerializedName;

public class QuickTransferResponseStatus {
    @SerializedName("code")
    public String code;
}
