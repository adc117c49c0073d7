// Stand-in bank server: transfers and payments between own accounts, their authorisation, tax payments and payment consents.
package nz.co.dorrifen.standin.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.NumberFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import nz.co.dorrifen.standin.Area;
import nz.co.dorrifen.standin.Call;
import nz.co.dorrifen.standin.Reply;
import nz.co.dorrifen.standin.Router;
import nz.co.dorrifen.standin.state.Account;
import nz.co.dorrifen.standin.state.Consent;
import nz.co.dorrifen.standin.state.Customer;
import nz.co.dorrifen.standin.state.GuardianQuestion;
import nz.co.dorrifen.standin.state.ScheduledPayment;
import nz.co.dorrifen.standin.state.TaxType;
import okhttp3.mockwebserver.MockResponse;

/**
 * A transfer dated today moves both balances at once; a later date (up to 179 days ahead) is held as a scheduled
 * payment. The same transfer twice is a duplicate unless the request bypasses the check. The API Connect payment
 * service settles today's payments only and answers 422 for a later date (the app then sends it to the adapter). A
 * recurring payment is authorised before the bank stores it: by a guardian question, or by a one-time code sent to
 * the registered mobile for amounts from {@link #CODE_THRESHOLD}; four attempts in all.
 */
public final class MoneyRoutes implements Area {

    static final BigDecimal CODE_THRESHOLD = new BigDecimal("1000");
    static final BigDecimal RECURRING_MINIMUM = new BigDecimal("0.50");
    static final int ATTEMPTS = 4;
    static final int LATEST_DAYS = 179;
    private static final DateTimeFormatter TRANSFER_DATE = DateTimeFormatter.ofPattern("EEE d MMM yyyy", Locale.US);

    /** A recurring payment waiting for its authorisation. */
    private static final class Challenge {
        String type;
        int attemptsRemaining = ATTEMPTS;
        int question;
        boolean asked;
        String code;
    }

    private final Map<Customer, Challenge> challenges = new WeakHashMap<>();
    private final Map<Customer, List<String>> madePayments = new WeakHashMap<>();
    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(Router router) {
        router.adapter("paymentAdapter", "POST_Payment", this::payment);
        router.api("POST", "domestic-payments", this::domesticPayment);
        router.adapter("onlineGuardianAdapter", "POST_RequestKBA", this::question);
        router.adapter("onlineGuardianAdapter", "POST_SendOTV", this::sendCode);
        router.adapter("classificationAdapter", "GET_TaxPayments", this::taxTypes);
        router.adapter("customerEsbAdapter", "POST_DomesticTax", this::irdNumber);
        router.adapter("paymentAdapter", "POST_TaxPayment", this::taxPayment);
        router.route("GET", "/apps/open-banking/app.html", this::consentPage);
        router.api("GET", "payment-consents/{consentId}", this::consent);
        router.api("POST", "payment-consents/{consentId}/authorise", this::authoriseConsent);
    }

    /** The one-time code last sent to the customer's registered mobile (what their phone shows), or null. */
    public String codeSentTo(Customer customer) {
        Challenge challenge = challenges.get(customer);
        return challenge == null ? null : challenge.code;
    }

    // Transfers

