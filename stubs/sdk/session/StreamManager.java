// Stand-in for the maker's remote-control SDK (not available here): the open call sessions.
package session;

import com.welsavex.remote.RemoteClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StreamManager {

    private static final StreamManager INSTANCE = new StreamManager();

    private final Map<String, RemoteClient> sessions = new ConcurrentHashMap<>();

    public static StreamManager getInstance() {
        return INSTANCE;
    }

    public void addSession(String kind, String sessionId, RemoteClient client) {
        sessions.put(kind + ":" + sessionId, client);
    }

    public void removeSession(String kind, String sessionId) {
        sessions.remove(kind + ":" + sessionId);
    }

    /** The client added for this kind and session id, or null. */
    public RemoteClient getSession(String kind, String sessionId) {
        return sessions.get(kind + ":" + sessionId);
    }
}
