// Stand-in bank server: login of each type, the login risk check with guardian questions, and logout.
package nz.co.dorrifen.standin.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Map;
import java.util.WeakHashMap;
import nz.co.dorrifen.standin.Area;
import nz.co.dorrifen.standin.Call;
import nz.co.dorrifen.standin.Reply;
import nz.co.dorrifen.standin.Router;
import nz.co.dorrifen.standin.state.Account;
import nz.co.dorrifen.standin.state.Client;
import nz.co.dorrifen.standin.state.Customer;
import nz.co.dorrifen.standin.state.Device;
import nz.co.dorrifen.standin.state.GuardianQuestion;
import okhttp3.mockwebserver.MockResponse;

/**
 * A login names the customer by customer id (FULL, FINGERPRINT) or by a token the device holds (CDT, PIN: the
 * customer's remember-device token); the credential is the password, the PIN or, for a fingerprint, that token.
 * A login the bank accepts waits for the risk check: from a device the customer has not used, or without the
 * behaviour session's id (CSID, header wnzl-customer-session-id) to score it by, it asks a guardian question (four
 * attempts in all, a new question on request); a right answer registers the device and starts the session.
 * Three wrong passwords or PINs in a row lock that credential.
 */
public final class LoginRoutes implements Area {

    static final int WRONG_CREDENTIAL_LIMIT = 3;
    static final int GUARDIAN_ATTEMPTS = 4;

    /** A login the bank accepted whose risk check has not passed yet. */
    private static final class Pending {
        Customer customer;
        String deviceId;
        int question;
        int attemptsRemaining = GUARDIAN_ATTEMPTS;
    }

    private final Map<Client, Pending> pending = new WeakHashMap<>();
    private final Map<Customer, Integer> wrongPasswords = new WeakHashMap<>();
    private final Map<Customer, Integer> wrongPins = new WeakHashMap<>();

    @Override
    public void register(Router router) {
        router.adapter("dorrifenOne", "POST_login", this::login);
        router.adapter("dorrifenOne", "POST_logout", this::logout);
        router.adapter("dorrifenOne", "POST_dismissNotification", call -> Reply.json(Reply.envelope(200)));
        router.adapter("onlineGuardianAdapter", "POST_riskAssessmentOnLogin", this::riskAssessment);
        router.adapter("onlineGuardianAdapter", "POST_kba", this::newQuestion);
        router.adapter("onlineGuardianAdapter", "POST_kbaResponse", this::answer);
    }

    private MockResponse login(Call call) {
        JsonObject request = call.jsonObject();
        String identifier = text(request, "identifier");
        String credential = text(request, "credential");
        String loginType = text(request, "loginType");
        Customer customer = "CDT".equals(loginType) || "PIN".equals(loginType)
                ? byDeviceToken(call, identifier) : call.bank.customer(identifier == null ? "" : identifier);
        if (customer == null) {
            return refused(401, "Invalid credentials");
        }
        boolean pin = "PIN".equals(loginType);
        Map<Customer, Integer> wrong = pin ? wrongPins : wrongPasswords;
        if (wrong.getOrDefault(customer, 0) >= WRONG_CREDENTIAL_LIMIT) {
            return refused(403, pin ? "PIN_TRIES_EXCEEDED" : "LOCKED_OUT");
        }
        String expected = pin ? customer.pin : "FINGERPRINT".equals(loginType) ? customer.rememberDeviceToken : customer.password;
        if (expected == null || !expected.equals(credential)) {
            int count = wrong.merge(customer, 1, Integer::sum);
            if (count >= WRONG_CREDENTIAL_LIMIT) {
                return refused(403, pin ? "PIN_TRIES_EXCEEDED" : "LOCKED_OUT");
            }
            return refused(401, "Invalid credentials");
        }
        wrong.remove(customer);
        Pending login = new Pending();
        login.customer = customer;
        pending.put(call.client(), login);
        return Reply.json(Reply.envelope(200));
    }

