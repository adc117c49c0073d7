/*
 * Turns server JSON responses for quick balances, quick account registration, account lists, PIN
 * tokens and quick transfers into DTOs or ServiceError values, and writes the results into
 * persisted accounts and AppState registration flags. The parse methods first call
 * extractFailureMessage, which turns a failed or 5xx response into an exception; most of them then
 * rethrow through sneakyThrow, so checked exceptions reach callers undeclared.
 * updateQuickBalanceAccounts and persistQuickAccounts make their database writes inside an
 * ActiveAndroid transaction and notify observers of PersistedQuickBalanceAccount.BASE_URI. A
 * static temporary customer device token is shared by every instance and used only when AppState
 * holds none. A lazily built Gson serializes lists of QuickAccountDTO through
 * QuickAccountListSerializer.
 */
package nz.co.dorrifen.one.broker;

import com.activeandroid.ActiveAndroid;
import com.welveza.security.exception.EncryptionException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import util.StringUtils;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.logging.AppLogger;

import nz.co.dorrifen.one.App;
import nz.co.dorrifen.one.AppState;
import nz.co.dorrifen.one.model.PersistedQuickBalanceAccount;
import nz.co.dorrifen.one.service.dto.BalanceDTO;
import nz.co.dorrifen.one.service.dto.GetBalanceResultDTO;
import nz.co.dorrifen.one.service.dto.QuickListAccountsDTO;
import nz.co.dorrifen.one.service.dto.QuickListAccountsDTO.QuickAccountDTO;
import nz.co.dorrifen.one.service.dto.QuickTransferResultDTO;
import nz.co.dorrifen.one.service.dto.RegistrationResultDTO;
import nz.co.dorrifen.one.service.dto.RegistrationResultDTO.RegisteredAccountDTO;
import nz.co.dorrifen.one.service.exception.ServiceError;
import nz.co.dorrifen.one.service.exception.DorrifenError;
import nz.co.dorrifen.one.service.exception.DorrifenError.ErrorType;
import nz.co.dorrifen.one.service.worklight.StatusCodes;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuickBalanceResponseHandler {
	public static final String TAG = "a";

    /**
     * Static, so every handler instance sees the same value; getCustomerDeviceToken reads it only
     * when AppState has no persisted token.
     */
    protected static String tempCustomerDeviceToken; //Temporary CDT

    /**
     * The trailing Z parses numeric offsets such as +1200. One instance serves every parse on this
     * handler, and SimpleDateFormat holds mutable state, so parses on one handler must not run
     * concurrently.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
    /**
     * Built on first use by getGson and then reused.
     */
    private Gson gson;

    /**
     * Only the first entry's "code" is read: with additionalStatus [{"code":"A"},{"code":"B"}] the
     * result is "A". A missing key, an empty array or a wrong type throws inside the try and
     * yields null.
     */
    public static String extractAdditionalStatusCode(JSONObject response) {
        try {
            JSONArray jsonArray = response.getJSONArray("additionalStatus");
            return jsonArray.getJSONObject(0).getString("code");
        } catch (Exception ex) {
            return null;
        }
    }

    public static String getTempCustomerDeviceToken() {
        return tempCustomerDeviceToken;
    }

    public static void setTempCustomerDeviceToken(String newCdt) {
        tempCustomerDeviceToken = newCdt;
    }

    /**
     * Although an instance method, it clears the static token for all instances.
     */
    public void clearTempCustomerDeviceToken() {
        tempCustomerDeviceToken = null;
    }

    /**
     * Maps the first additional status code to a DorrifenError. Two of the codes also clear the
     * local QA registration as a side effect, so calling this changes AppState, not just the
     * returned value.
     */
    public ServiceError toServiceError(JSONObject errorResponse) {
        ServiceError error;
        String additionalStatusCode = extractAdditionalStatusCode(errorResponse);
        StatusCodes code = StatusCodes.fromCode(additionalStatusCode);

        // The switch runs only when a code string exists; a response without one is reported as
        // temporarily unavailable.
        if (additionalStatusCode != null) {
            switch (code) {
                case STATUS_CODE_WRONG_TELEID:
                    AppLogger.logDebug(TAG, "Request TeleID+Device did not match request CDT.");
                    error = new DorrifenError(ErrorType.ALREADY_REGISTERED);
                    break;
                case STATUS_CODE_TELEID_ALREADY_REGISTERED:
                    AppLogger.logDebug(TAG, "Request Device already registered for QB.");
                    error = new DorrifenError(ErrorType.ALREADY_REGISTERED);
                    break;
                case STATUS_CODE_DEVICE_NOT_REGISTERED:
                    AppLogger.logErrorMessage(TAG, "Request Device is not registered for anything.");
                    // The server does not know this device, so the local QA registration is
                    // dropped to bring AppState in line before reporting the mismatch.
                    App.getInstance().getAppState().deregisterQA();
                    error = new DorrifenError(ErrorType.CLIENT_STATE_MISMATCH);
                    break;
                case STATUS_CODE_WRONG_CDT:
                    AppLogger.logErrorMessage(TAG, "Request CDT does match CDT for TeleID+Device.");
                    App.getInstance().getAppState().deregisterQA();
                    error = new DorrifenError(ErrorType.CLIENT_STATE_MISMATCH);
                    break;
                case STATUS_CODE_GENERIC_ERROR:
                case STATUS_CODE_INVALID_SERVICEID:
                    AppLogger.logDebugFormatted(TAG, "Generic error - something is very wrong! (%s)", additionalStatusCode);
                    error = new DorrifenError(ErrorType.SERVICE_TEMPORARILY_UNAVAILABLE);
                    break;
                default:
                    AppLogger.logDebugFormatted(TAG, "Unexpected error code! (%s)", additionalStatusCode);
                    error = new DorrifenError(ErrorType.SERVICE_TEMPORARILY_UNAVAILABLE);
                    break;
            }
        } else {
            AppLogger.logInfo(TAG, "Expected additionalStatus code with response, but not supplied!");
            error = new DorrifenError(ErrorType.SERVICE_TEMPORARILY_UNAVAILABLE);
        }

        return error;
    }

    /**
     * The persisted CDT wins, then the static temporary one; the result is null when neither
     * exists.
     */
    public String getCustomerDeviceToken() {
        String cdt = App.getInstance().getAppState().getCustomerDeviceToken();

        if (cdt != null) {
            AppLogger.logDebug(TAG, "getCustomerDeviceToken(): CDT available");
        } else if (tempCustomerDeviceToken != null) {
            AppLogger.logDebug(TAG, "getCustomerDeviceToken(): No persisted CDT, using temporary CDT");
            cdt = tempCustomerDeviceToken;
        } else {
            AppLogger.logErrorMessage(TAG, "getCustomerDeviceToken(): No persisted CDT or temporary CDT stored, returning null.");
        }

        return cdt;
    }

    /**
     * The TypeToken captures the full generic type List<QuickAccountDTO>, so the custom serializer
     * applies only where Gson meets exactly that declared type.
     */
    public Gson getGson() {
        if(gson == null) {
            AppLogger.logDebug(QuickBalanceResponseHandler.class.getSimpleName(), "getGson() create");
            Type customTypeToken = new TypeToken<List<QuickAccountDTO>>(){}.getType();
            gson = new GsonBuilder()
                    .registerTypeAdapter(customTypeToken, new QuickAccountListSerializer())
                    .create();
        } else {
            AppLogger.logDebug(QuickBalanceResponseHandler.class.getSimpleName(), "getGson() get");
        }
        return gson;
    }

    /**
     * Goes through a JSON string: Gson serializes the DTO and org.json parses the text back, so
     * any List<QuickAccountDTO> field arrives as a string value, because the serializer emits a
     * string primitive.
     */
    public JSONObject toJsonObject(Object clientRequestDTO) throws JSONException {
        String json = getGson().toJson(clientRequestDTO);
        return new JSONObject(json);
    }

    /**
     * Returns the whole response text when isSuccessful is false or statusCode is at least 500,
     * the exception message when either field cannot be read as the expected type, and null
     * otherwise. Example: {"isSuccessful":true,"statusCode":503} is a failure through the second
     * test, while {"statusCode":404} returns null.
     */
    protected String extractFailureMessage(JSONObject response) {
        try {
            if ((response.has("isSuccessful") && !response.getBoolean("isSuccessful"))
                    || (response.has("statusCode") && response.getInt("statusCode") >= 500)) {

                AppLogger.logDebugFormatted(TAG, "Worklight Failure: %s", response);
                return response.toString();
            }
        } catch (JSONException e) {
            AppLogger.logInfo(TAG, "JSON Failure: " + e.getMessage());
            return e.getMessage();
        }

        return null;
    }

    /**
     * True only when responseHeaders holds that header equal to "400"; a missing object or key
     * throws and gives false.
     */
    public boolean isHttpBadRequest(JSONObject errorResponse) {
        try {
            JSONObject headerResponse = errorResponse.getJSONObject("responseHeaders");
            return headerResponse.getString("X-Original-HTTP-Status-Code").equals("400");
        } catch (Exception ex) {
            return false;
        }
    }

    public boolean isSessionActive() {
        return App.getInstance().isSessionActive();
    }

    /**
     * Failure responses become an exception carrying extractFailureMessage's text. A missing
     * accounts array gives an empty balance list, and a missing customerDeviceToken gives null
     * because of optString's explicit null fallback.
     */
    public GetBalanceResultDTO parseBalanceResult(JSONObject balanceResult) {
        try {
            String message = extractFailureMessage(balanceResult);

            if (message != null) {
                throw new Exception(message);
            }

            List<String> additionalStatusCodes = getAdditionalStatusCodes(balanceResult);
            List<BalanceDTO> balances = new ArrayList<>();

            JSONArray accounts;
            accounts = balanceResult.optJSONArray("accounts");

            Date timestamp;
            try {
                // optString yields "" when the key is absent, which takes the epoch branch. Spaces
                // become '+', so an offset that arrives as " 1200" becomes "+1200", which the Z
                // pattern accepts.
                String tsStr = balanceResult.optString("balanceTimestamp").replace(' ', '+');

                if (StringUtils.isEmpty(tsStr)) {
                    // Epoch time marks an absent timestamp; unparseable text falls to the same
                    // value through the catch below.
                    timestamp = new Date(0);
                } else {
                    timestamp = dateFormat.parse(tsStr);
                }
            } catch (Exception ex) {
                AppLogger.logError(TAG, ex, ex.getMessage());
                timestamp = new Date(0);
            }

            if (accounts != null) {
                for (int i = 0; i < accounts.length(); i++) {
                    // A malformed entry is logged and skipped, so one bad account does not discard
                    // the others.
                    try {
                        BalanceDTO balance = getGson().fromJson(accounts.getJSONObject(i).toString(),
                                BalanceDTO.class);

                        if (balance != null) {
                            balances.add(balance);
                        }
                    } catch (JSONException e) {
                        AppLogger.logFormatted(TAG, "JSON Exception parsing accounts: ", e);
                    }
                }
            }

            String customerDeviceToken = balanceResult.optString("customerDeviceToken", null);
            GetBalanceResultDTO result = new GetBalanceResultDTO(timestamp, balances, customerDeviceToken);
            result.setAdditionalStatusCodes(additionalStatusCodes);
            return result;
        } catch (Throwable t) {
            // Rethrows the original throwable unchanged, for example the Exception holding the
            // failure text, even though this method declares no checked exceptions.
            throw sneakyThrow(t);
        }
    }

    /**
     * Unlike parseBalanceResult, the partySvcAcctRelAddRs.relatedAccount path is required: if
     * either key is missing, the JSONException escapes through sneakyThrow. A missing or
     * unparseable balanceTimestamp only falls back to epoch time.
     */
    public RegistrationResultDTO parseRegistrationResult(JSONObject registrationResult) {
        try {
            String message = extractFailureMessage(registrationResult);

            if (message != null) {
                throw new Exception(message);
            }

            List<RegisteredAccountDTO> accounts = new ArrayList<>();
            JSONArray accountsJSON = registrationResult.getJSONObject("partySvcAcctRelAddRs").getJSONArray("relatedAccount");

            Date balanceTimestamp;
            try {
                String tsStr = registrationResult.getString("balanceTimestamp").replace(' ', '+');
                balanceTimestamp = dateFormat.parse(tsStr);
            } catch (Exception ex) {
                AppLogger.logError(TAG, ex, ex.getMessage());
                balanceTimestamp = new Date(0);
            }

            for (int i = 0; i < accountsJSON.length(); i++) {
                try {
                    RegisteredAccountDTO account = getGson().fromJson(accountsJSON.getJSONObject(i).toString(),
                            RegisteredAccountDTO.class);

                    if (account != null) {
                        accounts.add(account);
                    }
                } catch (JSONException e) {
                    AppLogger.logFormatted(TAG, "JSON Exception parsing accounts: ", e);
                }
            }

            return new RegistrationResultDTO(balanceTimestamp, accounts);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Each entry must be an object with a "code" key; otherwise getJSONObject or getString throws,
     * and one bad entry fails the whole call. A missing additionalStatus array gives an empty
     * list.
     */
    public List<String> getAdditionalStatusCodes(JSONObject balanceResult) throws JSONException {
        JSONArray additionalStatuses = balanceResult.optJSONArray("additionalStatus");
        List<String> codes = new ArrayList<>();

        if (additionalStatuses != null) {
            for (int i = 0; i < additionalStatuses.length(); i++) {
                if (additionalStatuses.getJSONObject(i).getString("code") != null) {
                    codes.add(additionalStatuses.getJSONObject(i).getString("code"));
                }
            }
        }
        return codes;
    }

    /**
     * Updates stored balances from a balance response and then reconciles AppState registration
     * flags and the device token. Accounts absent from the response stay untouched; accounts the
     * response marks for removal, or whose token cannot be decrypted, are deleted.
     */
    public void updateQuickBalanceAccounts(List<PersistedQuickBalanceAccount> accounts, JSONObject response) {
        AppState appState = App.getInstance().getAppState();

        // No content and no additional status: nothing is registered for balances any more
        if (response.optInt("statusCode") == 204
                && !response.has("additionalStatus")) {
            if (appState.shouldOnlyDeregisterQB()) {
                appState.deregisterQB();
            } else {
                appState.deregisterQA();
            }

            return;
        }

        // parseBalanceResult throws on a failure response, so an error leaves the database and
        // flags untouched.
        GetBalanceResultDTO balances = this.parseBalanceResult(response);

        if (balances == null) {
            return;
        }

        // Deletes and saves for all accounts commit together or not at all.
        ActiveAndroid.beginTransaction();

        try {
            for (PersistedQuickBalanceAccount account : accounts) {
                try {
                    // Accounts are matched by their quick balance token; reading the token can
                    // throw EncryptionException, which is handled below by deleting the account.
                    BalanceDTO balance = balances.getBalanceDTO(account.getQuickBalanceToken());

                    if (balance == null) {
                        AppLogger.logDebug(TAG, "Unable to locate Account in List - Ignoring account");
                        continue;
                    }

                    if (balance.shouldRemove()) {
                        account.delete();
                    } else {
                        account.setAvailableBalance(balance.getAccountName(), balance.getBalance(), balance.status, balances.timestamp);
                        account.save();
                    }
                } catch (EncryptionException e) {
                    AppLogger.logErrorMessage(TAG, "Failed to decrypt account token, removing account");
                    account.delete();
                }
            }

            ActiveAndroid.setTransactionSuccessful();
            App.getInstance().getContentResolver().notifyChange(PersistedQuickBalanceAccount.BASE_URI, null);
        } catch (Exception ex) {
            throw ex;
        } finally {
            // The finally block also runs when an exception escapes; endTransaction without
            // setTransactionSuccessful discards the writes, yet the registration updates below
            // still run.
            ActiveAndroid.endTransaction();

            // Only the first raised flag acts, checked in the order QT, QB, QA.
            if (balances.shouldDeregisterQT()) {
                AppLogger.logDebug(TAG, "DEREGISTER QT");
                appState.deregisterQT();
            } else if (balances.shouldDeregisterQB()) {
                AppLogger.logDebug(TAG, "DEREGISTER QB");
                appState.deregisterQB();
            } else if (balances.shouldDeregisterQA()) {
                AppLogger.logDebug(TAG, "DEREGISTER QA");
                appState.deregisterQA();
            }

            // These checks run on every call, so deregisterQB and deregisterQT are invoked
            // whenever AppState reports that registration absent, whatever the flags above said.
            if (!appState.isQBRegistered()) {
                appState.deregisterQB();
            }

            if (!appState.isQTRegistered()) {
                appState.deregisterQT();
            }

            // A token from the response is stored only when none is persisted, so an existing
            // token is never replaced here.
            if (!appState.hasCustomerDeviceToken()) {
                String cdt = balances.customerDeviceToken;

                if (cdt != null) {
                    AppLogger.logFormatted(TAG, "No CDT stored, storing CDT");
                    appState.setCustomerDeviceToken(balances.customerDeviceToken, true);
                }
            }
        }
    }

    /**
     * Replaces all stored quick accounts with the requested accounts that the registration
     * response confirms. Parsing happens inside the transaction and before clearAll, so a failure
     * response throws before existing rows are removed, and the transaction is not committed.
     */
    public void persistQuickAccounts(String loginId, ArrayList<QuickAccountDTO> accounts, JSONObject response) {
        RegistrationResultDTO result;

        ActiveAndroid.beginTransaction();

        try {
            result = this.parseRegistrationResult(response);

            PersistedQuickBalanceAccount.clearAll(false);

            // Each requested account is compared with every registered account by account number,
            // ignoring case, so duplicate numbers in either list produce duplicate rows.
            for (QuickAccountDTO accountDTO : accounts) {
                try {
                    for (RegisteredAccountDTO registeredAccount : result.registeredAccounts) {
                        if (accountDTO.accountNumber.equalsIgnoreCase(registeredAccount.accountNumber)) {
                            PersistedQuickBalanceAccount newAccount = new PersistedQuickBalanceAccount(registeredAccount.displayNumber, registeredAccount.accountToken,
                                    Double.parseDouble(registeredAccount.availableBalance), result.lastUpdated,
                                    0, registeredAccount.getAccountName(), loginId, accountDTO.canShare, registeredAccount.sourceSystem);

                            newAccount.save();
                        }
                    }
                } catch (EncryptionException ex) {
                    AppLogger.logFormatted(TAG, "Error persisting: " + accountDTO.getAccountName(), ex);
                } catch (Exception ex) {
                    AppLogger.logFormatted(TAG, "Error persisting: " + accountDTO.getAccountName(), ex);
                }
            }

            App.getInstance().getContentResolver().notifyChange(PersistedQuickBalanceAccount.BASE_URI, null);
            AppLogger.logDebug(TAG, "Successful ActiveAndroid Transaction");
            ActiveAndroid.setTransactionSuccessful();
        } catch (Exception ex) {
            throw ex;
        } finally {
            AppLogger.logDebug(TAG, "Ending ActiveAndroid Transaction");
            ActiveAndroid.endTransaction();
        }
    }

    /**
     * Gson maps the whole response; a result whose accounts list is null is rejected as invalid
     * data. The inner catches rethrow unchanged, and only a JSONException is logged first.
     */
    public QuickListAccountsDTO parseQuickAccountList(JSONObject response) {
        try {
            QuickListAccountsDTO accountsList;

            try {
                String message = extractFailureMessage(response);
                if (message != null) {
                    throw new Exception(message);
                }

                accountsList = getGson().fromJson(response.toString(), QuickListAccountsDTO.class);

                if(accountsList.getAccounts() == null) {
                    throw new Exception("Invalid Data Received");
                }
            } catch (JSONException e) {
                AppLogger.logFormatted(TAG, "JSON Exception on handleGetAccountList %s", e);
                throw e; //Re-throw
            } catch (Exception e) {
                throw e;
            }

            return accountsList;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Declares throws Exception, so failures pass to the caller directly without sneakyThrow.
     */
    public QuickTransferResultDTO parseQuickTransferResult(JSONObject content) throws Exception {
        String message = extractFailureMessage(content);

        if (message != null) {
            throw new Exception(message);
        }

        return getGson().fromJson(content.toString(), QuickTransferResultDTO.class);
    }

    /**
     * partySvcAcctRelAddRs.pinToken must be present or a JSONException is thrown; an empty token
     * is returned as null.
     */
    public String extractPinToken(JSONObject content) throws Exception {
        String message = extractFailureMessage(content);

        if(message != null) {
            throw new Exception(message);
        }

        JSONObject partySvcAcctRelAddRes = content.getJSONObject("partySvcAcctRelAddRs");

        String pinToken = partySvcAcctRelAddRes.getString("pinToken");

        if (StringUtils.isEmpty(pinToken)) {
            pinToken = null;
        }

        return pinToken;
    }

    public void setBusy(boolean isBusy) {
        App.getInstance().setBusy(isBusy);
    }

    /**
     * Returns null after recording a successful transfer in AppState, or records a failed transfer
     * and returns the matching error. Only the first additional status code is mapped. Without
     * codes, status 200, 201 or 206 counts as success; any other status, for example 500, is a
     * generic failure.
     */
    public ServiceError toQuickTransferError(QuickTransferResultDTO result) {
        AppState appState = App.getInstance().getAppState();
        App.getInstance().getResources();
        ErrorType errorType;

        if (result.additionalStatusCodes != null && result.additionalStatusCodes.size() != 0) {
            StatusCodes errorCode = StatusCodes.fromCode((String) result.getAdditionalStatus().get(0));

            switch (errorCode) {
                case QT_ADD_CODE_INVALID_FROM_ACC:
                case QT_ADD_CODE_CLOSED_FROM_ACC:
                case QT_ADD_CODE_STATUSERROR_FROM_ACC:
                case QT_ADD_CODE_NA_FROM_ACC:
                case QT_ADD_CODE_NOTFOUNT_FROM_ACC:
                case QT_ADD_CODE_BLACKLISTED_FROM_ACC:
                case QT_ADD_CODE_INVALID_TO_ACC:
                case QT_ADD_CODE_CLOSED_TO_ACC:
                case QT_ADD_CODE_STATUSERROR_TO_ACC:
                case QT_ADD_CODE_NA_TO_ACC:
                case QT_ADD_CODE_NOTFOUNT_TO_ACC:
                case QT_ADD_CODE_BLACKLISTED_TO_ACC:
                    errorType = ErrorType.QT_ACCOUNT_INVALIDATED;
                    break;

                // Deregistration codes map to the same error type as invalid account codes.
                case QT_ADD_CODE_QT_DEREG:
                case QT_ADD_CODE_QB_DEREG:
                case QT_ADD_CODE_QA_DEREG:
                    errorType = ErrorType.QT_ACCOUNT_INVALIDATED;
                    break;

                case QT_ADD_CODE_MAX_SERVER_TRANSFER_LIMIT:
                    errorType = ErrorType.QT_ADD_CODE_MAX_SERVER_TRANSFER_LIMIT;
                    break;
                case QT_ADD_CODE_INSUFFICIENT_FUNDS:
                    errorType = ErrorType.QT_ADD_CODE_INSUFFICIENT_FUNDS;
                    break;
                case QT_ADD_CODE_BOTH_CC_ACCS:
                    errorType = ErrorType.QT_ADD_CODE_BOTH_CC_ACCS;
                    break;
                case QT_ADD_CODE_TRANSFER_NOT_POSSIBLE:
                    errorType = ErrorType.QT_ADD_CODE_TRANSFER_NOT_POSSIBLE;
                    break;

                case QT_ADD_CODE_INACTIVE_OG:
                case QT_ADD_CODE_INACTIVE_ID:
                    errorType = ErrorType.QT_ADD_CODE_INACTIVE_ID;
                    break;

                default:
                    errorType = ErrorType.QT_GENERIC_FAILURE;
                    break;
            }
        } else if (result.statusCode != 200
                && result.statusCode != 201
                && result.statusCode != 206) {
            errorType = ErrorType.QT_GENERIC_FAILURE;
        } else {
            errorType = null;
        }

        if (errorType != null) {
            appState.setQuickTransferResult(false, null, null);
            return new DorrifenError(errorType);
        } else {
            // Success needs transferInfo with both account details; both stored accounts are
            // looked up by their display values before the result is recorded.
            PersistedQuickBalanceAccount fromAccount = PersistedQuickBalanceAccount.get(result.transferInfo.fromAccountDetails.accountDisplayValue);
            PersistedQuickBalanceAccount toAccount = PersistedQuickBalanceAccount.get(result.transferInfo.toAccountDetails.accountDisplayValue);
            appState.setQuickTransferResult(true, fromAccount, toAccount);
        }

        return null;
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original object is thrown. Because T is
        // inferred as RuntimeException at each call site, callers can write throw sneakyThrow(t)
        // and the compiler treats the path as ending there.
        throw (T) thrown;
    }

    /**
     * Registered in getGson for the type List<QuickAccountDTO>; it builds an array of each
     * account's toJSONObject output.
     */
    public static class QuickAccountListSerializer implements JsonSerializer<List<QuickAccountDTO>> {
        @Override
        public JsonElement serialize(List<QuickAccountDTO> src, Type typeOfSrc, JsonSerializationContext context) {
            AppLogger.logDebug(QuickAccountListSerializer.class.getSimpleName(), "serialize " + src);

            JsonArray array = new JsonArray();
            for (QuickAccountDTO acc : src) {
                array.add(acc.toJSONObject());
            }

            // The array is returned as its JSON text wrapped in a string primitive, so a
            // two-account list appears in output as one quoted string holding the array, not as a
            // nested array.
            return new JsonPrimitive(array.toString());
        }
    }
}
