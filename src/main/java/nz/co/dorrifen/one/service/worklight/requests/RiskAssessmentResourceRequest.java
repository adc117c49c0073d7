/*
 * Sends requests to the "/onlineGuardianAdapter" path and turns each reply into either a
 * WorklightResponse or an error on the supplied WorklightTaskListener. createResponseListener
 * builds the Worklight callback. On success it decides from the request's URL path whether the
 * reply should count as needing risk assessment. Both success and failure replies then go through
 * forwardResponse into handleResponse, which branches on the JSON fields statusCode, result,
 * reason and message. notifyStatus maps the chosen RiskStatus to a response type. One device-state
 * result also clears the device registration held by the App.
 */
package nz.co.dorrifen.one.service.worklight.requests;

import com.worklight.wlclient.api.WLFailResponse;
import com.worklight.wlclient.api.WLResourceRequest;
import com.worklight.wlclient.api.WLResponse;
import com.worklight.wlclient.api.WLResponseListener;

import app.logging.AppLogger;

import nz.co.dorrifen.one.App;
import nz.co.dorrifen.one.service.RiskAssessedServiceTask;
import nz.co.dorrifen.one.service.WorklightTaskListener;
import nz.co.dorrifen.one.service.exception.UnknownServiceError;
import nz.co.dorrifen.one.service.exception.DorrifenError;
import nz.co.dorrifen.one.service.worklight.WorklightResponse;

import org.json.JSONObject;

import resourcerequest.BaseResourceRequest;

/**
 * Sends requests to the online guardian adapter and turns their replies into WorklightResponse
 * types or DorrifenErrors.
 */
public class RiskAssessmentResourceRequest extends BaseResourceRequest {

    private static final String LOG_TAG = RiskAssessedServiceTask.class.getSimpleName();

    /**
     * Internal outcomes of a successful assessment; notifyStatus turns each one into a
     * WorklightResponse type.
     */
    public enum RiskStatus {
        SUCCESS,
        KBA_REQUIRED,
        ACTION_REQUIRED,
        RISK_ASSESS_REQUIRED
    }

    @Override
    protected String getAdapterPath() {
        return "/onlineGuardianAdapter";
    }

    @Override
    protected WLResponseListener createResponseListener(final WLResourceRequest resourceRequest, final WorklightTaskListener listener) {
        return new WLResponseListener() {

            @Override
            public void onSuccess(WLResponse response) {
                boolean isRiskAssessRequired = false;
                final String path = resourceRequest.getUrl().getPath();
                // For the login assessment the flag equals "statusCode is 204", so a 204 here is
                // reported as REQUIRES_RISK_ASSESSMENT, never SUCCESS. Any other status leaves the
                // flag false.
                if (path.contains("/POST_riskAssessmentOnLogin")) {
                    JSONObject json = response.getResponseJSON();
                    isRiskAssessRequired = json != null && json.optInt("statusCode") == 204;
                } else if (path.contains("/POST_kbaResponse") || path.contains("/POST_kba")) {
                    isRiskAssessRequired = true;
                }

                forwardResponse(RiskAssessmentResourceRequest.this, isRiskAssessRequired, listener, response);
            }

            @Override
            public void onFailure(WLFailResponse response) {
                // Failure replies are still parsed from their JSON with the flag false, so a
                // failure whose body says 204 is reported as SUCCESS.
                boolean isRiskAssessRequired = false;
                forwardResponse(RiskAssessmentResourceRequest.this, isRiskAssessRequired, listener, response);
            }
        };
    }

    /**
     * Static bridge the anonymous listener uses to reach the private handleResponse of the owning
     * instance.
     */
    static void forwardResponse(RiskAssessmentResourceRequest instance, boolean isRiskAssessRequired, WorklightTaskListener listener, WLResponse response) {
        instance.handleResponse(isRiskAssessRequired, listener, response);
    }

    /**
     * Each call produces one listener callback, either onResponse or onFailure.
     */
    private void notifyStatus(WorklightTaskListener listener, RiskStatus riskStatus, WLResponse response) {
        AppLogger.logDebug(LOG_TAG, "Risk Assessment - Success");

        if (riskStatus == RiskStatus.SUCCESS) {
            listener.onResponse(new WorklightResponse(WorklightResponse.ResponseType.LOGIN_AUTHENTICATED, response.getResponseJSON()));
        } else if (riskStatus == RiskStatus.KBA_REQUIRED) {
            listener.onResponse(new WorklightResponse(WorklightResponse.ResponseType.LOGIN_REQUIRES_GUARDIAN_CHALLENGE, response.getResponseJSON()));
        } else if (riskStatus == RiskStatus.RISK_ASSESS_REQUIRED) {
            listener.onResponse(new WorklightResponse(WorklightResponse.ResponseType.REQUIRES_RISK_ASSESSMENT, response.getResponseJSON()));
        } else if (riskStatus == RiskStatus.ACTION_REQUIRED) {
            listener.onResponse(new WorklightResponse(WorklightResponse.ResponseType.LOGIN_REQUIRES_EXTRA_ACTIONS, response.getResponseJSON()));
        } else {
            // Didn't understand the response
            listener.onFailure(new UnknownServiceError("Unexpected Response from RiskAssessment Handler"));
        }
    }

