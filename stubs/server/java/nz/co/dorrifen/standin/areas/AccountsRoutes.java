// Stand-in bank server: customer data with the account list, account offers, online EFTPOS requests, and quick access (quick balance registration, balances for the app and the widget, quick transfer).
package nz.co.dorrifen.standin.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import nz.co.dorrifen.standin.Area;
import nz.co.dorrifen.standin.Call;
import nz.co.dorrifen.standin.Reply;
import nz.co.dorrifen.standin.Router;
import nz.co.dorrifen.standin.state.Account;
import nz.co.dorrifen.standin.state.Customer;
import nz.co.dorrifen.standin.state.EftposRequest;
import nz.co.dorrifen.standin.state.Offer;
import okhttp3.mockwebserver.MockResponse;

/**
 * Quick access works logged out: a device that registered accounts for quick balance holds one token per account and
 * the customer's remember-device token (CDT), which together name the customer. A registration replaces the device's
 * earlier one; a quick transfer needs both accounts registered on the same device and moves both balances.
 */
public final class AccountsRoutes implements Area {

    private static final ZoneId BANK_ZONE = ZoneId.of("Pacific/Auckland");

    /** An account registered for quick balance on one device. */
    private record Registration(Customer customer, String deviceId, Account account) {
    }

    /** Quick balance tokens, in the order they were issued. */
    private final Map<String, Registration> registrations = new LinkedHashMap<>();

    @Override
    public void register(Router router) {
        router.adapter("customerAdapter", "GET_CustomerDataV2", this::customerData);
        router.adapter("customerAdapter", "GET_AccountOffers", this::offers);
        router.adapter("mobileBankingAdapter", "online-eftpos/notifications/v1", this::eftposNotifications);
        router.adapter("quickAccessAdapter", "POST_RegisterQuickBalance", this::registerQuickBalance);
        router.openAdapter("quickAccessAdapter", "GET_Balances", this::balances);
        router.adapter("quickAccessAdapter", "POST_QuickTransfer", this::quickTransfer);
    }