    /**
     * TransferRequestDTO → TransferResponseDTO {statusCode 201|409|417|422, accountFrom, accountTo, amount, date,
     * accounts:[{accountFrom:"id", accountNumber, balance, balanceFormatted, availableCredit, availableCreditFormatted}]};
     * a body with recurringPaymentInfo is a recurring payment.
     */
    private MockResponse payment(Call call) {
        Customer customer = call.customer();
        JsonObject request = call.arg(0);
        if (request.has("recurringPaymentInfo")) {
            return recurringPayment(call, customer, request);
        }
        Account from = account(customer, text(request, "accountKeyFrom"));
        Account to = account(customer, text(request, "accountKeyTo"));
        BigDecimal amount = request.has("amount") ? request.get("amount").getAsBigDecimal() : BigDecimal.ZERO;
        LocalDate date = LocalDate.parse(text(request, "date"), TRANSFER_DATE);
        boolean checkDuplicates = !request.has("duplicateCheck") || request.get("duplicateCheck").getAsBoolean();
        List<String> statement = new ArrayList<>();
        for (String field : new String[] {"fromParticulars", "fromCode", "fromReference", "toParticulars", "toCode", "toReference"}) {
            statement.add(text(request, field));
        }
        int status = transfer(call, customer, from, to, amount, date, checkDuplicates, statement);
        JsonObject body = Reply.envelope(status);
        body.addProperty("accountFrom", from == null ? 0 : from.id);
        body.addProperty("accountTo", to == null ? 0 : to.id);
        body.addProperty("amount", amount);
        body.addProperty("date", text(request, "date"));
        body.addProperty("canAcceptKBA", false);
        body.addProperty("duplicateCheck", checkDuplicates);
        JsonArray accounts = new JsonArray();
        for (Account account : new Account[] {from, to}) {
            if (account != null) {
                JsonObject item = new JsonObject();
                item.addProperty("accountFrom", String.valueOf(account.id));
                item.addProperty("accountNumber", account.number);
                item.addProperty("balance", account.balance);
                item.addProperty("balanceFormatted", money(account.balance));
                item.addProperty("availableCredit", account.availableBalance);
                item.addProperty("availableCreditFormatted", money(account.availableBalance));
                accounts.add(item);
            }
        }
        body.add("accounts", accounts);
        return Reply.json(body);
    }

    /**
     * {Data:{Initiation:{...}}, Risk} → the same with Data.Status AcceptedSettlementCompleted or Rejected and
     * Data.StatusReason INSUFFICIENT_FUNDS, DUPLICATE or TRANSFER_INVALID; 422 for a date after today.
     */
    private MockResponse domesticPayment(Call call) {
        // Like the adapters, the service asks a caller without a token to get one (401 with WWW-Authenticate).
        call.client();
        Customer customer = call.customer();
        JsonObject body = call.jsonObject();
        JsonObject data = body.getAsJsonObject("Data");
        JsonObject initiation = data.getAsJsonObject("Initiation");
        LocalDate date = LocalDate.parse(initiation.get("PaymentDate").getAsString());
        if (date.isAfter(today(call))) {
            return Reply.json(422, Reply.apiError(422, "PAYMENT_DATE_UNSUPPORTED", "Only payments dated today are settled by this service"));
        }
        Account from = account(customer, initiation.getAsJsonObject("DebtorAccount").get("Identification").getAsString());
        Account to = account(customer, initiation.getAsJsonObject("CreditorAccount").get("Identification").getAsString());
        BigDecimal amount = new BigDecimal(initiation.getAsJsonObject("InstructedAmount").get("Amount").getAsString());
        boolean checkDuplicates = !initiation.has("BypassDuplicateChecking") || !initiation.get("BypassDuplicateChecking").getAsBoolean();
        int status = transfer(call, customer, from, to, amount, date, checkDuplicates, null);
        data.addProperty("Status", status == 201 ? "AcceptedSettlementCompleted" : "Rejected");
        if (status != 201) {
            data.addProperty("StatusReason", status == 417 ? "INSUFFICIENT_FUNDS" : status == 409 ? "DUPLICATE" : "TRANSFER_INVALID");
        }
        // Any ConsentId sent in Data is replaced with a new random one and no consent is looked
        // up, whereas under the open-banking payment standards a payment must name a consent that
        // was already authorised.
        data.addProperty("ConsentId", UUID.randomUUID().toString());
        return Reply.json(201, body);
    }

    /** 201 when made or scheduled, else why not: 422 invalid, 409 duplicate, 417 insufficient funds. */
    private int transfer(Call call, Customer customer, Account from, Account to, BigDecimal amount, LocalDate date, boolean checkDuplicates,
            List<String> statement) {
        LocalDate today = today(call);
        if (from == null || to == null || from == to || !from.canTransferFrom || !to.canTransferTo || amount.signum() <= 0
                || date.isBefore(today) || date.isAfter(today.plusDays(LATEST_DAYS))) {
            return 422;
        }
        String key = from.accountKey + "|" + to.accountKey + "|" + amount.setScale(2, RoundingMode.HALF_UP) + "|" + date;
        List<String> made = madePayments.computeIfAbsent(customer, c -> new ArrayList<>());
        if (checkDuplicates && made.contains(key)) {
            return 409;
        }
        if (date.isAfter(today)) {
            schedule(customer, from, to, amount, date, null).statement = statement;
        } else if (amount.compareTo(from.availableBalance) > 0) {
            return 417;
        } else {
            move(from, to, amount);
        }
        made.add(key);
        return 201;
    }

