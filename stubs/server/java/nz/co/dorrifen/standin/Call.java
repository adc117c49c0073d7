// Stand-in bank server: one request as the handlers read it (path, query, form, JSON body, MobileFirst params, session).
package nz.co.dorrifen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import nz.co.dorrifen.standin.state.Client;
import nz.co.dorrifen.standin.state.Customer;
import nz.co.dorrifen.standin.state.Token;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

public final class Call {

    /** No valid MobileFirst access token: answered with a Bearer challenge, which makes the SDK fetch one. */
    public static final class Unauthorized extends RuntimeException {
        final boolean invalidToken;

        Unauthorized(boolean invalidToken) {
            this.invalidToken = invalidToken;
        }
    }

    /** No customer is logged in on this client (or the session timed out): answered with logout. */
    public static final class LoggedOut extends RuntimeException {
    }

    public final Bank bank;
    public final String method;
    public final String path;
    public final String body;
    private final RecordedRequest request;
    private final HttpUrl url;
    private final Map<String, String> pathParams = new HashMap<>();
    private Map<String, String> form;

    Call(Bank bank, RecordedRequest request) {
        this.bank = bank;
        this.request = request;
        this.method = request.getMethod();
        this.url = request.getRequestUrl();
        this.path = url.encodedPath();
        this.body = request.getBody().readUtf8();
    }

    boolean bind(String[] pattern, String[] segments) {
        pathParams.clear();
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i].equals("**")) {
                return true;
            }
            if (i >= segments.length) {
                return false;
            }
            if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) {
                pathParams.put(pattern[i].substring(1, pattern[i].length() - 1), decode(segments[i]));
            } else if (!pattern[i].equals(segments[i])) {
                return false;
            }
        }
        return pattern.length == segments.length;
    }

    public String pathParam(String name) {
        return pathParams.get(name);
    }

    public String query(String name) {
        return url.queryParameter(name);
    }

    public String header(String name) {
        return request.getHeader(name);
    }

    /** This server as the caller reached it, e.g. {@code https://localhost:8765}: the base of the links it hands out. */
    public String origin() {
        return url.scheme() + "://" + url.host() + ":" + url.port();
    }

    /** A field of an application/x-www-form-urlencoded body. */
    public String form(String name) {
        if (form == null) {
            form = new LinkedHashMap<>();
            if (isForm()) {
                for (String pair : body.split("&")) {
                    int equals = pair.indexOf('=');
                    if (equals > 0) {
                        form.put(decode(pair.substring(0, equals)), decode(pair.substring(equals + 1)));
                    }
                }
            }
        }
        return form.get(name);
    }

    private boolean isForm() {
        String contentType = header("Content-Type");
        return contentType != null && contentType.startsWith("application/x-www-form-urlencoded");
    }

    /** The body as JSON, or null when it is empty or not JSON. */
    public JsonElement json() {
        return parse(body);
    }

    public JsonObject jsonObject() {
        JsonElement json = json();
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    /**
     * The arguments of a MobileFirst adapter call, however they came: {@code params=[...]} in the query or a form,
     * a JSON body {@code {"params":["[...]"]}} or {@code {"params":[...]}}, or a plain JSON (or text) body as the
     * only argument.
     */
    public JsonArray args() {
        String params = query("params") != null ? query("params") : form("params");
        if (params != null) {
            return asArray(parse(params), params);
        }
        JsonElement json = json();
        if (json != null && json.isJsonObject() && json.getAsJsonObject().has("params")) {
            JsonElement inner = json.getAsJsonObject().get("params");
            if (inner.isJsonArray() && inner.getAsJsonArray().size() == 1 && inner.getAsJsonArray().get(0).isJsonPrimitive()) {
                String text = inner.getAsJsonArray().get(0).getAsString();
                JsonElement parsed = parse(text);
                if (parsed != null && parsed.isJsonArray()) {
                    return parsed.getAsJsonArray();
                }
            }
            return asArray(inner, inner.toString());
        }
        if (json != null) {
            return asArray(json, body);
        }
        JsonArray args = new JsonArray();
        if (!body.isEmpty() && !isForm()) {
            args.add(body);
        }
        return args;
    }

    /** Argument {@code index} as an object (empty when absent or not an object). */
    public JsonObject arg(int index) {
        JsonArray args = args();
        return index < args.size() && args.get(index).isJsonObject() ? args.get(index).getAsJsonObject() : new JsonObject();
    }

    public String bearer() {
        String authorization = header("Authorization");
        return authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7).trim() : null;
    }

    /** The registered MobileFirst client whose access token this request carries. */
    public Client client() {
        String bearer = bearer();
        if (bearer == null) {
            throw new Unauthorized(false);
        }
        Token token = bank.token(bearer);
        if (token == null || token.clientId == null) {
            throw new Unauthorized(true);
        }
        return bank.client(token.clientId);
    }

    /** The customer logged in on this request's client or API token; each call keeps the session alive. */
    public Customer customer() {
        String bearer = bearer();
        Token token = bearer == null ? null : bank.token(bearer);
        Customer customer = token == null ? null
                : token.clientId != null ? bank.sessionCustomer(bank.client(token.clientId)) : bank.customer(token.customerId);
        if (customer == null) {
            throw new LoggedOut();
        }
        return customer;
    }

    private static JsonArray asArray(JsonElement json, String text) {
        if (json != null && json.isJsonArray()) {
            return json.getAsJsonArray();
        }
        JsonArray args = new JsonArray();
        args.add(json != null ? json : new JsonPrimitive(text));
        return args;
    }

    private static JsonElement parse(String text) {
        if (text == null || text.isBlank()) {
            return null;
        }
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException notJson) {
            return null;
        }
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }
}
