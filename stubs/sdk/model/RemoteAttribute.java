// Stand-in for the maker's remote-control SDK (not available here): what this device allows remotely.
package model;

public class RemoteAttribute {
    private boolean connectEnabled;
    private boolean controlEnabled;

    public boolean isConnectEnabled() {
        return connectEnabled;
    }

    public void setConnectEnabled(boolean connectEnabled) {
        this.connectEnabled = connectEnabled;
    }

    public boolean isControlEnabled() {
        return controlEnabled;
    }

    public void setControlEnabled(boolean controlEnabled) {
        this.controlEnabled = controlEnabled;
    }
}
