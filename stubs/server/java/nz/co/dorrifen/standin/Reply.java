// Stand-in bank server: builds the JSON answers the app's DTOs read.
package nz.co.dorrifen.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.UUID;
import okhttp3.mockwebserver.MockResponse;

public final class Reply {

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Reply() {
    }

    public static MockResponse json(Object body) {
        return json(200, body);
    }

    public static MockResponse json(int status, Object body) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body instanceof String text ? text : GSON.toJson(body));
    }

    public static MockResponse status(int status) {
        return new MockResponse().setResponseCode(status);
    }

    public static MockResponse html(String page) {
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(page);
    }

    /** The classic adapter envelope: {statusCode, statusReason, isSuccessful, logout, errors, warnings, info}. */
    public static JsonObject envelope(int statusCode) {
        JsonObject body = new JsonObject();
        body.addProperty("statusCode", statusCode);
        body.addProperty("statusReason", reason(statusCode));
        body.addProperty("isSuccessful", statusCode >= 200 && statusCode < 300);
        body.addProperty("logout", false);
        body.add("errors", new JsonArray());
        body.add("warnings", new JsonArray());
        body.add("info", new JsonArray());
        return body;
    }

    /** The API Connect error body: {Code, Id, Message, Errors:[{ErrorCode, Message, Path, Url}]}. */
    public static JsonObject apiError(int status, String errorCode, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("ErrorCode", errorCode);
        error.addProperty("Message", message);
        JsonObject body = new JsonObject();
        body.addProperty("Code", String.valueOf(status));
        body.addProperty("Id", UUID.randomUUID().toString());
        body.addProperty("Message", reason(status));
        JsonArray errors = new JsonArray();
        errors.add(error);
        body.add("Errors", errors);
        return body;
    }

    public static String reason(int statusCode) {
        return switch (statusCode) {
            case 200 -> "OK";
            case 201 -> "Created";
            case 202 -> "Accepted";
            case 204 -> "No Content";
            case 206 -> "Partial Content";
            case 400 -> "Bad Request";
            case 401 -> "Unauthorized";
            case 403 -> "Forbidden";
            case 404 -> "Not Found";
            case 409 -> "Conflict";
            case 417 -> "Expectation Failed";
            case 422 -> "Unprocessable Entity";
            case 424 -> "Failed Dependency";
            // Every status from 500 up gets the text Internal Server Error, so 503 reads that way
            // rather than as the standard Service Unavailable, and any other unlisted code, such
            // as 302, reads as "Status 302" instead of its standard phrase.
            default -> statusCode >= 500 ? "Internal Server Error" : "Status " + statusCode;
        };
    }
}
