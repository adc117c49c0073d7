// Stand-in bank server state: a MobileFirst client instance registered by the SDK, and the customer session on it.
package nz.co.dorrifen.standin.state;

import com.google.gson.JsonObject;

public final class Client {
    public final String id;
    /** The registration data the SDK sent: {device, application, attributes}. */
    public JsonObject registration;
    /** The customer logged in on this client, or null. */
    public String customerId;
    public long sessionSeenAt;

    public Client(String id, JsonObject registration) {
        this.id = id;
        this.registration = registration;
    }
}
