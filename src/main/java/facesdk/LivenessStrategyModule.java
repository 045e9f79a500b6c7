// The liveness module of the app's face SDK wrapper. The face engine does not run here (its SDK is
// a stand-in): frames are taken and dropped, and no action is ever reported as done.
package facesdk;

import android.graphics.Rect;

import com.baidu.idl.face.platform.LivenessTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class LivenessStrategyModule extends DetectStrategyModule {
    private final LivenessViewListener viewListener;
    private final List<LivenessTypeEnum> actions = new ArrayList<>();
    private ActionCompletionCallback callback;

    public LivenessStrategyModule(LivenessViewListener viewListener) {
        this.viewListener = viewListener;
    }

    public void setActionConfig(List<LivenessTypeEnum> actions, Rect srcRect, Rect cropRect,
                                ActionCompletionCallback callback) {
        this.actions.clear();
        if (actions != null) {
            this.actions.addAll(actions);
        }
        this.srcRect = srcRect;
        this.cropRect = cropRect;
        this.callback = callback;
    }

    @Override
    public void reset() {
        super.reset();
        actions.clear();
        callback = null;
    }
}
