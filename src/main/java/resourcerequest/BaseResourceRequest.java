package resourcerequest;

import com.worklight.wlclient.api.WLResourceRequest;
import com.worklight.wlclient.api.WLResponseListener;

import java.net.URI;
import java.util.Map;

import nz.co.dorrifen.one.service.WorklightTaskListener;
import nz.co.dorrifen.one.session.SessionManager;

import org.json.JSONObject;

/**
 * Sends one request to a procedure of a Worklight adapter. Procedures named GET_... are read with
 * GET, all others are posted with their JSON body. Every request pushes the session keep-alive back.
 */
public abstract class BaseResourceRequest {

    protected static final String TAG = "ResourceRequest";

    protected abstract String getAdapterPath();

    protected abstract WLResponseListener createResponseListener(WLResourceRequest resourceRequest, WorklightTaskListener listener);

    public void send(WorklightTaskListener listener, String procedurePath, JSONObject body, Map<String, String> headers) {
        String method = procedurePath.startsWith("/GET_") ? WLResourceRequest.GET : WLResourceRequest.POST;
        WLResourceRequest request = new WLResourceRequest(URI.create("/adapters" + getAdapterPath() + procedurePath), method);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.addHeader(header.getKey(), header.getValue());
            }
        }
        SessionManager.getInstance().onResourceRequested();
        WLResponseListener responseListener = createResponseListener(request, listener);
        if (WLResourceRequest.GET.equals(method)) {
            request.send(responseListener);
        } else {
            request.send(body != null ? body : new JSONObject(), responseListener);
        }
    }
}
