package com.briletia.lib.data.entity.poi;

import java.io.Serializable;

/**
 * 子 POI（如出入口、航站楼）：名称、地址与坐标
 */
public class SubPoiItemEntity implements Serializable {
    public String poiId;
    public String title;
    public String subName;
    public String snippet;
    public String subTypeDes;
    public double lat;
    public double lng;
    public int distance;
}
