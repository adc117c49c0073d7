// Stand-in bank server: routes each request to the handler an area registered for it.
package nz.co.dorrifen.standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Paths are matched segment by segment; a segment {@code {name}} matches any one segment (read it with
 * {@link Call#pathParam}) and a last segment {@code **} matches the rest. A method of {@code null} matches any.
 * Requests are handled one at a time, so handlers change the bank's state without locking. A GET that no route
 * takes is answered from the files under {@code stubs/server/static} (images, pages), if one is there.
 */
public final class Router extends Dispatcher {

    public interface Handler {
        MockResponse handle(Call call) throws Exception;
    }

    private enum Kind { ADAPTER, OPEN_ADAPTER, API, PLAIN }

    private record Route(Kind kind, String method, String[] pattern, Handler handler) {
    }

    private final Bank bank;
    private final List<Route> routes = new ArrayList<>();

    Router(Bank bank, List<Area> areas) {
        this.bank = bank;
        for (Area area : areas) {
            area.register(this);
        }
    }

    /** A MobileFirst adapter procedure, {@code /mfp/api/adapters/<adapter>/<procedure>}, any method; needs an access token. */
    public void adapter(String adapter, String procedure, Handler handler) {
        add(Kind.ADAPTER, null, "/mfp/api/adapters/" + adapter + "/" + procedure, handler);
    }

    /** An adapter procedure that plain HTTP clients call without a MobileFirst access token. */
    public void openAdapter(String adapter, String procedure, Handler handler) {
        add(Kind.OPEN_ADAPTER, null, "/mfp/api/adapters/" + adapter + "/" + procedure, handler);
    }

    /** An API Connect service, {@code /wone/v1/<path>}. */
    public void api(String method, String path, Handler handler) {
        add(Kind.API, method, "/wone/v1/" + path, handler);
    }

    /** Anything else: the MobileFirst protocol, static JSON and web pages. */
    public void route(String method, String path, Handler handler) {
        add(Kind.PLAIN, method, path, handler);
    }

    private void add(Kind kind, String method, String path, Handler handler) {
        routes.add(new Route(kind, method, segments(path), handler));
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        synchronized (bank) {
            Call call = new Call(bank, request);
            String[] path = segments(call.path);
            for (Route route : routes) {
                if ((route.method == null || route.method.equals(call.method)) && call.bind(route.pattern, path)) {
                    return handle(route, call);
                }
            }
            return "GET".equals(call.method) ? staticFile(call.path) : Reply.json(404, Reply.envelope(404));
        }
    }

    private static MockResponse staticFile(String path) {
        try (InputStream file = Router.class.getResourceAsStream("/static" + path)) {
            if (file == null) {
                return Reply.json(404, Reply.envelope(404));
            }
            String type = URLConnection.guessContentTypeFromName(path);
            return new MockResponse().setHeader("Content-Type", type == null ? "application/octet-stream" : type)
                    .setBody(new Buffer().readFrom(file));
        } catch (IOException e) {
            return Reply.json(500, Reply.envelope(500));
        }
    }

    private MockResponse handle(Route route, Call call) {
        try {
            if (route.kind == Kind.ADAPTER) {
                call.client();
            }
            return route.handler.handle(call);
        } catch (Call.Unauthorized e) {
            return Reply.json(401, Reply.envelope(401))
                    .setHeader("WWW-Authenticate", "Bearer scope=\"RegisteredClient\"" + (e.invalidToken ? ", error=\"invalid_token\"" : ""));
        } catch (Call.LoggedOut e) {
            if (route.kind == Kind.API) {
                return Reply.json(401, Reply.apiError(401, "Unauthorized", "The session has ended"));
            }
            var body = Reply.envelope(401);
            body.addProperty("logout", true);
            body.getAsJsonArray("errors").add("The session has ended");
            return Reply.json(body);
        } catch (Exception e) {
            var body = Reply.envelope(500);
            body.getAsJsonArray("errors").add(String.valueOf(e));
            return Reply.json(500, body);
        }
    }

    private static String[] segments(String path) {
        String trimmed = path.replaceAll("^/+|/+$", "");
        return trimmed.isEmpty() ? new String[0] : trimmed.split("/+");
    }
}
