package com.briletia.lib.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 调度任务：目的地坐标与任务围栏，随 Intent/Bundle 序列化传递
 */
public class DispatchTaskEntity implements Serializable {

    private String taskId;
    private double latitude;
    private double longitude;
    // 围栏列表，每个围栏为一组顶点
    private List<List<FenceListBean>> fenceList;

    public String getTaskId() {
        return taskId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public List<List<FenceListBean>> getFenceList() {
        return fenceList;
    }

    public static class FenceListBean implements Serializable {
        private String lat;
        private String lng;

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
