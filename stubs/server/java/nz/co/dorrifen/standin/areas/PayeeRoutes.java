// Stand-in bank server: the customer's payees (list, add, modify, delete), registered billers and account-number checks.
package nz.co.dorrifen.standin.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Locale;
import java.util.UUID;
import java.util.stream.Stream;
import nz.co.dorrifen.standin.Area;
import nz.co.dorrifen.standin.Bank;
import nz.co.dorrifen.standin.Call;
import nz.co.dorrifen.standin.Reply;
import nz.co.dorrifen.standin.Router;
import nz.co.dorrifen.standin.state.Biller;
import nz.co.dorrifen.standin.state.Customer;
import nz.co.dorrifen.standin.state.Payee;
import okhttp3.mockwebserver.MockResponse;

/**
 * Account numbers go out as digits only; a payee's id goes out as its billerNumber, the field the app keys payees by.
 * An account number is valid when the bank holds it (a customer's account, a payee's or a biller's) or its check
 * digits are right (the banks' modulus 11 or 10 rule for its bank and base number). Adding or changing a payee answers 424 for an invalid account number, 422 past the payee limit and 400 for
 * an unknown payee; a nickname another payee already has is left off and answered with 206.
 */
public final class PayeeRoutes implements Area {

    static final int PAYEE_LIMIT = 100;

    @Override
    public void register(Router router) {
        router.adapter("paymentAdapter", "POST_GetPayeeList", this::list);
        router.adapter("billerAdapter", "GET_listByName", this::billers);
        router.adapter("paymentAdapter", "POST_PreregisteredPayee", this::validate);
        router.adapter("customerPayeeAdapter", "addPayee", this::add);
        router.adapter("customerPayeeAdapter", "modPayee", this::modify);
        router.adapter("customerPayeeAdapter", "DELETE_Payee", this::delete);
    }

    private MockResponse list(Call call) {
        JsonArray payees = new JsonArray();
        for (Payee payee : call.customer().payees) {
            JsonObject item = new JsonObject();
            item.addProperty("billerNumber", payee.payeeId);
            item.addProperty("accountNumber", digits(payee.accountNumber));
            item.addProperty("name", payee.name);
            item.addProperty("payeeType", payee.payeeType);
            item.addProperty("nickname", payee.nickname);
            item.addProperty("payeeParticulars", orEmpty(payee.payeeParticulars));
            item.addProperty("payeeCode", orEmpty(payee.payeeCode));
            item.addProperty("payeeReference", orEmpty(payee.payeeReference));
            item.addProperty("payerParticulars", orEmpty(payee.payerParticulars));
            item.addProperty("payerCode", orEmpty(payee.payerCode));
            payees.add(item);
        }
        JsonObject payload = new JsonObject();
        payload.add("payees", payees);
        JsonObject body = new JsonObject();
        body.add("payload", payload);
        return Reply.json(body);
    }

    /** The billers whose name starts with the text searched for, whatever its case. */
    private MockResponse billers(Call call) {
        String name = argument(call).toLowerCase(Locale.ROOT);
        JsonArray billers = new JsonArray();
        for (Biller biller : call.bank.billers) {
            if (biller.longName.toLowerCase(Locale.ROOT).startsWith(name)) {
                JsonObject item = new JsonObject();
                item.addProperty("billerId", biller.billerId);
                item.addProperty("longName", biller.longName);
                item.addProperty("nzBankAcctId", digits(biller.accountNumber));
                billers.add(item);
            }
        }
        JsonObject response = new JsonObject();
        response.add("billerList", billers);
        JsonObject body = new JsonObject();
        body.add("billerInqResponse", response);
        return Reply.json(body);
    }

    private MockResponse validate(Call call) {
        JsonObject body = new JsonObject();
        body.addProperty("status", validAccount(call.bank, argument(call)) ? "SUCCESS" : "FAIL");
        return Reply.json(body);
    }

    private MockResponse add(Call call) {
        Customer customer = call.customer();
        JsonObject request = call.arg(0);
        if (!validAccount(call.bank, text(request, "payeeAcctNum"))) {
            return failed(424);
        }
        if (customer.payees.size() >= PAYEE_LIMIT) {
            return failed(422);
        }
        Payee payee = new Payee();
        payee.payeeId = "p-" + UUID.randomUUID();
        payee.name = text(request, "name");
        payee.accountNumber = digits(text(request, "payeeAcctNum"));
        Biller biller = call.bank.billers.stream()
                .filter(b -> accountKey(b.accountNumber).equals(accountKey(payee.accountNumber))).findFirst().orElse(null);
        payee.payeeType = biller != null ? "PRE_REGISTERED" : "ACCOUNT";
        payee.billerNumber = biller != null ? biller.billerId : null;
        payee.payeeParticulars = text(request, "payeePrtclrs");
        payee.payeeCode = text(request, "payeeCode");
        payee.payeeReference = text(request, "payeeRef");
        payee.payerParticulars = text(request, "payerPrtclrs");
        payee.payerCode = text(request, "payerCode");
        boolean nicknameTaken = setNickname(customer, payee, text(request, "nickName"));
        customer.payees.add(payee);

        JsonObject info = new JsonObject();
        info.addProperty("nickName", payee.nickname);
        JsonObject record = new JsonObject();
        record.addProperty("payeeId", payee.payeeId);
        record.add("payeeInfo", info);
        JsonObject added = new JsonObject();
        added.add("custPayeeRec", record);
        JsonObject body = new JsonObject();
        body.add("custPayeeAddRs", added);
        body.addProperty("statusCode", nicknameTaken ? 206 : 200);
        return Reply.json(body);
    }

