/*
 * Carries ten endpoint strings for the navigation core, each preset to a default, and moves them
 * through the Jce wire format. readFrom and writeTo map the fields to tags 0 to 9 in declaration
 * order, so a field's tag must stay the same on both sides of the wire. writeTo leaves out any
 * field that is null, and readFrom reads every tag as optional. display and displaySimple render
 * the same ten fields in the same order. The getters and setters act on the public fields
 * directly, so a value set either way is what the next writeTo sends.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * url 配置
 */
public final class JCUrlConfig extends JceStruct implements Cloneable {
    /**
     * 驾车线路搜索url
     */
    public String drive_route_url = "https://gateway.example/nav/route";
    /**
     * 驾车路况更新url
     */
    public String drive_traffic_url = "https://gateway.example/nav/traffic";
    /**
     * 上传定位信息url
     */
    public String upload_location_url = "https://gateway.example/nav/trackupload";
    /**
     * 步行线路url
     */
    public String walk_route_url = "https://gateway.example/nav/walk";

    /**
     * Tag 4 on the wire; like the other fields it keeps its preset default until a constructor,
     * setter or readFrom replaces it.
     */
    public String action_url = "https://gateway.example/nav/actionupload";
    /**
     * 算路引流url
     */
    public String reflux_url = "https://sso.example";
    /**
     * 替换增强图url
     */
    public String replaced_enlarged_map_url = "https://vectors.example";
    /**
     * etc收费url
     */
    public String toll_station_url = "https://gateway.example/nav/etctoll";

    /**
     * Tag 8 on the wire, read and written between the toll station field and the guidance field.
     */
    public String traffic_light_url = "https://gateway.example/nav/traffic/light_sync";

    /**
     * Tag 9, the last tag; displaySimple passes false for it, so no separator follows its value.
     */
    public String guidance_url = "https://gateway.example/nav/guidance";

    /**
     * Leaves every field at its preset default; readFrom called on such an instance assigns all
     * ten fields again from the stream.
     */
    public JCUrlConfig() {
    }

    /**
     * Takes all ten values in tag order 0 to 9; a null argument is stored as given and later makes
     * writeTo omit that tag.
     */
    public JCUrlConfig(String drive_route_url, String drive_traffic_url, String upload_location_url, String walk_route_url, String action_url, String reflux_url, String replaced_enlarged_map_url, String toll_station_url, String traffic_light_url, String guidance_url) {
        this.drive_route_url = drive_route_url;
        this.drive_traffic_url = drive_traffic_url;
        this.upload_location_url = upload_location_url;
        this.walk_route_url = walk_route_url;
        this.action_url = action_url;
        this.reflux_url = reflux_url;
        this.replaced_enlarged_map_url = replaced_enlarged_map_url;
        this.toll_station_url = toll_station_url;
        this.traffic_light_url = traffic_light_url;
        this.guidance_url = guidance_url;
    }

