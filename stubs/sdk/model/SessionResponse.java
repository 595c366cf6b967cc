// Stand-in for the maker's session server (not available here): the answer to a code lookup.
package model;

public class SessionResponse {
    private final String sessionId;

    public SessionResponse(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
