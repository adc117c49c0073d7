// Stand-in bank server: the More area (feedback, push-token registration, the CashNav link, the action-card token and the customer's action cards).
package nz.co.dorrifen.standin.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import nz.co.dorrifen.standin.Area;
import nz.co.dorrifen.standin.Bank;
import nz.co.dorrifen.standin.Call;
import nz.co.dorrifen.standin.Reply;
import nz.co.dorrifen.standin.Router;
import nz.co.dorrifen.standin.state.Customer;
import okhttp3.mockwebserver.MockResponse;

/**
 * Feedback and the e-mail on file go through the feedbackAdapter procedures. The action-card token is a JWT signed
 * by this server (HS256) whose sub is the customer; the action-card paths accept only tokens it signed and not yet
 * expired, and serve that customer's cards. CashNav (Moven) is linked with a token the bank gives the logged-in
 * customer, which registers the calling device once.
 */
public final class MoreRoutes implements Area {

    static final int ACTION_CARD_TOKEN_SECONDS = 900;
    private static final byte[] SIGNING_KEY = "stand-in action-card platform".getBytes(StandardCharsets.UTF_8);

    /** The CashNav tokens given out and not yet used, with the customer each names. */
    private final Map<String, Customer> movenTokens = new ConcurrentHashMap<>();

    @Override
    public void register(Router router) {
        router.adapter("feedbackAdapter", "GET_CustomerEmail", this::email);
        router.adapter("feedbackAdapter", "POST_Feedback", this::feedback);
        router.adapter("quickAccessAdapter", "GET_MovenToken", this::movenToken);
        router.adapter("quickAccessAdapter", "POST_RegisterMoven", this::registerMoven);
        router.api("POST", "device/push-token", this::pushToken);
        router.api("POST", "atomic/token", this::actionCardToken);
        router.route("GET", "/v1/{appId}/sites/{siteId}/users/{userId}/containers/{streamId}/feed", this::feed);
        router.route("POST", "/v1/{appId}/notifications/register", this::registerForNotifications);
        router.route("POST", "/v1/{appId}/cards/dismiss", this::dismiss);
    }

    /** {email}: the address on file, left out when there is none. */
    private MockResponse email(Call call) {
        JsonObject body = Reply.envelope(200);
        body.addProperty("email", call.customer().email);
        return Reply.json(body);
    }

    /** [{msg, email, category, customerrequestedacallback}]: kept with the customer; a message and a category are needed. */
    private MockResponse feedback(Call call) {
        Customer customer = call.customer();
        JsonObject feedback = call.arg(0);
        if (text(feedback, "msg").isBlank() || text(feedback, "category").isBlank()) {
            return Reply.json(400, Reply.envelope(400));
        }
        customer.feedback.add(feedback);
        return Reply.json(Reply.envelope(200));
    }

    /** {movenServiceToken}: a new CashNav token for the logged-in customer. */
    private MockResponse movenToken(Call call) {
        String token = UUID.randomUUID().toString();
        movenTokens.put(token, call.customer());
        JsonObject body = Reply.envelope(200);
        body.addProperty("movenServiceToken", token);
        return Reply.json(body);
    }

    /** [{movenServiceToken, deviceId, ...}]: a token given to this customer links CashNav on the device; any other is refused. */
    private MockResponse registerMoven(Call call) {
        Customer customer = call.customer();
        JsonObject request = call.arg(0);
        if (!movenTokens.remove(text(request, "movenServiceToken"), customer)) {
            return Reply.json(Reply.envelope(403));
        }
        customer.movenDevices.add(text(request, "deviceId"));
        return Reply.json(Reply.envelope(200));
    }

    /** {data:{notificationToken, notificationTokenType, deviceDetails:{deviceId, ...}}}: 201 once kept, else 400 with the error body. */
    private MockResponse pushToken(Call call) {
        challengeWithoutToken(call);
        Customer customer = call.customer();
        JsonObject data = call.jsonObject().has("data") && call.jsonObject().get("data").isJsonObject()
                ? call.jsonObject().getAsJsonObject("data") : new JsonObject();
        String token = text(data, "notificationToken");
        if (token.isBlank() || !"FCM".equals(text(data, "notificationTokenType")) || !data.has("deviceDetails")
                || text(data.getAsJsonObject("deviceDetails"), "deviceId").isBlank()) {
            return Reply.json(400, Reply.apiError(400, "InvalidRequest", "A notification token and the device's details are needed"));
        }
        if (!customer.pushTokens.contains(token)) {
            customer.pushTokens.add(token);
        }
        return Reply.status(201);
    }

