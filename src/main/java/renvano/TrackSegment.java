/*
 * Holds one segment of a track, filled from one element of the reply's tracks array: duration,
 * distance, start and end timestamps, and its points in reply order. points stays null when the
 * reply has no points or an empty array, and the setters only assign.
 */
package renvano;

import java.util.LinkedList;

/**
 * 轨迹信息实体类
 */
public final class TrackSegment {

    /**
     * 轨迹时长
     */
    public long duration;
    /**
     * 轨迹距离
     */
    public long distance;
    /**
     * 轨迹开始时间的时间戳
     */
    public long startTime;
    /**
     * 轨迹结束时间的时间戳
     */
    public long endTime;

    /**
     * 位置点列表
     */
    public LinkedList<TrackPoint> points;

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final void setDistance(long distance) {
        this.distance = distance;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public final void setPoints(LinkedList<TrackPoint> points) {
        this.points = points;
    }

}
