/*
 * Carries the route preference toggles and the reason for a reroute as a JCE struct, so they can
 * be serialized with writeTo and restored with readFrom using numbered tags 0 to 6. Both
 * directions walk the same ascending tag order, with reroute_reason_ on tag 0, traffic_ on tag 1
 * and the five preference ints on tags 2 to 6, independent of the order the fields are declared
 * in. display and displaySimple render the same fields in that tag order, and equals compares all
 * of them.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JCSearchPreferenceRerouteParam extends JceStruct implements Cloneable {
    public static int cache_reroute_reason_ = 0;
    public int highway_;
    public int no_highway_;
    public int big_road_;
    public int short_time_;
    public int no_toll_;
    /**
     * Defaults to the ChangeSearchPreference reason, so a struct built with the no-argument
     * constructor already names why the reroute happens; the seven-argument constructor and
     * setReroute_reason_ replace it.
     */
    public int reroute_reason_ = RouteSearchReason.ChangeSearchPreference.value();
    public int traffic_ = 0;

    /**
     * Leaves reroute_reason_ at its initializer value and traffic_ at 0, and sets the five
     * preference ints to 0.
     */
    public JCSearchPreferenceRerouteParam() {
        this.highway_ = 0;
        this.no_highway_ = 0;
        this.big_road_ = 0;
        this.short_time_ = 0;
        this.no_toll_ = 0;
    }

    public String className() {
        return "navcore.JCSearchPreferenceRerouteParam";
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCSearchPreferenceRerouteParam";
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Tag numbers, not field declaration order, define the wire layout: for example highway_ is
     * declared first but goes out on tag 4. Every int is written regardless of its value, in
     * ascending tag order.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.reroute_reason_, 0);
        jceOutputStream.write(this.traffic_, 1);
        jceOutputStream.write(this.no_highway_, 2);
        jceOutputStream.write(this.no_toll_, 3);
        jceOutputStream.write(this.highway_, 4);
        jceOutputStream.write(this.big_road_, 5);
        jceOutputStream.write(this.short_time_, 6);
    }

    /**
     * Reads back in the same ascending tag order that writeTo uses. Tag 0 is read as optional with
     * the current reroute_reason_ passed in, while tags 1 to 6 are flagged as required.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.reroute_reason_ = jceInputStream.read(this.reroute_reason_, 0, false);
        this.traffic_ = jceInputStream.read(this.traffic_, 1, true);
        this.no_highway_ = jceInputStream.read(this.no_highway_, 2, true);
        this.no_toll_ = jceInputStream.read(this.no_toll_, 3, true);
        this.highway_ = jceInputStream.read(this.highway_, 4, true);
        this.big_road_ = jceInputStream.read(this.big_road_, 5, true);
        this.short_time_ = jceInputStream.read(this.short_time_, 6, true);
    }

    /**
     * Labels each value with its field name, in tag order, passing the builder and i straight
     * through to JceDisplayer.
     */
    public void display(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.display(this.reroute_reason_, "reroute_reason_");
        jceDisplayer.display(this.traffic_, "traffic_");
        jceDisplayer.display(this.no_highway_, "no_highway_");
        jceDisplayer.display(this.no_toll_, "no_toll_");
        jceDisplayer.display(this.highway_, "highway_");
        jceDisplayer.display(this.big_road_, "big_road_");
        jceDisplayer.display(this.short_time_, "short_time_");
    }

    /**
     * Writes values only, in tag order; the false on short_time_ marks it as the last field, so no
     * separator follows it.
     */
    public void displaySimple(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.displaySimple(this.reroute_reason_, true);
        jceDisplayer.displaySimple(this.traffic_, true);
        jceDisplayer.displaySimple(this.no_highway_, true);
        jceDisplayer.displaySimple(this.no_toll_, true);
        jceDisplayer.displaySimple(this.highway_, true);
        jceDisplayer.displaySimple(this.big_road_, true);
        jceDisplayer.displaySimple(this.short_time_, false);
    }

    /**
     * Returns false for null; otherwise compares all seven fields pairwise in tag order and stops
     * at the first mismatch.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        JCSearchPreferenceRerouteParam param = (JCSearchPreferenceRerouteParam) obj;
        return JceUtil.equals(this.reroute_reason_, param.reroute_reason_) && JceUtil.equals(this.traffic_, param.traffic_) && JceUtil.equals(this.no_highway_, param.no_highway_) && JceUtil.equals(this.no_toll_, param.no_toll_) && JceUtil.equals(this.highway_, param.highway_) && JceUtil.equals(this.big_road_, param.big_road_) && JceUtil.equals(this.short_time_, param.short_time_);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Argument order follows the tag numbers (reason, traffic, no_highway, no_toll, highway,
     * big_road, short_time), not the declaration order, so callers must pass values in that
     * sequence. Every argument overrides the zeros set just before it.
     */
    public JCSearchPreferenceRerouteParam(int reroute_reason_, int traffic_, int no_highway_, int no_toll_, int highway_, int big_road_, int short_time_) {
        this.highway_ = 0;
        this.no_highway_ = 0;
        this.big_road_ = 0;
        this.short_time_ = 0;
        this.no_toll_ = 0;
        this.reroute_reason_ = reroute_reason_;
        this.traffic_ = traffic_;
        this.no_highway_ = no_highway_;
        this.no_toll_ = no_toll_;
        this.highway_ = highway_;
        this.big_road_ = big_road_;
        this.short_time_ = short_time_;
    }

    public int getReroute_reason_() {
        return this.reroute_reason_;
    }

    public void setReroute_reason_(int reroute_reason_) {
        this.reroute_reason_ = reroute_reason_;
    }

    public int getTraffic_() {
        return this.traffic_;
    }

    public void setTraffic_(int traffic_) {
        this.traffic_ = traffic_;
    }

    public int getNo_highway_() {
        return this.no_highway_;
    }

    public void setNo_highway_(int no_highway_) {
        this.no_highway_ = no_highway_;
    }

    public int getNo_toll_() {
        return this.no_toll_;
    }

    public void setNo_toll_(int no_toll_) {
        this.no_toll_ = no_toll_;
    }

    public int getHighway_() {
        return this.highway_;
    }

    public void setHighway_(int highway_) {
        this.highway_ = highway_;
    }

    public int getBig_road_() {
        return this.big_road_;
    }

    public void setBig_road_(int big_road_) {
        this.big_road_ = big_road_;
    }

    public int getShort_time_() {
        return this.short_time_;
    }

    public void setShort_time_(int short_time_) {
        this.short_time_ = short_time_;
    }
}
