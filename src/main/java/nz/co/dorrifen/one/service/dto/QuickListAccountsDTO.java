/*
 * Holds a serializable list of accounts, along with customer device token and status fields set
 * after construction. The nested account type maps JSON keys through Gson names and picks a
 * display name. It also converts itself to a small JsonObject and defines equality against other
 * account DTOs, bare account-number strings and persisted accounts.
 */
package nz.co.dorrifen.one.service.dto;

import com.welveza.security.exception.EncryptionException;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import util.Charsets;

import java.io.Serializable;
import java.util.List;

import app.logging.AppLogger;

import nz.co.dorrifen.one.model.PersistedQuickBalanceAccount;

/**
 * Data Transfer Object for list of account details.
 */
public class QuickListAccountsDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private final List<QuickAccountDTO> accounts;
    private String customerDeviceToken;
    /**
     * getOnlineBankingStatus reports -1 until setOnlineBankingStatus is called.
     */
    private int onlineBankingStatus = -1;
    private String onlineGuardianStatus;

    public static class QuickAccountDTO implements Serializable {

        private static final long serialVersionUID = 1L;

        @SerializedName("sourceSystem")
        public String sourceSystem;
        @SerializedName("displayNumber")
        public String accountNumberFormatted;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("productDescription")
        public String productDescription;
        @SerializedName("accountNumber")
        public String accountNumber;
        @SerializedName("balance")
        public double balance;
        @SerializedName("availableBalance")
        public double availableBalance;
        @SerializedName("canShare")
        public boolean canShare;

        /**
         * The constructor does not set this, so it reads 0 until setColor is called.
         */
        private int color;
        public QuickAccountDTO(String sourceSystem, String accountNumber, String accountNumberFormatted, String nickname, String productDescription, double balance, double availableBalance) {
            super();
            this.sourceSystem = sourceSystem;
            this.accountNumber = accountNumber;
            this.accountNumberFormatted = accountNumberFormatted;
            this.nickname = nickname;
            this.productDescription = productDescription;
            this.balance = balance;
            this.availableBalance = availableBalance;
        }

        /**
         * @return the name of an account
         * <p/>
         * There are two types of name for an account:  nickname and productDescription.
         * This method would return the non-null one, and it would prefer returning nickname if both are present
         */
        public String getAccountName() {
            // When Charsets.isEmpty reports the nickname empty, productDescription is returned as
            // it is, even if it is also null or empty.
            if (!Charsets.isEmpty(nickname)) {
                return nickname;
            }
            return productDescription;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public JsonObject toJSONObject() {
            // Only the account number and source system go into the object; names, balances and
            // canShare are left out.
            JsonObject obj = new JsonObject();

            obj.addProperty("accountNumber", this.accountNumber);
            obj.addProperty("sourceSystem", this.sourceSystem);

            return obj;
        }

        @Override
        public String toString() {
            // String conversion therefore gives the display name, which may be null when both name
            // fields are null.
            return getAccountName();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null) {
                return false;
            }
            // A persisted account matches when its account number, read through a call that can
            // throw EncryptionException, equals this object's formatted display number. If that
            // exception occurs, it is logged and the objects count as unequal.
            if (o instanceof PersistedQuickBalanceAccount) {
                try {
                    return accountNumberFormatted.equals(((PersistedQuickBalanceAccount) o).getAccountNumber());
                } catch (EncryptionException e) {
                    AppLogger.logError(getClass().getSimpleName(), e, "Failed to decrypt account number");
                    return false;
                }
            } else if (o instanceof QuickAccountDTO) {
                // Two DTOs match by raw accountNumber alone, so accounts that differ in any other
                // field are still equal when their numbers agree.
                return this.accountNumber.equals(((QuickAccountDTO) o).accountNumber);
            } else if (o instanceof String) {
                // A plain String matches when it equals accountNumber exactly.
                return this.accountNumber.equals(o);
            } else {
                return false;
            }
        }

        /**
         * The hash uses accountNumber alone, so two DTOs equal through the DTO branch of equals
         * share a hash.
         */
        @Override
        public int hashCode() {
            // accountNumber must not be null here.
            return accountNumber.hashCode();
        }
    }

    public QuickListAccountsDTO(List<QuickAccountDTO> accounts) {
        super();
        // The list is kept by reference, not copied, so changes made through getAccounts affect
        // this object.
        this.accounts = accounts;
    }

    public QuickListAccountsDTO() {
        // This constructor leaves the account list null, so getAccounts returns null rather than
        // an empty list.
        accounts = null;
    }

    public List<QuickAccountDTO> getAccounts() {
        return accounts;
    }

    public String getCustomerDeviceToken() {
        return customerDeviceToken;
    }

    public int getOnlineBankingStatus() {
        return onlineBankingStatus;
    }

    public String getOnlineGuardianStatus() {
        return onlineGuardianStatus;
    }

    public void setCustomerDeviceToken(String customerDeviceToken) {
        this.customerDeviceToken = customerDeviceToken;
    }

    public void setOnlineBankingStatus(int onlineBankingStatus) {
        this.onlineBankingStatus = onlineBankingStatus;
    }

    public void setOnlineGuardianStatus(String onlineGuardianStatus) {
        this.onlineGuardianStatus = onlineGuardianStatus;
    }
}
