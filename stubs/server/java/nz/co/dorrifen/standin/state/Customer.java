// Stand-in bank server state: a customer, with their credentials, devices, guardian questions and products.
package nz.co.dorrifen.standin.state;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

public final class Customer {
    public String customerId;
    public String password;
    public String pin;
    /** The remember-device token (CDT) issued to the customer's registered devices. */
    public String rememberDeviceToken;
    public String name;
    public String mobileNumber;
    public String irdNumber;
    /** The e-mail address on file; none when absent. */
    public String email;
    /** The customer's action cards (notifications), as the action-card platform serves them. */
    public JsonArray actionCards = new JsonArray();
    /** Snoozed action cards out of the feed: {card, until (epoch milliseconds)}; and the responses sent from form cards. */
    public List<JsonObject> snoozedActionCards = new ArrayList<>();
    public List<JsonObject> actionCardResponses = new ArrayList<>();
    /** The stream containers the customer's cards were served in, and the user's profile and preferences the SDK sent. */
    public List<String> actionCardContainers = new ArrayList<>();
    public JsonObject actionCardUser = new JsonObject();
    /** What the app sent: feedback, and the push tokens registered with the bank and the action-card platform. */
    public List<JsonObject> feedback = new ArrayList<>();
    public List<String> pushTokens = new ArrayList<>();
    public List<String> actionCardPushTokens = new ArrayList<>();
    public List<Device> devices = new ArrayList<>();
    /** The devices (by id) with fingerprint login registered. */
    public List<String> fingerprintDevices = new ArrayList<>();
    /** The devices (by id) with CashNav (Moven) linked. */
    public List<String> movenDevices = new ArrayList<>();
    public List<GuardianQuestion> guardianQuestions = new ArrayList<>();
    public List<Account> accounts = new ArrayList<>();
    public List<Payee> payees = new ArrayList<>();
    public List<Card> cards = new ArrayList<>();
    public List<Consent> consents = new ArrayList<>();
    public List<ScheduledPayment> scheduledPayments = new ArrayList<>();
    public List<Offer> offers = new ArrayList<>();
    public List<EftposRequest> eftposRequests = new ArrayList<>();

    public Account account(String idOrKey) {
        return accounts.stream().filter(a -> String.valueOf(a.id).equals(idOrKey) || idOrKey.equals(a.accountKey))
                .findFirst().orElse(null);
    }

    public Device device(String deviceId) {
        return devices.stream().filter(d -> d.id.equals(deviceId)).findFirst().orElse(null);
    }
}
