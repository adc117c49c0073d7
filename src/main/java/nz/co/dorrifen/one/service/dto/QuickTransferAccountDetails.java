/*
 * Describes one account in a quick-transfer result, with fields mapped by Gson. The constructor
 * sets only the token and leaves the other fields null until they are filled in.
 */
package nz.co.dorrifen.one.service.dto;

import com.google.gson.annotations.SerializedName;

public class QuickTransferAccountDetails {
    @SerializedName("accountToken")
    public String accountToken;
    @SerializedName("accountProviderSystem")
    public String accountProviderSystem;
    @SerializedName("accountNumber")
    public String accountNumber;
    @SerializedName("accountDisplayValue")
    public String accountDisplayValue;
    @SerializedName("accountStatus")
    public String accountStatus;

    public QuickTransferAccountDetails(String accountToken) {
        this.accountToken = accountToken;
    }
}
