package nz.co.dorrifen.one.service.dto;

import com.google.gson.annotations.SerializedName;

import util.Charsets;

/**
 * Data Transfer Object for balance details.
 */
public class BalanceDTO {
    /**
     * Any status other than these three, ignoring case, makes shouldRemove return true.
     */
    public static final String STATUS_UNAVAILABLE = "Unavailable";
    public static final String STATUS_NOTAVAILABLE = "NotAvailable";
    public static final String STATUS_OK = "OK";
    @SerializedName("accountToken")
    public String accountToken;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("productDescription")
    public String productDescription;
    @SerializedName("status")
    public String status;
    @SerializedName("availableBalance")
    //this is actually the amount as double
    public String availableBalance;

    /**
     * There are two types of name for an account:  nickname and productDescription.
     * This method would return the non-null one, and it would prefer returning nickname if both are present
     */
    public String getAccountName() {
        // If Charsets.isEmpty judges nickname empty, productDescription is returned as is, even
        // when it is null.
        if (!Charsets.isEmpty(nickname)) {
            return nickname;
        }
        return productDescription;
    }

    /**
     * Text that is not a number reads as 0, so it cannot be told apart from a real zero balance.
     * For example, "abc" gives 0.0.
     */
    public double getBalance() {
        try {
            return Double.parseDouble(availableBalance);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * Case-insensitive, so "ok" or "unavailable" keeps the balance.
     */
    public boolean shouldRemove() {
        return !status.equalsIgnoreCase(STATUS_OK) && !status.equalsIgnoreCase(STATUS_UNAVAILABLE) && !status.equalsIgnoreCase(STATUS_NOTAVAILABLE);
    }
}
