// Stand-in bank server: the web-banking app the app's web view shows: one page per destination, naming it and its parameters, with the actions it sends to the app.
package nz.co.dorrifen.standin.areas;

import java.util.List;
import nz.co.dorrifen.standin.Area;
import nz.co.dorrifen.standin.Call;
import nz.co.dorrifen.standin.Reply;
import nz.co.dorrifen.standin.Router;
import okhttp3.mockwebserver.MockResponse;

/**
 * {@code GET /web-banking/<destination>?<parameters>}: the page of one destination. It tells the app it has rendered
 * ("viewrendered" with its route) once loaded, and its buttons send the other actions the app handles. A page sends
 * an action as the hybrid web app does, with WL.App.sendActionToNative(action, data), which reaches the app's
 * JavaScript interface "WLNative".
 */
public final class WebRoutes implements Area {

    /** The parameters destinations carry (DestinationParameters.toMap() keys). */
    private static final List<String> PARAMETERS = List.of("accountNumber", "from", "to", "amount", "backButtonEnabled",
            "refreshPage", "payTaxEnabled", "overseasPayment", "obaRequest", "temporaryPassword");

    @Override
    public void register(Router router) {
        router.route("GET", "/web-banking/**", this::page);
        router.route("GET", "/hotpoints/sso", this::hotPoints);
    }

    private MockResponse page(Call call) {
        String destination = call.path.substring("/web-banking/".length());
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(destination).append("</title><script>\n")
                .append("var WL = window.WL || {};\n")
                .append("WL.App = WL.App || {};\n")
                .append("WL.App.sendActionToNative = function (action, data) { WLNative.sendActionToNative(action, JSON.stringify(data || {})); };\n")
                .append("function send(action, data) { WL.App.sendActionToNative(action, data); }\n")
                .append("window.addEventListener('load', function () { send('viewrendered', {route: '").append(destination).append("'}); });\n")
                .append("</script></head><body><h1 id=\"destination\">").append(destination).append("</h1><dl>");
        for (String name : PARAMETERS) {
            String value = call.query(name);
            if (value != null) {
                page.append("<dt>").append(name).append("</dt><dd>").append(value).append("</dd>");
            }
        }
        page.append("</dl>")
                .append(button("Menu", "menutriggered", "{}"))
                .append(button("Back", "backbuttonpressed", "{}"))
                .append(button("Log out", "logout", "{logoutMessage: 'You have logged out of web banking.'}"))
                .append(button("Change password", "updatepassword", "{}"))
                .append(button("Pay tax", "nativepaytaxfrompayandtransfer", "{}"))
                .append(button("HotPoints", "hotpointssso", "{hashedAccountNumber: 'c2f1a9', programeType: 'HOTPOINTS', ssoEndpoint: location.origin + '/hotpoints/sso'}"))
                .append(button("Download statement", "onfiledownloaded", "{dataBase64: btoa('%PDF-1.4 statement of " + destination + "'), name: 'statement.pdf', mimeType: 'application/pdf'}"));
        return Reply.html(page.append("</body></html>").toString());
    }

    private static String button(String label, String action, String data) {
        return "<p><button onclick=\"send('" + action + "', " + data + ")\">" + label + "</button></p>";
    }

    /** Where the HotPoints action leads: the rewards site, signed in for the account it names. */
    private MockResponse hotPoints(Call call) {
        return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>HotPoints</title></head><body><h1>HotPoints</h1>"
                + "<p>" + call.query("programeType") + " for account " + call.query("hashedAccountNumber") + "</p></body></html>");
    }
}
