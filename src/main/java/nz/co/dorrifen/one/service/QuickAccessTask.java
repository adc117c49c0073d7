/*
 * Base for quick-access Worklight tasks whose result is always null. Both callbacks are passed
 * straight to the base task. One helper collects the quick balance token of each stored account.
 * The other checks a deregister response and stores an error in the inherited field when it
 * failed.
 */
package nz.co.dorrifen.one.service;

import com.welveza.security.exception.EncryptionException;

import java.util.ArrayList;
import java.util.List;

import app.logging.AppLogger;

import nz.co.dorrifen.one.model.PersistedQuickBalanceAccount;
import nz.co.dorrifen.one.service.exception.ServiceError;
import nz.co.dorrifen.one.service.exception.UnknownServiceError;
import nz.co.dorrifen.one.service.worklight.WorklightResponse;

public abstract class QuickAccessTask extends WorklightServiceTask<Void> implements WorklightTaskListener {
    protected static final String TAG = "QuickAccessTask";

    @Override
    public void onResponse(final WorklightResponse response) {
        super.onResponse(response);
    }

    @Override
    public void onFailure(final ServiceError e) {
        super.onFailure(e);
    }

    @Override
    protected Void onResult(WorklightResponse response) {
        return null;
    }

    /**
     * Keeps the accounts' order, one token per account; an empty input list gives an empty result.
     */
    protected List<String> getQuickBalanceTokens(final List<PersistedQuickBalanceAccount> quickBalanceAccounts) {
        final List<String> quickBalanceTokens = new ArrayList<String>();
        for (PersistedQuickBalanceAccount persistedQuickBalanceAccount : quickBalanceAccounts) {
            try {
                // Constant-false branch, never taken
                if (false) {
                    throw (EncryptionException) null;
                }
                quickBalanceTokens.add(persistedQuickBalanceAccount.getQuickBalanceToken());
            } catch (EncryptionException encryptionException) {
                AppLogger.logInfo(TAG, "Encryption Error has occurred - Token not requested");
            }
        }

        return quickBalanceTokens;
    }

    protected boolean checkDeregisterResponse(final WorklightResponse response) {

        boolean deregisterSuccess = true;
        // A missing or non-numeric statusCode reads as 500, so only 200 and 201 count as success.
        if (response.getPayload().optInt("statusCode", 500) != 200
                && response.getPayload().optInt("statusCode", 500) != 201) {
            deregisterSuccess = false;
        }

        if (!deregisterSuccess) {
            // A 404 with statusReason "Not Found" gives "Deregister failed: Not Found"; with no
            // reason, the default's leading space puts two spaces before "Unknown".
            final String statusReason = response.getPayload().optString("statusReason", " Unknown");
            // This error only decides the task's outcome if it is set before the base onResponse
            // releases the latch, because doInBackground reads it after waiting.
            error = new UnknownServiceError("Deregister failed: " + statusReason);
        }
        return deregisterSuccess;
    }
}
