// Stand-in bank server: what the app reads at start and on the login screen (toggles, banners, service status, keep-alive).
package nz.co.dorrifen.standin.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import nz.co.dorrifen.standin.Area;
import nz.co.dorrifen.standin.Call;
import nz.co.dorrifen.standin.Reply;
import nz.co.dorrifen.standin.Router;
import nz.co.dorrifen.standin.state.ServiceComponent;
import okhttp3.mockwebserver.MockResponse;

public final class StartRoutes implements Area {

    @Override
    public void register(Router router) {
        router.adapter("clientConfigurationAdapter", "GET_Configuration", this::clientConfiguration);
        router.adapter("dorrifenOne", "GET_SessionKeepAlive", this::keepAlive);
        router.route("GET", "/w1/mobile/login_banners/top_login_banner.json", this::loginBanner);
        router.route("GET", "/w1/mobile/promo_banners/promo_banner.json", this::promoBanners);
        router.route("GET", "/w1/mobile/service_status/components.json", this::serviceStatus);
        router.route("GET", "/apps/service-status", this::serviceStatusPage);
    }

    /** {features:[{name, enable}], serverDate}: the toggles as the bank holds them now, and the bank's clock. */
    private MockResponse clientConfiguration(Call call) {
        JsonObject body = new JsonObject();
        body.add("features", Reply.GSON.toJsonTree(call.bank.features));
        body.addProperty("serverDate", OffsetDateTime.now(call.bank.clock).truncatedTo(ChronoUnit.SECONDS)
                .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        return Reply.json(body);
    }

    /** Keeps the customer session of the calling client alive; answers logout when it has already ended. */
    private MockResponse keepAlive(Call call) {
        call.customer();
        return Reply.json(Reply.envelope(200));
    }

    /** The banner the bank shows now, its link made absolute; none is a 404, as from a web server without the file. */
    private MockResponse loginBanner(Call call) {
        if (call.bank.loginBanner == null) {
            return Reply.status(404);
        }
        JsonObject banner = call.bank.loginBanner.deepCopy();
        if (banner.has("Link")) {
            absolute(call, banner.getAsJsonObject("Link"), "Url");
        }
        return Reply.json(banner);
    }

    /** [{ExpiryDate, ActionURL, Image, PlainText, Placement}], action links made absolute; images stay on the assets host's paths. */
    private MockResponse promoBanners(Call call) {
        JsonArray banners = call.bank.promoBanners.deepCopy();
        banners.forEach(banner -> absolute(call, banner.getAsJsonObject(), "ActionURL"));
        return Reply.json(banners);
    }

    private static void absolute(Call call, JsonObject object, String key) {
        if (object.has(key) && object.get(key).getAsString().startsWith("/")) {
            object.addProperty(key, call.origin() + object.get(key).getAsString());
        }
    }

    /** {components:[{id, name, status}]} */
    private MockResponse serviceStatus(Call call) {
        JsonObject body = new JsonObject();
        JsonArray components = Reply.GSON.toJsonTree(call.bank.serviceStatus).getAsJsonArray();
        body.add("components", components);
        return Reply.json(body);
    }

    /** The page a customer checks the service status on. */
    private MockResponse serviceStatusPage(Call call) {
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Service status</title></head>"
                + "<body><h1>Service status</h1><ul>");
        for (ServiceComponent component : call.bank.serviceStatus) {
            page.append("<li>").append(component.name).append(": ").append(component.status.replace('_', ' ')).append("</li>");
        }
        return Reply.html(page.append("</ul></body></html>").toString());
    }
}