    /**
     * RecurringPaymentRequestDTO → {statusCode "201" (automaticPaymentId) | "202" (challenge KBA|OTV) | "400"
     * (attemptsRemaining after a wrong answer, or errors), additionalStatus [{code "2910"}] for a duplicate}.
     */
    private MockResponse recurringPayment(Call call, Customer customer, JsonObject request) {
        JsonObject info = request.getAsJsonObject("recurringPaymentInfo");
        Account from = byNumber(customer, text(info.getAsJsonObject("payer"), "fromAccountNumber"));
        Account to = byNumber(customer, text(info.getAsJsonObject("payee"), "toAccountNumber"));
        BigDecimal amount = new BigDecimal(text(info, "regularPaymentAmount"));
        LocalDate start = LocalDate.parse(text(info, "startDate"));
        String frequency = text(info, "frequencyCode");
        LocalDate today = today(call);
        if (from == null || to == null || from == to || !from.canTransferFrom || !to.canTransferTo || frequency == null
                || amount.compareTo(RECURRING_MINIMUM) < 0 || start.isBefore(today) || start.isAfter(today.plusDays(LATEST_DAYS))) {
            return recurringReply("400", "The payment details are not valid");
        }
        boolean duplicate = customer.scheduledPayments.stream().anyMatch(p -> frequency.equals(p.frequencyCode)
                && p.fromAccountKey.equals(from.accountKey) && p.toAccountKey.equals(to.accountKey) && p.amount.compareTo(amount) == 0);
        if (duplicate && !info.get("bypassDuplicateCheck").getAsBoolean()) {
            JsonObject body = recurringBody("400", null);
            JsonArray additionalStatus = new JsonArray();
            JsonObject status = new JsonObject();
            status.addProperty("code", "2910");
            additionalStatus.add(status);
            body.add("additionalStatus", additionalStatus);
            return Reply.json(body);
        }
        Challenge challenge = challenges.get(customer);
        if (!request.has("kbaValidation") && !request.has("oneTimeVerification")) {
            challenge = new Challenge();
            challenge.type = amount.compareTo(CODE_THRESHOLD) >= 0 || customer.guardianQuestions.isEmpty() ? "OTV" : "KBA";
            challenges.put(customer, challenge);
            JsonObject body = recurringBody("202", null);
            body.addProperty("challenge", challenge.type);
            body.addProperty("canChooseOTV", true);
            body.addProperty("mobileNumber", masked(customer.mobileNumber));
            return Reply.json(body);
        }
        if (challenge == null) {
            return recurringReply("400", "The payment was not waiting for authorisation");
        }
        if (!answered(customer, challenge, request)) {
            challenge.attemptsRemaining--;
            if (challenge.attemptsRemaining <= 0) {
                challenges.remove(customer);
                return recurringReply("400", "The payment could not be authorised");
            }
            JsonObject body = recurringBody("400", null);
            body.addProperty("attemptsRemaining", challenge.attemptsRemaining);
            return Reply.json(body);
        }
        challenges.remove(customer);
        ScheduledPayment payment = schedule(customer, from, to, amount, start, frequency);
        JsonObject payer = info.getAsJsonObject("payer");
        JsonObject payee = info.getAsJsonObject("payee");
        payment.statement = Arrays.asList(text(payer, "payerParticulars"), text(payer, "payerCode"), null,
                text(payee, "payeeParticulars"), text(payee, "payeeCode"), text(payee, "payeeReference"));
        JsonObject body = recurringBody("201", null);
        body.addProperty("automaticPaymentId", payment.paymentId);
        return Reply.json(body);
    }

