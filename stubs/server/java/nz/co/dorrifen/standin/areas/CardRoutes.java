// Stand-in bank server: the customer's cards (MF8 card list and maintain, API Connect card lists, Google Pay OPC); cards block, unblock and are reported lost, stolen or damaged.
package nz.co.dorrifen.standin.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import nz.co.dorrifen.standin.Area;
import nz.co.dorrifen.standin.Call;
import nz.co.dorrifen.standin.Reply;
import nz.co.dorrifen.standin.Router;
import nz.co.dorrifen.standin.state.Card;
import nz.co.dorrifen.standin.state.Customer;
import okhttp3.mockwebserver.MockResponse;

public final class CardRoutes implements Area {

    @Override
    public void register(Router router) {
        router.adapter("soldProductAdapter", "GET_ListCards", this::listCards);
        router.adapter("soldProductAdapter", "PUT_MaintainCards", this::maintainCard);
        router.api("GET", "cards", this::cards);
        router.api("GET", "cards/list", this::cardList);
        router.api("POST", "cards/list", this::cardList);
        router.api("POST", "cards/googlepay", this::googlePayOpc);
    }

    /** {partyCardRelationRecord:{partyCardRelationInfo:[{..., cardInfo:{cardPANToken, blockStatusCode, ...}}]}}; the PAN token is the card key. */
    private MockResponse listCards(Call call) {
        JsonArray relations = new JsonArray();
        for (Card card : call.customer().cards) {
            JsonObject info = new JsonObject();
            if ("Blocked".equals(card.status)) {
                info.addProperty("blockStatusCode", "H");
            }
            info.addProperty("cardNumber", card.cardNumber);
            info.addProperty("cardPANToken", card.cardKey);
            info.addProperty("cardType", card.cardType);
            info.addProperty("atmCashAdvanceTransactionEnabled", "true");
            info.addProperty("atmCashAdvanceTransactionLimit", "1000");
            info.addProperty("automaticBillingUpdateEnabled", "false");
            info.addProperty("contactlessTransactionEnabled", "true");
            info.addProperty("contactlessTransactionLimit", "200");
            info.addProperty("embossedName", card.name);
            info.addProperty("expiryDate", card.expiryDate);
            info.addProperty("logoId", "200");
            info.addProperty("logoName", "Visa");
            info.addProperty("maskedFPAN", card.cardNumber);
            JsonObject relation = new JsonObject();
            relation.addProperty("partyCardRelationshipId", "rel-" + card.cardKey);
            relation.addProperty("partyCardRelationshipType", card.holder);
            relation.add("partyCardRelationStatusActions", new JsonArray());
            relation.add("cardInfo", info);
            relations.add(relation);
        }
        JsonObject record = new JsonObject();
        record.add("partyCardRelationInfo", relations);
        JsonObject body = new JsonObject();
        body.add("partyCardRelationRecord", record);
        return Reply.json(body);
    }

    /**
     * {pantoken, cardStatusAction, cardStatusCode} → {isSuccessful, statusCode, statusReason}. Actions: 1 block,
     * 5 unblock, 2 lost, 3 stolen (a replacement card with a new number is then on its way), 4 damaged (closed and
     * reissued, so the card is normal again).
     */
    private MockResponse maintainCard(Call call) {
        JsonObject request = call.arg(0);
        Card card = find(call.customer(), request.has("pantoken") ? request.get("pantoken").getAsString() : null);
        String action = request.has("cardStatusAction") ? request.get("cardStatusAction").getAsString() : "";
        String status = switch (action) {
            case "1" -> "Blocked";
            case "5", "4" -> "Normal";
            case "2" -> "Lost";
            case "3" -> "Stolen";
            default -> null;
        };
        JsonObject body = new JsonObject();
        boolean done = card != null && status != null;
        if (done) {
            card.status = status;
            if (action.equals("2") || action.equals("3")) {
                call.customer().cards.add(replacement(card));
            }
        }
        body.addProperty("isSuccessful", done);
        body.addProperty("statusCode", done ? 200 : card == null ? 404 : 400);
        body.addProperty("statusReason", Reply.reason(done ? 200 : card == null ? 404 : 400));
        return Reply.json(body);
    }

    /** {Data:{UnknownPhysicalCards, UnknownDigitalCards, Cards:[{CardInstance:[{CardNumber, CardKey, ..., Status}]}]}}. */
    private MockResponse cards(Call call) {
        // Read through the MobileFirst SDK, which sends its access token once challenged.
        call.client();
        return cardGroups(call.customer(), true, (card, instance) -> {
            instance.addProperty("ImageId", "200");
            instance.addProperty("EligibleForDigitalPay", true);
            instance.addProperty("EligibleForSecureData", card.eligibleForSecureData);
        });
    }

