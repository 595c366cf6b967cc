// Stand-in for the maker's session/signalling server (not available here), kept in this process.
package session;

import com.welsavex.remote.request.ApiRequest;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import model.SessionResponse;

/**
 * Issues this device's connect code (9 random digits) and, with it, a random session id. Only
 * the current code can be looked up; a new code replaces it. Session ids stay known once issued.
 */
public class SessionApi {

    private static final SessionApi INSTANCE = new SessionApi();
    private static final SecureRandom RANDOM = new SecureRandom();

    private String currentCode;
    private String currentSessionId;
    private final Set<String> sessionIds = new HashSet<>();
    private final Set<String> rewarded = new HashSet<>();

    public static SessionApi getInstance() {
        return INSTANCE;
    }

    /** Makes a new connect code for this device, with its session id. Used by RemoteSdk.requestCode too. */
    public synchronized String issueCode() {
        currentCode = String.format("%09d", RANDOM.nextInt(1_000_000_000));
        currentSessionId = UUID.randomUUID().toString();
        sessionIds.add(currentSessionId);
        return currentCode;
    }

    public synchronized String getCurrentCode() {
        return currentCode;
    }

    public synchronized boolean hasSession(String sessionId) {
        return sessionId != null && sessionIds.contains(sessionId);
    }

    /** The session of the current code; any other code fails with "404". */
    public ApiRequest<SessionResponse> getSessionIdByCode(String code) {
        return new ApiRequest<>(() -> {
            synchronized (this) {
                if (code == null || !code.equals(currentCode)) {
                    throw new ApiRequest.Failure("404", "连接码不存在");
                }
                return new SessionResponse(currentSessionId);
            }
        });
    }

    public ApiRequest<String> refreshCodeRequest() {
        return new ApiRequest<>(this::issueCode);
    }

    /** Records that an ad was watched for an issued session; unknown ids fail with "404". */
    public ApiRequest<Object> notifyAdReward(String sessionId) {
        return new ApiRequest<>(() -> {
            synchronized (this) {
                if (!hasSession(sessionId)) {
                    throw new ApiRequest.Failure("404", "会话不存在");
                }
                rewarded.add(sessionId);
                return sessionId;
            }
        });
    }

    public synchronized boolean isRewardNotified(String sessionId) {
        return rewarded.contains(sessionId);
    }
}
