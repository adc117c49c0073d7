/*
 * Runs the quick access calls to the quickAccessAdapter procedures over MobileFirst through one
 * shared instance. Each public method packs its input into a Bundle and starts a task through
 * FragmentTaskRunner under the caller's task id. The task builds the request DTO, fills in the
 * customer device token where it is missing, sends it with send, and acts on the reply in handle,
 * storing accounts, tokens or flags in the database and AppState. The volatile active flag is
 * raised when a request task starts and lowered on its reply or failure, and loadQuickAccounts
 * starts nothing while it is up.
 */
package nz.co.dorrifen.one.broker;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.welveza.android.async.fragment.FragmentTask;
import com.worklight.wlclient.api.WLFailResponse;
import com.worklight.wlclient.api.WLResourceRequest;
import com.worklight.wlclient.api.WLResponse;
import com.worklight.wlclient.api.WLResponseListener;

import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.quickaccess.QuickBalanceSelection;

import nz.co.dorrifen.one.App;
import nz.co.dorrifen.one.model.PersistedQuickBalanceAccount;
import nz.co.dorrifen.one.service.WorklightServiceTask;
import nz.co.dorrifen.one.service.WorklightTaskListener;
import nz.co.dorrifen.one.service.dto.DeregisterRequestDTO;
import nz.co.dorrifen.one.service.dto.RegisterPinDetailsDTO;
import nz.co.dorrifen.one.service.dto.GetDetailsDTO;
import nz.co.dorrifen.one.service.dto.QuickListAccountsDTO;
import nz.co.dorrifen.one.service.dto.QuickListAccountsDTO.QuickAccountDTO;
import nz.co.dorrifen.one.service.dto.QuickTransferDTO;
import nz.co.dorrifen.one.service.dto.QuickTransferResultDTO;
import nz.co.dorrifen.one.service.dto.RegisterMovenDTO;
import nz.co.dorrifen.one.service.dto.RegistrationDetailsDTO;
import nz.co.dorrifen.one.service.dto.RequestDTO;
import nz.co.dorrifen.one.service.exception.DorrifenError;
import nz.co.dorrifen.one.service.exception.ServiceError;
import nz.co.dorrifen.one.service.worklight.WorklightResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tasks.FragmentTaskRunner;

/**
 * The quick access side of the Worklight adapters: request bodies and replies go through the
 * QuickBalanceResponseHandler it extends. Each call runs as a task under the caller's task id, so
 * the screen that asked gets the result through its UI callback.
 */
public class WorklightQuickAccessBroker extends QuickBalanceResponseHandler {

    /**
     * Balances younger than this are shown as they are unless a refresh is asked for.
     */
    private static final long BALANCES_FRESH_MILLIS = 5 * 60 * 1000L;

    /**
     * Created by the first getInstance call; send also goes through getInstance for its JSON
     * conversion.
     */
    private static WorklightQuickAccessBroker instance;

    /**
     * True while a quick access task is running.
     */
    private volatile boolean active;

    /**
     * Synchronized so that concurrent first calls create just one instance.
     */
    public static synchronized WorklightQuickAccessBroker getInstance() {
        if (instance == null) {
            instance = new WorklightQuickAccessBroker();
        }
        return instance;
    }

    /**
     * The number of accounts kept for quick access, or null when none are kept.
     */
    public String getQuickAccessData() {
        // For example, three kept accounts give "3" and none give null, so a caller can test for
        // presence and show the count.
        long count = PersistedQuickBalanceAccount.getNumEntries();
        return count > 0 ? String.valueOf(count) : null;
    }

    /**
     * Lets callers set or clear the flag that loadQuickAccounts checks; the request tasks set and
     * clear it themselves as well.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * The request for the balances of the given accounts: the device, its CDT and the accounts'
     * quick balance tokens.
     */
    public JSONObject getAccountDetails(GetDetailsDTO details) throws JSONException {
        // Fills in the device token only when the caller left it empty, and does so on the given
        // DTO itself before it is converted.
        if (details.getCustomerDeviceToken() == null) {
            details.setCustomerDeviceToken(getCustomerDeviceToken());
        }
        return toJsonObject(details);
    }

