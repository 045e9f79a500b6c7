/*
 * Describes one toll segment as a JCE struct: the entry station name on tag 0, the exit station
 * name on tag 1 and the fee on tag 2. writeTo and readFrom process the tags in that ascending
 * order, which differs from the field declaration order, where fee_ sits between the two names.
 * Both names default to empty strings and fee_ defaults to 0.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JCTollStationItem extends JceStruct implements Cloneable {
    public String en_station_name_ = "";
    public int fee_ = 0;
    public String ex_station_name_ = "";

    public JCTollStationItem() {
    }

    public String className() {
        return "navcore.JCTollStationItem";
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCTollStationItem";
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Names are written only when non-null. fee_ is always written last, on tag 2, so it follows
     * ex_station_name_ on the wire even though it is declared before it.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        String enStationName = this.en_station_name_;
        if (enStationName != null) {
            jceOutputStream.write(enStationName, 0);
        }
        String exStationName = this.ex_station_name_;
        if (exStationName != null) {
            jceOutputStream.write(exStationName, 1);
        }
        jceOutputStream.write(this.fee_, 2);
    }

    /**
     * All three tags are read as optional, in the same 0, 1, 2 order that writeTo used; the
     * current fee_ is passed along with tag 2.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.en_station_name_ = jceInputStream.readString(0, false);
        this.ex_station_name_ = jceInputStream.readString(1, false);
        this.fee_ = jceInputStream.read(this.fee_, 2, false);
    }

    public void display(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.display(this.en_station_name_, "en_station_name_");
        jceDisplayer.display(this.ex_station_name_, "ex_station_name_");
        jceDisplayer.display(this.fee_, "fee_");
    }

    /**
     * Writes values only, in tag order; the false on fee_ marks it as the final field.
     */
    public void displaySimple(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.displaySimple(this.en_station_name_, true);
        jceDisplayer.displaySimple(this.ex_station_name_, true);
        jceDisplayer.displaySimple(this.fee_, false);
    }

    /**
     * Returns false on null; otherwise compares the entry name, then the exit name, then the fee.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        JCTollStationItem item = (JCTollStationItem) obj;
        return JceUtil.equals(this.en_station_name_, item.en_station_name_) && JceUtil.equals(this.ex_station_name_, item.ex_station_name_) && JceUtil.equals(this.fee_, item.fee_);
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
     * Parameter order (entry name, exit name, fee) follows the tag numbers rather than the field
     * declarations, so swapping the two strings silently swaps the stations.
     */
    public JCTollStationItem(String en_station_name_, String ex_station_name_, int fee_) {
        this.en_station_name_ = en_station_name_;
        this.ex_station_name_ = ex_station_name_;
        this.fee_ = fee_;
    }

    public String getEn_station_name_() {
        return this.en_station_name_;
    }

    public void setEn_station_name_(String en_station_name_) {
        this.en_station_name_ = en_station_name_;
    }

    public String getEx_station_name_() {
        return this.ex_station_name_;
    }

    public void setEx_station_name_(String ex_station_name_) {
        this.ex_station_name_ = ex_station_name_;
    }

    public int getFee_() {
        return this.fee_;
    }

    public void setFee_(int fee_) {
        this.fee_ = fee_;
    }
}
