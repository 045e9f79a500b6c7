// Stand-in for the Youtu SDK kit framework's StateKind (detection engine, not served): names of the
// detection states.
package com.tencent.youtu.sdkkitframework.ocrframework.framework;

public class StateKind {

    public enum StateKindType {
        OCR_AUTO_DETECT_STATE,
        OCR_MANUAL_DETECT_STATE
    }

    public static String nameOf(StateKindType type) {
        return type.name();
    }
}
