// The tip table of the app's face SDK wrapper: keeps the hint image and text resource registered
// for each status.
package facesdk;

import com.baidu.idl.face.platform.FaceStatusNewEnum;

import java.util.EnumMap;
import java.util.Map;

public final class FaceTipMapper {
    private static final Map<FaceStatusNewEnum, Integer> IMAGES = new EnumMap<>(FaceStatusNewEnum.class);
    private static final Map<FaceStatusNewEnum, Integer> TEXTS = new EnumMap<>(FaceStatusNewEnum.class);

    private FaceTipMapper() {
    }

    public static synchronized void registerImage(FaceStatusNewEnum status, int resId) {
        IMAGES.put(status, resId);
    }

    public static synchronized void registerText(FaceStatusNewEnum status, int resId) {
        TEXTS.put(status, resId);
    }
}
