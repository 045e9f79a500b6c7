/*
 * Holds a point of interest as a JCE struct: a coordinate at tag 0, an id string at tag 1 and a
 * name at tag 2. Every field is optional on the wire. writeTo leaves out any field that is null,
 * and readFrom reads each tag with the required flag off, so a POI that has only a name still
 * round-trips. The static cache_latLng_ is a shared type prototype used only when decoding tag 0.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JCNaviPOI extends JceStruct implements Cloneable {
    /**
     * Shared by all instances and passed to the stream only as the type hint for tag 0.
     */
    public static JCLatLon cache_latLng_ = new JCLatLon();
    public String name_;
    public String poi_id_;
    public JCLatLon latLng_;

    /**
     * The strings start empty rather than null, so a new POI writes both string tags; setting one
     * to null later drops that tag from the output.
     */
    public JCNaviPOI() {
        this.latLng_ = null;
        this.poi_id_ = "";
        this.name_ = "";
    }

    public JCNaviPOI(JCLatLon latLng, String poiId, String name) {
        this.latLng_ = null;
        this.poi_id_ = "";
        this.name_ = "";
        this.latLng_ = latLng;
        this.poi_id_ = poiId;
        this.name_ = name;
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCNaviPOI";
    }

    @Override
    public String className() {
        return "navcore.JCNaviPOI";
    }

    /**
     * Gives 0 for every POI after printing a stack trace, so hashing ignores the coordinate, id
     * and name.
     */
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
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        JCNaviPOI other = (JCNaviPOI) obj;
        // Coordinate, then id, then name are compared through JceUtil.equals, and the chain stops
        // at the first difference.
        return JceUtil.equals(this.latLng_, other.latLng_) && JceUtil.equals(this.poi_id_, other.poi_id_) && JceUtil.equals(this.name_, other.name_);
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display((JceStruct) this.latLng_, "latLng_");
        _ds.display(this.poi_id_, "poi_id_");
        _ds.display(this.name_, "name_");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        // The flag is true for each field but the last one, name_.
        _ds.displaySimple((JceStruct) this.latLng_, true);
        _ds.displaySimple(this.poi_id_, true);
        _ds.displaySimple(this.name_, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Each null check keeps a null value out of the stream; the matching tag is then absent
        // and readFrom reads it as optional.
        if (this.latLng_ != null) {
            _os.write((JceStruct) this.latLng_, 0);
        }
        if (this.poi_id_ != null) {
            _os.write(this.poi_id_, 1);
        }
        if (this.name_ != null) {
            _os.write(this.name_, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // All three reads use the required flag off, matching the conditional writes in writeTo.
        this.latLng_ = (JCLatLon) _is.read(cache_latLng_, 0, false);
        this.poi_id_ = _is.readString(1, false);
        this.name_ = _is.readString(2, false);
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException ex) {
            return null;
        }
    }

    public JCLatLon getLatLng_() {
        return this.latLng_;
    }

    public void setLatLng_(JCLatLon latLng_) {
        this.latLng_ = latLng_;
    }

    public String getName_() {
        return this.name_;
    }

    public void setName_(String name_) {
        this.name_ = name_;
    }

    public String getPoi_id_() {
        return this.poi_id_;
    }

    public void setPoi_id_(String poi_id_) {
        this.poi_id_ = poi_id_;
    }
}
