// The detection callback of the app's face SDK wrapper.
package facesdk;

import com.baidu.idl.face.platform.FaceStatusNewEnum;

import java.util.HashMap;

import face.model.KeyValue;

public interface LivenessCompletionCallback {
    void onLivenessCompletion(FaceStatusNewEnum status, String message, HashMap<String, KeyValue> imageCropMap,
                              HashMap<String, KeyValue> imageSrcMap);
}
