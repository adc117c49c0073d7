// Stand-in bank server: login of each type, the login risk check with guardian questions, logout, password reset and
// change, fingerprint and PIN arrangements, and the customer's devices.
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
        /** Logged in with a temporary password: the app must set a new one (result ACTION_REQUIRED). */
        boolean temporary;
    }

    private final Map<Client, Pending> pending = new WeakHashMap<>();
    private final Map<Customer, Integer> wrongPasswords = new WeakHashMap<>();
    private final Map<Customer, Integer> wrongPins = new WeakHashMap<>();
    /** Temporary passwords sent by SMS, and the last one sent to each mobile (what the phone received). */
    private final Map<Customer, String> temporaryPasswords = new WeakHashMap<>();
    private final Map<Customer, Integer> wrongResetDetails = new WeakHashMap<>();
    public final Map<String, String> sentSms = new java.util.HashMap<>();
    /** The device each logged-in client logged in from. */
    private final Map<Client, String> sessionDevices = new WeakHashMap<>();
    private static final java.util.Set<String> BLACK_LISTED = java.util.Set.of("password", "Password1", "12345678", "Passw0rd");

    @Override
    public void register(Router router) {
        router.adapter("dorrifenOne", "POST_login", this::login);
        router.adapter("dorrifenOne", "POST_logout", this::logout);
        router.adapter("dorrifenOne", "POST_dismissNotification", call -> Reply.json(Reply.envelope(200)));
        router.adapter("onlineGuardianAdapter", "POST_riskAssessmentOnLogin", this::riskAssessment);
        router.adapter("onlineGuardianAdapter", "POST_kba", this::newQuestion);
        router.adapter("onlineGuardianAdapter", "POST_kbaResponse", this::answer);
        router.adapter("passwordResetAdapter", "temporary-password/{customerId}", this::sendTemporaryPassword);
        router.adapter("customerAdapter", "POST_ChangePassword", this::changePassword);
        router.adapter("quickAccessAdapter", "POST_RegisterFingerprint", this::registerFingerprint);
        router.adapter("quickAccessAdapter", "POST_RegisterPin", this::registerPin);
        router.adapter("quickAccessAdapter", "DELETE_Deregister", this::deregister);
        router.adapter("quickAccessV2Adapter", "devices-list/v2", this::devices);
        router.adapter("quickAccessV2Adapter", "devices-list/delete/v2/{deviceId}", this::deleteDevice);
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
        boolean temporary = "FULL".equals(loginType) && credential != null && credential.equals(temporaryPasswords.get(customer));
        if (!temporary && (expected == null || !expected.equals(credential))) {
            int count = wrong.merge(customer, 1, Integer::sum);
            if (count >= WRONG_CREDENTIAL_LIMIT) {
                return refused(403, pin ? "PIN_TRIES_EXCEEDED" : "LOCKED_OUT");
            }
            return refused(401, "Invalid credentials");
        }
        wrong.remove(customer);
        Pending login = new Pending();
        login.customer = customer;
        login.temporary = temporary;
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
        if (login.temporary) {
            // The temporary password came to the customer's phone: no question; a new password must be set first.
            return authenticated(call, login, false);
        }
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
        body.addProperty("result", login.temporary ? "ACTION_REQUIRED" : "OK");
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
        sessionDevices.put(client, login.deviceId);
        call.bank.startSession(client, login.customer);
    }

    /**
     * Checks the customer id with the last six digits of the registered mobile and texts a temporary password to it;
     * three wrong tries lock the reset. Errors come in the API Connect error body.
     */
    private MockResponse sendTemporaryPassword(Call call) {
        Customer customer = call.bank.customer(call.pathParam("customerId"));
        JsonObject claims = call.arg(0).has("Data") ? call.arg(0).getAsJsonObject("Data").getAsJsonObject("Claims") : new JsonObject();
        String lastSix = text(claims, "LastSixDigits");
        if (customer == null) {
            return resetRefused("INVALID_DETAILS", "The details you entered don't match our records.");
        }
        if (wrongResetDetails.getOrDefault(customer, 0) >= WRONG_CREDENTIAL_LIMIT) {
            return resetRefused("TOO_MANY_ATTEMPTS", "You've tried too many times. Please try again tomorrow.");
        }
        if (lastSix == null || customer.mobileNumber == null || !customer.mobileNumber.endsWith(lastSix)) {
            wrongResetDetails.merge(customer, 1, Integer::sum);
            return resetRefused("INVALID_DETAILS", "The details you entered don't match our records.");
        }
        wrongResetDetails.remove(customer);
        String temporaryPassword = "Tmp" + (100000 + new java.security.SecureRandom().nextInt(900000));
        temporaryPasswords.put(customer, temporaryPassword);
        sentSms.put(customer.mobileNumber, "Your temporary password is " + temporaryPassword);
        JsonObject body = new JsonObject();
        String mobile = customer.mobileNumber;
        body.addProperty("MaskedMobileNumber", mobile.substring(0, 3) + "*".repeat(mobile.length() - 6) + mobile.substring(mobile.length() - 3));
        body.addProperty("Mask", "*");
        return Reply.json(body);
    }

    /** The password-reset service's error body: {Code, Id, Message, Errors:[{message, path, url, errorCode}]}. */
    private static MockResponse resetRefused(String errorCode, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        error.addProperty("path", "Data.Claims");
        error.addProperty("url", "");
        error.addProperty("errorCode", errorCode);
        JsonObject body = new JsonObject();
        body.addProperty("Code", "400");
        body.addProperty("Id", java.util.UUID.randomUUID().toString());
        body.addProperty("Message", "Bad Request");
        JsonArray errors = new JsonArray();
        errors.add(error);
        body.add("Errors", errors);
        return Reply.json(400, body);
    }

    /** The logged-in customer's new password replaces the current (or temporary) one; common passwords are refused. */
    private MockResponse changePassword(Call call) {
        Customer customer = call.customer();
        JsonObject request = call.arg(0);
        String current = text(request, "currentPassword");
        String next = text(request, "newPassword");
        if (current == null || !(current.equals(customer.password) || current.equals(temporaryPasswords.get(customer)))) {
            JsonObject body = Reply.envelope(401);
            body.getAsJsonArray("errors").add("The current password is wrong");
            return Reply.json(body);
        }
        if (next == null || BLACK_LISTED.contains(next)) {
            JsonObject body = Reply.envelope(400);
            body.addProperty("status", "BLACK_LISTED");
            body.getAsJsonArray("errors").add("This password is too easy to guess");
            return Reply.json(body);
        }
        if (next.length() < 8 || next.equals(current)) {
            JsonObject body = Reply.envelope(400);
            body.getAsJsonArray("errors").add("The new password does not meet the password rules");
            return Reply.json(body);
        }
        customer.password = next;
        temporaryPasswords.remove(customer);
        wrongPasswords.remove(customer);
        return Reply.json(Reply.envelope(200));
    }

    /** Fingerprint login on the calling device: its credential is the customer's remember-device token. */
    private MockResponse registerFingerprint(Call call) {
        Customer customer = call.customer();
        String deviceId = text(call.arg(0), "deviceId");
        if (deviceId != null && !customer.fingerprintDevices.contains(deviceId)) {
            customer.fingerprintDevices.add(deviceId);
        }
        JsonObject body = Reply.envelope(200);
        body.addProperty("fingerprintToken", customer.rememberDeviceToken);
        body.addProperty("arrangementType", "TOUCH");
        return Reply.json(body);
    }

    /** A new PIN for PIN login; the PIN token the device keeps is the remember-device token. */
    private MockResponse registerPin(Call call) {
        Customer customer = call.customer();
        String pin = text(call.arg(0), "pin");
        if (pin == null || !pin.matches("\\d{5}")) {
            JsonObject body = Reply.envelope(400);
            body.getAsJsonArray("errors").add("A PIN has five digits");
            return Reply.json(body);
        }
        customer.pin = pin;
        wrongPins.remove(customer);
        JsonObject arrangement = new JsonObject();
        arrangement.addProperty("pinToken", customer.rememberDeviceToken);
        JsonObject body = Reply.envelope(200);
        body.add("partySvcAcctRelAddRs", arrangement);
        return Reply.json(body);
    }

    /**
     * Removes an arrangement of the calling device: PIN ends PIN login; TOUCH its fingerprint login; ALL (reset quick
     * access) removes the device.
     */
    private MockResponse deregister(Call call) {
        Customer customer = call.customer();
        JsonObject request = call.arg(0);
        String deviceId = text(request, "deviceId");
        String type = text(request, "arrangementType");
        if ("PIN".equals(type)) {
            customer.pin = null;
        } else if ("TOUCH".equals(type)) {
            customer.fingerprintDevices.remove(deviceId);
        } else if ("ALL".equals(type)) {
            customer.devices.removeIf(d -> d.id.equals(deviceId));
        }
        JsonObject arrangement = new JsonObject();
        arrangement.addProperty("deviceId", deviceId);
        JsonObject body = Reply.envelope(200);
        body.add("pinArrangement", arrangement);
        return Reply.json(body);
    }

    private MockResponse devices(Call call) {
        Customer customer = call.customer();
        String current = sessionDevices.get(call.client());
        JsonArray list = new JsonArray();
        for (Device device : customer.devices) {
            JsonObject item = new JsonObject();
            item.addProperty("id", device.id);
            item.addProperty("key", device.id);
            item.addProperty("description", device.description == null ? device.id : device.description);
            item.addProperty("model", device.model);
            item.addProperty("lastUsed", serverTime(device.lastUsed));
            item.addProperty("registered", serverTime(device.registered));
            item.addProperty("platform", device.platform);
            item.addProperty("currentDevice", device.id.equals(current));
            list.add(item);
        }
        JsonObject body = Reply.envelope(200);
        body.add("devices", list);
        return Reply.json(body);
    }

    private MockResponse deleteDevice(Call call) {
        Customer customer = call.customer();
        String deviceId = call.pathParam("deviceId");
        if (!customer.devices.removeIf(d -> d.id.equals(deviceId))) {
            return Reply.json(404, Reply.envelope(404));
        }
        JsonObject arrangement = new JsonObject();
        arrangement.addProperty("arrangementType", call.query("arrangementType"));
        arrangement.addProperty("deviceId", deviceId);
        JsonObject body = Reply.envelope(200);
        body.add("partySvcAcctRelDelRs", arrangement);
        return Reply.json(body);
    }

    /** The device list's time format, yyyy-MM-dd'T'HH:mm:ss:SSS'Z' (a colon before the milliseconds). */
    private static String serverTime(String instant) {
        java.time.Instant time = instant == null ? java.time.Instant.now() : java.time.Instant.parse(instant);
        return java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss:SSS'Z'").withZone(java.time.ZoneOffset.UTC).format(time);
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
