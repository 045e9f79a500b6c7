// Stand-in for the Tencent navigation SDK's JCE struct navcore.JCNonMotorSegment (not served): one guidance segment of a walk/ride route.
// Only the fields the in-tree navix files read or set; tags follow field order.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class JCNonMotorSegment extends JceStruct {
    public String action = "";
    public int from;
    public int to;
    public String roadName = "";
    public int roadLength;
    public String dir = "";
    public String textInfo = "";
    public int roadWidth;
    public int end_light;
    public int outAngle;
    public int ar_seg_width;
    public int ar_form_way;
    public int ar_lanes_e2s;
    public int ar_lanes_s2e;
    public String buildingId = "";
    public int cl_type;
    public int maneuverType;
    public String start_floor_name = "";
    public int start_floor;
    public String end_floor_name = "";
    public int end_floor;

    @Override
    public void writeTo(JceOutputStream os) {
        if (action != null) os.write(action, 0);
        os.write(from, 1);
        os.write(to, 2);
        if (roadName != null) os.write(roadName, 3);
        os.write(roadLength, 4);
        if (dir != null) os.write(dir, 5);
        if (textInfo != null) os.write(textInfo, 6);
        os.write(roadWidth, 7);
        os.write(end_light, 8);
        os.write(outAngle, 9);
        os.write(ar_seg_width, 10);
        os.write(ar_form_way, 11);
        os.write(ar_lanes_e2s, 12);
        os.write(ar_lanes_s2e, 13);
        if (buildingId != null) os.write(buildingId, 14);
        os.write(cl_type, 15);
        os.write(maneuverType, 16);
        if (start_floor_name != null) os.write(start_floor_name, 17);
        os.write(start_floor, 18);
        if (end_floor_name != null) os.write(end_floor_name, 19);
        os.write(end_floor, 20);
    }

    @Override
    public void readFrom(JceInputStream is) {
        action = is.read(action, 0, false);
        from = is.read(from, 1, false);
        to = is.read(to, 2, false);
        roadName = is.read(roadName, 3, false);
        roadLength = is.read(roadLength, 4, false);
        dir = is.read(dir, 5, false);
        textInfo = is.read(textInfo, 6, false);
        roadWidth = is.read(roadWidth, 7, false);
        end_light = is.read(end_light, 8, false);
        outAngle = is.read(outAngle, 9, false);
        ar_seg_width = is.read(ar_seg_width, 10, false);
        ar_form_way = is.read(ar_form_way, 11, false);
        ar_lanes_e2s = is.read(ar_lanes_e2s, 12, false);
        ar_lanes_s2e = is.read(ar_lanes_s2e, 13, false);
        buildingId = is.read(buildingId, 14, false);
        cl_type = is.read(cl_type, 15, false);
        maneuverType = is.read(maneuverType, 16, false);
        start_floor_name = is.read(start_floor_name, 17, false);
        start_floor = is.read(start_floor, 18, false);
        end_floor_name = is.read(end_floor_name, 19, false);
        end_floor = is.read(end_floor, 20, false);
    }
}
