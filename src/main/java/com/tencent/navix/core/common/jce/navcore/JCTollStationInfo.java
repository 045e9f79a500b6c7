/*
 * Wraps a list of JCTollStationItem entries as a JCE struct on tag 0. readFrom uses the static
 * cache_toll_station_items_ list, which is filled with one empty item when the class loads, to
 * tell the stream what element type to decode. writeTo writes the list only when it is not null.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class JCTollStationInfo extends JceStruct implements Cloneable {
    /**
     * Used only as a type template by readFrom; the single element added in the static block
     * supplies the element type.
     */
    public static ArrayList<JCTollStationItem> cache_toll_station_items_ = new ArrayList<>();
    public ArrayList<JCTollStationItem> toll_station_items_ = null;

    public JCTollStationInfo() {
    }

    public String className() {
        return "navcore.JCTollStationInfo";
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCTollStationInfo";
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares the same toll_station_items_ list.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * A null list is skipped, which leaves tag 0 absent from the stream.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        ArrayList<JCTollStationItem> items = this.toll_station_items_;
        if (items != null) {
            jceOutputStream.write(items, 0);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Passing the template list instead of the field lets the reader build JCTollStationItem
        // elements; tag 0 is optional.
        this.toll_station_items_ = (ArrayList) jceInputStream.read(cache_toll_station_items_, 0, false);
    }

    public void display(StringBuilder stringBuilder, int i) {
        new JceDisplayer(stringBuilder, i).display(this.toll_station_items_, "toll_station_items_");
    }

    public void displaySimple(StringBuilder stringBuilder, int i) {
        new JceDisplayer(stringBuilder, i).displaySimple(this.toll_station_items_, false);
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        return JceUtil.equals(this.toll_station_items_, ((JCTollStationInfo) obj).toll_station_items_);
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
     * Keeps the caller's list reference without copying it, so later changes to that list show up
     * here.
     */
    public JCTollStationInfo(ArrayList<JCTollStationItem> toll_station_items_) {
        this.toll_station_items_ = toll_station_items_;
    }

    public ArrayList<JCTollStationItem> getToll_station_items_() {
        return this.toll_station_items_;
    }

    public void setToll_station_items_(ArrayList<JCTollStationItem> toll_station_items_) {
        this.toll_station_items_ = toll_station_items_;
    }

    static {
        cache_toll_station_items_.add(new JCTollStationItem());
    }
}