    private MockResponse riskAssessment(Call call) {
        Pending login = pending.get(call.client());
        if (login == null) {
            throw new Call.LoggedOut();
        }
        JsonObject request = call.jsonObject();
        login.deviceId = text(request, "deviceId");
        if (request.has("customerIndependentLogin") && request.get("customerIndependentLogin").getAsBoolean()) {
            // A guest: the reply the app reads as a logged-in guest.
            startSession(call, login);
            JsonObject body = Reply.envelope(204);
            body.addProperty("customerDeviceToken", login.customer.rememberDeviceToken);
            return Reply.json(400, body);
        }
        String csid = call.header("wnzl-customer-session-id");
        if (login.customer.device(login.deviceId == null ? "" : login.deviceId) == null || csid == null || csid.isBlank()) {
            return question(login);
        }
        return authenticated(call, login, request.has("provideAccountDetails") && request.get("provideAccountDetails").getAsBoolean());
    }

    private MockResponse newQuestion(Call call) {
        Pending login = pending.get(call.client());
        if (login == null) {
            throw new Call.LoggedOut();
        }
        login.question = (login.question + 1) % Math.max(1, login.customer.guardianQuestions.size());
        return question(login);
    }

    private MockResponse answer(Call call) {
        Pending login = pending.get(call.client());
        if (login == null) {
            throw new Call.LoggedOut();
        }
        GuardianQuestion question = login.customer.guardianQuestions.get(login.question);
        String answer = text(call.jsonObject(), "answer");
        if (answer != null && answer.trim().equalsIgnoreCase(question.answer)) {
            Device device = new Device();
            device.id = login.deviceId;
            device.platform = "Android";
            login.customer.devices.add(device);
            return authenticated(call, login, true);
        }
        login.attemptsRemaining--;
        return question(login);
    }

    private MockResponse logout(Call call) {
        call.bank.endSession(call.client());
        pending.remove(call.client());
        return Reply.json(Reply.envelope(200));
    }

    /** The current guardian question with the attempts left; none left locks the login out. */
    private static MockResponse question(Pending login) {
        JsonObject body = Reply.envelope(200);
        body.addProperty("result", "KBA_CHALLENGE");
        if (login.attemptsRemaining > 0) {
            GuardianQuestion question = login.customer.guardianQuestions.get(login.question);
            body.addProperty("id", question.id);
            body.addProperty("question", question.question);
            body.addProperty("helpText", question.helpText);
        }
        body.addProperty("attemptsRemaining", login.attemptsRemaining);
        return Reply.json(body);
    }

    /** The session starts; the reply carries the remember-device token and, when asked, the accounts. */
    private MockResponse authenticated(Call call, Pending login, boolean withAccounts) {
        startSession(call, login);
        JsonObject body = Reply.envelope(200);
        body.addProperty("result", "OK");
        body.addProperty("customerDeviceToken", login.customer.rememberDeviceToken);
        body.addProperty("onlineBankingStatus", 1);
        body.addProperty("onlineGuardianStatus", "ACTIVE");
        JsonArray accounts = new JsonArray();
        if (withAccounts) {
            for (Account account : login.customer.accounts) {
                JsonObject item = new JsonObject();
                item.addProperty("sourceSystem", account.accountType);
                item.addProperty("displayNumber", account.number);
                item.addProperty("nickname", account.nickname);
                item.addProperty("productDescription", account.productDescription);
                item.addProperty("accountNumber", account.number);
                item.addProperty("balance", account.balance);
                item.addProperty("availableBalance", account.availableBalance);
                item.addProperty("canShare", account.canTransferTo);
                accounts.add(item);
            }
        }
        body.add("accounts", accounts);
        return Reply.json(body);
    }

    private void startSession(Call call, Pending login) {
        Client client = call.client();
        pending.remove(client);
        call.bank.startSession(client, login.customer);
    }

    private static Customer byDeviceToken(Call call, String token) {
        return call.bank.customers.stream().filter(c -> c.rememberDeviceToken != null && c.rememberDeviceToken.equals(token))
                .findFirst().orElse(null);
    }

    /**
     * A refused login, answered 400 so the SDK reports a failure rather than an authorization challenge; the reason
     * is in the error text, which the app maps to its error.
     */
    private static MockResponse refused(int statusCode, String reason) {
        JsonObject body = Reply.envelope(statusCode);
        body.getAsJsonArray("errors").add(reason);
        return Reply.json(400, body);
    }

    private static String text(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : null;
    }
}
