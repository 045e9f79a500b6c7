package c.t.m.location;

import android.content.Context;
import android.os.Handler;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.PdrFusionProvider), which no
 * published artifact serves. Written from the callers in c/t/m/location; the PDR fusion engine (an engine: plain stand-in).
 */
public class PdrFusionProvider implements DetectListener, DataListener {
    // The PDR fusion engine is not here: inputs are taken and dropped, and no fused
    // PdrLocation is ever produced for the listeners.
    private final CopyOnWriteArrayList<DataListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean running;

    public PdrFusionProvider(Context context) {
    }

    public void start(Handler handler) {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    public void addListener(DataListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DataListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onResult(PdrResult result) {
    }

    @Override
    public void onPdrLocationChanged(PdrResult result) {
    }
}