    private static boolean answered(Customer customer, Challenge challenge, JsonObject request) {
        if ("KBA".equals(challenge.type) && request.has("kbaValidation") && !customer.guardianQuestions.isEmpty()) {
            GuardianQuestion question = customer.guardianQuestions.get(challenge.question);
            String answer = text(request.getAsJsonObject("kbaValidation"), "answer");
            return question.id.equals(text(request.getAsJsonObject("kbaValidation"), "id"))
                    && answer != null && answer.trim().equalsIgnoreCase(question.answer);
        }
        return "OTV".equals(challenge.type) && request.has("oneTimeVerification") && challenge.code != null
                && challenge.code.equals(text(request.getAsJsonObject("oneTimeVerification"), "otv"));
    }

    private static MockResponse recurringReply(String statusCode, String error) {
        return Reply.json(recurringBody(statusCode, error));
    }

    private static JsonObject recurringBody(String statusCode, String error) {
        JsonObject body = Reply.envelope(Integer.parseInt(statusCode));
        body.addProperty("statusCode", statusCode);
        if (error != null) {
            body.getAsJsonArray("errors").add(error);
        }
        return body;
    }

    /** {process, amend} → {question, helpText, id, attemptsRemaining}: the next guardian question of the pending challenge. */
    private MockResponse question(Call call) {
        Customer customer = call.customer();
        Challenge challenge = challenges.computeIfAbsent(customer, c -> new Challenge());
        challenge.type = "KBA";
        if (challenge.asked) {
            challenge.question = (challenge.question + 1) % Math.max(1, customer.guardianQuestions.size());
        }
        challenge.asked = true;
        JsonObject body = Reply.envelope(200);
        if (!customer.guardianQuestions.isEmpty()) {
            GuardianQuestion question = customer.guardianQuestions.get(challenge.question);
            body.addProperty("id", question.id);
            body.addProperty("question", question.question);
            body.addProperty("helpText", question.helpText);
        }
        body.addProperty("attemptsRemaining", challenge.attemptsRemaining);
        return Reply.json(body);
    }

    /** "recurringPayment" or the payment's JSON → {mobileNumber, attemptsRemaining}: a new code is sent by SMS. */
    private MockResponse sendCode(Call call) {
        Customer customer = call.customer();
        Challenge challenge = challenges.computeIfAbsent(customer, c -> new Challenge());
        challenge.type = "OTV";
        // No SMS is sent by this stub, unlike the bank's service, which sends the code to the
        // customer's phone; the code is only kept in the challenge, where codeSentTo reads it.
        challenge.code = String.format("%06d", random.nextInt(1_000_000));
        JsonObject body = Reply.envelope(200);
        body.addProperty("mobileNumber", masked(customer.mobileNumber));
        body.addProperty("attemptsRemaining", challenge.attemptsRemaining);
        return Reply.json(body);
    }

    // Tax

    /** {taxTypesList:[{taxPaymentCode, classification, periods:[{periodDay, periodMonth, dueDay, dueMonth}]}]} */
    private MockResponse taxTypes(Call call) {
        call.customer();
        JsonObject body = Reply.envelope(200);
        body.add("taxTypesList", Reply.GSON.toJsonTree(call.bank.taxTypes));
        return Reply.json(body);
    }

    /** {ird}: the customer's IRD number. */
    private MockResponse irdNumber(Call call) {
        JsonObject body = Reply.envelope(200);
        body.addProperty("ird", call.customer().irdNumber);
        return Reply.json(body);
    }

