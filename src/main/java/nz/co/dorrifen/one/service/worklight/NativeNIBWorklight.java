package nz.co.dorrifen.one.service.worklight;

import com.worklight.wlclient.api.WLClient;
import com.worklight.wlclient.api.WLFailResponse;
import com.worklight.wlclient.api.WLResourceRequest;
import com.worklight.wlclient.api.WLResponse;
import com.worklight.wlclient.api.WLResponseListener;

import java.net.URI;
import java.util.Map;

import nz.co.dorrifen.one.model.LoginType;
import nz.co.dorrifen.one.service.WorklightTaskListener;
import nz.co.dorrifen.one.service.exception.ServiceError;
import nz.co.dorrifen.one.service.worklight.requests.RiskAssessmentResourceRequest;

import org.json.JSONException;
import org.json.JSONObject;

import resourcerequest.AdapterResourceRequest;

/**
 * The app's native MobileFirst client: login of each type, the login risk check, guardian questions,
 * logout and notification dismissal, each a request to the bank's adapters.
 */
public class NativeNIBWorklight {

    private static final String ADAPTER = "dorrifenOne";

    private static NativeNIBWorklight instance;

    /**
     * True while the last login was a fingerprint login; WorklightErrorMapper reads it to pick the
     * credentials error.
     */
    public boolean fingerprintLogin;

    private boolean webFrameworkReady;

    public static synchronized NativeNIBWorklight getInstance() {
        if (instance == null) {
            instance = new NativeNIBWorklight();
        }
        return instance;
    }

    /**
     * Starts with no login and the web framework not ready.
     */
    public void initialise() {
        fingerprintLogin = false;
        webFrameworkReady = false;
    }

    /**
     * Drops the cookies of an earlier server session, so a new one starts at the next login.
     */
    public void prepare() {
        WLClient.getInstance().getPersistentCookies().clear();
    }

    public boolean isWebFrameworkReady() {
        return webFrameworkReady;
    }

    public void setWebFrameworkReady(boolean webFrameworkReady) {
        this.webFrameworkReady = webFrameworkReady;
    }

    /**
     * A login the server accepts still needs the risk check, so it is answered as
     * REQUIRES_RISK_ASSESSMENT. A refused one becomes the error its reply text names.
     */
    public void login(final WorklightTaskListener listener, String identifier, String credential, LoginType loginType) {
        fingerprintLogin = loginType == LoginType.FINGERPRINT;
        JSONObject body = new JSONObject();
        try {
            body.put("identifier", identifier);
            body.put("credential", credential);
            body.put("loginType", loginType.name());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        WLResourceRequest request = new WLResourceRequest(URI.create("/adapters/" + ADAPTER + "/POST_login"), WLResourceRequest.POST);
        request.send(body, new WLResponseListener() {
            @Override
            public void onSuccess(WLResponse response) {
                listener.onResponse(new WorklightResponse(WorklightResponse.ResponseType.REQUIRES_RISK_ASSESSMENT, response.getResponseJSON()));
            }

            @Override
            public void onFailure(WLFailResponse response) {
                listener.onFailure(WorklightErrorMapper.toDorrifenError(response));
            }
        });
    }

    /**
     * The login risk check; the session id goes in the headers.
     */
    public void checkMobileStatus(WorklightTaskListener listener, JSONObject params, Map<String, String> headers) {
        new RiskAssessmentResourceRequest().send(listener, "/POST_riskAssessmentOnLogin", params, headers);
    }

    public void requestNewKbaQuestion(WorklightTaskListener listener) {
        new RiskAssessmentResourceRequest().send(listener, "/POST_kba", null, null);
    }

    public void answerKbaQuestion(WorklightTaskListener listener, String assessmentId, String answer) {
        JSONObject body = new JSONObject();
        try {
            body.put("id", assessmentId);
            body.put("answer", answer);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new RiskAssessmentResourceRequest().send(listener, "/POST_kbaResponse", body, null);
    }

    public void logout(WorklightTaskListener listener) {
        fingerprintLogin = false;
        new AdapterResourceRequest().send(listener, "/POST_logout", null, ADAPTER);
    }

    /**
     * Tells the server the notification was seen; the reply is not needed.
     */
    public void dismissNotification(String messageId) {
        JSONObject body = new JSONObject();
        try {
            body.put("messageId", messageId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new AdapterResourceRequest().send(new WorklightTaskListener() {
            @Override
            public void onResponse(WorklightResponse response) {
            }

            @Override
            public void onFailure(ServiceError error) {
            }
        }, "/POST_dismissNotification", body, ADAPTER);
    }
}
