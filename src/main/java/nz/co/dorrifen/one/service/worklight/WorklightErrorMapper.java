package nz.co.dorrifen.one.service.worklight;

import com.worklight.wlclient.api.WLFailResponse;
import com.worklight.wlclient.api.WLResponse;

import nz.co.dorrifen.one.App;
import nz.co.dorrifen.one.service.exception.DorrifenError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers that turn Worklight responses into DorrifenError values and read flags from
 * response JSON.
 */
public final class WorklightErrorMapper {

    /**
     * Maps a response to the matching error.
     *
     * @param response - The response received.
     * @return A suitable DorrifenError
     */
    public static DorrifenError toDorrifenError(final WLResponse response) {
        final DorrifenError ret;

        // The disabled check runs first, so a fail response carrying APP_DISABLED_MESSAGE gives
        // APP_DISABLED even when its JSON also has statusCode 307. In that case
        // isServerMaintenance is never called and no maintenance message is stored.
        if (isAppDisabled(response)) {
            ret = new DorrifenError(DorrifenError.ErrorType.APP_DISABLED);
        } else if(isServerMaintenance(response)){
            ret = new DorrifenError(DorrifenError.ErrorType.SERVER_MAINTENANCE);
        }else {
            // A null response becomes empty text, which contains none of the markers, so
            // errorFromMessage returns SERVICE_TEMPORARILY_UNAVAILABLE.
            String responseText = "";
            if (response != null) {
                responseText = response.getResponseText();
            }
            ret = errorFromMessage(responseText);
        }

        return ret;
    }

    /**
     * Only a WLFailResponse can match; null and success responses fail the instanceof test and
     * give false. The message must equal the marker exactly, case included.
     */
    public static boolean isAppDisabled(WLResponse response) {

        boolean retVal = false;

        if (response instanceof WLFailResponse) {
            WLFailResponse failResponse = (WLFailResponse) response;
            retVal = ("APP_DISABLED_MESSAGE".equals(failResponse.getErrorMsg()));
        }
        return retVal;
    }

    public static boolean isLogoutResponse(final WLResponse response) {
        // Returns false without touching the JSON when there is no response or it has no JSON
        // body.
        if (response == null || response.getResponseJSON() == null) {
            return false;
        }

        return hasLogoutFlag(response.getResponseJSON());
    }

    /**
     * Gives true only for the exact string "true" (so "TRUE" or "1" give false) or Boolean.TRUE;
     * any other type or a missing key gives false.
     */
    public static boolean hasLogoutFlag(JSONObject resp) {
        // The logout flag may arrive as a String or as a Boolean.

        Object o = null;

        // JSONObject.get throws when the key is absent, and a null resp throws too; both are
        // swallowed, o stays null and the result is false.
        try {
            o = resp.get("logout");
        } catch (Exception e) {
        }

        if (o != null &&
            ((o instanceof String) || (o instanceof Boolean))) {

            if (o instanceof String) {
                String s = (String)o;
                return s.equals("true");
            } else {
                Boolean b = (Boolean)o;
                return b.equals(Boolean.TRUE);
            }
        }

        return false;
    }

    /**
     * Each test is a substring match and the first one that matches wins, so order matters:
     * "OG_LOCKED_OUT" also contains "LOCKED_OUT", and because it is tested first it gives
     * LOCKED_OUT rather than INVALID_CREDENTIALS_LOGIN_LIMIT_EXCEEDED. rawMessage must not be
     * null, since contains is called on it.
     */
    public static DorrifenError errorFromMessage(String rawMessage) {
        final DorrifenError dorrifenError;

        if (rawMessage.contains("PIN_TRIES_EXCEEDED")) {
            dorrifenError = new DorrifenError(DorrifenError.ErrorType.PIN_TRIES_EXCEEDED);
        } else if (rawMessage.contains("USER_SUSPENDED")) {
            dorrifenError = new DorrifenError(DorrifenError.ErrorType.LOCKED_OUT);
        } else if (rawMessage.contains("DEREGISTERED")) {
            dorrifenError = new DorrifenError(DorrifenError.ErrorType.DEREGISTERED);
        } else if (rawMessage.contains("NO_CUSTOMER_ID")) {
            dorrifenError = new DorrifenError(DorrifenError.ErrorType.DEREGISTERED);
        } else if (rawMessage.contains("OG_LOCKED_OUT")) {
            dorrifenError = new DorrifenError(DorrifenError.ErrorType.LOCKED_OUT);
        } else if (rawMessage.contains("OG_RESET") ||
                   rawMessage.contains("OG_NOT_SETUP") ||
                   rawMessage.contains("IOLB_PASSWORD_RESET")) {
            dorrifenError = new DorrifenError(DorrifenError.ErrorType.FULL_ONLINE_BANKING_REQUIRED);
        } else if (rawMessage.contains("LOCKED_OUT")) {
            dorrifenError = new DorrifenError(DorrifenError.ErrorType.INVALID_CREDENTIALS_LOGIN_LIMIT_EXCEEDED);
        } else if (rawMessage.contains("Invalid credentials") || rawMessage.contains("Password check failed")) {
            // The same credential failure maps to a fingerprint-specific error when the shared
            // login state says the attempt used a fingerprint.
            if (NativeNIBWorklight.getInstance().fingerprintLogin) {
                dorrifenError = new DorrifenError(DorrifenError.ErrorType.INVALID_CREDENTIALS_FINGERPRINT);
            } else {
                dorrifenError = new DorrifenError(DorrifenError.ErrorType.INVALID_CREDENTIALS);
            }
        } else if(rawMessage.contains("NO_CUSTOMER_ID")) {
            if (NativeNIBWorklight.getInstance().fingerprintLogin) {
                dorrifenError = new DorrifenError(DorrifenError.ErrorType.INVALID_CREDENTIALS_FINGERPRINT);
            } else {
                dorrifenError = new DorrifenError(DorrifenError.ErrorType.INVALID_CREDENTIALS);
            }
        } else {
            dorrifenError = new DorrifenError(DorrifenError.ErrorType.SERVICE_TEMPORARILY_UNAVAILABLE);
        }

        return dorrifenError;
    }

    /**
     * True when the JSON has an integer statusCode of 307. A statusCode that cannot be read as an
     * int throws JSONException before the flag is set, so the result is false. If "errors" is
     * present but not an array, the exception comes after the flag is set, so the result is still
     * true but no message is stored.
     */
    public static boolean isServerMaintenance(WLResponse response){
        boolean isMaintenance = false;
        try {
            if (response != null && response.getResponseJSON() != null
                    && response.getResponseJSON().has("statusCode")
                    && response.getResponseJSON().getInt("statusCode") == 307) {
                isMaintenance = true;
                if (response.getResponseJSON().has("errors") && response.getResponseJSON().getJSONArray("errors").length() > 0) {
                    // Only the first entry of the errors array is kept, converted with toString.
                    App.getInstance().setMaintenanceMessage(response.getResponseJSON().getJSONArray("errors").get(0).toString());
                }
            }
        } catch (JSONException e){
            //Do nothing
        }
        return isMaintenance;
    }
}
