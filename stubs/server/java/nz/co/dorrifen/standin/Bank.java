// Stand-in bank server: the bank's in-memory state, loaded from the seed file bank-seed.json and changed by requests.
package nz.co.dorrifen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import nz.co.dorrifen.standin.state.Biller;
import nz.co.dorrifen.standin.state.Client;
import nz.co.dorrifen.standin.state.Customer;
import nz.co.dorrifen.standin.state.Feature;
import nz.co.dorrifen.standin.state.ServiceComponent;
import nz.co.dorrifen.standin.state.TaxType;
import nz.co.dorrifen.standin.state.Token;

/**
 * The seed file's sections are the public fields below; areas read and change them while handling a request.
 * Registered MobileFirst clients, grant codes, tokens and customer sessions live only here.
 */
public final class Bank {

    public int sessionTimeoutSeconds = 600;
    public int accessTokenSeconds = 3600;
    public List<Feature> features = new ArrayList<>();
    public JsonObject loginBanner;
    public JsonArray promoBanners = new JsonArray();
    public List<ServiceComponent> serviceStatus = new ArrayList<>();
    public List<Customer> customers = new ArrayList<>();
    public List<Biller> billers = new ArrayList<>();
    public List<TaxType> taxTypes = new ArrayList<>();
    /** Action-card analytics and custom events the app has uploaded, each with its siteId and endUserId. */
    public JsonArray analyticsEvents = new JsonArray();

    public transient Clock clock = Clock.systemDefaultZone();
    private transient Map<String, Client> clients = new HashMap<>();
    private transient Map<String, Grant> grantCodes = new HashMap<>();
    private transient Map<String, Token> tokens = new HashMap<>();

    private Bank() {
    }

    static Bank fromSeed() {
        try (Reader seed = new InputStreamReader(Bank.class.getResourceAsStream("/bank-seed.json"), StandardCharsets.UTF_8)) {
            Bank bank = Reply.GSON.fromJson(seed, Bank.class);
            bank.customers.forEach(customer -> customer.eftposRequests.forEach(request -> request.madeAt = bank.now()));
            return bank;
        } catch (Exception e) {
            throw new IllegalStateException("bank-seed.json (stubs/server) is missing or unreadable", e);
        }
    }

    public long now() {
        return clock.millis();
    }

    public Customer customer(String customerId) {
        return customers.stream().filter(c -> c.customerId.equals(customerId)).findFirst().orElse(null);
    }

    public Client registerClient(JsonObject registration) {
        Client client = new Client(UUID.randomUUID().toString(), registration);
        clients.put(client.id, client);
        return client;
    }

    public Client client(String clientId) {
        return clientId == null ? null : clients.get(clientId);
    }

    /** An OAuth authorization grant: the client and the scope it asked for. */
    public record Grant(String clientId, String scope) {
    }

    public String issueGrantCode(Client client, String scope) {
        String code = UUID.randomUUID().toString();
        grantCodes.put(code, new Grant(client.id, scope));
        return code;
    }

    /** The grant a code stands for; each code works once. */
    public Grant redeemGrantCode(String code) {
        return code == null ? null : grantCodes.remove(code);
    }

    public Token issueToken(String clientId, String customerId, String scope) {
        Token token = new Token(UUID.randomUUID().toString(), clientId, customerId, scope, now() + accessTokenSeconds * 1000L);
        tokens.put(token.value, token);
        return token;
    }

    /** A token that was issued and has not expired, else null. */
    public Token token(String value) {
        Token token = tokens.get(value);
        if (token != null && token.expiresAt <= now()) {
            tokens.remove(value);
            return null;
        }
        return token;
    }

    public void startSession(Client client, Customer customer) {
        client.customerId = customer.customerId;
        client.sessionSeenAt = now();
    }

    public void endSession(Client client) {
        client.customerId = null;
    }

    /** The customer logged in on the client, or null when none is or the session sat idle too long; a hit keeps it alive. */
    public Customer sessionCustomer(Client client) {
        if (client == null || client.customerId == null) {
            return null;
        }
        if (now() - client.sessionSeenAt > sessionTimeoutSeconds * 1000L) {
            endSession(client);
            return null;
        }
        client.sessionSeenAt = now();
        return customer(client.customerId);
    }
}
