/*
 * Carries one route planning result and converts it to and from the jce library's tagged binary
 * stream at tags 0 through 8. The four int fields are always written, while the strings, the route
 * list, the explain-control map and the custom reason are written only when non-null. On reading,
 * the ints fall back to their current values when a tag is absent, and the containers and nested
 * struct are decoded with the static prototypes. The constructor's defaults therefore decide both
 * what an untouched plan sends and what a decoded plan holds for missing int tags.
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

//路线规划结果
public final class JCDriverRoutePlan extends JceStruct implements Cloneable {

    public static int cache_info_type_;

    /**
     * The single JCDriveRoute element tells readFrom how to decode each item of the tag 4 list; it
     * must keep that element.
     */
    public static ArrayList<JCDriveRoute> cache_drive_routes_;

    /**
     * Same shape as the batch response's map prototype; its one entry gives the value type for tag
     * 5.
     */
    public static Map<String, JCFollowExplainControl> cache_explain_control_map_;

    public static JCCustomRouteReason cache_custom_route_reason_;

    // Prototype values used by readFrom to decode the container and struct fields
    static {
        cache_drive_routes_ = new ArrayList<JCDriveRoute>();
        JCDriveRoute __var_drive_routes_ = new JCDriveRoute();
        cache_drive_routes_.add(__var_drive_routes_);
        cache_explain_control_map_ = new HashMap<String,  JCFollowExplainControl>();
        JCFollowExplainControl __var_explain_control_map_ = new JCFollowExplainControl();
        cache_explain_control_map_.put("", __var_explain_control_map_);
        // Prototype for the nested struct at tag 8.
        cache_custom_route_reason_ = new JCCustomRouteReason();
    }

    @SuppressWarnings("unchecked")
    public JCDriverRoutePlan() {
        // These int defaults also act as readFrom's fallbacks, because readFrom passes each
        // field's current value when reading.
        this.errcode_ = 0;//错误码
        // Stores the enum's int value, not the enum, and setInfo_type_ accepts any int without
        // checking it against DriveRspInfoType.
        this.info_type_ = DriveRspInfoType.DriveRspInfoTypeDrving.value();//信息类型,枚举DriveRspInfoType
        // Because writeTo skips only null, these empty strings are still written; readFrom later
        // replaces them with whatever readString returns.
        this.session_id_ = "";//规划结果唯一ID
        this.session_id_v2_ = "";
        this.drive_routes_ = null;//规划出的路特征线
        this.explain_control_map_ = null;//驾乘播报 map<play_index,explain_control>
        // Plain int that writeTo always emits at tag 6.
        this.is_chengkexuanlu_working = 0;
        this.end_adsorb_ext_len_ = 0;//终点吸附距离
        this.custom_route_reason_ = null;//自定义路线原因
    }

    @Override
    public String className() {
        return "navcore.JCDriverRoutePlan";
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCDriverRoutePlan";
    }

    //错误码
    public int getErrcode_() {
        return this.errcode_;
    }
    public void setErrcode_(int errcode_) {
        this.errcode_ = errcode_;
    }

    //信息类型,枚举DriveRspInfoType
    public int getInfo_type_() {
        return this.info_type_;
    }
    public void setInfo_type_(int info_type_) {
        this.info_type_ = info_type_;
    }

    //规划结果唯一ID
    public String getSession_id_() {
        return this.session_id_;
    }
    public void setSession_id_(String session_id_) {
        this.session_id_ = session_id_;
    }

    public String getSession_id_v2_() {
        return this.session_id_v2_;
    }
    public void setSession_id_v2_(String session_id_v2_) {
        this.session_id_v2_ = session_id_v2_;
    }

    //规划出的路特征线
    public ArrayList<JCDriveRoute> getDrive_routes_() {
        return this.drive_routes_;
    }
    public void setDrive_routes_(ArrayList<JCDriveRoute> drive_routes_) {
        this.drive_routes_ = drive_routes_;
    }

    //驾乘播报 map<play_index,explain_control>
    public Map<String, JCFollowExplainControl> getExplain_control_map_() {
        return this.explain_control_map_;
    }
    public void setExplain_control_map_(
            Map<String, JCFollowExplainControl> explain_control_map_) {
        this.explain_control_map_ = explain_control_map_;
    }

    public int getIs_chengkexuanlu_working() {
        return this.is_chengkexuanlu_working;
    }
    public void setIs_chengkexuanlu_working(int is_chengkexuanlu_working) {
        this.is_chengkexuanlu_working = is_chengkexuanlu_working;
    }

    //终点吸附距离
    public int getEnd_adsorb_ext_len_() {
        return this.end_adsorb_ext_len_;
    }
    public void setEnd_adsorb_ext_len_(int end_adsorb_ext_len_) {
        this.end_adsorb_ext_len_ = end_adsorb_ext_len_;
    }

    //自定义路线原因
    public JCCustomRouteReason getCustom_route_reason_() {
        return this.custom_route_reason_;
    }
    public void setCustom_route_reason_(JCCustomRouteReason custom_route_reason_) {
        this.custom_route_reason_ = custom_route_reason_;
    }

    public JCDriverRoutePlan(
            int errcode_,
            int info_type_,
            String session_id_,
            String session_id_v2_,
            ArrayList<JCDriveRoute> drive_routes_,
            Map<String, JCFollowExplainControl> explain_control_map_,
            int is_chengkexuanlu_working,
            int end_adsorb_ext_len_,
            JCCustomRouteReason custom_route_reason_) {
        this.errcode_ = errcode_;
        this.info_type_ = info_type_;
        this.session_id_ = session_id_;
        this.session_id_v2_ = session_id_v2_;
        this.drive_routes_ = drive_routes_;
        this.explain_control_map_ = explain_control_map_;
        this.is_chengkexuanlu_working = is_chengkexuanlu_working;
        this.end_adsorb_ext_len_ = end_adsorb_ext_len_;
        this.custom_route_reason_ = custom_route_reason_;
    }

    public boolean equals(Object o) {
        if (o == null)
            return false;
        JCDriverRoutePlan t = (JCDriverRoutePlan) o;
        // Compares all nine fields in tag order and stops at the first mismatch; the int fields
        // are boxed to Object for JceUtil.equals.
        return (
                JceUtil.<Object>equals(this.errcode_, t.errcode_) &&
                        JceUtil.<Object>equals(this.info_type_, t.info_type_) &&
                        JceUtil.<Object>equals(this.session_id_, t.session_id_) &&
                        JceUtil.<Object>equals(this.session_id_v2_, t.session_id_v2_) &&
                        JceUtil.<Object>equals(this.drive_routes_, t.drive_routes_) &&
                        JceUtil.<Object>equals(this.explain_control_map_, t.explain_control_map_) &&
                        JceUtil.<Object>equals(this.is_chengkexuanlu_working, t.is_chengkexuanlu_working) &&
                        JceUtil.<Object>equals(this.end_adsorb_ext_len_, t.end_adsorb_ext_len_) &&
                        JceUtil.<Object>equals(this.custom_route_reason_, t.custom_route_reason_)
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
            // Shallow copy: the ints and String references are copied, but the route list, the
            // explain map and the custom reason are shared with the original.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    /**
     * Example: a plan built with the no-argument constructor writes tags 0, 1, 2, 3, 6 and 7,
     * since both session ids are "" rather than null and the list, map and reason are null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.errcode_, 0);
        _os.write(this.info_type_, 1);
        if (null != this.session_id_) {
            _os.write(this.session_id_, 2);
        }
        if (null != this.session_id_v2_) {
            _os.write(this.session_id_v2_, 3);
        }
        if (null != this.drive_routes_) {
            _os.write(this.drive_routes_, 4);
        }
        if (null != this.explain_control_map_) {
            _os.write(this.explain_control_map_, 5);
        }
        _os.write(this.is_chengkexuanlu_working, 6);
        _os.write(this.end_adsorb_ext_len_, 7);
        if (null != this.custom_route_reason_) {
            _os.write(this.custom_route_reason_, 8);
        }
    }

    public void readFrom(JceInputStream _is) {
        // The current value is the fallback, so decoding a stream without tag 7 into a fresh plan
        // leaves end_adsorb_ext_len_ at 0.
        this.errcode_ = _is.read(this.errcode_, 0, false);
        this.info_type_ = _is.read(this.info_type_, 1, false);
        // Assigned unconditionally, so the constructor's "" is not kept.
        this.session_id_ = _is.readString(2, false);
        this.session_id_v2_ = _is.readString(3, false);
        // The unchecked casts depend on the prototypes' element types matching the declared field
        // types.
        this.drive_routes_ = (ArrayList<JCDriveRoute>) _is.read(cache_drive_routes_, 4, false);
        this.explain_control_map_ = (Map<String, JCFollowExplainControl>) _is.read(cache_explain_control_map_, 5, false);
        this.is_chengkexuanlu_working = _is.read(this.is_chengkexuanlu_working, 6, false);
        this.end_adsorb_ext_len_ = _is.read(this.end_adsorb_ext_len_, 7, false);
        this.custom_route_reason_ = (JCCustomRouteReason) _is.read(cache_custom_route_reason_, 8, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.errcode_, "errcode_");
        _ds.display(this.info_type_, "info_type_");
        _ds.display(this.session_id_, "session_id_");
        _ds.display(this.session_id_v2_, "session_id_v2_");
        _ds.display(this.drive_routes_, "drive_routes_");
        _ds.display(this.explain_control_map_, "explain_control_map_");
        _ds.display(this.is_chengkexuanlu_working, "is_chengkexuanlu_working");
        _ds.display(this.end_adsorb_ext_len_, "end_adsorb_ext_len_");
        _ds.display(this.custom_route_reason_, "custom_route_reason_");
    }
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The flag is true for each field but the last, so separators fall between values only.
        _ds.displaySimple(this.errcode_, true);
        _ds.displaySimple(this.info_type_, true);
        _ds.displaySimple(this.session_id_, true);
        _ds.displaySimple(this.session_id_v2_, true);
        _ds.displaySimple(this.drive_routes_, true);
        _ds.displaySimple(this.explain_control_map_, true);
        _ds.displaySimple(this.is_chengkexuanlu_working, true);
        _ds.displaySimple(this.end_adsorb_ext_len_, true);
        _ds.displaySimple(this.custom_route_reason_, false);
    }

    /**
     * The initializer runs before the constructor body, which sets the same 0 again; the
     * parameterized constructor overwrites it.
     */
    public int errcode_ = 0;

    public int info_type_;

    public String session_id_;

    public String session_id_v2_;

    public ArrayList<JCDriveRoute> drive_routes_;

    public Map<String, JCFollowExplainControl> explain_control_map_;

    public int is_chengkexuanlu_working;

    public int end_adsorb_ext_len_;

    public JCCustomRouteReason custom_route_reason_;

}
