// Stand-in bank server: the MobileFirst server side the native SDK talks to (client registration, OAuth tokens, logout).
package nz.co.dorrifen.standin.areas;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import nz.co.dorrifen.standin.Area;
import nz.co.dorrifen.standin.Bank;
import nz.co.dorrifen.standin.Call;
import nz.co.dorrifen.standin.Reply;
import nz.co.dorrifen.standin.Router;
import nz.co.dorrifen.standin.state.Client;
import nz.co.dorrifen.standin.state.Token;
import okhttp3.mockwebserver.MockResponse;

/**
 * The SDK registers its client instance, pre-authorizes the scope, follows the authorization redirect for a grant
 * code and trades it for an access token, which it then sends as {@code Authorization: Bearer} to the adapters.
 */
public final class MobileFirst implements Area {

    @Override
    public void register(Router router) {
        router.route("POST", "/mfp/api/registration/v1/self", this::register);
        router.route("PUT", "/mfp/api/registration/v1/self/{clientId}", this::updateRegistration);
        router.route("GET", "/mfp/api/registration/v1/self/{clientId}", this::registration);
        router.route("POST", "/mfp/api/preauth/v1/preauthorize", this::preauthorize);
        router.route("GET", "/mfp/api/az/v1/authorization", this::authorize);
        router.route("POST", "/mfp/api/az/v1/token", this::token);
        router.route("POST", "/mfp/api/preauth/v1/logout", this::logout);
        router.route(null, "/mfp/api/preauth/v1/heartbeat", call -> Reply.json(new JsonObject()));
    }

    private MockResponse register(Call call) {
        Client client = call.bank.registerClient(registrationData(call));
        return Reply.json(201, new JsonObject()).setHeader("Location", "/mfp/api/registration/clients/" + client.id);
    }

    private MockResponse updateRegistration(Call call) {
        Client client = call.bank.client(call.pathParam("clientId"));
        if (client == null) {
            return invalidClient();
        }
        client.registration = registrationData(call);
        return Reply.json(new JsonObject());
    }

    private MockResponse registration(Call call) {
        Client client = call.bank.client(call.pathParam("clientId"));
        if (client == null) {
            return invalidClient();
        }
        JsonObject body = new JsonObject();
        body.add("registration", client.registration);
        return Reply.json(body);
    }

    /** Every scope the app asks for is granted once the client is registered. */
    private MockResponse preauthorize(Call call) {
        JsonObject request = call.jsonObject();
        if (call.bank.client(request.has("client_id") ? request.get("client_id").getAsString() : null) == null) {
            return invalidClient();
        }
        JsonObject body = new JsonObject();
        body.add("successes", new JsonObject());
        return Reply.json(body);
    }

    private MockResponse authorize(Call call) {
        Client client = call.bank.client(call.query("client_id"));
        String redirectUri = call.query("redirect_uri");
        if (client == null || !"code".equals(call.query("response_type")) || redirectUri == null) {
            return invalidClient();
        }
        String code = call.bank.issueGrantCode(client, call.query("scope"));
        return Reply.status(302).setHeader("Location", redirectUri + "?code=" + code);
    }

    private MockResponse token(Call call) {
        // The grant is checked only for its code, client_id and grant_type: the form's
        // redirect_uri and client_assertion are ignored here, unlike an OAuth 2.0 server, which
        // must match the redirect_uri given at authorization and authenticate the client.
        Bank.Grant grant = call.bank.redeemGrantCode(call.form("code"));
        if (grant == null || !grant.clientId().equals(call.form("client_id"))
                || !"authorization_code".equals(call.form("grant_type"))) {
            JsonObject error = new JsonObject();
            error.addProperty("error", "invalid_grant");
            return Reply.json(400, error);
        }
        Token token = call.bank.issueToken(grant.clientId(), null, grant.scope() == null ? "RegisteredClient" : grant.scope());
        JsonObject body = new JsonObject();
        body.addProperty("access_token", token.value);
        body.addProperty("token_type", "Bearer");
        body.addProperty("expires_in", call.bank.accessTokenSeconds);
        body.addProperty("scope", token.scope);
        return Reply.json(body);
    }

    /** Logging out of a security check ends the customer session of the client that signed the request. */
    private MockResponse logout(Call call) {
        // The key id is read from the JWS header without checking the assertion's signature, so
        // any assertion naming a registered client ends that client's session in this stub.
        Client client = call.bank.client(keyId(call.form("client_assertion")));
        if (client == null) {
            return invalidClient();
        }
        call.bank.endSession(client);
        return Reply.json(new JsonObject());
    }

    /** The JSON payload of the signed registration data {header, payload, signature}. */
    private static JsonObject registrationData(Call call) {
        JsonObject signed = call.jsonObject().getAsJsonObject("signedRegistrationData");
        // The signature part of signedRegistrationData is never checked in this stub; only the
        // payload is decoded and stored, whereas the MobileFirst server verifies the signature
        // against the key the client registers.
        return signed == null ? new JsonObject() : JsonParser.parseString(base64Url(signed.get("payload").getAsString())).getAsJsonObject();
    }

    /** The client id a JWS names as its key id (header.jwk.kid). */
    private static String keyId(String jws) {
        if (jws == null || !jws.contains(".")) {
            return null;
        }
        JsonObject jwk = JsonParser.parseString(base64Url(jws.substring(0, jws.indexOf('.')))).getAsJsonObject().getAsJsonObject("jwk");
        return jwk != null && jwk.has("kid") ? jwk.get("kid").getAsString() : null;
    }

    private static String base64Url(String text) {
        return new String(Base64.getUrlDecoder().decode(text.replaceAll("[\\s=]", "")), StandardCharsets.UTF_8);
    }

    private static MockResponse invalidClient() {
        JsonObject body = new JsonObject();
        body.addProperty("errorCode", "INVALID_CLIENT_ID");
        body.addProperty("errorMsg", "Unknown client instance");
        return Reply.json(400, body);
    }
}
