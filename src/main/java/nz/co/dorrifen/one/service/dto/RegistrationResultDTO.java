package nz.co.dorrifen.one.service.dto;

import com.google.gson.annotations.SerializedName;

import util.Charsets;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Data Transfer Object for the registered products
 */
public class RegistrationResultDTO {
    public final Date lastUpdated;
    public final String arrangementType;
    public final List<RegisteredAccountDTO> registeredAccounts;


    /**
     * Stamps lastUpdated with the current time and starts with an empty, mutable account list. The
     * locale does not change the instant recorded.
     */
    public RegistrationResultDTO(String arrangementType) {
        this.lastUpdated = Calendar.getInstance(Locale.ENGLISH).getTime();
        this.arrangementType = arrangementType;
        registeredAccounts = new ArrayList<>();
    }

    /**
     * Always ARRANGEMENTTYPE_QBALANCE. registeredAccounts is held by reference and may be null if
     * the caller passes null.
     */
    public RegistrationResultDTO(Date lastUpdated, List<RegisteredAccountDTO> registeredAccounts) {
        this.lastUpdated = lastUpdated;
        arrangementType = RequestDTO.ARRANGEMENTTYPE_QBALANCE;
        this.registeredAccounts = registeredAccounts;
    }

    public static class RegisteredAccountDTO {

        private static final long serialVersionUID = 1L;

        @SerializedName("sourceSystem")
        public String sourceSystem;
        @SerializedName("displayNumber")
        public String displayNumber;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("productDescription")
        public String productDescription;
        @SerializedName("accountNumber")
        public String accountNumber;
        @SerializedName("accountToken")
        public String accountToken;
        /**
         * Held as a string here, unlike the double used in QuickAccountDTO.
         */
        @SerializedName("availableBalance")
        public String availableBalance;

        /**
         * Always 0, unlike QuickAccountDTO, whose color can be set.
         */
        public int getColor() {
            return 0;
        }

        /**
         * @return the name of an account
         * <p/>
         * There are two types of name for an account:  nickname and productDescription.
         * This method would return the non-null one, and it would prefer returning nickname if both are present
         */
        public String getAccountName() {
            // If Charsets.isEmpty judges nickname empty, productDescription is returned, even when
            // it is null.
            if (!Charsets.isEmpty(nickname)) {
                return nickname;
            }
            return productDescription;
        }
    }
}
