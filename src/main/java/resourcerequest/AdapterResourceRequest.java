/*
 * Sends a request to a procedure of whatever adapter the caller names, building the URI path from
 * that name. Successes are passed to the task listener as adapter responses; failures are passed
 * as mapped errors.
 */
package resourcerequest;

import com.worklight.wlclient.api.WLFailResponse;
import com.worklight.wlclient.api.WLResourceRequest;
import com.worklight.wlclient.api.WLResponse;
import com.worklight.wlclient.api.WLResponseListener;

import nz.co.dorrifen.one.service.WorklightTaskListener;
import nz.co.dorrifen.one.service.worklight.WorklightErrorMapper;
import nz.co.dorrifen.one.service.worklight.WorklightResponse;

import java.util.Map;

import org.json.JSONObject;

/**
 * A request to a procedure of the adapter named on each send. A failed request is reported as the
 * error WorklightErrorMapper gives for it.
 */
public class AdapterResourceRequest extends BaseResourceRequest {

    private String adapterName;

    public void send(WorklightTaskListener listener, String procedurePath, JSONObject body, String adapterName) {
        // The name must be stored before the base send runs, because that send builds the URI
        // through getAdapterPath. For example, "payments" with "/GET_X" gives
        // /adapters/payments/GET_X, sent as GET.
        this.adapterName = adapterName;
        // The cast selects the base send that takes a headers map, and null adds no extra headers.
        send(listener, procedurePath, body, (Map<String, String>) null);
    }

    @Override
    protected String getAdapterPath() {
        return "/" + adapterName;
    }

    @Override
    protected WLResponseListener createResponseListener(WLResourceRequest resourceRequest, WorklightTaskListener listener) {
        return new WLResponseListener() {
            @Override
            public void onSuccess(WLResponse response) {
                // Every success is reported as an adapter response carrying the response's JSON.
                listener.onResponse(new WorklightResponse(WorklightResponse.ResponseType.ADAPTER_RESPONSE, response.getResponseJSON()));
            }

            @Override
            public void onFailure(WLFailResponse response) {
                listener.onFailure(WorklightErrorMapper.toDorrifenError(response));
            }
        };
    }
}
