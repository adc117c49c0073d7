/*
 * Refreshes the balances of stored quick-balance accounts, for use when no session is active.
 * refreshBalances builds a WidgetUpdateBalancesTask whose callback packs every persisted account
 * into the task arguments, starts it and marks the broker busy. The task reads those accounts
 * back, gets account details from WorklightQuickAccessBroker, posts them through the Retrofit
 * service and passes the parsed JSON to onResponse, which updates the stored accounts. The busy
 * flag is cleared in onPostExecute before the caller hears of success or failure.
 */
package nz.co.dorrifen.one.broker;

import android.os.Bundle;

import broker.BrokerCallback;

import com.welveza.android.util.NetworkUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import util.StreamUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.logging.AppLogger;

import nz.co.dorrifen.one.App;
import nz.co.dorrifen.one.model.PersistedQuickBalanceAccount;
import nz.co.dorrifen.one.service.QuickAccessTask;
import nz.co.dorrifen.one.service.QuickAccessWidgetService;
import nz.co.dorrifen.one.service.dto.GetDetailsDTO;
import nz.co.dorrifen.one.service.exception.ServiceError;
import nz.co.dorrifen.one.service.exception.UnknownServiceError;
import nz.co.dorrifen.one.service.exception.DorrifenError;
import nz.co.dorrifen.one.service.worklight.WorklightResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.RestAdapter;
import retrofit.client.Response;
import retrofit.client.UrlConnectionClient;
import retrofit.converter.GsonConverter;

import tasks.TaskCallback;

public class WidgetQuickAccessBroker extends QuickBalanceResponseHandler{

    /**
     * Set once in the constructor; the inner task reaches it through getService.
     */
    private QuickAccessWidgetService quickAccessService;


    public WidgetQuickAccessBroker(String endpoint, boolean debugMode) {
        Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new Iso8601PartialDeserializer()).create();

        // Requests go through a plain UrlConnectionClient, and Dates in responses are parsed by
        // Iso8601PartialDeserializer.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setLogLevel(debugMode ? RestAdapter.LogLevel.FULL : RestAdapter.LogLevel.NONE)
                .setEndpoint(endpoint)
                .setConverter(new GsonConverter(gson))
                .setClient(new UrlConnectionClient())
                .build();

        quickAccessService = restAdapter.create(QuickAccessWidgetService.class);
    }


    private final class WidgetUpdateBalancesTask extends QuickAccessTask
    {
        private List<PersistedQuickBalanceAccount> accounts;

        @Override
        protected void performRequest(Bundle args) {
            // The accounts come from the "acc" key filled by createParams and are kept in a field
            // so that onResponse updates the same list that was sent.
            accounts =  (List<PersistedQuickBalanceAccount>) args.getSerializable("acc");
            // With no network the task fails with NO_NETWORK and returns before any request is
            // made.
            if(!NetworkUtil.isNetworkConnected(App.getInstance().getApplicationContext())){
                onFailure(new DorrifenError(DorrifenError.ErrorType.NO_NETWORK));
                return;
            }
            // Any exception from fetching details, calling the service, reading the body or
            // parsing the JSON is reported as a NETWORK_ERROR.
            try {

                JSONObject accountDetails = WorklightQuickAccessBroker.getInstance().getAccountDetails(new GetDetailsDTO(getDeviceDetails(), getQuickBalanceTokens(accounts)));
                JSONArray payload = new JSONArray();
                // The service expects an array, so the single details object is wrapped as a
                // one-element payload.
                payload.put(accountDetails);
                Response balances = getService(WidgetQuickAccessBroker.this).fetchBalances(payload);
                JSONObject response = new JSONObject(StreamUtil.readToString(balances.getBody().in()));
                onResponse(new WorklightResponse(WorklightResponse.ResponseType.QUICK_ACCESS_RESPONSE,response));
            }catch(Exception e){
                onFailure(new DorrifenError(DorrifenError.ErrorType.NETWORK_ERROR));
            }
        }

        @Override
        public void onResponse(WorklightResponse t) {
            AppLogger.logDebug(QuickAccessTask.TAG, "Processing Response");
            try {
                // A failure here is stored in error rather than thrown, and super.onResponse still
                // runs, so the caller receives an UnknownServiceError.
                WorklightQuickAccessBroker.getInstance().updateQuickBalanceAccounts(accounts, t.getPayload());
            }
            catch(Exception e){
                AppLogger.logDebug(QuickAccessTask.TAG, "Exception Caught Processing GET_Balances");
                this.error = new UnknownServiceError(e);
            }
            super.onResponse(t);
        }
    }

    static QuickAccessWidgetService getService(WidgetQuickAccessBroker broker) {
        return broker.quickAccessService;
    }

    public void refreshBalances(final BrokerCallback<Void, Exception> callback) {

        // While a session is active the refresh is cancelled and no task is created.
        if (isSessionActive()) {
            callback.onCancelled();
            return;
        }

        WidgetUpdateBalancesTask task = new WidgetUpdateBalancesTask();

        task.setCallback(new TaskCallback<Void, Void, ServiceError>() {
            @Override
            public Bundle createParams() {
                Bundle args = new Bundle();
                // The accounts are copied into an ArrayList so the list can be stored in the
                // Bundle as a Serializable.
                ArrayList<PersistedQuickBalanceAccount> persistedQuickBalanceAccounts = new ArrayList();
                persistedQuickBalanceAccounts.addAll(PersistedQuickBalanceAccount.getAll());
                args.putSerializable("acc", persistedQuickBalanceAccounts);
                return args;
            }

            @Override
            public void onPreExecute() {
                callback.onBeforeLoad();
            }

            @Override
            public void onProgressUpdate(Void[] progress) {
            }

            @Override
            public void onPostExecute(Void aVoid, ServiceError error, boolean cancelled) {
                // The busy flag is cleared after onPreResult and before the caller is told of
                // success or failure; onPostResult always comes last.
                callback.onPreResult();
                // Clear the busy flag
                setBusy(false);

                if (error == null) {
                    callback.onSuccess(aVoid);
                } else {
                    callback.onFailure(error);
                }

                callback.onPostResult();
            }
        });

        // The busy flag is set only after the task has been started.
        task.execute();

        // Set the busy flag
        setBusy(true);
    }
}
