/*
 * Describes one junction enlargement, a route point with a type, two file references and a
 * validity flag, and converts it to and from the jce library's tagged binary stream at tags 0 to
 * 4. type_ and isvalid_ are always written, and the point and the two strings are written only
 * when non-null. readFrom reads every tag as optional, falling back to current values for the int
 * and boolean fields and decoding the point through the static prototype.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

// 路口放大图
public final class JCEnlargedMap extends JceStruct implements Cloneable {

    /**
     * Built once at class load and shared by every instance; readFrom uses it only to know that
     * tag 0 holds a JCRoutePoint.
     */
    public static JCRoutePoint cache_route_point_ = new JCRoutePoint();

    @SuppressWarnings("unchecked")
    public JCEnlargedMap() {
        this.route_point_ = null;//路口点
        // type_ 1 and isvalid_ true are non-zero defaults that readFrom keeps as fallbacks, so a
        // fresh instance decoded from a stream lacking tags 1 and 4 ends with type_ 1 and isvalid_
        // true.
        this.type_ = 1;//路口类型
        this.arrow_url_ = "";//箭头文件
        this.pattern_url_ = "";//图案文件
        this.isvalid_ = true;//是否有效
    }

    @Override
    public String className() {
        return "navcore.JCEnlargedMap";
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCEnlargedMap";
    }

    //路口点
    public JCRoutePoint getRoute_point_() {
        return this.route_point_;
    }
    public void setRoute_point_(JCRoutePoint route_point_) {
        this.route_point_ = route_point_;
    }

    //路口类型
    public int getType_() {
        return this.type_;
    }
    public void setType_(int type_) {
        this.type_ = type_;
    }

    //箭头文件
    public String getArrow_url_() {
        return this.arrow_url_;
    }
    public void setArrow_url_(String arrow_url_) {
        this.arrow_url_ = arrow_url_;
    }

    //图案文件
    public String getPattern_url_() {
        return this.pattern_url_;
    }
    public void setPattern_url_(String pattern_url_) {
        this.pattern_url_ = pattern_url_;
    }

    //是否有效
    public boolean getIsvalid_() {
        return this.isvalid_;
    }
    public void setIsvalid_(boolean isvalid_) {
        this.isvalid_ = isvalid_;
    }

    public JCEnlargedMap(
            JCRoutePoint route_point_,
            int type_,
            String arrow_url_,
            String pattern_url_,
            boolean isvalid_) {
        this.route_point_ = route_point_;
        this.type_ = type_;
        this.arrow_url_ = arrow_url_;
        this.pattern_url_ = pattern_url_;
        this.isvalid_ = isvalid_;
    }

    public boolean equals(Object o) {
        if (o == null)
            return false;
        JCEnlargedMap t = (JCEnlargedMap) o;
        return (
                JceUtil.<Object>equals(this.route_point_, t.route_point_) &&
                        JceUtil.<Object>equals(this.type_, t.type_) &&
                        JceUtil.<Object>equals(this.arrow_url_, t.arrow_url_) &&
                        JceUtil.<Object>equals(this.pattern_url_, t.pattern_url_) &&
                        JceUtil.<Object>equals(this.isvalid_, t.isvalid_)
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
            // Shallow copy: the clone shares the same JCRoutePoint object as the original.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    /**
     * Example: a default instance has a null point and "" strings, so it writes tags 1, 2, 3 and 4
     * and omits tag 0.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.route_point_) {
            _os.write(this.route_point_, 0);
        }
        _os.write(this.type_, 1);
        if (null != this.arrow_url_) {
            _os.write(this.arrow_url_, 2);
        }
        if (null != this.pattern_url_) {
            _os.write(this.pattern_url_, 3);
        }
        _os.write(this.isvalid_, 4);
    }

    public void readFrom(JceInputStream _is) {
        this.route_point_ = (JCRoutePoint) _is.read(cache_route_point_, 0, false);
        this.type_ = _is.read(this.type_, 1, false);
        // Both strings are assigned from readString unconditionally, so the "" defaults are not
        // kept.
        this.arrow_url_ = _is.readString(2, false);
        this.pattern_url_ = _is.readString(3, false);
        this.isvalid_ = _is.read(this.isvalid_, 4, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.route_point_, "route_point_");
        _ds.display(this.type_, "type_");
        _ds.display(this.arrow_url_, "arrow_url_");
        _ds.display(this.pattern_url_, "pattern_url_");
        _ds.display(this.isvalid_, "isvalid_");
    }
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.route_point_, true);
        _ds.displaySimple(this.type_, true);
        _ds.displaySimple(this.arrow_url_, true);
        _ds.displaySimple(this.pattern_url_, true);
        // Only the last field passes false, so no separator follows the final value.
        _ds.displaySimple(this.isvalid_, false);
    }

    public JCRoutePoint route_point_;

    public int type_;

    public String arrow_url_;

    public String pattern_url_;

    public boolean isvalid_;

}