    /** The customer's details and products: {response:{productsResponse:{customerId, auiid, serverDate, products:{product:[...]}}}}. */
    private MockResponse customerData(Call call) {
        Customer customer = call.customer();
        ZonedDateTime now = ZonedDateTime.ofInstant(call.bank.clock.instant(), BANK_ZONE);
        JsonArray products = new JsonArray();
        for (Account account : customer.accounts) {
            products.add(product(account, now.toLocalDate()));
        }
        JsonObject product = new JsonObject();
        product.add("product", products);
        JsonObject productsResponse = new JsonObject();
        productsResponse.addProperty("customerId", customer.customerId);
        productsResponse.addProperty("auiid", "auiid-" + customer.customerId);
        productsResponse.addProperty("passwordChangeRequired", false);
        productsResponse.addProperty("firstTimeSetupRequired", false);
        productsResponse.addProperty("serverDate", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")));
        productsResponse.add("products", product);
        JsonObject response = new JsonObject();
        response.add("productsResponse", productsResponse);
        JsonObject body = Reply.envelope(200);
        JsonObject headers = new JsonObject();
        headers.addProperty("rqUID", UUID.randomUUID().toString());
        body.add("responseHeaders", headers);
        body.add("response", response);
        return Reply.json(body);
    }

    /** One product as both account readers take it: balances as money text, id as text, the product flags. */
    private static JsonObject product(Account account, LocalDate today) {
        boolean creditCard = "CREDIT_CARD".equals(account.accountType);
        JsonObject product = new JsonObject();
        product.addProperty("id", String.valueOf(account.id));
        product.addProperty("accountKey", account.accountKey);
        product.addProperty("name", account.name);
        product.addProperty("nickname", account.nickname);
        product.addProperty("number", account.number);
        product.addProperty("accountType", account.accountType);
        product.addProperty("balance", money(account.balance));
        product.addProperty("availableBalance", money(account.availableBalance));
        product.addProperty("currencyCode", "NZD");
        product.addProperty("numberOfCurrencyDecimalPoints", 2);
        product.addProperty("canPayFrom", account.canPayFrom);
        product.addProperty("canTransferFrom", account.canTransferFrom);
        product.addProperty("canTransferTo", account.canTransferTo);
        product.addProperty("canListTransactions", true);
        product.addProperty("canMakeInternationalPaymentFrom", false);
        product.addProperty("isCreditCard", creditCard);
        product.addProperty("isWealthProduct", false);
        product.addProperty("isKiwiSaver", false);
        product.addProperty("isTermDeposit", false);
        product.addProperty("isForeignCurrencyAccount", false);
        product.addProperty("isCifAccount", false);
        product.addProperty("accountOpenDate", "1 Feb 2020");
        product.addProperty("balanceDate", today.format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH)));
        if (creditCard) {
            product.addProperty("paymentDueDate", today.plusMonths(1).withDayOfMonth(20).format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH)));
            product.addProperty("paymentDueDateIsPast", false);
        }
        return product;
    }

    /** {offers:[{accountNumber, offerDescription}]} for the accounts the customer holds. */
    private MockResponse offers(Call call) {
        Customer customer = call.customer();
        JsonArray offers = new JsonArray();
        for (Offer offer : customer.offers) {
            JsonObject item = new JsonObject();
            item.addProperty("accountNumber", offer.accountNumber);
            item.addProperty("offerDescription", offer.offerDescription);
            offers.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("offers", offers);
        return Reply.json(body);
    }

    /** [{title, body, reference, merchantName, amount, paymentId, timeToLive}], the customer's open requests, each with the seconds it has left. */
    private MockResponse eftposNotifications(Call call) {
        JsonArray notifications = new JsonArray();
        for (EftposRequest request : call.customer().eftposRequests) {
            long timeToLive = request.timeToLive - (call.bank.now() - request.madeAt) / 1000;
            if (timeToLive <= 0) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("title", "Payment request");
            item.addProperty("body", request.merchantName + " has asked for $" + request.amount);
            item.addProperty("reference", request.reference);
            item.addProperty("merchantName", request.merchantName);
            item.addProperty("amount", request.amount);
            item.addProperty("paymentId", request.paymentId);
            item.addProperty("timeToLive", timeToLive);
            notifications.add(item);
        }
        return Reply.json(notifications);
    }

    /**
     * Registers the chosen accounts of the logged-in customer for quick balance on the calling device, in place of its
     * earlier ones: {statusCode, partySvcAcctRelAddRs:{relatedAccount:[{..., accountToken, availableBalance}], pinToken}, balanceTimestamp}.
     */
    private MockResponse registerQuickBalance(Call call) {
        Customer customer = call.customer();
        JsonObject request = call.arg(0);
        String deviceId = text(request, "deviceId");
        registrations.values().removeIf(r -> r.customer == customer && r.deviceId.equals(deviceId));
        JsonArray related = new JsonArray();
        for (JsonElement chosen : products(request)) {
            String number = text(chosen.getAsJsonObject(), "accountNumber");
            Account account = customer.accounts.stream().filter(a -> a.number.equals(number)).findFirst().orElse(null);
            if (account == null) {
                continue;
            }
            String token = "qb-" + UUID.randomUUID();
            registrations.put(token, new Registration(customer, deviceId, account));
            JsonObject item = new JsonObject();
            item.addProperty("sourceSystem", text(chosen.getAsJsonObject(), "sourceSystem"));
            item.addProperty("displayNumber", account.number);
            item.addProperty("nickname", account.nickname);
            item.addProperty("productDescription", account.productDescription);
            item.addProperty("accountNumber", account.number);
            item.addProperty("accountToken", token);
            item.addProperty("availableBalance", plain(account.availableBalance));
            related.add(item);
        }
        JsonObject relation = new JsonObject();
        relation.add("relatedAccount", related);
        relation.addProperty("pinToken", "");
        JsonObject body = new JsonObject();
        body.addProperty("statusCode", 200);
        body.add("partySvcAcctRelAddRs", relation);
        body.addProperty("balanceTimestamp", timestamp(call));
        body.addProperty("customerDeviceToken", customer.rememberDeviceToken);
        return Reply.json(body);
    }

    /**
     * The balances of the registered accounts whose tokens the device sends with its CDT:
     * {statusCode, additionalStatus, accounts:[{accountToken, nickname, productDescription, status, availableBalance}],
     * balanceTimestamp, customerDeviceToken}. A device with nothing registered gets 204 with no status, which
     * deregisters it; a token the bank no longer knows comes back "Closed", so the app drops it.
     */
    private MockResponse balances(Call call) {
        JsonObject request = call.arg(0);
        Customer customer = byDeviceToken(call, text(request, "customerDeviceToken"));
        String deviceId = text(request, "deviceId");
        if (customer == null) {
            return statusOnly(400, "STATUS_CODE_WRONG_CDT");
        }
        if (registrations.values().stream().noneMatch(r -> r.customer == customer && r.deviceId.equals(deviceId))) {
            JsonObject body = new JsonObject();
            body.addProperty("statusCode", 204);
            return Reply.json(body);
        }
        JsonArray accounts = new JsonArray();
        JsonArray tokens = request.has("tokens") && request.get("tokens").isJsonArray() ? request.getAsJsonArray("tokens") : new JsonArray();
        for (JsonElement token : tokens) {
            Registration registration = token.isJsonNull() ? null : registrations.get(token.getAsString());
            JsonObject item = new JsonObject();
            item.add("accountToken", token);
            if (registration != null && registration.customer == customer && registration.deviceId.equals(deviceId)) {
                item.addProperty("nickname", registration.account.nickname);
                item.addProperty("productDescription", registration.account.productDescription);
                item.addProperty("status", "OK");
                item.addProperty("availableBalance", plain(registration.account.availableBalance));
            } else {
                item.addProperty("status", "Closed");
            }
            accounts.add(item);
        }
        JsonObject body = new JsonObject();
        body.addProperty("statusCode", 200);
        body.add("additionalStatus", new JsonArray());
        body.add("accounts", accounts);
        body.addProperty("balanceTimestamp", timestamp(call));
        body.addProperty("customerDeviceToken", customer.rememberDeviceToken);
        return Reply.json(body);
    }

    /**
     * Moves the amount between two accounts registered on the calling device:
     * {statusCode:201, transferInfo:{dueDate, fromAccountDetails, toAccountDetails}}; a refusal carries its code in
     * additionalStatus.
     */
    private MockResponse quickTransfer(Call call) {
        JsonObject request = call.arg(0);
        Customer customer = byDeviceToken(call, text(request, "customerDeviceToken"));
        String deviceId = text(request, "deviceId");
        Registration from = registrations.get(String.valueOf(text(request, "fromToken")));
        Registration to = registrations.get(String.valueOf(text(request, "toToken")));
        if (customer == null || from == null || from.customer != customer || !from.deviceId.equals(deviceId)) {
            return statusOnly(400, "QT_ADD_CODE_INVALID_FROM_ACC");
        }
        if (to == null || to.customer != customer || !to.deviceId.equals(deviceId)) {
            return statusOnly(400, "QT_ADD_CODE_INVALID_TO_ACC");
        }
        if ("CREDIT_CARD".equals(from.account.accountType) && "CREDIT_CARD".equals(to.account.accountType)) {
            return statusOnly(400, "QT_ADD_CODE_BOTH_CC_ACCS");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(String.valueOf(text(request, "amount")).replace("$", "").replace(",", "")).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return statusOnly(400, "QT_ADD_CODE_TRANSFER_NOT_POSSIBLE");
        }
        if (amount.signum() <= 0 || from.account == to.account) {
            return statusOnly(400, "QT_ADD_CODE_TRANSFER_NOT_POSSIBLE");
        }
        if (amount.compareTo(from.account.availableBalance) > 0) {
            return statusOnly(400, "QT_ADD_CODE_INSUFFICIENT_FUNDS");
        }
        from.account.balance = from.account.balance.subtract(amount);
        from.account.availableBalance = from.account.availableBalance.subtract(amount);
        to.account.balance = to.account.balance.add(amount);
        to.account.availableBalance = to.account.availableBalance.add(amount);
        JsonObject info = new JsonObject();
        info.addProperty("dueDate", LocalDate.ofInstant(call.bank.clock.instant(), BANK_ZONE).toString());
        info.add("fromAccountDetails", accountDetails(text(request, "fromToken"), from.account));
        info.add("toAccountDetails", accountDetails(text(request, "toToken"), to.account));
        JsonObject body = new JsonObject();
        body.addProperty("statusCode", 201);
        body.add("transferInfo", info);
        return Reply.json(body);
    }

    private static JsonObject accountDetails(String token, Account account) {
        JsonObject details = new JsonObject();
        details.addProperty("accountToken", token);
        details.addProperty("accountProviderSystem", account.accountType);
        details.addProperty("accountNumber", account.number);
        details.addProperty("accountDisplayValue", account.number);
        details.addProperty("accountStatus", "OK");
        return details;
    }

    /** {statusCode, additionalStatus:[{code}]}, with no isSuccessful, so the app reads the code rather than a failure. */
    private static MockResponse statusOnly(int statusCode, String code) {
        JsonObject status = new JsonObject();
        status.addProperty("code", code);
        JsonArray statuses = new JsonArray();
        statuses.add(status);
        JsonObject body = new JsonObject();
        body.addProperty("statusCode", statusCode);
        body.add("additionalStatus", statuses);
        return Reply.json(body);
    }

    /** The registration's chosen products, sent as a JSON array or as that array's text. */
    private static JsonArray products(JsonObject request) {
        JsonElement products = request.get("products");
        if (products != null && products.isJsonPrimitive()) {
            products = JsonParser.parseString(products.getAsString());
        }
        return products != null && products.isJsonArray() ? products.getAsJsonArray() : new JsonArray();
    }

    private static Customer byDeviceToken(Call call, String token) {
        return token == null ? null : call.bank.customers.stream()
                .filter(c -> token.equals(c.rememberDeviceToken)).findFirst().orElse(null);
    }

    /** yyyy-MM-dd'T'HH:mm:ssZ in the bank's zone, e.g. 2025-06-01T09:30:00+1200. */
    private static String timestamp(Call call) {
        return ZonedDateTime.ofInstant(call.bank.clock.instant(), BANK_ZONE).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ"));
    }

    /** "$1,234.56", or "-$320.40" below zero. */
    private static String money(BigDecimal amount) {
        DecimalFormat format = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        return (amount.signum() < 0 ? "-$" : "$") + format.format(amount.abs());
    }

    /** "1234.56": the plain number the quick balance readers parse. */
    private static String plain(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String text(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : null;
    }
}