    /**
     * [irdNumber, taxPaymentCode, taxPeriod yyyy-MM-dd, accountKey, amount, paymentDate yyyy-MM-dd, particulars,
     * code, reference] → {paymentReceived:{transactionReferenceNumber, processingDate,
     * fromAccountInfo:{accountBalances:[{amount, balanceType}]}}}; a refusal is 400 {errorCode, errorMessage}.
     */
    private MockResponse taxPayment(Call call) {
        Customer customer = call.customer();
        JsonArray args = call.args();
        String ird = arg(args, 0);
        String taxCode = arg(args, 1);
        Account from = account(customer, arg(args, 3) == null ? "" : arg(args, 3));
        BigDecimal amount = arg(args, 4) == null ? BigDecimal.ZERO : new BigDecimal(arg(args, 4));
        LocalDate date = arg(args, 5) == null ? today(call) : LocalDate.parse(arg(args, 5));
        TaxType taxType = call.bank.taxTypes.stream().filter(t -> t.taxPaymentCode.equals(taxCode)).findFirst().orElse(null);
        if (!validIrdNumber(ird)) {
            return taxRefused("INVALID_IRD_NUMBER", "The IRD number is not valid");
        }
        if (taxType == null || arg(args, 2) == null || from == null || !from.canPayFrom || amount.signum() <= 0
                || date.isBefore(today(call)) || date.isAfter(today(call).plusDays(LATEST_DAYS))) {
            return taxRefused("INVALID_PAYMENT", "The tax payment details are not valid");
        }
        if (date.isAfter(today(call))) {
            schedule(customer, from, null, amount, date, null).statement = Arrays.asList(arg(args, 6), arg(args, 7), arg(args, 8));
        } else if (amount.compareTo(from.availableBalance) > 0) {
            return taxRefused("INSUFFICIENT_FUNDS", "There is not enough money in the account");
        } else {
            move(from, null, amount);
        }
        JsonArray balances = new JsonArray();
        balances.add(balance(from.balance, "Current"));
        balances.add(balance(from.availableBalance, "Available"));
        JsonObject fromAccountInfo = new JsonObject();
        fromAccountInfo.add("accountBalances", balances);
        JsonObject received = new JsonObject();
        received.addProperty("transactionReferenceNumber", "TX" + Math.abs(random.nextLong() % 1_000_000_000L));
        received.addProperty("processingDate", date.toString());
        received.add("fromAccountInfo", fromAccountInfo);
        JsonObject body = Reply.envelope(200);
        body.add("paymentReceived", received);
        return Reply.json(body);
    }

    private static JsonObject balance(BigDecimal amount, String type) {
        JsonObject balance = new JsonObject();
        balance.addProperty("amount", money(amount));
        balance.addProperty("balanceType", type);
        return balance;
    }

    private static MockResponse taxRefused(String errorCode, String message) {
        JsonObject body = Reply.envelope(400);
        body.addProperty("errorCode", errorCode);
        body.addProperty("errorMessage", message);
        body.getAsJsonArray("errors").add(message);
        return Reply.json(400, body);
    }

    /** The tax department's check digit: 8 or 9 digits between 10,000,000 and 150,000,000, weighted modulus 11. */
    static boolean validIrdNumber(String ird) {
        String digits = ird == null ? "" : ird.replaceAll("[-\\s]", "");
        if (!digits.matches("\\d{8,9}")) {
            return false;
        }
        long value = Long.parseLong(digits);
        if (value < 10_000_000L || value > 150_000_000L) {
            return false;
        }
        String padded = String.format("%09d", value);
        int check = checkDigit(padded, new int[] {3, 2, 7, 6, 5, 4, 3, 2});
        if (check == 10) {
            check = checkDigit(padded, new int[] {7, 4, 3, 2, 5, 2, 7, 6});
        }
        return check != 10 && check == padded.charAt(8) - '0';
    }

    private static int checkDigit(String padded, int[] weights) {
        int sum = 0;
        for (int i = 0; i < 8; i++) {
            sum += (padded.charAt(i) - '0') * weights[i];
        }
        int remainder = sum % 11;
        return remainder == 0 ? 0 : 11 - remainder;
    }

    // Payment consents

