/*
 * Maps a quick-transfer response: a numeric status, a list of status entries, and transfer details
 * giving the due date and both accounts.
 */
package nz.co.dorrifen.one.service.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class QuickTransferResultDTO {
    @SerializedName("statusCode")
    public int statusCode;
    @SerializedName("additionalStatus")
    public List<QuickTransferResponseStatus> additionalStatusCodes;
    @SerializedName("transferInfo")
    public QuickTransferInfo transferInfo;

    public static class QuickTransferInfo {
        @SerializedName("dueDate")
        public String dueDate;
        @SerializedName("fromAccountDetails")
        public QuickTransferAccountDetails fromAccountDetails;
        @SerializedName("toAccountDetails")
        public QuickTransferAccountDetails toAccountDetails;
    }

    /**
     * Flattens the entries into their code strings in the same order, giving a List of String such
     * as GetBalanceResultDTO.setAdditionalStatusCodes accepts.
     */
    public List<String> getAdditionalStatus() {
        List<String> list = new ArrayList<>();
        for (QuickTransferResponseStatus code : additionalStatusCodes) {
            list.add(code.code);
        }
        return list;
    }
}