    private MockResponse modify(Call call) {
        Customer customer = call.customer();
        JsonObject request = call.arg(0);
        Payee payee = payee(customer, text(request, "payeeId"));
        if (payee == null) {
            return failed(400);
        }
        if (!validAccount(call.bank, text(request, "payeeAcctNum"))) {
            return failed(424);
        }
        payee.name = text(request, "name");
        payee.accountNumber = digits(text(request, "payeeAcctNum"));
        payee.payeeParticulars = text(request, "payeeParticulars");
        payee.payeeCode = text(request, "payeeCode");
        payee.payeeReference = text(request, "payeeReference");
        payee.payerParticulars = text(request, "payerParticulars");
        payee.payerCode = text(request, "payerCode");
        return statusCode(setNickname(customer, payee, text(request, "nickName")) ? 206 : 200);
    }

    private MockResponse delete(Call call) {
        Customer customer = call.customer();
        Payee payee = payee(customer, text(call.arg(0), "payeeId"));
        if (payee == null) {
            return failed(400);
        }
        customer.payees.remove(payee);
        return statusCode(200);
    }

    /** Gives the payee the nickname unless another of the customer's payees has it; true when it was left off. */
    private static boolean setNickname(Customer customer, Payee payee, String nickname) {
        boolean taken = nickname != null && !nickname.isBlank() && customer.payees.stream()
                .anyMatch(other -> other != payee && nickname.equalsIgnoreCase(other.nickname));
        payee.nickname = taken || nickname == null || nickname.isBlank() ? null : nickname;
        return taken;
    }

    private static Payee payee(Customer customer, String payeeId) {
        return customer.payees.stream().filter(p -> p.payeeId.equals(payeeId)).findFirst().orElse(null);
    }

    static boolean validAccount(Bank bank, String accountNumber) {
        String key = accountKey(accountNumber);
        Stream<String> held = Stream.concat(bank.billers.stream().map(b -> b.accountNumber), bank.customers.stream()
                .flatMap(c -> Stream.concat(c.accounts.stream().map(a -> a.number), c.payees.stream().map(p -> p.accountNumber))));
        return checkDigitsValid(accountNumber) || key.length() == 16 && held.map(PayeeRoutes::accountKey).anyMatch(key::equals);
    }

    /** The digits with a two-digit suffix padded to three, e.g. 01-0123-0456789-00 gives 0101230456789000. */
    private static String accountKey(String accountNumber) {
        String number = digits(accountNumber);
        return number.length() == 15 ? number.substring(0, 13) + "0" + number.substring(13) : number;
    }

    /**
     * The check digits of a New Zealand account number (bank, branch, base number, suffix): the digits padded to
     * 2-4-8-4 are weighted by the bank's algorithm and the sum must divide by its modulus.
     */
    static boolean checkDigitsValid(String accountNumber) {
        String number = digits(accountNumber);
        if (number.length() < 15 || number.length() > 16) {
            return false;
        }
        String bank = number.substring(0, 2);
        String base = "0" + number.substring(6, 13);
        String padded = bank + number.substring(2, 6) + base + "0".repeat(17 - number.length()) + number.substring(13);
        int[] weights;
        int modulus = 11;
        boolean addDigits = false;
        switch (bank) {
            case "08" -> weights = new int[] {0, 0, 0, 0, 0, 0, 0, 7, 6, 5, 4, 3, 2, 1, 0, 0, 0, 0};
            case "09" -> {
                weights = new int[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 5, 4, 3, 2, 0, 0, 0, 1};
                addDigits = true;
            }
            case "25", "33" -> {
                weights = new int[] {0, 0, 0, 0, 0, 0, 0, 1, 7, 3, 1, 7, 3, 1, 0, 0, 0, 0};
                modulus = 10;
            }
            case "26", "28", "29" -> {
                weights = new int[] {0, 0, 0, 0, 0, 0, 0, 1, 3, 7, 1, 3, 7, 1, 0, 3, 7, 1};
                modulus = 10;
                addDigits = true;
            }
            case "31" -> {
                return true;
            }
            default -> weights = Integer.parseInt(base) < 990000
                    ? new int[] {0, 0, 6, 3, 7, 9, 0, 0, 10, 5, 8, 4, 2, 1, 0, 0, 0, 0}
                    : new int[] {0, 0, 0, 0, 0, 0, 0, 0, 10, 5, 8, 4, 2, 1, 0, 0, 0, 0};
        }
        int sum = 0;
        for (int i = 0; i < weights.length; i++) {
            int product = weights[i] * (padded.charAt(i) - '0');
            while (addDigits && product > 9) {
                product = product / 10 + product % 10;
            }
            sum += product;
        }
        return sum % modulus == 0;
    }

    private static MockResponse statusCode(int code) {
        JsonObject body = new JsonObject();
        body.addProperty("statusCode", code);
        return Reply.json(body);
    }

    /** A refusal: the HTTP status and the body's statusCode are both the code. */
    private static MockResponse failed(int code) {
        JsonObject body = new JsonObject();
        body.addProperty("statusCode", code);
        return Reply.json(code, body);
    }

    private static String argument(Call call) {
        JsonArray args = call.args();
        return args.size() > 0 && args.get(0).isJsonPrimitive() ? args.get(0).getAsString() : "";
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String digits(String text) {
        return text == null ? "" : text.replaceAll("\\D", "");
    }

    private static String orEmpty(String text) {
        return text == null ? "" : text;
    }
}
