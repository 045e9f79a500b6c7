/*
 * Reports a cruise task's status against a fence: whether the position is inside it, the current
 * coordinates, time spent cruising, a finish status code, the fence id and the fence outline as a
 * list of points. Values are only stored and returned; containment is not computed here.
 */
package com.briletia.lib.data.entity;

import java.io.Serializable;
import java.util.List;

public class TaskCruiseInfoEntity implements Serializable {

    /**
     * The boolean getter is named isInFence, following JavaBean naming for boolean properties.
     */
    private boolean inFence;
    /**
     * Coordinates here are doubles, while each fence point keeps its lat and lng as Strings, so
     * comparing the two needs parsing first.
     */
    private double lat;
    private double lng;
    /**
     * No unit is fixed for inCruiseTime in this class.
     */
    private int inCruiseTime;
    private int taskFinishStatus;
    private String fenceUuid;
    private List<FencePointVoListBean> fencePointVoList;

    public String getFenceUuid() {
        return fenceUuid;
    }

    public int getInCruiseTime() {
        return inCruiseTime;
    }

    public boolean isInFence() {
        return inFence;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public List<FencePointVoListBean> getFencePointVoList() {
        return fencePointVoList;
    }

    public void setFenceUuid(String fenceUuid) {
        this.fenceUuid = fenceUuid;
    }

    public void setInCruiseTime(int inCruiseTime) {
        this.inCruiseTime = inCruiseTime;
    }

    public void setInFence(boolean inFence) {
        this.inFence = inFence;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setFencePointVoList(List<FencePointVoListBean> fencePointVoList) {
        this.fencePointVoList = fencePointVoList;
    }

    public int getTaskFinishStatus() {
        return taskFinishStatus;
    }

    public void setTaskFinishStatus(int taskFinishStatus) {
        this.taskFinishStatus = taskFinishStatus;
    }

    public static class FencePointVoListBean {

        private String lng;
        private String lat;

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }
    }
}
