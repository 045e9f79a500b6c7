// Stand-in for the Tencent navigation SDK's pangu map-business CameraDrawDescriptor (not served): the speed-camera
// bubble (cameras with their types, remaining distance or a fixed text).
package com.tencent.pangu.mapbiz.api.resource;

import java.util.ArrayList;

public class CameraDrawDescriptor extends BubbleDrawDescriptor {
    public ArrayList<Camera> cameras = new ArrayList<>();
    public int remain_distance;
    public String snap_text;

    public static class Camera {
        public int type;
        public int limit_speed;
    }
}