    private void handleResponse(boolean isRiskAssessRequired, WorklightTaskListener listener, WLResponse response) {

        // Without a JSON body nothing can be classified, so the reply becomes
        // SERVICE_TEMPORARILY_UNAVAILABLE before any field is read.
        if (response == null || response.getResponseJSON() == null) {
            listener.onFailure(new DorrifenError(DorrifenError.ErrorType.SERVICE_TEMPORARILY_UNAVAILABLE));
        } else {
            JSONObject jsonResponse = response.getResponseJSON();

            // optInt gives 0 for a missing or non-numeric statusCode, which falls through to the
            // final else. The optString calls give "" for missing keys, so the later contains and
            // equalsIgnoreCase calls never see null.
            final int statusCode = jsonResponse.optInt("statusCode");
            final String reason = jsonResponse.optString("reason", "");
            final String result = jsonResponse.optString("result", "");
            final String message = jsonResponse.optString("message");

            // Trace: statusCode 204 with the flag false gives SUCCESS (LOGIN_AUTHENTICATED), and
            // with the flag true gives RISK_ASSESS_REQUIRED.
            if (statusCode == 204) {
                if (!isRiskAssessRequired) {
                    notifyStatus(listener, RiskStatus.SUCCESS, response);
                } else {
                    notifyStatus(listener, RiskStatus.RISK_ASSESS_REQUIRED, response);
                }
            } else if (statusCode == 200 || statusCode == 400) {
                // The logout flag is checked before result, so
                // {"statusCode":200,"logout":true,"result":"OK"} gives
                // FULL_ONLINE_BANKING_REQUIRED, not success. The result comparisons that follow
                // ignore case.
                if (jsonResponse.optBoolean("logout", false)) {
                    listener.onFailure(new DorrifenError(DorrifenError.ErrorType.FULL_ONLINE_BANKING_REQUIRED));
                } else if (result.equalsIgnoreCase("OK")) {
                    notifyStatus(listener, RiskStatus.SUCCESS, response);
                } else if (result.equalsIgnoreCase("ACTION_REQUIRED")) {
                    notifyStatus(listener, RiskStatus.ACTION_REQUIRED, response);
                } else if (result.equalsIgnoreCase("KBA_CHALLENGE")) {
                    notifyStatus(listener, RiskStatus.KBA_REQUIRED, response);
                } else if (isRiskAssessRequired) {
                    notifyStatus(listener, RiskStatus.KBA_REQUIRED, response);
                } else {
                    listener.onFailure(new UnknownServiceError("Unexpected Response from RiskAssessment Handler"));
                }
            } else if (statusCode > 400 && statusCode < 500) {

                if (reason.contains("Customer must use full version of IOLB")) {
                    listener.onFailure(new DorrifenError(DorrifenError.ErrorType.FULL_ONLINE_BANKING_REQUIRED));
                } else if (reason.contains("Customer is temporarily unable to login")) {
                    listener.onFailure(new DorrifenError(DorrifenError.ErrorType.LOCKED_OUT));
                } else if (message.contains("Sorry, but your session is no longer valid, as another login with your Customer ID occurred")) {
                    listener.onFailure(new DorrifenError(DorrifenError.ErrorType.CONCURRENT_LOGON_DURING_KBA));
                } else if (result.equalsIgnoreCase("CUSTOMER_ID_MISMATCH")) {

                    AppLogger.logDebug(TAG, "Request CDT does match CDT for TeleID+Device.");
                    listener.onFailure(new DorrifenError(DorrifenError.ErrorType.CLIENT_STATE_MISMATCH));

                } else {

                    final DorrifenError err;
                    // Unlike the equalsIgnoreCase checks above, this switch matches result
                    // case-sensitively, so "status_code_wrong_cdt" goes to default.
                    switch (result) {
                        case "STATUS_CODE_DEVICE_NOT_REGISTERED" :
                        case "STATUS_CODE_WRONG_CDT" :
                            err = new DorrifenError(DorrifenError.ErrorType.CLIENT_STATE_MISMATCH);
                            // The stored registration is cleared before onFailure runs, so the
                            // listener already sees the device as unregistered.
                            App.getInstance().getDeviceManager().clearRegistration();
                            break;
                        case "STATUS_CODE_PROFILEID_ALREADY_REGISTERED" :
                        case "STATUS_CODE_WRONG_PROFILEID" :
                            err = new DorrifenError(DorrifenError.ErrorType.ALREADY_REGISTERED);
                            break;
                        default :
                            // Only a 403 with both reason and result empty counts as a temporary
                            // outage. Any other unmatched 4xx, e.g. 401 with empty fields or 403
                            // with result "X", gives GUARDIAN_LOCKED_OUT.
                            if (statusCode == 403 && reason.length() == 0 && result.length() == 0) {
                                err = new DorrifenError(DorrifenError.ErrorType.SERVICE_TEMPORARILY_UNAVAILABLE);
                            } else {
                                err = new DorrifenError(DorrifenError.ErrorType.GUARDIAN_LOCKED_OUT);
                            }
                            break;
                    }

                    listener.onFailure(err);
                }
            } else {
                // Catches every other status, e.g. 0 from a missing statusCode, 201 or 500. The
                // full JSON is logged before reporting SERVICE_TEMPORARILY_UNAVAILABLE.
                AppLogger.logInfo(LOG_TAG, "StatusCode="+statusCode+", response="+jsonResponse.toString());
                listener.onFailure(new DorrifenError(DorrifenError.ErrorType.SERVICE_TEMPORARILY_UNAVAILABLE));
            }
        }
    }
}