    /** {accessToken, expiryInterval}: a token for the action-card platform, for the logged-in customer. */
    private MockResponse actionCardToken(Call call) throws GeneralSecurityException {
        challengeWithoutToken(call);
        Customer customer = call.customer();
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", customer.customerId);
        claims.addProperty("iat", call.bank.now() / 1000);
        claims.addProperty("exp", call.bank.now() / 1000 + ACTION_CARD_TOKEN_SECONDS);
        String unsigned = base64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}") + "." + base64(claims.toString());
        JsonObject body = new JsonObject();
        body.addProperty("accessToken", unsigned + "." + signature(unsigned));
        body.addProperty("expiryInterval", ACTION_CARD_TOKEN_SECONDS);
        return Reply.json(body);
    }

    /** {cardInstances:[...]}: the customer's cards that pass the query's filters, with an ETag; the same ETag again is a 304. */
    private MockResponse feed(Call call) throws GeneralSecurityException {
        Customer customer = cardHolder(call);
        if (customer == null || !customer.customerId.equals(call.pathParam("userId"))) {
            return unauthorised();
        }
        ActionCardsRoutes.wakeSnoozed(customer, call.bank.now());
        ActionCardsRoutes.served(customer, call.pathParam("streamId"));
        String filters = call.query("filters");
        JsonArray cards = ActionCardsRoutes.filtered(customer.actionCards, filters == null ? null : JsonParser.parseString(filters).getAsJsonObject());
        String etag = "\"" + Integer.toHexString(cards.toString().hashCode()) + "\"";
        if (etag.equals(call.header("If-None-Match"))) {
            return Reply.status(304);
        }
        JsonObject body = new JsonObject();
        body.add("cardInstances", cards);
        return Reply.json(body).setHeader("ETag", etag);
    }

    /** {appId, deviceId, token}: the device's push token, kept for the customer's cards. */
    private MockResponse registerForNotifications(Call call) throws GeneralSecurityException {
        Customer customer = cardHolder(call);
        if (customer == null) {
            return unauthorised();
        }
        String token = text(call.jsonObject(), "token");
        if (token.isBlank()) {
            return Reply.json(400, "{\"errors\":[{\"title\":\"A token is needed\"}]}");
        }
        if (!customer.actionCardPushTokens.contains(token)) {
            customer.actionCardPushTokens.add(token);
        }
        return Reply.json("{\"ok\":true}");
    }

    /** {cardInstanceId}: the card leaves the customer's feed. */
    private MockResponse dismiss(Call call) throws GeneralSecurityException {
        Customer customer = cardHolder(call);
        if (customer == null) {
            return unauthorised();
        }
        String cardId = text(call.jsonObject(), "cardInstanceId");
        JsonArray kept = new JsonArray();
        customer.actionCards.forEach(card -> {
            if (!cardId.equals(card.getAsJsonObject().getAsJsonObject("instance").get("id").getAsString())) {
                kept.add(card);
            }
        });
        customer.actionCards = kept;
        ActionCardsRoutes.feedChanged(customer);
        return Reply.json("{\"ok\":true}");
    }

    /** The customer a request's action-card token was signed for, or null when it is not one of ours or has expired. */
    static Customer cardHolder(Call call) throws GeneralSecurityException {
        return cardHolder(call.bank, call.bearer());
    }

    /** The customer an action-card token was signed for, or null when it is not one of ours or has expired. */
    static Customer cardHolder(Bank bank, String token) throws GeneralSecurityException {
        String[] parts = token == null ? new String[0] : token.split("\\.");
        if (parts.length != 3 || !MessageDigest.isEqual(signature(parts[0] + "." + parts[1]).getBytes(StandardCharsets.UTF_8),
                parts[2].getBytes(StandardCharsets.UTF_8))) {
            return null;
        }
        JsonElement claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
        JsonObject payload = claims.getAsJsonObject();
        if (payload.get("exp").getAsLong() * 1000 <= bank.now()) {
            return null;
        }
        return bank.customer(payload.get("sub").getAsString());
    }

    /** A request with no token is challenged as the MobileFirst gateway does, so the SDK fetches its client's token and sends it again. */
    private static void challengeWithoutToken(Call call) {
        if (call.bearer() == null) {
            call.client();
        }
    }

    static MockResponse unauthorised() {
        return Reply.json(401, "{\"errors\":[{\"title\":\"Unauthorised\"}]}");
    }

    private static String signature(String unsigned) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(SIGNING_KEY, "HmacSHA256"));
        return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(unsigned.getBytes(StandardCharsets.UTF_8)));
    }

    private static String base64(String text) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) && object.get(key).isJsonPrimitive() ? object.get(key).getAsString() : "";
    }
}
