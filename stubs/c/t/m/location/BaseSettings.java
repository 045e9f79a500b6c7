package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.BaseSettings), which no
 * published artifact serves. Written from the callers in c/t/m/location; base of the SDK's settings holders.
 */
public class BaseSettings {
    public String getName() {
        return getClass().getSimpleName();
    }

    public String getTag() {
        return getName();
    }

    public int getPriority() {
        return 0;
    }

    public void reset() {
    }

    public int stop() {
        return 0;
    }

    public void refresh() {
    }
}
