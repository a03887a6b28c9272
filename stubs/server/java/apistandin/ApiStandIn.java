/*
 * Stand-in for the app's HTTP API, which can't be had here: a small server on a loopback port that
 * answers each path BaseUrl names, with the JSON keys of the model the app parses that answer into.
 * Sign-in (Token, SendOTP, BankVerifyUserOTP, RevokeToken) is a plain stand-in; the data paths
 * filter the rows of api-data.json by the request's BankId, SchemeId, TypeId and DebitModeID
 * (0 or absent means all) and compute their answers from them. Used by the tests and the start
 * command, which point the app at it with the system property bankdashboard.baseUrl.
 */
package apistandin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import pfms.cga.com.bankdashboard.Utils.AesBase64Wrapper;

public final class ApiStandIn {

    private static final String[] KPLS = {"Account", "Credit", "Debit", "Scroll", "Ack"};
    /** The data file's bucket list behind each KPL, in the same order. */
    private static final String[] KPL_FIELDS = {"AccountValidation", "CreditPending", "DebitPending", "ScrollPending", "AckPending"};
    private static final String[] DAYS = {"Oneday", "Twoday", "Threeday", "Fourday", "Fiveday", "Sixday", "Sevenday"};

    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, String> otps = new ConcurrentHashMap<String, String>();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final SecureRandom random = new SecureRandom();
    private volatile String trouble;

