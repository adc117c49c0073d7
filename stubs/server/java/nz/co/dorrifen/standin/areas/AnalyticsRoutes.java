// Stand-in bank server: the action-card platform's analytics upload (stored analytics and custom events).
package nz.co.dorrifen.standin.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import nz.co.dorrifen.standin.Area;
import nz.co.dorrifen.standin.Call;
import nz.co.dorrifen.standin.Reply;
import nz.co.dorrifen.standin.Router;
import okhttp3.mockwebserver.MockResponse;

public final class AnalyticsRoutes implements Area {

    @Override
    public void register(Router router) {
        router.route("POST", "/v1/{siteId}/users/{userId}/analytics", call -> keep(call, call.json().getAsJsonArray()));
        router.route("POST", "/v1/{siteId}/users/{userId}/custom-events", call -> keep(call, call.jsonObject().getAsJsonArray("data")));
    }

    /** Keeps each uploaded event with its site and user; a call without the platform's bearer token is refused. */
    private MockResponse keep(Call call, JsonArray events) {
        String auth = call.header("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) {
            return Reply.json(401, Reply.apiError(401, "unauthorised", "A bearer token is needed"));
        }
        for (JsonElement event : events) {
            JsonObject kept = event.getAsJsonObject().deepCopy();
            kept.addProperty("siteId", call.pathParam("siteId"));
            kept.addProperty("endUserId", call.pathParam("userId"));
            call.bank.analyticsEvents.add(kept);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("ok", true);
        return Reply.json(reply);
    }
}