    /** The open-banking page: the consent named by oba_request; its script acts with the token the app hands it. */
    private MockResponse consentPage(Call call) {
        Consent consent = consentOf(call, call.query("oba_request"));
        if (consent == null) {
            return Reply.html("<!DOCTYPE html><html><body><h1>Payment consent</h1><p>This request was not found.</p></body></html>");
        }
        return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Payment consent</title></head><body>"
                + "<h1>Payment consent</h1><p>" + consent.thirdParty + " asks to make payments from your account.</p>"
                + "<p id=\"status\">" + consent.status + "</p><button id=\"allow\">Allow</button><script>"
                + "document.getElementById('allow').onclick = function () {"
                + " fetch('/wone/v1/payment-consents/" + consent.consentId + "/authorise', {method: 'POST',"
                + " headers: {Authorization: 'Bearer ' + window.authorisationToken}})"
                + " .then(function (r) { return r.json(); })"
                + " .then(function (c) { document.getElementById('status').textContent = c.Data.Status; }); };"
                + "</script></body></html>");
    }

    /** {Data:{ConsentId, Status, ThirdParty, AccountKey}} of the logged-in customer's consent. */
    private MockResponse consent(Call call) {
        Consent consent = call.customer().consents.stream().filter(c -> c.consentId.equals(call.pathParam("consentId"))).findFirst().orElse(null);
        return consent == null ? Reply.json(404, Reply.apiError(404, "NOT_FOUND", "No such consent")) : Reply.json(consentBody(consent));
    }

    private MockResponse authoriseConsent(Call call) {
        Consent consent = call.customer().consents.stream().filter(c -> c.consentId.equals(call.pathParam("consentId"))).findFirst().orElse(null);
        if (consent == null) {
            return Reply.json(404, Reply.apiError(404, "NOT_FOUND", "No such consent"));
        }
        consent.status = "Authorised";
        return Reply.json(consentBody(consent));
    }

    private static JsonObject consentBody(Consent consent) {
        JsonObject data = new JsonObject();
        data.addProperty("ConsentId", consent.consentId);
        data.addProperty("Status", consent.status);
        data.addProperty("ThirdParty", consent.thirdParty);
        data.addProperty("AccountKey", consent.accountKey);
        JsonObject body = new JsonObject();
        body.add("Data", data);
        return body;
    }

    private static Consent consentOf(Call call, String consentId) {
        return consentId == null ? null : call.bank.customers.stream().flatMap(c -> c.consents.stream())
                .filter(c -> c.consentId.equals(consentId)).findFirst().orElse(null);
    }

    // Shared

    /** The bank's business day is New Zealand's. */
    private static LocalDate today(Call call) {
        return LocalDate.now(call.bank.clock.withZone(ZoneId.of("NZ")));
    }

    private static Account account(Customer customer, String idOrKey) {
        return idOrKey == null ? null : customer.account(idOrKey);
    }

    private static Account byNumber(Customer customer, String number) {
        String wanted = number == null ? "" : number.replaceAll("\\s", "");
        return customer.accounts.stream().filter(a -> a.number.replaceAll("\\s", "").equals(wanted)).findFirst().orElse(null);
    }

    private static void move(Account from, Account to, BigDecimal amount) {
        from.balance = from.balance.subtract(amount);
        from.availableBalance = from.availableBalance.subtract(amount);
        if (to != null) {
            to.balance = to.balance.add(amount);
            to.availableBalance = to.availableBalance.add(amount);
        }
    }

    private static ScheduledPayment schedule(Customer customer, Account from, Account to, BigDecimal amount, LocalDate date, String frequency) {
        ScheduledPayment payment = new ScheduledPayment();
        payment.paymentId = UUID.randomUUID().toString();
        payment.fromAccountKey = from.accountKey;
        payment.toAccountKey = to == null ? null : to.accountKey;
        payment.amount = amount;
        payment.startDate = date.toString();
        payment.frequencyCode = frequency;
        customer.scheduledPayments.add(payment);
        return payment;
    }

    /** $1,234.56 or -$320.40, as the app's money formatter writes it. */
    static String money(BigDecimal amount) {
        NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);
        String digits = format.format(amount.abs());
        return (amount.signum() < 0 ? "-$" : "$") + digits;
    }

    private static String masked(String mobileNumber) {
        return mobileNumber == null || mobileNumber.length() < 6 ? mobileNumber
                : mobileNumber.substring(0, 3) + "*".repeat(mobileNumber.length() - 6) + mobileNumber.substring(mobileNumber.length() - 3);
    }

    private static String arg(JsonArray args, int index) {
        if (index >= args.size() || args.get(index).isJsonNull()) {
            return null;
        }
        JsonElement value = args.get(index);
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static String text(JsonObject json, String name) {
        return json != null && json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : null;
    }
}