    private ApiStandIn() throws IOException {
        data = JsonParser.parseReader(new InputStreamReader(
                ApiStandIn.class.getResourceAsStream("/api-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
    }

    public static ApiStandIn start() throws IOException {
        ApiStandIn standIn = new ApiStandIn();
        standIn.server.start();
        return standIn;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The OTP last sent to this number and not yet used, or null. */
    public String otpFor(String mobileNumber) {
        return otps.get(mobileNumber);
    }

    /**
     * How the server fails, or null while it answers: "drop" closes every connection unanswered,
     * as when the network is off; "stall" holds each request until the trouble ends; "html"
     * answers with a page that is not JSON, as a captive portal does.
     */
    public void setTrouble(String trouble) {
        this.trouble = trouble;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        if ("drop".equals(trouble)) {
            exchange.close();
            return;
        }
        while ("stall".equals(trouble)) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        if ("html".equals(trouble)) {
            byte[] page = "<html><body>Sign in to the network</body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
            return;
        }
        String path = exchange.getRequestURI().getPath().toLowerCase(Locale.ROOT);
        String name = path.substring(path.lastIndexOf('/') + 1);
        try {
            Map<String, String> p = params(exchange);
            if (name.equals("token")) {
                JsonObject user = user(p.get("UserName"));
                // Only the user name is checked, against a user's mobile number, and the password
                // field is never read, so any password gets a token; an OAuth 2 password grant
                // checks the password.
                if (user == null || !"password".equals(p.get("grant_type"))) {
                    reply(exchange, 400, object("error", "invalid_grant"));
                    return;
                }
                String access = UUID.randomUUID().toString();
                tokens.add(access);
                JsonObject answer = object("access_token", access);
                answer.addProperty("token_type", "bearer");
                answer.addProperty("refresh_token", UUID.randomUUID().toString());
                reply(exchange, 200, answer);
            } else if (name.equals("sendotp")) {
                reply(exchange, 200, sendOtp(p.get("MobileNumber")));
            } else {
                String bearer = exchange.getRequestHeaders().getFirst("Authorization");
                String token = bearer == null ? null : bearer.replaceFirst("(?i)^bearer ", "");
                if (token == null || !tokens.contains(token)) {
                    reply(exchange, 401, object("Message", "Authorization has been denied for this request."));
                    return;
                }
                JsonObject answer = answer(name, p, token);
                if (answer == null) {
                    reply(exchange, 404, object("Message", "No such path: " + path));
                    return;
                }
                if (!answer.has("AcsessTokenValue")) {
                    answer.addProperty("AcsessTokenValue", token);
                    answer.addProperty("RefreshTokenValue", p.get("RefreshTokenValue"));
                }
                reply(exchange, 200, answer);
            }
        } catch (Exception e) {
            reply(exchange, 500, object("Message", String.valueOf(e)));
        }
    }

    private JsonObject answer(String name, Map<String, String> p, String token) throws Exception {
        switch (name) {
            case "bankverifyuserotp":
                return verifyOtp(p.get("MobileNumber"), p.get("OTP"));
            case "revoketoken":
                tokens.remove(token);
                return object("ResponseStatus", "Success");
            case "getallbanktransactioncountsummary":
                return summary(rows("rows", p, "BankId", "SchemeId"), p);
            case "getbankaccountvalidationtransaction":
                return dayBuckets("BankTransactionAccountValidation", "AccountValidation",
                        rows("rows", p, "BankId", "SchemeId", "TypeId"), p);
            case "getbankscrollpendingtransaction":
                return dayBuckets("BankTransactionScrollPending", "ScrollPending",
                        rows("rows", p, "BankId", "SchemeId", "TypeId", "DebitModeID"), p);
            case "getbankackpendingtransaction":
                return dayBuckets("BankTransactionAckPending", "AckPending",
                        rows("rows", p, "BankId", "SchemeId", "TypeId", "DebitModeID"), p);
            case "getbankdebitpendingtransaction":
                return ageBuckets("DebitPending", rows("rows", p, "BankId", "SchemeId", "TypeId", "DebitModeID"), p);
            case "getbankcreditpendingtransaction":
                return ageBuckets("CreditPending", rows("rows", p, "BankId", "SchemeId", "TypeId", "DebitModeID"), p);
            case "getbanktransactionaccountstatment":
                return statement(rows("rows", p, "BankId", "SchemeId"));
            case "getbankfilesinerror":
                return byDate(rows("files", p, "BankId", "SchemeId"), "FilesCount", "ErrorCount");
            case "getsftpdowntime":
                return byDate(rows("sftp", p, "BankId", "SchemeId"), "ErrorCount");
            case "bankrank":
                return bankRank(rows("rows", p, "BankId", "SchemeId"));
            default:
                return null;
        }
    }

    private JsonObject sendOtp(String mobileNumber) {
        JsonObject user = user(mobileNumber);
        if (user == null) {
            JsonObject answer = object("ResponseStatus", "Fail");
            answer.addProperty("ErrorCodes", "Mobile number is not registered");
            return answer;
        }
        String otp = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        otps.put(mobileNumber, otp);
        System.out.println("API stand-in: OTP for " + mobileNumber + " is " + otp);
        JsonObject answer = object("ResponseStatus", "Success");
        answer.addProperty("ResponseMobileNo", mobileNumber);
        answer.addProperty("UserType", user.get("UserType").getAsString());
        return answer;
    }

    private JsonObject verifyOtp(String mobileNumber, String encryptedOtp) throws Exception {
        JsonObject user = user(mobileNumber);
        String expected = otps.get(mobileNumber);
        if (user == null || expected == null || !expected.equals(decrypt(encryptedOtp))) {
            return object("ResponseStatus", "OTP Not Verified");
        }
        otps.remove(mobileNumber);
        JsonObject bank = bank(user.get("BankId").getAsInt());
        JsonObject answer = object("ResponseStatus", "Verified Success");
        answer.addProperty("BankID", bank.get("BankId").getAsString());
        answer.addProperty("BankName", bank.get("BankName").getAsString());
        answer.addProperty("Contact_Name", user.get("Contact_Name").getAsString());
        answer.addProperty("UserType", user.get("UserType").getAsString());
        answer.addProperty("ResponseMobileNo", mobileNumber);
        String type = user.get("UserType").getAsString();
        JsonArray banks = new JsonArray();
        JsonArray listed = user.getAsJsonArray("Banks");
        for (JsonElement each : data.getAsJsonArray("banks")) {
            // A user's "Banks", where given, lists the banks they see; otherwise bank users see
            // their own bank and the others see every bank.
            if (listed != null ? listed.contains(each.getAsJsonObject().get("BankId"))
                    : !(type.equals("16") || type.equals("29")) || each.getAsJsonObject().get("BankId").equals(bank.get("BankId"))) {
                banks.add(each);
            }
        }
        answer.add("ListofBank", banks);
        JsonArray schemes = new JsonArray();
        for (JsonElement id : user.getAsJsonArray("Schemes")) {
            for (JsonElement scheme : data.getAsJsonArray("schemes")) {
                if (scheme.getAsJsonObject().get("SchemeId").equals(id)) {
                    schemes.add(scheme);
                }
            }
        }
        answer.add("ListofScheme", schemes);
        return answer;
    }

    private static String decrypt(String encoded) throws Exception {
        byte[] message = Base64.getDecoder().decode(encoded);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AesBase64Wrapper.KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(message, 0, 16));
        return new String(cipher.doFinal(message, 16, message.length - 16), StandardCharsets.UTF_8);
    }

    private JsonObject summary(List<JsonObject> rows, Map<String, String> p) {
        Map<String, JsonObject> groups = new LinkedHashMap<String, JsonObject>();
        for (JsonObject row : rows) {
            int bankId = row.get("BankId").getAsInt(), schemeId = row.get("SchemeId").getAsInt();
            JsonObject group = groups.get(bankId + "/" + schemeId);
            if (group == null) {
                group = object("BankId", String.valueOf(bankId));
                group.addProperty("BankName", bank(bankId).get("BankName").getAsString());
                group.addProperty("SchemeID", String.valueOf(schemeId));
                group.addProperty("SchemeName", scheme(schemeId).get("SchemeName").getAsString());
                Map<String, String> own = new HashMap<String, String>();
                own.put("BankId", String.valueOf(bankId));
                own.put("SchemeId", String.valueOf(schemeId));
                add(group, "No_Of_fileinError", total(rows("files", own, "BankId", "SchemeId"), "ErrorCount"));
                add(group, "No_of_SFTPError", total(rows("sftp", own, "BankId", "SchemeId"), "ErrorCount"));
                groups.put(bankId + "/" + schemeId, group);
            }
            add(group, "No_of_AccountValidation", sum(row.getAsJsonArray("AccountValidation")));
            add(group, "No_of_AccountStatement", row.get("TotalAccounts").getAsInt() - row.get("UpdatedAccounts").getAsInt());
            add(group, "No_of_CreditPending", sum(row.getAsJsonArray("CreditPending")));
            add(group, "No_of_DebitPending", sum(row.getAsJsonArray("DebitPending")));
            add(group, "No_of_ScrollPending", sum(row.getAsJsonArray("ScrollPending")));
            add(group, "No_of_AckPending", sum(row.getAsJsonArray("AckPending")));
            add(group, "No_ofCredits_Ack", row.get("NoOfCredits").getAsInt());
            add(group, "No_ofCredit_Debit", row.get("CreditsOfDebit").getAsInt());
        }
        JsonArray list = new JsonArray();
        for (JsonObject group : groups.values()) {
            list.add(group);
        }
        JsonObject answer = object("ResponseStatus", "Success");
        answer.add("AllBankTransactionCountSummary", list);
        answer.add("ALLBANKKPL", kpl(rows));
        return answer;
    }

    /** Per bank and KPL, the four age bands: green (newest) to red (oldest). */
    private JsonArray kpl(List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, List<JsonObject>> bank : perBank(rows).entrySet()) {
            for (int k = 0; k < KPLS.length; k++) {
                int[] buckets = buckets(bank.getValue(), KPL_FIELDS[k]);
                int[] bands = buckets.length == 4 ? buckets
                        : new int[]{buckets[0], buckets[1] + buckets[2], buckets[3] + buckets[4], buckets[5] + buckets[6]};
                JsonObject row = object("BankId", String.valueOf(bank.getKey()));
                row.addProperty("BankName", bank(bank.getKey()).get("BankName").getAsString());
                row.addProperty("KPL", KPLS[k]);
                row.addProperty("KPLID", k + 1);
                row.addProperty("GVAL1", bands[0]);
                row.addProperty("YVAL2", bands[1]);
                row.addProperty("OVAL3", bands[2]);
                row.addProperty("RVAL4", bands[3]);
                list.add(row);
            }
        }
        return list;
    }

    private JsonObject dayBuckets(String key, String field, List<JsonObject> rows, Map<String, String> p) {
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, List<JsonObject>> bank : perBank(rows).entrySet()) {
            JsonObject row = bankRow(bank.getKey(), p);
            int[] buckets = buckets(bank.getValue(), field);
            for (int d = 0; d < DAYS.length; d++) {
                row.addProperty(DAYS[d] + "Pending", String.valueOf(buckets[d]));
            }
            if (field.equals("AckPending")) {
                row.addProperty("NoOfCredits", String.valueOf(total(bank.getValue(), "NoOfCredits")));
            }
            list.add(row);
        }
        JsonObject answer = object("ResponseStatus", "Success");
        answer.add(key, list);
        return answer;
    }

    private JsonObject ageBuckets(String field, List<JsonObject> rows, Map<String, String> p) {
        String[] names = {"OneToThreeDayPending", "FourToTenDayPedning", "ElevenToTwentyOneDayPending", "TwentyOneDayToBeyond"};
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, List<JsonObject>> bank : perBank(rows).entrySet()) {
            JsonObject row = bankRow(bank.getKey(), p);
            int[] buckets = buckets(bank.getValue(), field);
            for (int a = 0; a < names.length; a++) {
                row.addProperty(names[a], buckets[a]);
            }
            list.add(row);
        }
        JsonObject answer = object("ResponseStatus", "Success");
        answer.add("BankTransaction", list);
        return answer;
    }

