// The liveness module of the app's face SDK wrapper. The face engine does not run here (its SDK is
// a stand-in): the first frame given while enabled counts as a live face that did the actions, and
// comes back as the result's image (base64).
package facesdk;

import android.graphics.Rect;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.LivenessTypeEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import face.model.KeyValue;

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
    public void processFrame(byte[] imageData) {
        ActionCompletionCallback done = callback;
        if (enabled && done != null && imageData != null) {
            callback = null;
            HashMap<String, KeyValue> images = frameImage(imageData);
            done.onActionCompletion(FaceStatusNewEnum.OK, null, images, images, 0);
        }
    }

    @Override
    public void reset() {
        super.reset();
        actions.clear();
        callback = null;
    }
}
