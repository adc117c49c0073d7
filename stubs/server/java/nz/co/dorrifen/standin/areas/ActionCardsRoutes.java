// Stand-in bank server: the action-card platform's card actions (snooze, card responses), its theme, the user's card metrics and settings, card filters and its websocket.
package nz.co.dorrifen.standin.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import nz.co.dorrifen.standin.Area;
import nz.co.dorrifen.standin.Bank;
import nz.co.dorrifen.standin.Call;
import nz.co.dorrifen.standin.Reply;
import nz.co.dorrifen.standin.Router;
import nz.co.dorrifen.standin.state.Customer;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

/**
 * The feed, dismissal and push registration are in {@link MoreRoutes}; the analytics upload is in {@link AnalyticsRoutes}.
 * A snoozed card leaves the feed until its interval has passed; a card response takes the card out of the feed and is kept.
 * Every stream container has the one theme of {@code action-card-theme.json}. Over the websocket ({@code /v1/socket}) a client
 * authenticates with its token, subscribes stream containers and is sent the feed again whenever it changes; analytics
 * events sent over it are kept as the HTTP upload keeps them. A subscription's and a feed query's filters
 * ({"metadata.priority__gt": 1, ...}: a card's attribute path, then the operator) keep the cards that pass them all.
 */
public final class ActionCardsRoutes implements Area {

    @Override
    public void register(Router router) {
        router.route("POST", "/v1/{appId}/cards/snooze", this::snooze);
        router.route("POST", "/v1/{appId}/cards/respond", this::respond);
        router.route("GET", "/v1/{siteId}/themes/{themeId}", this::theme);
        router.route("GET", "/v1/{appId}/users/metrics", this::metrics);
        router.route("PUT", "/v1/users/{userId}", this::updateUser);
        router.route("GET", "/v1/socket", this::socket);
    }

    /** The customer each open socket authenticated as, its subscriptions (subscription id to stream container id) and their filters. */
    private record Subscriber(Bank bank, Customer customer, Map<String, String> subscriptions, Map<String, JsonObject> filters) {
    }

    private static final Map<WebSocket, Subscriber> SUBSCRIBERS = new ConcurrentHashMap<>();

