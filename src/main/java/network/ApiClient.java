package network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welsavex.app.api.bean.AppConfig;
import com.welsavex.app.api.bean.Captcha;
import com.welsavex.app.api.bean.CheckAccountParam;
import com.welsavex.app.api.bean.FeedbackParam;
import com.welsavex.app.api.bean.LoginInfo;
import com.welsavex.app.api.bean.LoginParam;
import com.welsavex.app.api.bean.MembershipPackage;
import com.welsavex.app.api.bean.ModifyPasswordByEmailParam;
import com.welsavex.app.api.bean.PackageListParam;
import com.welsavex.app.api.bean.RegisterAccountParam;
import com.welsavex.app.api.bean.Res;
import com.welsavex.app.api.bean.SendModifyEmailParam;
import com.welsavex.app.api.bean.UserMembership;
import com.welsavex.app.utils.AppConfig2;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import common.Logger;
import event.AppEvent;

/**
 * The app's client of its HTTP API server. Each call runs on a background thread: a GET, a JSON
 * POST or a raw upload to {@code AppConfig2.getServerUrl() + path}, with the stored token in the
 * {@code Authorization: Bearer} header when there is one. The answer {code, message, data} is
 * parsed into the callback's type argument, and the callback runs on the main thread: onSuccess
 * for code 1000, onError for anything else (see the negative codes below for failures on this
 * side). On {@link #CODE_INVALID_TOKEN} an INVALID_TOKEN AppEvent is posted first.
 */
public class ApiClient {
    /** No answer: no server, connection or file error. */
    public static final int CODE_NETWORK_ERROR = -1;
    /** An answer that is not the server's JSON. */
    public static final int CODE_BAD_RESPONSE = -2;
    /** The stored token is missing, unknown or expired. */
    public static final int CODE_INVALID_TOKEN = 40001;

    private static final ApiClient INSTANCE = new ApiClient();

    /** Dates (e.g. a membership's end) travel as epoch milliseconds. */
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, type, context) ->
                    new Date(json.getAsLong()))
            .create();

    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "ApiClient");
        thread.setDaemon(true);
        return thread;
    });

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    public void getAppConfig(ResponseCallback<Res<AppConfig>> callback) {
        request("app/config", null, null, callback);
    }

    /**
     * T is the type the caller reads the user as (UserInfo or LoginInfo).
     */
    public <T> void getUserInfo(ResponseCallback<Res<T>> callback) {
        request("user/info", null, null, callback);
    }

    public void getCaptcha(ResponseCallback<Res<Captcha>> callback) {
        request("captcha", null, null, callback);
    }

    public void login(LoginParam param, ResponseCallback<Res<LoginInfo>> callback) {
        request("user/login", json(param), null, callback);
    }

    /**
     * Answers the id of the e-mail code the server sent.
     */
    public void checkAccount(CheckAccountParam param, ResponseCallback<Res<String>> callback) {
        request("user/check-account", json(param), null, callback);
    }

    public void register(RegisterAccountParam param, ResponseCallback<Res> callback) {
        request("user/register", json(param), null, callback);
    }

    /**
     * Answers the id of the e-mail code the server sent.
     */
    public void sendModifyEmail(SendModifyEmailParam param, ResponseCallback<Res<String>> callback) {
        request("user/send-modify-email", json(param), null, callback);
    }

    public void modifyPasswordByEmail(ModifyPasswordByEmailParam param, ResponseCallback<Res> callback) {
        request("user/modify-password-by-email", json(param), null, callback);
    }

    public void submitFeedback(FeedbackParam param, ResponseCallback<Res> callback) {
        request("feedback", json(param), null, callback);
    }

    /**
     * Sends the file's bytes; answers the key under which the server keeps them.
     */
    public void uploadLog(File file, ResponseCallback<Res<String>> callback) {
        request("log/upload", null, file, callback);
    }

    /**
     * Data is null when the user never had a membership.
     */
    public void getUserMembership(ResponseCallback<Res<UserMembership>> callback) {
        request("membership", null, null, callback);
    }

    public void getMembershipPackages(PackageListParam param,
            ResponseCallback<Res<List<MembershipPackage>>> callback) {
        request("membership/packages", json(param), null, callback);
    }

    private byte[] json(Object param) {
        return gson.toJson(param).getBytes(StandardCharsets.UTF_8);
    }

    /**
     * A GET when there is neither a JSON body nor a file, else a POST of the one given.
     */
    private <T> void request(String path, byte[] jsonBody, File file, ResponseCallback<T> callback) {
        String url = AppConfig2.getInstance().getServerUrl() + path;
        String token = AppConfig2.getInstance().getToken();
        Type type = responseType(callback);
        executor.execute(() -> {
            Res failure;
            try {
                String text = send(url, token, jsonBody, file);
                JsonElement element = JsonParser.parseString(text);
                JsonObject object = element.isJsonObject() ? element.getAsJsonObject() : null;
                if (object == null || !object.has("code")) {
                    failure = new Res(CODE_BAD_RESPONSE, "服务器响应格式错误");
                } else if (object.get("code").getAsInt() == Res.SUCCESS) {
                    T res = gson.fromJson(object, type);
                    post(() -> callback.onSuccess(res));
                    return;
                } else {
                    JsonElement message = object.get("message");
                    failure = new Res(object.get("code").getAsInt(),
                            message == null || message.isJsonNull() ? null : message.getAsString());
                }
            } catch (IOException e) {
                failure = new Res(CODE_NETWORK_ERROR, "网络连接失败: " + e.getMessage());
            } catch (RuntimeException e) {
                // Gson's parse errors and a code or message of the wrong type
                failure = new Res(CODE_BAD_RESPONSE, "服务器响应格式错误: " + e.getMessage());
            }
            Res error = failure;
            Logger.getInstance().error(path + " failed: " + error);
            post(() -> {
                if (error.getCode() == CODE_INVALID_TOKEN) {
                    EventBus.getDefault().post(new AppEvent(AppEvent.AppEventType.INVALID_TOKEN, error));
                }
                callback.onError(error);
            });
        });
    }

    private String send(String url, String token, byte[] jsonBody, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(20_000);
            connection.setRequestProperty("Accept", "application/json");
            if (token != null && !token.isEmpty()) {
                connection.setRequestProperty("Authorization", "Bearer " + token);
            }
            byte[] body = file != null ? Files.readAllBytes(file.toPath()) : jsonBody;
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", file != null
                        ? "application/octet-stream" : "application/json; charset=utf-8");
                if (file != null) {
                    connection.setRequestProperty("X-File-Name", file.getName());
                }
                connection.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) {
                throw new IOException("HTTP " + status);
            }
            try (InputStream stream = in) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = stream.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toString(StandardCharsets.UTF_8.name());
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * The callback's type argument, e.g. {@code Res<Captcha>}; raw Res when it is not spelled out.
     */
    private static Type responseType(ResponseCallback<?> callback) {
        Type superclass = callback.getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) superclass).getActualTypeArguments()[0];
            if (argument instanceof Class || argument instanceof ParameterizedType) {
                return argument;
            }
        }
        return Res.class;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
