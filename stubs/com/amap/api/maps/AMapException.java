// Stand-in for the AMap 3D map SDK's AMapException (in place of the served navi-3dmap, whose native map engine does
// not run on the JVM): an error of the SDK, with its message.
package com.amap.api.maps;

public class AMapException extends Exception {
    public static final String ERROR_UNKNOWN = "\u672a\u77e5\u7684\u9519\u8bef";

    public AMapException(String message) {
        super(message);
    }
}
