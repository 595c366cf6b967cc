// Stands in for the app's HTTP API server, which can't be had: a small working replacement that
// keeps everything in memory. Tests start it in-process; `main` runs it alone. It cannot send mail,
// so it keeps each e-mail code and prints it to stdout.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The API server. Every answer is HTTP 200 with JSON {code, message, data}; code 1000 is success.
 * <pre>
 * GET  /app/config                      data: the config of app-config.json
 * GET  /captcha                         data: {captchaId, data (SVG)}
 * POST /user/login                      {username (or e-mail), password, captchaId, captcha} → {token, refreshToken, username, email, name}
 * POST /user/check-account              {username, email, password, captchaId, captcha} → e-mail code id
 * POST /user/register                   {username, email, password, emailCode, emailCodeId}
 * POST /user/send-modify-email          {account (name or e-mail), captchaId, captcha} → e-mail code id
 * POST /user/modify-password-by-email   {account, password (hashed), emailCode, emailCodeId}
 * GET  /user/info                 token  {username, email, name}
 * POST /feedback                (token) {contact, content, logFile}
 * POST /log/upload              (token) raw bytes → key
 * GET  /membership                token  {status (0 none, 1 valid, 2 expired), packageName, endTime (epoch ms), remainingDays, quotaConfigMissing, deviceQuota, vipLevel "VIPn"}
 * POST /membership/packages             {withVipLevel (optional)} → [{id, name, vipLevel, price, days}]
 * </pre>
 * The token travels as "Authorization: Bearer &lt;token&gt;". Passwords are kept as the hex
 * SHA-256 of {@link #SALT} + password, the form the app's common.PasswordEncryptor sends on reset.
 */
public final class ApiServer {
    public static final int OK = 1000;
    public static final int BAD_PARAM = 10001;
    public static final int NOT_FOUND = 10004;
    public static final int NAME_TAKEN = 20001;
    public static final int EMAIL_TAKEN = 20002;
    public static final int WRONG_CAPTCHA = 20003;
    public static final int WRONG_EMAIL_CODE = 20004;
    public static final int NO_ACCOUNT = 20005;
    public static final int WRONG_PASSWORD = 20006;
    public static final int INVALID_TOKEN = 40001;

    /** The same salt as the app's common.PasswordEncryptor. */
    static final String SALT = "welsavex-pw-v1:";
    static final long EMAIL_CODE_TTL_MS = 5 * 60_000L;
    private static final long DAY_MS = 24 * 60 * 60_000L;
    private static final String CAPTCHA_CHARS = "ABCDEFGHJKMNPQRSTUVWXYZ23456789";
    /** id, name, vip level, price, days. */
    private static final Object[][] PACKAGES = {
            {1, "VIP1 月卡", 1, "18.00", 30}, {2, "VIP1 年卡", 1, "168.00", 365},
            {3, "VIP2 月卡", 2, "28.00", 30}, {4, "VIP2 年卡", 2, "268.00", 365},
            {5, "VIP3 月卡", 3, "38.00", 30}, {6, "VIP3 年卡", 3, "368.00", 365},
    };
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A stored feedback report; username is null when it was sent signed out. */
    public record Feedback(String username, String contact, String content, String logFile) {
    }

    private static final class User {
        String username;
        String email;
        String passwordHash;
        String name = "";
        Map<String, Object> membership;
    }

    private record EmailCode(String email, String code, long expiresAt) {
    }

    /** Thrown inside a request to answer with an error code. */
    private static final class Fail extends Exception {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final JsonElement appConfig;
    private final HttpServer server;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, EmailCode> emailCodes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final List<Feedback> feedbacks = new ArrayList<>();
    private final Map<String, byte[]> logs = new HashMap<>();

    private ApiServer(int port) throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("/apiserver/app-config.json")) {
            if (in == null) {
                throw new IOException("apiserver/app-config.json is not on the class path");
            }
            appConfig = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            appConfig.getAsJsonObject().remove("_comment");
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        ApiServer apiServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[ApiServer] listening on http://127.0.0.1:" + apiServer.port() + "/");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            Object data;
            synchronized (this) {
                data = route(exchange.getRequestURI().getPath(), exchange.getRequestHeaders(), body);
            }
            answer.put("code", OK);
            answer.put("message", "成功");
            answer.put("data", data);
        } catch (Fail fail) {
            answer.put("code", fail.code);
            answer.put("message", fail.getMessage());
        } catch (RuntimeException e) {
            answer.put("code", BAD_PARAM);
            answer.put("message", "参数错误: " + e.getMessage());
        }
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private Object route(String path, Headers headers, byte[] body) throws Fail {
        if (path.equals("/log/upload")) {
            return upload(body);
        }
        JsonElement parsed = body.length == 0 ? null
                : JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        JsonObject in = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        return switch (path) {
            case "/app/config" -> appConfig;
            case "/captcha" -> captcha();
            case "/user/login" -> login(in);
            case "/user/check-account" -> checkAccount(in);
            case "/user/register" -> register(in);
            case "/user/send-modify-email" -> sendModifyEmail(in);
            case "/user/modify-password-by-email" -> modifyPassword(in);
            case "/user/info" -> userMap(user(headers));
            case "/feedback" -> feedback(in, headers);
            case "/membership" -> membership(user(headers));
            case "/membership/packages" -> packages(in);
            default -> throw new Fail(NOT_FOUND, "接口不存在: " + path);
        };
    }

    private Map<String, Object> captcha() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            text.append(CAPTCHA_CHARS.charAt(random.nextInt(CAPTCHA_CHARS.length())));
        }
        String id = randomHex(16);
        captchas.put(id, text.toString());
        StringBuilder svg = new StringBuilder("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"120\""
                + " height=\"40\" viewBox=\"0 0 120 40\"><rect width=\"120\" height=\"40\" fill=\"#f2f4f7\"/>");
        for (int i = 0; i < 5; i++) {
            svg.append(String.format(Locale.US, "<line x1=\"%d\" y1=\"%d\" x2=\"%d\" y2=\"%d\" stroke=\"%s\"/>",
                    random.nextInt(120), random.nextInt(40), random.nextInt(120), random.nextInt(40), color()));
        }
        for (int i = 0; i < text.length(); i++) {
            int x = 12 + i * 27;
            int y = 27 + random.nextInt(7);
            svg.append(String.format(Locale.US, "<text x=\"%d\" y=\"%d\" font-family=\"monospace\" font-size=\"24\""
                    + " font-weight=\"bold\" fill=\"%s\" transform=\"rotate(%d %d %d)\">%c</text>",
                    x, y, color(), random.nextInt(31) - 15, x, y, text.charAt(i)));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("captchaId", id);
        data.put("data", svg.append("</svg>").toString());
        return data;
    }

    private Map<String, Object> login(JsonObject in) throws Fail {
        checkCaptcha(in);
        User user = findUser(str(in, "username"));
        if (user == null || !user.passwordHash.equals(hash(str(in, "password")))) {
            throw new Fail(WRONG_PASSWORD, "用户名或密码错误");
        }
        String token = randomHex(32);
        tokens.put(token, user.username);
        Map<String, Object> data = userMap(user);
        data.put("token", token);
        data.put("refreshToken", randomHex(32));
        return data;
    }

    private String checkAccount(JsonObject in) throws Fail {
        checkCaptcha(in);
        String username = required(in, "username");
        String email = required(in, "email");
        required(in, "password");
        checkFree(username, email);
        return sendEmailCode(email);
    }

    private Object register(JsonObject in) throws Fail {
        String username = required(in, "username");
        String email = required(in, "email");
        String password = required(in, "password");
        checkFree(username, email);
        checkEmailCode(in, email);
        addUser(username, email, password);
        return null;
    }

    private String sendModifyEmail(JsonObject in) throws Fail {
        checkCaptcha(in);
        return sendEmailCode(account(in).email);
    }

    private Object modifyPassword(JsonObject in) throws Fail {
        User user = account(in);
        String password = required(in, "password");
        checkEmailCode(in, user.email);
        user.passwordHash = password;
        return null;
    }

    private Object feedback(JsonObject in, Headers headers) throws Fail {
        String content = required(in, "content");
        String logFile = str(in, "logFile");
        feedbacks.add(new Feedback(tokenUser(headers), str(in, "contact"), content,
                logFile.isEmpty() ? null : logFile));
        return null;
    }

    private String upload(byte[] body) throws Fail {
        if (body.length == 0) {
            throw new Fail(BAD_PARAM, "日志文件为空");
        }
        String key = "log-" + randomHex(12);
        logs.put(key, body);
        return key;
    }

    private Map<String, Object> membership(User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        if (user.membership == null) {
            data.put("status", 0);
            return data;
        }
        data.putAll(user.membership);
        Long end = (Long) data.get("endTime");
        long left = end == null ? 0 : end - System.currentTimeMillis();
        // A valid membership whose end has passed is reported as expired.
        if ((Integer) data.get("status") == 1 && left <= 0) {
            data.put("status", 2);
        }
        data.put("remainingDays", (Integer) data.get("status") == 1 ? (int) (left / DAY_MS) : 0);
        return data;
    }

    private List<Map<String, Object>> packages(JsonObject in) {
        JsonElement level = in.get("withVipLevel");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] p : PACKAGES) {
            if (level == null || level.isJsonNull() || level.getAsInt() == (Integer) p[2]) {
                list.add(Map.of("id", p[0], "name", p[1], "vipLevel", p[2], "price", p[3], "days", p[4]));
            }
        }
        return list;
    }

    private void checkCaptcha(JsonObject in) throws Fail {
        // One use each: a captcha is gone after its first check, right or wrong.
        String answer = captchas.remove(str(in, "captchaId"));
        if (answer == null || !answer.equalsIgnoreCase(str(in, "captcha").trim())) {
            throw new Fail(WRONG_CAPTCHA, "验证码错误");
        }
    }

    private void checkFree(String username, String email) throws Fail {
        if (username.contains("@")) {
            throw new Fail(BAD_PARAM, "用户名不能包含@");
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Fail(BAD_PARAM, "邮箱格式错误");
        }
        if (users.containsKey(username)) {
            throw new Fail(NAME_TAKEN, "用户名已存在");
        }
        if (findUser(email) != null) {
            throw new Fail(EMAIL_TAKEN, "邮箱已被注册");
        }
    }

    private String sendEmailCode(String email) {
        String code = String.format(Locale.US, "%06d", random.nextInt(1_000_000));
        String id = randomHex(16);
        emailCodes.put(id, new EmailCode(email, code, System.currentTimeMillis() + EMAIL_CODE_TTL_MS));
        lastCodes.put(email.toLowerCase(Locale.ROOT), code);
        System.out.println("[ApiServer] e-mail code for " + email + ": " + code);
        return id;
    }

    /** A right code is used up; a wrong one may be retried until it expires. */
    private void checkEmailCode(JsonObject in, String email) throws Fail {
        String id = str(in, "emailCodeId");
        EmailCode sent = emailCodes.get(id);
        if (sent == null || !sent.email().equalsIgnoreCase(email) || !sent.code().equals(str(in, "emailCode").trim())
                || sent.expiresAt() < System.currentTimeMillis()) {
            throw new Fail(WRONG_EMAIL_CODE, "邮箱验证码错误或已过期");
        }
        emailCodes.remove(id);
    }

    private User account(JsonObject in) throws Fail {
        User user = findUser(required(in, "account"));
        if (user == null) {
            throw new Fail(NO_ACCOUNT, "账号不存在");
        }
        return user;
    }

    /** By user name, or by e-mail (any case). */
    private User findUser(String account) {
        User user = users.get(account);
        if (user == null) {
            for (User u : users.values()) {
                if (u.email.equalsIgnoreCase(account)) {
                    return u;
                }
            }
        }
        return user;
    }

    private String tokenUser(Headers headers) {
        String auth = headers.getFirst("Authorization");
        return auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
    }

    private User user(Headers headers) throws Fail {
        String username = tokenUser(headers);
        if (username == null) {
            throw new Fail(INVALID_TOKEN, "登录已失效，请重新登录");
        }
        return users.get(username);
    }

    private static Map<String, Object> userMap(User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("username", user.username);
        data.put("email", user.email);
        data.put("name", user.name);
        return data;
    }

    private static String str(JsonObject in, String key) {
        JsonElement value = in.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String required(JsonObject in, String key) throws Fail {
        String value = str(in, key);
        if (value.trim().isEmpty()) {
            throw new Fail(BAD_PARAM, "缺少参数 " + key);
        }
        return value;
    }

    /** Hex SHA-256 of SALT + password, as common.PasswordEncryptor computes it. */
    static String hash(String password) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256")
                    .digest((SALT + password).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String randomHex(int bytes) {
        byte[] value = new byte[bytes];
        random.nextBytes(value);
        return HexFormat.of().formatHex(value);
    }

    private String color() {
        return String.format("#%02x%02x%02x", random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }

    // ---- In-process access for tests ----

    /** The last e-mail code sent to this e-mail, or to the e-mail of this user name. */
    public synchronized String emailCode(String emailOrAccount) {
        User user = findUser(emailOrAccount);
        String email = user != null ? user.email : emailOrAccount;
        return lastCodes.get(email.toLowerCase(Locale.ROOT));
    }

    /** The text of a captcha not yet checked. */
    public synchronized String captchaAnswer(String captchaId) {
        return captchas.get(captchaId);
    }

    public synchronized List<Feedback> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    public synchronized byte[] uploadedLog(String key) {
        return logs.get(key);
    }

    /** Creates an account as registration would. */
    public synchronized void addUser(String username, String email, String password) {
        User user = new User();
        user.username = username;
        user.email = email;
        user.passwordHash = hash(password);
        users.put(username, user);
    }

    /** The verified real name (face verification); empty means not verified. */
    public synchronized void setRealName(String username, String name) {
        existing(username).name = name;
    }

    /** status 1 valid, 2 expired; a valid one whose endTime has passed is reported as expired. */
    public synchronized void setMembership(String username, int vipLevel, int status, Date endTime,
            Integer deviceQuota, Boolean quotaConfigMissing, String packageName) {
        Map<String, Object> membership = new LinkedHashMap<>();
        membership.put("status", status);
        membership.put("packageName", packageName);
        membership.put("endTime", endTime == null ? null : endTime.getTime());
        membership.put("quotaConfigMissing", quotaConfigMissing);
        membership.put("deviceQuota", deviceQuota);
        membership.put("vipLevel", "VIP" + vipLevel);
        existing(username).membership = membership;
    }

    /** Every issued token becomes unknown (as after a server-side expiry). */
    public synchronized void expireTokens() {
        tokens.clear();
    }

    /** Every e-mail code sent so far becomes expired. */
    public synchronized void expireEmailCodes() {
        emailCodes.replaceAll((id, sent) -> new EmailCode(sent.email(), sent.code(), 0));
    }

    private User existing(String username) {
        User user = users.get(username);
        if (user == null) {
            throw new IllegalArgumentException("no user " + username);
        }
        return user;
    }
}
