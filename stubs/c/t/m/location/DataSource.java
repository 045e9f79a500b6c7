package c.t.m.location;

import android.os.Looper;
import java.util.Observable;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.DataSource), which no
 * published artifact serves. Written from the callers in c/t/m/location; an observable data source with a start/stop life cycle.
 */
public class DataSource extends Observable {
    /** Starts producing data on the looper's thread; 0 when started. */
    public int start(Looper looper) {
        return 0;
    }

    public void stop() {
    }
}