    /** Per bank and statement date, the accounts and the closing balance. */
    private JsonObject statement(List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        Map<String, List<JsonObject>> statements = new TreeMap<String, List<JsonObject>>();
        for (Map.Entry<Integer, List<JsonObject>> bank : perBank(rows).entrySet()) {
            for (JsonObject row : bank.getValue()) {
                statements.computeIfAbsent(bank.getKey() + "/" + row.get("StatementDate").getAsString(),
                        key -> new ArrayList<JsonObject>()).add(row);
            }
        }
        for (Map.Entry<String, List<JsonObject>> bank : statements.entrySet()) {
            int bankId = bank.getValue().get(0).get("BankId").getAsInt();
            JsonObject row = object("BankId", String.valueOf(bankId));
            row.addProperty("BankName", bank(bankId).get("BankName").getAsString());
            row.addProperty("openingbalancedate", bank.getValue().get(0).get("StatementDate").getAsString());
            row.addProperty("NumTotalAccounts", String.valueOf(total(bank.getValue(), "TotalAccounts")));
            row.addProperty("NumAcBalUpdated", String.valueOf(total(bank.getValue(), "UpdatedAccounts")));
            BigDecimal closing = BigDecimal.ZERO;
            for (JsonObject each : bank.getValue()) {
                closing = closing.add(new BigDecimal(each.get("ClosingBalance").getAsString()));
            }
            row.addProperty("ClosingBalance", closing.toPlainString());
            list.add(row);
        }
        JsonObject answer = object("ResponseStatus", "Success");
        answer.add("BankTransAccountStatment", list);
        return answer;
    }