    private MockResponse socket(Call call) {
        Bank bank = call.bank;
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                synchronized (bank) {
                    try {
                        onSocketMessage(bank, webSocket, JsonParser.parseString(text).getAsJsonObject());
                    } catch (Exception e) {
                        webSocket.send(error("bad-request", String.valueOf(e)));
                    }
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                SUBSCRIBERS.remove(webSocket);
                webSocket.close(1000, null);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                SUBSCRIBERS.remove(webSocket);
            }
        });
    }

    private static void onSocketMessage(Bank bank, WebSocket webSocket, JsonObject message) throws Exception {
        String type = message.get("messageType").getAsString();
        if ("auth".equals(type)) {
            Customer customer = MoreRoutes.cardHolder(bank, message.get("authToken").getAsString());
            if (customer == null) {
                webSocket.send(error("expired-token", "The token is not valid"));
            } else {
                SUBSCRIBERS.put(webSocket, new Subscriber(bank, customer, new ConcurrentHashMap<>(), new ConcurrentHashMap<>()));
                webSocket.send("{\"messageType\":\"auth-success\"}");
            }
            return;
        }
        Subscriber subscriber = SUBSCRIBERS.get(webSocket);
        if (subscriber == null) {
            webSocket.send(error("unauthorised", "Authenticate first"));
            return;
        }
        JsonObject data = message.getAsJsonObject("data");
        switch (type) {
            case "subscribe" -> data.getAsJsonArray("subscriptions").forEach(item -> {
                String subscriptionId = item.getAsJsonObject().get("subscriptionId").getAsString();
                subscriber.subscriptions.put(subscriptionId, item.getAsJsonObject().get("streamContainerId").getAsString());
                served(subscriber.customer, subscriber.subscriptions.get(subscriptionId));
                if (item.getAsJsonObject().get("filters") instanceof JsonObject filters) {
                    subscriber.filters.put(subscriptionId, filters);
                }
                webSocket.send(feedUpdate(subscriber, subscriptionId));
            });
            case "unsubscribe" -> data.getAsJsonArray("subscriptionIds").forEach(id -> {
                subscriber.subscriptions.remove(id.getAsString());
                subscriber.filters.remove(id.getAsString());
            });
            case "events" -> {
                JsonArray eventIds = new JsonArray();
                data.getAsJsonArray("events").forEach(event -> {
                    JsonObject kept = event.getAsJsonObject().deepCopy();
                    kept.addProperty("endUserId", subscriber.customer.customerId);
                    bank.analyticsEvents.add(kept);
                    eventIds.add(kept.get("identifier"));
                });
                JsonObject processed = new JsonObject();
                processed.addProperty("messageType", "events-processed");
                JsonObject body = new JsonObject();
                body.add("eventIds", eventIds);
                processed.add("data", body);
                webSocket.send(processed.toString());
            }
            default -> webSocket.send(error("unknown-message", type));
        }
    }

    /** Sends the customer's feed again to each of their subscriptions (after a card left or came back). */
    static void feedChanged(Customer customer) {
        SUBSCRIBERS.forEach((webSocket, subscriber) -> {
            if (subscriber.customer == customer) {
                subscriber.subscriptions.keySet().forEach(subscriptionId -> webSocket.send(feedUpdate(subscriber, subscriptionId)));
            }
        });
    }

    private static String feedUpdate(Subscriber subscriber, String subscriptionId) {
        wakeSnoozed(subscriber.customer, subscriber.bank.now());
        JsonArray cards = filtered(subscriber.customer.actionCards, subscriber.filters.get(subscriptionId));
        JsonObject instances = new JsonObject();
        instances.add("instances", cards.deepCopy());
        instances.addProperty("totalCards", cards.size());
        JsonObject feed = new JsonObject();
        feed.addProperty("subscriptionId", subscriptionId);
        feed.add("cardInstances", instances);
        JsonObject update = new JsonObject();
        update.addProperty("type", "replace-feed");
        update.add("data", feed);
        JsonArray updates = new JsonArray();
        updates.add(update);
        JsonObject data = new JsonObject();
        data.add("updates", updates);
        JsonObject message = new JsonObject();
        message.addProperty("messageType", "update-cards");
        message.add("data", data);
        return message.toString();
    }

    private static String error(String errorType, String errorMessage) {
        JsonObject data = new JsonObject();
        data.addProperty("errorType", errorType);
        data.addProperty("errorMessage", errorMessage);
        JsonObject message = new JsonObject();
        message.addProperty("messageType", "error");
        message.add("data", data);
        return message.toString();
    }

    /** {cardInstanceId, interval (seconds), streamContainerId}. */
    private MockResponse snooze(Call call) throws Exception {
        Customer customer = MoreRoutes.cardHolder(call);
        if (customer == null) {
            return MoreRoutes.unauthorised();
        }
        JsonObject body = call.jsonObject();
        long seconds;
        try {
            seconds = Long.parseLong(body.get("interval").getAsString());
        } catch (RuntimeException e) {
            return Reply.json(400, "{\"errors\":[{\"title\":\"The interval must be a number of seconds\"}]}");
        }
        JsonObject card = take(customer, body.get("cardInstanceId").getAsString());
        if (card == null) {
            return Reply.json(404, "{\"errors\":[{\"title\":\"No such card\"}]}");
        }
        JsonObject snoozed = new JsonObject();
        snoozed.add("card", card);
        snoozed.addProperty("until", call.bank.now() + seconds * 1000);
        customer.snoozedActionCards.add(snoozed);
        feedChanged(customer);
        return Reply.json("{\"ok\":true}");
    }

    /** {cardInstanceId, values, streamContainerId}: the card's form values. */
    private MockResponse respond(Call call) throws Exception {
        Customer customer = MoreRoutes.cardHolder(call);
        if (customer == null) {
            return MoreRoutes.unauthorised();
        }
        JsonObject body = call.jsonObject();
        if (take(customer, body.get("cardInstanceId").getAsString()) == null) {
            return Reply.json(404, "{\"errors\":[{\"title\":\"No such card\"}]}");
        }
        customer.actionCardResponses.add(body);
        feedChanged(customer);
        return Reply.json("{\"ok\":true}");
    }

    private MockResponse theme(Call call) throws Exception {
        if (MoreRoutes.cardHolder(call) == null) {
            return MoreRoutes.unauthorised();
        }
        try (Reader theme = new InputStreamReader(ActionCardsRoutes.class.getResourceAsStream("/action-card-theme.json"), StandardCharsets.UTF_8)) {
            return Reply.json(JsonParser.parseReader(theme).getAsJsonObject());
        }
    }

    /**
     * The ids of the cards in the customer's feed, in all and for each stream container they were served in (every
     * container serves the whole feed); the ones never shown stay unseen (the platform is told of none here).
     */
    private MockResponse metrics(Call call) throws Exception {
        Customer customer = MoreRoutes.cardHolder(call);
        if (customer == null) {
            return MoreRoutes.unauthorised();
        }
        wakeSnoozed(customer, call.bank.now());
        JsonArray ids = new JsonArray();
        customer.actionCards.forEach(card -> ids.add(card.getAsJsonObject().getAsJsonObject("instance").get("id")));
        JsonObject total = new JsonObject();
        total.add("activeCardInstanceIds", ids);
        total.add("unseenCardInstanceIds", ids.deepCopy());
        JsonObject cards = new JsonObject();
        cards.add("total", total);
        JsonArray byContainer = new JsonArray();
        for (String containerId : customer.actionCardContainers) {
            JsonObject container = total.deepCopy();
            container.addProperty("containerId", containerId);
            byContainer.add(container);
        }
        cards.add("byContainer", byContainer);
        JsonObject aggregates = new JsonObject();
        aggregates.add("cards", cards);
        JsonObject body = new JsonObject();
        body.add("aggregates", aggregates);
        return Reply.json(body);
    }

    /** {profile, preferences}: each field sent replaces the one kept for the token's user; the user as kept now. */
    private MockResponse updateUser(Call call) throws Exception {
        Customer customer = MoreRoutes.cardHolder(call);
        if (customer == null || !customer.customerId.equals(call.pathParam("userId"))) {
            return MoreRoutes.unauthorised();
        }
        for (Map.Entry<String, JsonElement> section : call.jsonObject().entrySet()) {
            JsonObject kept = customer.actionCardUser.has(section.getKey()) ? customer.actionCardUser.getAsJsonObject(section.getKey()) : new JsonObject();
            section.getValue().getAsJsonObject().entrySet().forEach(field -> kept.add(field.getKey(), field.getValue()));
            customer.actionCardUser.add(section.getKey(), kept);
        }
        return Reply.json(customer.actionCardUser);
    }

    /** Notes a stream container the customer's cards are served in. */
    static void served(Customer customer, String containerId) {
        if (!customer.actionCardContainers.contains(containerId)) {
            customer.actionCardContainers.add(containerId);
        }
    }

    /** The cards that pass every filter, each {"path__operator": value}; all of them when there are none. */
    static JsonArray filtered(JsonArray cards, JsonObject filters) {
        JsonArray kept = new JsonArray();
        cards.forEach(card -> {
            if (filters == null || filters.entrySet().stream().allMatch(filter -> passes(card, filter.getKey(), filter.getValue()))) {
                kept.add(card);
            }
        });
        return kept;
    }

    /** The card's value at the path against the filter's value(s): eq, ne, gt, gte, lt, lte, in, nin, between (inclusive). */
    private static boolean passes(JsonElement card, String key, JsonElement wanted) {
        int split = key.lastIndexOf("__");
        String operator = key.substring(split + 2);
        JsonElement value = card;
        for (String name : key.substring(0, split).split("\\.")) {
            value = value != null && value.isJsonObject() ? value.getAsJsonObject().get(name) : null;
        }
        if (value == null || !value.isJsonPrimitive()) {
            return operator.equals("ne") || operator.equals("nin");
        }
        JsonElement actual = value;
        List<Integer> order = new ArrayList<>();
        (wanted.isJsonArray() ? wanted.getAsJsonArray().asList() : List.of(wanted)).forEach(item -> order.add(compare(actual, item)));
        return switch (operator) {
            case "eq" -> order.get(0) == 0;
            case "ne" -> order.get(0) != 0;
            case "gt" -> order.get(0) > 0;
            case "gte" -> order.get(0) >= 0;
            case "lt" -> order.get(0) < 0;
            case "lte" -> order.get(0) <= 0;
            case "in" -> order.contains(0);
            case "nin" -> !order.contains(0);
            case "between" -> order.get(0) >= 0 && order.get(order.size() - 1) <= 0;
            default -> throw new IllegalArgumentException("Unknown filter operator " + operator);
        };
    }

    /** Numbers by their value, else (text, dates as the SDK writes them, true/false) as text. */
    private static int compare(JsonElement actual, JsonElement wanted) {
        try {
            return new BigDecimal(actual.getAsString()).compareTo(new BigDecimal(wanted.getAsString()));
        } catch (NumberFormatException e) {
            return actual.getAsString().compareTo(wanted.getAsString());
        }
    }

    /** Puts the cards whose snooze has run out back in the customer's feed. */
    static void wakeSnoozed(Customer customer, long now) {
        for (Iterator<JsonObject> snoozed = customer.snoozedActionCards.iterator(); snoozed.hasNext(); ) {
            JsonObject next = snoozed.next();
            if (next.get("until").getAsLong() <= now) {
                customer.actionCards.add(next.get("card"));
                snoozed.remove();
            }
        }
    }

    /** Takes the card out of the customer's feed; null when it is not there. */
    private static JsonObject take(Customer customer, String cardId) {
        for (int i = 0; i < customer.actionCards.size(); i++) {
            JsonElement card = customer.actionCards.get(i);
            if (cardId.equals(card.getAsJsonObject().getAsJsonObject("instance").get("id").getAsString())) {
                return customer.actionCards.remove(i).getAsJsonObject();
            }
        }
        return null;
    }
}
