/*
 * Plain data for one tag: its display name, the selected flag the adapter colors by, and a
 * location point with title and detail text; the constructor leaves index at 0.
 */
package com.briletia.lib.tag;

import com.amap.api.services.core.LatLonPoint;

public class HotTagEntity {

    public String name;
    public boolean selected = false;
    public int index;
    public LatLonPoint point;
    public String addressTitle;
    public String addressDetail;

    public HotTagEntity(String name, boolean isSelect, String addressTitle, String addressDetail, LatLonPoint point){
        this.name = name;
        this.selected = isSelect;
        this.point = point;
        this.addressTitle = addressTitle;
        this.addressDetail = addressDetail;
    }
}
