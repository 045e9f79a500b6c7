/*
 * Carries one filtered route link and encodes it as JCE tags 0, 1 and 2 in writeTo, decoding the
 * same tags in readFrom. The link has an id string, an integer filter type and an optional
 * JCLatLon position.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JCRouteFilterLink extends JceStruct implements Cloneable {
    /**
     * Decoding template for tag 2: readFrom hands it to the JCE reader, which uses its type to
     * build the JCLatLon assigned to lat_lon_. The one static instance is shared by every object.
     */
    public static JCLatLon cache_lat_lon_ = new JCLatLon();
    public String link_id_ = "";
    public int filter_type = 0;
    public JCLatLon lat_lon_ = null;

    public JCRouteFilterLink() {
    }

    public JCRouteFilterLink(String link_id_, int filter_type, JCLatLon lat_lon_) {
        this.link_id_ = link_id_;
        this.filter_type = filter_type;
        this.lat_lon_ = lat_lon_;
    }

    @Override
    public String className() {
        return "navcore.JCRouteFilterLink";
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.link_id_, "link_id_");
        jceDisplayer.display(this.filter_type, "filter_type");
        jceDisplayer.display((JceStruct) this.lat_lon_, "lat_lon_");
    }

    @Override
    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.link_id_, true);
        jceDisplayer.displaySimple(this.filter_type, true);
        // false on the last field ends the output without a trailing separator.
        jceDisplayer.displaySimple((JceStruct) this.lat_lon_, false);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        JCRouteFilterLink link = (JCRouteFilterLink) obj;
        return JceUtil.equals(this.link_id_, link.link_id_) && JceUtil.equals(this.filter_type, link.filter_type) && JceUtil.equals(this.lat_lon_, link.lat_lon_);
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCRouteFilterLink";
    }

    public int getFilter_type() {
        return this.filter_type;
    }

    public JCLatLon getLat_lon_() {
        return this.lat_lon_;
    }

    public String getLink_id_() {
        return this.link_id_;
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // All three tags are optional; for filter_type the current value is the default kept when
        // tag 1 is absent.
        this.link_id_ = jceInputStream.readString(0, false);
        this.filter_type = jceInputStream.read(this.filter_type, 1, false);
        this.lat_lon_ = (JCLatLon) jceInputStream.read((JceStruct) cache_lat_lon_, 2, false);
    }

    public void setFilter_type(int filter_type) {
        this.filter_type = filter_type;
    }

    public void setLat_lon_(JCLatLon lat_lon_) {
        this.lat_lon_ = lat_lon_;
    }

    public void setLink_id_(String link_id_) {
        this.link_id_ = link_id_;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // link_id_ and lat_lon_ are written only when non-null. A default object with an empty id,
        // filter type 0 and no position emits tags 0 and 1 but no tag 2.
        String link_id_ = this.link_id_;
        if (link_id_ != null) {
            jceOutputStream.write(link_id_, 0);
        }
        jceOutputStream.write(this.filter_type, 1);
        JCLatLon lat_lon_ = this.lat_lon_;
        if (lat_lon_ != null) {
            jceOutputStream.write((JceStruct) lat_lon_, 2);
        }
    }
}