    /**
     * Returns the fully qualified Java name, while className returns the shorter form that keeps
     * only the last package segment.
     */
    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCUrlConfig";
    }

    @Override
    public String className() {
        return "navcore.JCUrlConfig";
    }

    /**
     * Assigns all ten fields from tags 0 to 9 in order; since none is required, a stream that
     * lacks some tags still decodes the rest.
     */
    @Override
    public void readFrom(JceInputStream ois) {
        this.drive_route_url = ois.readString(0, false);
        this.drive_traffic_url = ois.readString(1, false);
        this.upload_location_url = ois.readString(2, false);
        this.walk_route_url = ois.readString(3, false);
        this.action_url = ois.readString(4, false);
        this.reflux_url = ois.readString(5, false);
        this.replaced_enlarged_map_url = ois.readString(6, false);
        this.toll_station_url = ois.readString(7, false);
        this.traffic_light_url = ois.readString(8, false);
        this.guidance_url = ois.readString(9, false);
    }

    /**
     * Writes in ascending tag order. A field set to null is skipped, for example a config whose
     * reflux_url is null yields tags 0 to 4 and 6 to 9 only.
     */
    @Override
    public void writeTo(JceOutputStream oos) {
        // Each field is copied to a local before the null check, so the check and the write see
        // the same reference.
        String driveRouteUrl = this.drive_route_url;
        if (driveRouteUrl != null) {
            oos.write(driveRouteUrl, 0);
        }
        String driveTrafficUrl = this.drive_traffic_url;
        if (driveTrafficUrl != null) {
            oos.write(driveTrafficUrl, 1);
        }
        String uploadLocationUrl = this.upload_location_url;
        if (uploadLocationUrl != null) {
            oos.write(uploadLocationUrl, 2);
        }
        String walkRouteUrl = this.walk_route_url;
        if (walkRouteUrl != null) {
            oos.write(walkRouteUrl, 3);
        }
        String actionUrl = this.action_url;
        if (actionUrl != null) {
            oos.write(actionUrl, 4);
        }
        String refluxUrl = this.reflux_url;
        if (refluxUrl != null) {
            oos.write(refluxUrl, 5);
        }
        String replacedEnlargedMapUrl = this.replaced_enlarged_map_url;
        if (replacedEnlargedMapUrl != null) {
            oos.write(replacedEnlargedMapUrl, 6);
        }
        String tollStationUrl = this.toll_station_url;
        if (tollStationUrl != null) {
            oos.write(tollStationUrl, 7);
        }
        String trafficLightUrl = this.traffic_light_url;
        if (trafficLightUrl != null) {
            oos.write(trafficLightUrl, 8);
        }
        String guidanceUrl = this.guidance_url;
        if (guidanceUrl != null) {
            oos.write(guidanceUrl, 9);
        }
    }

    /**
     * Appends each field with its name as label at indent level i, in the same order as the tags.
     */
    @Override
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.drive_route_url, "drive_route_url");
        jceDisplayer.display(this.drive_traffic_url, "drive_traffic_url");
        jceDisplayer.display(this.upload_location_url, "upload_location_url");
        jceDisplayer.display(this.walk_route_url, "walk_route_url");
        jceDisplayer.display(this.action_url, "action_url");
        jceDisplayer.display(this.reflux_url, "reflux_url");
        jceDisplayer.display(this.replaced_enlarged_map_url, "replaced_enlarged_map_url");
        jceDisplayer.display(this.toll_station_url, "toll_station_url");
        jceDisplayer.display(this.traffic_light_url, "traffic_light_url");
        jceDisplayer.display(this.guidance_url, "guidance_url");
    }

    /**
     * Appends the bare values without names; the true flag on the first nine asks JceDisplayer for
     * a separator after each, and the last passes false so none trails.
     */
    @Override
    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.drive_route_url, true);
        jceDisplayer.displaySimple(this.drive_traffic_url, true);
        jceDisplayer.displaySimple(this.upload_location_url, true);
        jceDisplayer.displaySimple(this.walk_route_url, true);
        jceDisplayer.displaySimple(this.action_url, true);
        jceDisplayer.displaySimple(this.reflux_url, true);
        jceDisplayer.displaySimple(this.replaced_enlarged_map_url, true);
        jceDisplayer.displaySimple(this.toll_station_url, true);
        jceDisplayer.displaySimple(this.traffic_light_url, true);
        jceDisplayer.displaySimple(this.guidance_url, false);
    }

    /**
     * Compares all ten fields pairwise with JceUtil.equals; a single differing field makes the
     * result false, and a null argument returns false at once.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        JCUrlConfig config = (JCUrlConfig) obj;
        if (JceUtil.equals(this.drive_route_url, config.drive_route_url) && JceUtil.equals(this.drive_traffic_url, config.drive_traffic_url) && JceUtil.equals(this.upload_location_url, config.upload_location_url) && JceUtil.equals(this.walk_route_url, config.walk_route_url) && JceUtil.equals(this.action_url, config.action_url) && JceUtil.equals(this.reflux_url, config.reflux_url) && JceUtil.equals(this.replaced_enlarged_map_url, config.replaced_enlarged_map_url) && JceUtil.equals(this.toll_station_url, config.toll_station_url) && JceUtil.equals(this.traffic_light_url, config.traffic_light_url) && JceUtil.equals(this.guidance_url, config.guidance_url)) {
            return true;
        }
        return false;
    }

    /**
     * Prints a stack trace on each call and returns 0 for every instance, whatever its field
     * values.
     */
    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns the object from the superclass clone, or null if that call throws
     * CloneNotSupportedException, which is caught and not rethrown.
     */
    @Override
    public Object clone() {
        Object obj = null;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return obj;
    }

    /**
     * The getters and setters read and assign the public fields with no checks, so a null passed
     * to any setter is kept and makes writeTo skip that tag.
     */
    public String getDrive_route_url() {
        return this.drive_route_url;
    }

    public void setDrive_route_url(String drive_route_url) {
        this.drive_route_url = drive_route_url;
    }

    public String getDrive_traffic_url() {
        return this.drive_traffic_url;
    }

    public void setDrive_traffic_url(String drive_traffic_url) {
        this.drive_traffic_url = drive_traffic_url;
    }

    public String getUpload_location_url() {
        return this.upload_location_url;
    }

    public void setUpload_location_url(String upload_location_url) {
        this.upload_location_url = upload_location_url;
    }

    public String getWalk_route_url() {
        return this.walk_route_url;
    }

    public void setWalk_route_url(String walk_route_url) {
        this.walk_route_url = walk_route_url;
    }

    public String getAction_url() {
        return this.action_url;
    }

    public void setAction_url(String action_url) {
        this.action_url = action_url;
    }

    public String getReflux_url() {
        return this.reflux_url;
    }

    public void setReflux_url(String reflux_url) {
        this.reflux_url = reflux_url;
    }

    public String getReplaced_enlarged_map_url() {
        return this.replaced_enlarged_map_url;
    }

    public void setReplaced_enlarged_map_url(String replaced_enlarged_map_url) {
        this.replaced_enlarged_map_url = replaced_enlarged_map_url;
    }

    public String getToll_station_url() {
        return this.toll_station_url;
    }

    public void setToll_station_url(String toll_station_url) {
        this.toll_station_url = toll_station_url;
    }

    public String getTraffic_light_url() {
        return this.traffic_light_url;
    }

    public void setTraffic_light_url(String traffic_light_url) {
        this.traffic_light_url = traffic_light_url;
    }

    public String getGuidance_url() {
        return this.guidance_url;
    }

    public void setGuidance_url(String guidance_url) {
        this.guidance_url = guidance_url;
    }
}
