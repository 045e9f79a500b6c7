package work;

import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Consumer;

import com.briletia.lib.data.OnLineStatus;
import com.briletia.lib.data.entity.WorkStatusEntity;

/**
 * Re-queries the driver's work status while listening for orders, so that an offline decided by
 * the server reaches the work panel; each answer is handed to the listener.
 */
public class WorkStatusController {

    public interface WorkStatusListener {

        void queryWorkStatus(Consumer<WorkStatusEntity> consumer);

        void onWorkStatusChanged(OnLineStatus onLineStatus, WorkStatusEntity workStatusEntity);

        void refreshTips();
    }

    private static final long QUERY_INTERVAL = 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable queryTask = this::query;
    private WorkStatusListener listener;
    private boolean running;

    public WorkStatusController(WorkStatusListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (running || listener == null) return;
        running = true;
        handler.postDelayed(queryTask, QUERY_INTERVAL);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(queryTask);
    }

    public void release() {
        stop();
        listener = null;
    }

    private void query() {
        if (!running || listener == null) return;
        listener.queryWorkStatus(this::onWorkStatus);
    }

    private void onWorkStatus(WorkStatusEntity entity) {
        if (!running || listener == null) return;
        if (entity != null) {
            // state 2 is online, as in the work panel's own mapping
            OnLineStatus status = entity.getState() == 2 ? OnLineStatus.ONLINE : OnLineStatus.WAIT_ONLINE;
            listener.onWorkStatusChanged(status, entity);
            if (status == OnLineStatus.ONLINE) {
                listener.refreshTips();
            }
        }
        if (running) {
            handler.removeCallbacks(queryTask);
            handler.postDelayed(queryTask, QUERY_INTERVAL);
        }
    }
}