    /**
     * Loads the balances of the kept accounts into the database. Returns false, starting nothing,
     * when no account is kept, a load is already running, or the balances are fresh and no
     * refresh is asked for.
     */
    public boolean loadQuickAccounts(FragmentManager fragmentManager, String taskId, boolean refresh) {
        List<PersistedQuickBalanceAccount> accounts = PersistedQuickBalanceAccount.getAll();
        // An empty store means nothing to load, and a raised active flag means a quick access task
        // is still waiting on its reply.
        if (accounts.isEmpty() || active) {
            return false;
        }
        // Freshness is judged by the first kept account's update time. For example, an update
        // three minutes ago gives 180000 ms, under the 300000 ms limit, so without refresh nothing
        // starts; at six minutes the load runs.
        long updated = accounts.get(0).getLastUpdated().getTime();
        if (!refresh && new Date().getTime() - updated < BALANCES_FRESH_MILLIS) {
            return false;
        }
        Bundle args = new Bundle();
        // The list is copied into an ArrayList so it can go into the Bundle as Serializable; the
        // task reads this copy both to build the tokens and to update the accounts.
        args.putSerializable("accounts", new ArrayList<>(accounts));
        FragmentTaskRunner.runTask(fragmentManager, taskId, 0, args, new BalancesTask());
        return true;
    }

    /**
     * Registers the chosen accounts of the logged-in customer for quick balance on this device and
     * keeps them, replacing the accounts kept before.
     */
    public void registerQuickBalance(FragmentManager fragmentManager, String taskId, String loginId, ArrayList<QuickAccountDTO> accounts) {
        Bundle args = new Bundle();
        args.putString("loginId", loginId);
        // The accounts also reach handle, which keeps them under the login id once the bank
        // replies.
        args.putSerializable("accounts", accounts);
        FragmentTaskRunner.runTask(fragmentManager, taskId, 0, args, new RegisterQuickBalanceTask());
    }

    /**
     * Moves the selection's amount between its two accounts; the screen then loads the new balances.
     * A refusal fails the task with the error toQuickTransferError gives.
     */
    public void quickTransfer(FragmentManager fragmentManager, String taskId, QuickBalanceSelection selection) {
        Bundle args = new Bundle();
        args.putParcelable("selection", selection);
        FragmentTaskRunner.runTask(fragmentManager, taskId, 0, args, new QuickTransferTask());
    }

    /**
     * Removes quick access from this device: the kept accounts and the registrations.
     */
    public void resetQuickAccess(FragmentManager fragmentManager, String taskId) {
        FragmentTaskRunner.runTask(fragmentManager, taskId, 0, new Bundle(), new ResetQuickAccessTask());
    }

    /**
     * Registers the PIN of PIN login for the logged-in customer on this device and keeps the PIN token
     * the bank gives back.
     */
    public void registerPin(FragmentManager fragmentManager, String taskId, String pin) {
        Bundle args = new Bundle();
        args.putString("pin", pin);
        FragmentTaskRunner.runTask(fragmentManager, taskId, 0, args, new RegisterPinTask());
    }

    /**
     * Hands the walkthrough's set-up the accounts its login returned (AppState keeps them); the task
     * fails when there are none.
     */
    public void getSetupAccounts(FragmentManager fragmentManager, String taskId) {
        FragmentTaskRunner.runTask(fragmentManager, taskId, 0, new Bundle(), new SetupAccountsTask());
    }

    /**
     * The task's result is the token from the reply, which MovenTokenTask keeps for its onResult.
     */
    public void getMovenToken(FragmentManager fragmentManager, String taskId) {
        FragmentTaskRunner.runTask(fragmentManager, taskId, 0, new Bundle(), new MovenTokenTask());
    }

