/*
 * Indexes a balance response by account token and answers deregistration checks from a list of
 * status codes. The constructor turns the balance list into a map. Each of the three
 * shouldDeregister methods scans the code list, which stays empty until setAdditionalStatusCodes
 * replaces it.
 */
package nz.co.dorrifen.one.service.dto;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Data Transfer Object for the balance and status for a bank account.
 */
public class GetBalanceResultDTO {
    public final Map<String, BalanceDTO> balances;
    public final Date timestamp;
    public final String customerDeviceToken;
    private List<String> additionalStatusCodes;

    public GetBalanceResultDTO(Date timestamp, List<BalanceDTO> balanceDTOList, String customerDeviceToken) {
        this.timestamp = timestamp;
        this.customerDeviceToken = customerDeviceToken;
        this.balances = new HashMap<>();
        // Duplicate tokens are not rejected: a later entry with the same accountToken replaces the
        // earlier one in the HashMap.
        for (BalanceDTO balanceDTO : balanceDTOList) {
            this.balances.put(balanceDTO.accountToken, balanceDTO);
        }
        additionalStatusCodes = new ArrayList<>();
    }

    /**
     * @return the balance for the given account token, or null if there is none.
     */
    public BalanceDTO getBalanceDTO(String accountToken) {
        if (balances.containsKey(accountToken)) {
            return balances.get(accountToken);
        }
        return null;
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it show up in the
     * shouldDeregister checks.
     */
    public void setAdditionalStatusCodes(List<String> additionalStatusCodes) {
        this.additionalStatusCodes = additionalStatusCodes;
    }

    public boolean shouldDeregisterQT() {
        // The scan runs from the end of the list to the start and stops at the first entry equal
        // to the code, ignoring case. An empty list gives false.
        for (int i = additionalStatusCodes.size() - 1; i >= 0; i--) {
            if (additionalStatusCodes.get(i).equalsIgnoreCase("-5:1")) {
                return true;
            }
        }
        return false;
    }

    public boolean shouldDeregisterQB() {
        for (int i = additionalStatusCodes.size() - 1; i >= 0; i--) {
            if (additionalStatusCodes.get(i).equalsIgnoreCase("6310:2")) {
                return true;
            }
        }
        return false;
    }

    public boolean shouldDeregisterQA() {
        for (int i = additionalStatusCodes.size() - 1; i >= 0; i--) {
            if (additionalStatusCodes.get(i).equalsIgnoreCase("6310:3")) {
                return true;
            }
        }
        return false;
    }
}
