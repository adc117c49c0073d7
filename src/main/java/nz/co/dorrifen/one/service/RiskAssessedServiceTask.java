/*
 * Worklight task that turns the server's login reply into a LoginResult. onResponse inspects the
 * reply before passing it to the base task. A guardian challenge is parsed and kept in a field,
 * with a lockout error stored when no attempts remain. An authenticated reply may switch the app
 * into guest mode. onResult then maps the response type to a LoginResult and reads the stored
 * challenge, so it relies on onResponse having run for the same response.
 */
package nz.co.dorrifen.one.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.net.HttpURLConnection;

import app.logging.AppLogger;

import nz.co.dorrifen.one.App;
import nz.co.dorrifen.one.broker.BaseLoginBroker.UIResponse;
import nz.co.dorrifen.one.broker.WorklightQuickAccessBroker;
import nz.co.dorrifen.one.model.GuardianAssessmentResult;
import nz.co.dorrifen.one.service.dto.LoginResult;
import nz.co.dorrifen.one.service.dto.QuickListAccountsDTO;
import nz.co.dorrifen.one.service.exception.DorrifenError;
import nz.co.dorrifen.one.service.worklight.WorklightResponse;
import nz.co.dorrifen.one.service.worklight.WorklightResponse.ResponseType;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RiskAssessedServiceTask extends WorklightServiceTask<LoginResult> {

    private static final String TAG = "RiskAssessedServiceTask";

    private static Gson gson;

    /**
     * Builds one Gson on the first call and returns it on later calls; being static, it is shared
     * by all tasks.
     */
    public static Gson getGson() {

        if (gson == null) {
            gson = new Gson();
        }

        return gson;
    }

    private GuardianAssessmentResult guardianAssessment;

    @Override
    public void onResponse(final WorklightResponse response) {
        AppLogger.logDebug(RiskAssessedServiceTask.class.getSimpleName(), "Risk Assessment - Success");

        if (response != null) {
            if (response.getPayload() != null) {
                AppLogger.logDebug("csx", "result received");
            }
            // guardianAssessment is only set in this branch, and onResult reads it for this same
            // response type.
            if (response.type == ResponseType.LOGIN_REQUIRES_GUARDIAN_CHALLENGE) {
                AppLogger.logDebug("RiskAssessedServiceTask", "online guardian challenge: "
                        + response.getPayload().toString());
                guardianAssessment = RiskAssessedServiceTask.getGson().fromJson(response.getPayload().toString(),
                        GuardianAssessmentResult.class);
                // The base doInBackground checks error before returning the response, so setting
                // it here makes the task fail with GUARDIAN_LOCKED_OUT even though a reply
                // arrived.
                if (guardianAssessment.attemptsRemaining == 0) {
                    error = new DorrifenError(DorrifenError.ErrorType.GUARDIAN_LOCKED_OUT);
                }
            } else if (response.type == ResponseType.LOGIN_AUTHENTICATED) {
                markGuestModeIfNoContent(response);
            }
        }

        // Must come last, since the base call releases the waiting thread and everything above has
        // to be in place first.
        super.onResponse(response);
    }

    /**
     * Sets isGuestMode to true only when statusCode is 204 and statusReason is exactly "No
     * Content", as in {"statusCode":204,"statusReason":"No Content"}. Any other status leaves the
     * preference unchanged, and a missing key is logged, not thrown.
     */
    private void markGuestModeIfNoContent(final WorklightResponse response) {
        final JSONObject json = response.getPayload();
        if (json == null) {
            return;
        }

        try {
            int statusCode = json.getInt("statusCode");
            if (statusCode == HttpURLConnection.HTTP_NO_CONTENT) {
                String reason = json.getString("statusReason");
                if (!TextUtils.isEmpty(reason) && reason.equals("No Content")) {
                    // enter guest mode;
                    SharedPreferences.Editor preferences = App.getInstance().getSharedPreferences("nz.co.dorrifen.nib",
                            Context.MODE_PRIVATE).edit();
                    preferences.putBoolean("isGuestMode", true);
                    // apply saves the change in the background without blocking this thread.
                    preferences.apply();
                    AppLogger.logDebug("csx", "Guest login success.");
                }
            }
        } catch (JSONException cause) {
            AppLogger.logInfo("csx", "Fail to parse checkMobileStatus api payload, JSONException: " + cause.getCause());
        }
    }

    @Override
    protected LoginResult onResult(final WorklightResponse response) {
        // Four response types map to results; any other type reaches the RuntimeException at the
        // end.
        if (response.type == ResponseType.REQUIRES_RISK_ASSESSMENT) {
            return new LoginResult(UIResponse.REQUIRED_RISK_ASSESSMENT);
        } else if (response.type == ResponseType.LOGIN_REQUIRES_GUARDIAN_CHALLENGE) {
            return new LoginResult(UIResponse.RISK_ASSESSED_QUESTION, guardianAssessment);
        } else if (response.type == ResponseType.LOGIN_AUTHENTICATED) {
            // If the accounts cannot be parsed, the login still succeeds with no accounts.
            QuickListAccountsDTO accounts = null;
            try {
                accounts = WorklightQuickAccessBroker.getInstance().parseQuickAccountList(response.getPayload());
            } catch (Exception e) {
                AppLogger.logError(TAG, e, e.getMessage());
            }
            return new LoginResult(UIResponse.LOGIN_SUCCESS, accounts);
        } else if (response.type == ResponseType.LOGIN_REQUIRES_EXTRA_ACTIONS) {
            return new LoginResult(UIResponse.LOGIN_REQUIRES_EXTRA_ACTION);
        }

        throw new RuntimeException("Unexpected successful authenticated state");
    }
}