    /**
     * Sends the given token to the bank; the task has no result value, and a failure message in
     * the reply fails it.
     */
    public void registerMoven(FragmentManager fragmentManager, String taskId, String token) {
        Bundle args = new Bundle();
        args.putString("token", token);
        FragmentTaskRunner.runTask(fragmentManager, taskId, 0, args, new RegisterMovenTask());
    }

    /**
     * Calls a quickAccessAdapter procedure with one argument, {"params":["[argument]"]}.
     */
    static void send(String procedure, Object argument, WorklightTaskListener listener) {
        try {
            JSONObject body = new JSONObject();
            // The argument is converted to a JSON object and wrapped in a one-element array, and
            // that array's text becomes the single string in params; for example {"a":1} is sent
            // as {"params":["[{\"a\":1}]"]}.
            body.put("params", new JSONArray().put(new JSONArray().put(getInstance().toJsonObject(argument)).toString()));
            // The procedure name is appended to the adapter path, so GET_Balances gives
            // /adapters/quickAccessAdapter/GET_Balances; the call is a POST whatever the name's
            // prefix.
            new WLResourceRequest(URI.create("/adapters/quickAccessAdapter/" + procedure), WLResourceRequest.POST)
                    .send(body, new WLResponseListener() {
                        @Override
                        public void onSuccess(WLResponse response) {
                            listener.onResponse(new WorklightResponse(WorklightResponse.ResponseType.QUICK_ACCESS_RESPONSE, response.getResponseJSON()));
                        }

                        @Override
                        public void onFailure(WLFailResponse response) {
                            // A positive HTTP status is reported as NETWORK_ERROR; a status of
                            // zero or below is reported as NO_NETWORK.
                            listener.onFailure(new DorrifenError(response.getStatus() > 0
                                    ? DorrifenError.ErrorType.NETWORK_ERROR : DorrifenError.ErrorType.NO_NETWORK));
                        }
                    });
        } catch (JSONException e) {
            // A body that cannot be built as JSON is reported as a network error, and nothing is
            // sent.
            listener.onFailure(new DorrifenError(DorrifenError.ErrorType.NETWORK_ERROR));
        }
    }

    /**
     * Same rule as getAccountDetails: a token already on the request is kept, and only a missing
     * one is filled in.
     */
    private RequestDTO withCdt(RequestDTO request) {
        if (request.getCustomerDeviceToken() == null) {
            request.setCustomerDeviceToken(getCustomerDeviceToken());
        }
        return request;
    }

    /** Sends a request and turns a failure in the reply into the task's error. */
    private abstract class BrokerTask<R> extends WorklightServiceTask<R> {
        /**
         * Kept from performRequest so that handle sees the same inputs when the reply arrives.
         */
        private Bundle args;

        @Override
        protected void performRequest(Bundle args) {
            this.args = args;
            // Raised before sending; onResponse and onFailure lower it again, so a request that
            // throws while being built still clears it through onFailure.
            active = true;
            try {
                // The task passes itself as the listener, so the reply comes back to onResponse or
                // onFailure below.
                send(procedure(), request(args), this);
            } catch (Exception e) {
                // Any exception while building the request, such as a missing Bundle entry,
                // becomes a network error.
                onFailure(new DorrifenError(DorrifenError.ErrorType.NETWORK_ERROR));
            }
        }

        abstract String procedure();

        abstract Object request(Bundle args) throws Exception;

        /** Acts on a reply; an exception fails the task. */
        abstract void handle(Bundle args, JSONObject reply) throws Exception;