    /**
     * The first card list: as {@link #cards}, with ImageUrl, EligibleForGooglePay and BlockModifyDate; a POST sends the
     * wallet's cards ({Data:{Wallet:{Cards:{Local:[{Dpan, Fpan (last four), Status}]}}}}), and a card the wallet holds
     * gets its GooglePayStatusLabel from them.
     */
    private MockResponse cardList(Call call) {
        call.client();
        JsonObject wallet = "POST".equals(call.method) ? call.jsonObject().getAsJsonObject("Data").getAsJsonObject("Wallet") : null;
        JsonArray local = wallet == null ? new JsonArray() : wallet.getAsJsonObject("Cards").getAsJsonArray("Local");
        return cardGroups(call.customer(), false, (card, instance) -> {
            instance.addProperty("ImageUrl", "/wone/images/cards/card-200.png");
            instance.addProperty("EligibleForGooglePay", card.holder.equals("Primary Card") || card.holder.equals("Joint Card"));
            if (!"Normal".equals(card.status)) {
                instance.addProperty("BlockModifyDate", java.time.LocalDate.now().toString());
            }
            for (var token : local) {
                if (card.cardNumber.endsWith(token.getAsJsonObject().get("Fpan").getAsString())) {
                    instance.addProperty("GooglePayStatusLabel", token.getAsJsonObject().get("Status").getAsString());
                }
            }
        });
    }

    /**
     * One group per card, each with the fields both card lists share and those the given writer adds; with
     * googlePay, a card pushed to Google Pay has its GOOGLEPAY instance beside the plastic.
     */
    private static MockResponse cardGroups(Customer customer, boolean googlePay, java.util.function.BiConsumer<Card, JsonObject> fields) {
        JsonArray cards = new JsonArray();
        for (Card card : customer.cards) {
            JsonObject instance = new JsonObject();
            instance.addProperty("CardNumber", card.cardNumber);
            instance.addProperty("CardKey", card.cardKey);
            instance.addProperty("CardType", card.cardType);
            instance.addProperty("Name", card.name);
            instance.addProperty("Holder", card.holder);
            instance.addProperty("ExpiryDate", card.expiryDate);
            instance.addProperty("Status", card.status);
            fields.accept(card, instance);
            JsonArray instances = new JsonArray();
            instances.add(instance);
            if (googlePay && card.googlePayInstance) {
                JsonObject digital = instance.deepCopy();
                digital.addProperty("CardKey", card.cardKey + "-googlepay");
                digital.addProperty("CardType", "GOOGLEPAY");
                instances.add(digital);
            }
            JsonObject group = new JsonObject();
            group.add("CardInstance", instances);
            cards.add(group);
        }
        JsonObject data = new JsonObject();
        data.addProperty("UnknownPhysicalCards", 0);
        data.addProperty("UnknownDigitalCards", 0);
        data.add("Cards", cards);
        JsonObject body = new JsonObject();
        body.add("Data", data);
        return Reply.json(body);
    }

    /**
     * {cardKey} → {Data:{Opc, Fpan, ExpiryDate, Name, BillingDetails:{PhoneNumber, BillingAddressDetails}}}: a new
     * one-time payment credential for the customer's card, for pushing it to Google Pay; 404 for another card.
     */
    private MockResponse googlePayOpc(Call call) {
        call.client();
        Customer customer = call.customer();
        JsonObject request = call.jsonObject();
        Card card = find(customer, request.has("cardKey") ? request.get("cardKey").getAsString() : "");
        if (card == null) {
            return Reply.json(404, Reply.apiError(404, "NotFound", "No such card"));
        }
        card.googlePayInstance = true;
        JsonObject address = new JsonObject();
        for (String field : new String[] {"BillingPostalCode", "BillingStreetAddress", "BillingCountryCode", "BillingCity",
                "BillingAdminArea", "BillingStreetAddressLine1", "BillingStreetAddressLine2"}) {
            address.addProperty(field, "");
        }
        address.addProperty("BillingCountryCode", "NZ");
        JsonObject billing = new JsonObject();
        billing.addProperty("PhoneNumber", customer.mobileNumber);
        billing.add("BillingAddressDetails", address);
        JsonObject data = new JsonObject();
        data.addProperty("Opc", java.util.Base64.getEncoder().encodeToString((card.cardKey + ":" + java.util.UUID.randomUUID()).getBytes()));
        data.addProperty("Fpan", card.cardNumber);
        data.addProperty("ExpiryDate", card.expiryDate);
        data.addProperty("Name", card.name);
        data.add("BillingDetails", billing);
        JsonObject body = new JsonObject();
        body.add("Data", data);
        return Reply.json(body);
    }

    private static Card replacement(Card lost) {
        Card card = new Card();
        card.cardKey = lost.cardKey + "-r";
        card.cardNumber = lost.cardNumber.substring(0, lost.cardNumber.length() - 4)
                + String.format("%04d", java.util.concurrent.ThreadLocalRandom.current().nextInt(10000));
        card.cardType = lost.cardType;
        card.name = lost.name;
        card.holder = lost.holder;
        card.expiryDate = lost.expiryDate;
        card.status = "OnItsWay";
        card.accountKey = lost.accountKey;
        return card;
    }

    private static Card find(Customer customer, String cardKey) {
        return customer.cards.stream().filter(card -> card.cardKey.equals(cardKey)).findFirst().orElse(null);
    }
}
