/*
 * Holds a batch traffic response made of three optional parts and converts it to and from the jce
 * library's tagged binary stream. writeTo emits the explain-control map, the refresh items and the
 * route plan at tags 0, 1 and 2, skipping any part that is null. readFrom reads the same tags back
 * as optional and uses the static prototypes to learn the element and struct types. The route plan
 * is a JCDriverRoutePlan, so its own writeTo and readFrom run nested inside these calls.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class JCDriveTrafficBatchRsp extends JceStruct implements Cloneable {

    /**
     * Holds exactly one entry, and readFrom depends on that entry's value type to build
     * JCFollowExplainControl values. It is public, static and shared by every instance, so
     * changing it changes decoding everywhere.
     */
    public static Map<String, JCFollowExplainControl> cache_explain_control_map_;

    /**
     * Same role for tag 1: the single element tells readFrom to decode each list item as a
     * JCTrafficRefreshItem.
     */
    public static ArrayList<JCTrafficRefreshItem> cache_traffic_refresh_items_;

    public static JCDriverRoutePlan cache_route_plan_;

    // Prototype values used by readFrom to decode the container and struct fields
    static {
        cache_explain_control_map_ = new HashMap<String,  JCFollowExplainControl>();
        JCFollowExplainControl __var_explain_control_map_ = new JCFollowExplainControl();
        cache_explain_control_map_.put("", __var_explain_control_map_);
        cache_traffic_refresh_items_ = new ArrayList<JCTrafficRefreshItem>();
        JCTrafficRefreshItem __var_traffic_refresh_items_ = new JCTrafficRefreshItem();
        cache_traffic_refresh_items_.add(__var_traffic_refresh_items_);
        cache_route_plan_ = new JCDriverRoutePlan();
    }

    @SuppressWarnings("unchecked")
    public JCDriveTrafficBatchRsp() {
        // With all three parts null, writeTo on a fresh instance emits no tags at all until a
        // setter or field assignment fills them.
        this.explain_control_map_ = null;//驾乘播报 map<play_index,explain_control>
        this.traffic_refresh_items_ = null;//路况刷新
        this.route_plan_ = null;//批量路况重算返回
    }

    @Override
    public String className() {
        return "navcore.JCDriveTrafficBatchRsp";
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCDriveTrafficBatchRsp";
    }

    //驾乘播报 map<play_index,explain_control>
    public Map<String, JCFollowExplainControl> getExplain_control_map_() {
        return this.explain_control_map_;
    }
    public void setExplain_control_map_(
            Map<String, JCFollowExplainControl> explain_control_map_) {
        this.explain_control_map_ = explain_control_map_;
    }

    //路况刷新
    public ArrayList<JCTrafficRefreshItem> getTraffic_refresh_items_() {
        return this.traffic_refresh_items_;
    }
    public void setTraffic_refresh_items_(
            ArrayList<JCTrafficRefreshItem> traffic_refresh_items_) {
        this.traffic_refresh_items_ = traffic_refresh_items_;
    }

    //批量路况重算返回
    public JCDriverRoutePlan getRoute_plan_() {
        return this.route_plan_;
    }
    public void setRoute_plan_(JCDriverRoutePlan route_plan_) {
        this.route_plan_ = route_plan_;
    }

    public JCDriveTrafficBatchRsp(
            Map<String, JCFollowExplainControl> explain_control_map_,
            ArrayList<JCTrafficRefreshItem> traffic_refresh_items_,
            JCDriverRoutePlan route_plan_) {
        this.explain_control_map_ = explain_control_map_;
        this.traffic_refresh_items_ = traffic_refresh_items_;
        this.route_plan_ = route_plan_;
    }

    public boolean equals(Object o) {
        if (o == null)
            return false;
        JCDriveTrafficBatchRsp t = (JCDriveTrafficBatchRsp) o;
        // Compares the three parts in tag order and stops at the first mismatch.
        return (
                JceUtil.<Object>equals(this.explain_control_map_, t.explain_control_map_) &&
                        JceUtil.<Object>equals(this.traffic_refresh_items_, t.traffic_refresh_items_) &&
                        JceUtil.<Object>equals(this.route_plan_, t.route_plan_)
        );
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            // Object.clone copies only the three references, so the clone shares the same map,
            // list and route plan, and edits made through one are seen by the other.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    /**
     * Tag numbers here must match readFrom and the peer's schema; renumbering breaks decoding on
     * either side.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.explain_control_map_) {
            _os.write(this.explain_control_map_, 0);
        }
        if (null != this.traffic_refresh_items_) {
            _os.write(this.traffic_refresh_items_, 1);
        }
        if (null != this.route_plan_) {
            _os.write(this.route_plan_, 2);
        }
    }

    public void readFrom(JceInputStream _is) {
        // Passing false makes each tag optional, so a missing part does not throw. The unchecked
        // casts hold only while the prototypes keep their current element types.
        this.explain_control_map_ = (Map<String, JCFollowExplainControl>) _is.read(cache_explain_control_map_, 0, false);
        this.traffic_refresh_items_ = (ArrayList<JCTrafficRefreshItem>) _is.read(cache_traffic_refresh_items_, 1, false);
        this.route_plan_ = (JCDriverRoutePlan) _is.read(cache_route_plan_, 2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.explain_control_map_, "explain_control_map_");
        _ds.display(this.traffic_refresh_items_, "traffic_refresh_items_");
        _ds.display(this.route_plan_, "route_plan_");
    }
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The flag is true for every field except the last, so a separator follows each value but
        // not the final one.
        _ds.displaySimple(this.explain_control_map_, true);
        _ds.displaySimple(this.traffic_refresh_items_, true);
        _ds.displaySimple(this.route_plan_, false);
    }

    public Map<String, JCFollowExplainControl> explain_control_map_;

    public ArrayList<JCTrafficRefreshItem> traffic_refresh_items_;

    public JCDriverRoutePlan route_plan_;

}