        @Override
        public void onResponse(WorklightResponse response) {
            try {
                // handle receives the reply's payload together with the Bundle saved when the
                // request was sent.
                handle(args, response.getPayload());
            } catch (ServiceError e) {
                // A ServiceError thrown by handle, such as a quick transfer refusal, is kept
                // unchanged in the inherited error field.
                error = e;
            } catch (Exception e) {
                // Any other exception, including a JSON parsing failure, is reported as the
                // service being temporarily unavailable.
                error = new DorrifenError(DorrifenError.ErrorType.SERVICE_TEMPORARILY_UNAVAILABLE);
            } finally {
                // Lowered in finally, before super.onResponse, so the flag clears whether handle
                // succeeds or throws.
                active = false;
            }
            // Called even when handle threw; the error recorded above is passed on together with
            // the response to WorklightServiceTask.
            super.onResponse(response);
        }

        @Override
        public void onFailure(ServiceError failure) {
            active = false;
            super.onFailure(failure);
        }

        @Override
        protected R onResult(WorklightResponse response) {
            // Tasks typed Void have no result; MovenTokenTask overrides this to return its token.
            return null;
        }
    }

    private final class BalancesTask extends BrokerTask<Void> {
        @Override
        String procedure() {
            return "GET_Balances";
        }

        @Override
        Object request(Bundle args) throws Exception {
            // Reads back the ArrayList copy that loadQuickAccounts put in the Bundle.
            @SuppressWarnings("unchecked")
            List<PersistedQuickBalanceAccount> accounts = (List<PersistedQuickBalanceAccount>) args.getSerializable("accounts");
            List<String> tokens = new ArrayList<>();
            for (PersistedQuickBalanceAccount account : accounts) {
                // The tokens keep the order of the kept accounts.
                tokens.add(account.getQuickBalanceToken());
            }
            return withCdt(new GetDetailsDTO(getDeviceDetails(), tokens));
        }

        @Override
        @SuppressWarnings("unchecked")
        void handle(Bundle args, JSONObject reply) {
            // The reply is applied to the same accounts list the tokens were built from.
            updateQuickBalanceAccounts((List<PersistedQuickBalanceAccount>) args.getSerializable("accounts"), reply);
        }
    }

    private final class RegisterQuickBalanceTask extends BrokerTask<Void> {
        @Override
        String procedure() {
            return "POST_RegisterQuickBalance";
        }

        @Override
        @SuppressWarnings("unchecked")
        Object request(Bundle args) {
            return withCdt(new RegistrationDetailsDTO(getDeviceDetails(), (ArrayList<QuickAccountDTO>) args.getSerializable("accounts")));
        }

        @Override
        @SuppressWarnings("unchecked")
        void handle(Bundle args, JSONObject reply) {
            // Stores the registered accounts under the login id, using the reply.
            persistQuickAccounts(args.getString("loginId"), (ArrayList<QuickAccountDTO>) args.getSerializable("accounts"), reply);
            // With no account kept, quick balance is off.
            App.getInstance().getAppState().setQBRegistered(!PersistedQuickBalanceAccount.getAll().isEmpty());
            // A device token in the reply is saved only when AppState has none yet, so an existing
            // token is never replaced here; a missing key yields null and is ignored.
            String cdt = reply.optString("customerDeviceToken", null);
            if (cdt != null && !App.getInstance().getAppState().hasCustomerDeviceToken()) {
                App.getInstance().getAppState().setCustomerDeviceToken(cdt, true);
            }
        }
    }

    private final class QuickTransferTask extends BrokerTask<Void> {
        @Override
        String procedure() {
            return "POST_QuickTransfer";
        }

        @Override
        Object request(Bundle args) throws Exception {
            QuickBalanceSelection selection = args.getParcelable("selection");
            // Both accounts are named by their quick balance tokens.
            return withCdt(new QuickTransferDTO(getDeviceDetails(), selection.fromAccount.getQuickBalanceToken(),
                    selection.toAccount.getQuickBalanceToken(), selection.amount));
        }

        @Override
        void handle(Bundle args, JSONObject reply) throws Exception {
            QuickTransferResultDTO result = parseQuickTransferResult(reply);
            // A null result from toQuickTransferError means the transfer was accepted, and the
            // task ends without error.
            ServiceError refusal = toQuickTransferError(result);
            if (refusal != null) {
                // Thrown as a ServiceError so that onResponse keeps it unchanged as the task's
                // error.
                throw refusal;
            }
        }
    }