    /** One record per bank and day; the app merges the banks of a day. */
    private JsonObject byDate(List<JsonObject> rows, String... fields) {
        Map<String, JsonObject> days = new TreeMap<String, JsonObject>();
        for (JsonObject row : rows) {
            String date = row.get("CreatedDate").getAsString();
            String key = date + "/" + row.get("BankId").getAsString();
            if (!days.containsKey(key)) {
                days.put(key, object("CreatedDate", date));
            }
            JsonObject day = days.get(key);
            for (String field : fields) {
                day.addProperty(field, (day.has(field) ? day.get(field).getAsInt() : 0) + row.get(field).getAsInt());
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject day : days.values()) {
            list.add(day);
        }
        JsonObject answer = object("ResponseStatus", "Success");
        answer.add("SFTPDowntimes", list);
        return answer;
    }

    /** Banks by their pending count in the filter, most first. */
    private JsonObject bankRank(List<JsonObject> rows) {
        List<int[]> ranks = new ArrayList<int[]>();
        for (Map.Entry<Integer, List<JsonObject>> bank : perBank(rows).entrySet()) {
            int pending = 0;
            for (String field : KPL_FIELDS) {
                for (int count : buckets(bank.getValue(), field)) {
                    pending += count;
                }
            }
            ranks.add(new int[]{bank.getKey(), pending});
        }
        ranks.sort((a, b) -> b[1] - a[1]);
        JsonArray list = new JsonArray();
        for (int[] rank : ranks) {
            JsonObject row = object("BankId", String.valueOf(rank[0]));
            row.addProperty("BankName", bank(rank[0]).get("BankName").getAsString());
            list.add(row);
        }
        JsonObject answer = object("ResponseStatus", "Success");
        answer.add("BankList", list);
        return answer;
    }

    private JsonObject bankRow(int bankId, Map<String, String> p) {
        JsonObject row = object("BankId", String.valueOf(bankId));
        row.addProperty("BankName", bank(bankId).get("BankName").getAsString());
        row.addProperty("TypeId", p.containsKey("TypeId") ? p.get("TypeId") : "0");
        row.addProperty("DebitModeID", p.containsKey("DebitModeID") ? p.get("DebitModeID") : "0");
        return row;
    }

    /** The rows of one list of the data file that match the request on the given keys. */
    private List<JsonObject> rows(String list, Map<String, String> p, String... keys) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonElement each : data.getAsJsonArray(list)) {
            JsonObject row = each.getAsJsonObject();
            boolean match = true;
            for (String key : keys) {
                String wanted = p.get(key);
                if (wanted != null && !wanted.isEmpty() && !wanted.equals("0") && !wanted.equals(row.get(key).getAsString())) {
                    match = false;
                }
            }
            if (match) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static Map<Integer, List<JsonObject>> perBank(List<JsonObject> rows) {
        Map<Integer, List<JsonObject>> banks = new TreeMap<Integer, List<JsonObject>>();
        for (JsonObject row : rows) {
            banks.computeIfAbsent(row.get("BankId").getAsInt(), id -> new ArrayList<JsonObject>()).add(row);
        }
        return banks;
    }

    private static int[] buckets(List<JsonObject> rows, String field) {
        int[] sums = null;
        for (JsonObject row : rows) {
            JsonArray values = row.getAsJsonArray(field);
            if (sums == null) {
                sums = new int[values.size()];
            }
            for (int i = 0; i < values.size(); i++) {
                sums[i] += values.get(i).getAsInt();
            }
        }
        return sums;
    }

    private static int sum(JsonArray values) {
        int sum = 0;
        for (JsonElement value : values) {
            sum += value.getAsInt();
        }
        return sum;
    }

    private static int total(List<JsonObject> rows, String field) {
        int total = 0;
        for (JsonObject row : rows) {
            total += row.get(field).getAsInt();
        }
        return total;
    }

    /** Adds to a count kept as a string, as the summary's keys are. */
    private static void add(JsonObject row, String key, int amount) {
        int old = row.has(key) ? Integer.parseInt(row.get(key).getAsString()) : 0;
        row.addProperty(key, String.valueOf(old + amount));
    }

    private JsonObject user(String mobileNumber) {
        return find("users", "MobileNumber", mobileNumber);
    }

    private JsonObject bank(int bankId) {
        return find("banks", "BankId", String.valueOf(bankId));
    }

    private JsonObject scheme(int schemeId) {
        return find("schemes", "SchemeId", String.valueOf(schemeId));
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement each : data.getAsJsonArray(list)) {
            if (each.getAsJsonObject().get(key).getAsString().equals(value)) {
                return each.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject object(String key, String value) {
        JsonObject object = new JsonObject();
        object.addProperty(key, value);
        return object;
    }

    /** The form fields, or the fields of a JSON body. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = new HashMap<String, String>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("json")) {
            for (Map.Entry<String, JsonElement> field : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                params.put(field.getKey(), field.getValue().getAsString());
            }
            return params;
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static void reply(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
