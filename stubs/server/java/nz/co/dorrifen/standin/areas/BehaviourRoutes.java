// Stand-in bank server: the behaviour SDK's backend (session start with its configuration, data, logs), recorded by CSID.
package nz.co.dorrifen.standin.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import nz.co.dorrifen.standin.Area;
import nz.co.dorrifen.standin.Bank;
import nz.co.dorrifen.standin.Call;
import nz.co.dorrifen.standin.Reply;
import nz.co.dorrifen.standin.Router;
import okhttp3.mockwebserver.MockResponse;

/**
 * The SDK starts a session for a CSID (the answer carries the session ids and the collection configuration), then
 * posts its rows grouped by collector ("static" holds the [collector, value] pairs of the device data) and its log
 * lines. A data message must name a session this server started.
 */
public final class BehaviourRoutes implements Area {

    /** What was received for one CSID. */
    public static final class Received {
        public final List<String> sessionIds = new CopyOnWriteArrayList<>();
        public final Map<String, JsonElement> staticItems = new ConcurrentHashMap<>();
        public final Map<String, List<JsonArray>> rows = new ConcurrentHashMap<>();
        public final List<JsonObject> logs = new CopyOnWriteArrayList<>();

        public List<JsonArray> rows(String collector) {
            return rows.getOrDefault(collector, List.of());
        }
    }

    private static final class Backend {
        final JsonObject configuration = defaultConfiguration();
        final Map<String, Received> byCsid = new ConcurrentHashMap<>();
        final Map<String, String> csidBySession = new ConcurrentHashMap<>();
    }

    private static final Map<Bank, Backend> BACKENDS = new WeakHashMap<>();

    public static Received received(Bank bank, String csid) {
        return backend(bank).byCsid.computeIfAbsent(csid, key -> new Received());
    }

    /** The configuration sessions start with; a test may change it before the SDK starts. */
    public static JsonObject configuration(Bank bank) {
        return backend(bank).configuration;
    }

    @Override
    public void register(Router router) {
        router.route("POST", "/meltatec/session", this::session);
        router.route("POST", "/meltatec/data", this::data);
        router.route("POST", "/meltatec/logs", this::logs);
    }

    /** {cid, csid, agentType, protocolVersion} to {sid, ott, sts, agentId, configuration}. */
    private MockResponse session(Call call) {
        JsonObject body = call.jsonObject();
        if (!body.has("cid") || !body.has("csid")) {
            return Reply.status(400);
        }
        String sid = UUID.randomUUID().toString();
        String csid = body.get("csid").getAsString();
        backend(call.bank).csidBySession.put(sid, csid);
        received(call.bank, csid).sessionIds.add(sid);
        JsonObject reply = new JsonObject();
        reply.addProperty("sid", sid);
        reply.addProperty("ott", UUID.randomUUID().toString());
        reply.addProperty("sts", String.valueOf(call.bank.now()));
        reply.addProperty("agentId", UUID.randomUUID().toString());
        reply.add("configuration", configuration(call.bank).deepCopy());
        return Reply.json(reply);
    }

    /** {sid, csid, data: {collector: [row...]}} to {ott}. */
    private MockResponse data(Call call) {
        JsonObject body = call.jsonObject();
        String csid = body.has("sid") ? backend(call.bank).csidBySession.get(body.get("sid").getAsString()) : null;
        if (csid == null || !csid.equals(body.get("csid").getAsString())) {
            return Reply.status(401);
        }
        Received received = received(call.bank, csid);
        for (Map.Entry<String, JsonElement> collector : body.getAsJsonObject("data").entrySet()) {
            for (JsonElement row : collector.getValue().getAsJsonArray()) {
                if (collector.getKey().equals("static")) {
                    received.staticItems.put(row.getAsJsonArray().get(0).getAsString(), row.getAsJsonArray().get(1));
                } else {
                    received.rows.computeIfAbsent(collector.getKey(), key -> new CopyOnWriteArrayList<>()).add(row.getAsJsonArray());
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("ott", UUID.randomUUID().toString());
        return Reply.json(reply);
    }

    /** {csid, sid, logs: [{level, message, stackTrace}]} */
    private MockResponse logs(Call call) {
        JsonObject body = call.jsonObject();
        for (JsonElement line : body.getAsJsonArray("logs")) {
            received(call.bank, body.get("csid").getAsString()).logs.add(line.getAsJsonObject());
        }
        return Reply.json(new JsonObject());
    }

    private static synchronized Backend backend(Bank bank) {
        return BACKENDS.computeIfAbsent(bank, key -> new Backend());
    }

    /** Every collector on, uploads every 300 ms, log lines from INFO (20) up, and the collectors' settings. */
    private static JsonObject defaultConfiguration() {
        JsonObject configuration = new JsonObject();
        for (String feature : ("enableApplicationNameFeature enableApplicationVersion enableCoresFeature"
                + " enableDeviceApplicationsCollection enableDeviceFingerprintFeature enableDeviceHardwareFeature"
                + " enableDeviceManufacturerFeature enableDeviceModelFeature enableDeviceProductFeature enableDisplayFeature"
                + " enableDisplaysCollection enableEmulatorDetectorFeature enableJailbreakCollection enableKeyboardsFeature"
                + " enableLanguagesFeature enableLatestAccessPointsCollection enableLocalIPAddressFeature enableMACAddressFeature"
                + " enableMainLanguageFeature enableMemoryFeature enableMouseEventsFeature enableMultiSimDataFeature"
                + " enableNetworkInterfacesFeature enableOSVersionFeature enablePlatformFeature enableSimDataFeature"
                + " enableSourceFeature enableTimeZoneFeature enableVersionFeature isAccelerometerEvents isAccessibilityEvents"
                + " isApplicationEvents isBatteryStatusEvents isBluetooth isCallInfo isClipboardEvents isContextChange isElements"
                + " isElementsEvents isFlingEvents isKeyEvents isLongPressEvents isPinchEvents isSensorList isTapEvents"
                + " isTouchEvents isWifiInfoEvents").split(" ")) {
            configuration.addProperty(feature, true);
        }
        configuration.addProperty("wupDispatchRate", 300);
        configuration.addProperty("wupQueueCapacity", 1000);
        configuration.addProperty("logLevel", 20);
        configuration.addProperty("isMotionAroundTouch", true);
        configuration.addProperty("sensorsDecimalPrecisionPoints", 3);
        configuration.addProperty("accelerometerEventsSamplePeriod", 50);
        configuration.addProperty("accelerometerEventsSensorRegistrationDelay", 20000);
        configuration.addProperty("accelerometerEventsThreshold", 0.5);
        configuration.addProperty("touchSizePrecision", 3);
        configuration.addProperty("touchSizeScale", 1.0);
        configuration.addProperty("bluetoothNameTruncationLength", 8);
        configuration.addProperty("displaysNameTruncationLength", 8);
        configuration.addProperty("ssidTruncationLength", 8);
        return configuration;
    }
}
