package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.NetworkManager), which no
 * published artifact serves. Written from the callers in c/t/m/location; network state helpers.
 */
public class NetworkManager {
    private static final NetworkManager INSTANCE = new NetworkManager();
    private final KeepAliveClient client = new KeepAliveClient();

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    public KeepAliveClient getClient() {
        return client;
    }
}
