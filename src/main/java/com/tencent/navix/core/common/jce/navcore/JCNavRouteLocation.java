/*
 * Holds one position on a navigation route as a JCE struct: an original location, an optional
 * adsorbed location, a point index, a segment index and a smart-mock flag. writeTo emits these
 * fields under tags 0 to 4, and readFrom reads the same tags back. The two methods must keep the
 * same tag-to-field mapping, or a peer that exchanges this struct would decode the wrong fields.
 * display and displaySimple render the same five fields for logs, and the getters and setters read
 * and write each field directly with no checks.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JCNavRouteLocation extends JceStruct implements Cloneable {

    /**
     * These static instances are passed to the stream in readFrom as the template for the nested
     * JCLocation reads. Because they are static, every JCNavRouteLocation shares the same two
     * objects.
     */
    public static JCLocation cache_orig_location_ = new JCLocation();
    public static JCLocation cache_adsorb_location_ = new JCLocation();

    public JCLocation orig_location_;
    public JCLocation adsorb_location_;
    public int point_idx_;

    public int seg_idx_;
    public boolean is_smart_mock_;

    public void setOrig_location_(JCLocation orig_location_) {
        this.orig_location_ = orig_location_;
    }

    public boolean getIs_smart_mock_() {
        return is_smart_mock_;
    }

    public JCNavRouteLocation() {
        this.orig_location_ = null;
        this.adsorb_location_ = null;
        // Both indices start at -1 rather than 0. readFrom passes the current value as its
        // default, so a freshly built object whose stream lacks tag 2 or 3 keeps -1.
        this.point_idx_ = -1;
        this.seg_idx_ = -1;
        this.is_smart_mock_ = false;
    }

    public JCNavRouteLocation(JCLocation orig_location_, JCLocation adsorb_location_, int point_idx_, int seg_idx_, boolean is_smart_mock_) {
        this.orig_location_ = orig_location_;
        this.adsorb_location_ = adsorb_location_;
        this.point_idx_ = point_idx_;
        this.seg_idx_ = seg_idx_;
        this.is_smart_mock_ = is_smart_mock_;
    }

    @Override
    public void display(StringBuilder sb, int l) {
        JceDisplayer _jd = new JceDisplayer(sb, l);
        // Each field is printed under its name as a label, in the same order as the tags in
        // writeTo.
        _jd.display(this.orig_location_, "orig_location_");
        _jd.display(this.adsorb_location_, "adsorb_location_");
        _jd.display(this.point_idx_, "point_idx_");
        _jd.display(this.seg_idx_, "seg_idx_");
        _jd.display(this.is_smart_mock_, "is_smart_mock_");
    }

    @Override
    public void displaySimple(StringBuilder sb, int l) {
        JceDisplayer _jd = new JceDisplayer(sb, l);
        _jd.displaySimple(this.orig_location_, true);
        _jd.displaySimple(this.adsorb_location_, true);
        _jd.displaySimple(this.point_idx_, true);
        _jd.displaySimple(this.seg_idx_, true);
        // Every field before this one passes true, which puts a separator after it; the last field
        // passes false, so nothing trails it.
        _jd.displaySimple(this.is_smart_mock_, false);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        JCNavRouteLocation t = (JCNavRouteLocation) o;
        return (JceUtil.equals(this.orig_location_, t.orig_location_)
        && JceUtil.equals(this.adsorb_location_, t.adsorb_location_)
        && JceUtil.equals(this.point_idx_, t.point_idx_)
        && JceUtil.equals(this.seg_idx_, t.seg_idx_)
        && JceUtil.equals(this.is_smart_mock_, t.is_smart_mock_));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // orig_location_ is written with no null check, which matches readFrom, where tag 0 is
        // marked required.
        _os.write(this.orig_location_, 0);
        // adsorb_location_ is optional: when it is null, tag 1 is left out of the stream, and
        // readFrom accepts its absence.
        if (null != this.adsorb_location_) {
            _os.write(this.adsorb_location_, 1);
        }
        _os.write(this.point_idx_, 2);
        _os.write(this.seg_idx_, 3);
        _os.write(this.is_smart_mock_, 4);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Tag 0 is read with required set to true, so a stream that lacks it fails here instead of
        // falling back to a default.
        this.orig_location_ = (JCLocation) _is.read(cache_orig_location_, 0, true);
        this.adsorb_location_ = (JCLocation) _is.read(cache_adsorb_location_, 1, false);
        // Each of these reads passes the field's current value as its default, so an absent tag
        // leaves that field unchanged.
        this.point_idx_ = _is.read(this.point_idx_, 2, false);
        this.seg_idx_ = _is.read(this.seg_idx_, 3, false);
        this.is_smart_mock_ = _is.read(this.is_smart_mock_, 4, false);
    }

    public void setAdsorb_location_(JCLocation adsorb_location_) {
        this.adsorb_location_ = adsorb_location_;
    }

    public void setPoint_idx_(int point_idx_) {
        this.point_idx_ = point_idx_;
    }

    public void setSeg_idx_(int seg_idx_) {
        this.seg_idx_ = seg_idx_;
    }

    public void setIs_smart_mock_(boolean is_smart_mock_) {
        this.is_smart_mock_ = is_smart_mock_;
    }

    public JCLocation getOrig_location_() {
        return this.orig_location_;
    }

    public JCLocation getAdsorb_location_() {
        return this.adsorb_location_;
    }

    public int getPoint_idx_() {
        return this.point_idx_;
    }

    public int getSeg_idx_() {
        return this.seg_idx_;
    }

    @Override
    public String className() {
        // className returns the short name with its module prefix, while fullClassName below
        // returns the full Java package path.
        return "navcore.JCNavRouteLocation";
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCNavRouteLocation";
    }
}