    private final class ResetQuickAccessTask extends BrokerTask<Void> {
        @Override
        String procedure() {
            return "DELETE_Deregister";
        }

        @Override
        Object request(Bundle args) {
            // Asks to deregister every arrangement type for this device at once.
            return withCdt(new DeregisterRequestDTO(getDeviceDetails(), RequestDTO.ARRANGEMENTTYPE_ALL));
        }

        @Override
        void handle(Bundle args, JSONObject reply) {
            // The local accounts and AppState's registration are cleared only after the bank has
            // replied; on a failure both stay as they were.
            PersistedQuickBalanceAccount.clearAll(true);
            App.getInstance().getAppState().deregisterQA();
        }
    }

    private final class RegisterPinTask extends BrokerTask<Void> {
        @Override
        String procedure() {
            return "POST_RegisterPin";
        }

        @Override
        Object request(Bundle args) {
            return withCdt(new RegisterPinDetailsDTO(getDeviceDetails(), args.getString("pin")));
        }

        @Override
        void handle(Bundle args, JSONObject reply) throws Exception {
            // If extracting the token throws anything other than a ServiceError, the task fails as
            // service temporarily unavailable and the PIN token in AppState is left as it was.
            App.getInstance().getAppState().setPinToken(extractPinToken(reply));
        }
    }

    /**
     * Static and outside BrokerTask: it makes no network call and never touches the active flag.
     */
    private static final class SetupAccountsTask extends FragmentTask<Void, QuickListAccountsDTO, QuickListAccountsDTO, Throwable> {
        @Override
        protected QuickListAccountsDTO doInBackground(Bundle args) throws Exception {
            QuickListAccountsDTO accounts = App.getInstance().getAppState().getAccounts();
            // Null accounts in AppState fail the task with SERVICE_TEMPORARILY_UNAVAILABLE.
            if (accounts == null) {
                throw new DorrifenError(DorrifenError.ErrorType.SERVICE_TEMPORARILY_UNAVAILABLE);
            }
            return accounts;
        }

        @Override
        protected QuickListAccountsDTO onResult(QuickListAccountsDTO accounts) {
            // The result and the error pass through unchanged to the task's caller.
            return accounts;
        }

        @Override
        protected Throwable onError(Throwable error) {
            return error;
        }
    }

    private final class MovenTokenTask extends BrokerTask<String> {
        /**
         * Written by handle when the reply arrives and read by onResult afterwards.
         */
        private String token;

        @Override
        String procedure() {
            return "GET_MovenToken";
        }

        @Override
        Object request(Bundle args) {
            return withCdt(new RequestDTO(getDeviceDetails()));
        }

        @Override
        void handle(Bundle args, JSONObject reply) throws Exception {
            // A failure message in the reply becomes a plain Exception, so the task reports it as
            // service temporarily unavailable, not with that message.
            String message = extractFailureMessage(reply);
            if (message != null) {
                throw new Exception(message);
            }
            // getString throws when the key is missing, which fails the task in the same way.
            token = reply.getString("movenServiceToken");
        }

        @Override
        protected String onResult(WorklightResponse response) {
            return token;
        }
    }

    private final class RegisterMovenTask extends BrokerTask<Void> {
        @Override
        String procedure() {
            return "POST_RegisterMoven";
        }

        @Override
        Object request(Bundle args) {
            return withCdt(new RegisterMovenDTO(getDeviceDetails(), args.getString("token")));
        }

        @Override
        void handle(Bundle args, JSONObject reply) throws Exception {
            // Same failure check as MovenTokenTask; a reply with no failure message completes the
            // task.
            String message = extractFailureMessage(reply);
            if (message != null) {
                throw new Exception(message);
            }
        }
    }
}
