package nz.co.dorrifen.one.service.worklight;

import org.json.JSONObject;

/**
 * A reply from a Worklight adapter: what kind of reply it is and its JSON body.
 */
public class WorklightResponse {

    public enum ResponseType {
        REQUIRES_RISK_ASSESSMENT,
        LOGIN_REQUIRES_GUARDIAN_CHALLENGE,
        LOGIN_AUTHENTICATED,
        LOGIN_REQUIRES_EXTRA_ACTIONS,
        QUICK_ACCESS_RESPONSE,
        ADAPTER_RESPONSE
    }

    public final ResponseType type;
    private final JSONObject payload;

    public WorklightResponse(ResponseType type, JSONObject payload) {
        this.type = type;
        this.payload = payload;
    }

    public JSONObject getPayload() {
        return payload;
    }
}
