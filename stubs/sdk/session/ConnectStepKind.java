// Stand-in for the maker's remote-control SDK (not available here): the steps of a connection.
package session;

public class ConnectStepKind {
    public enum ConnectStep {SIGNALING, NEGOTIATING, CONNECTED, FAILED}
}
