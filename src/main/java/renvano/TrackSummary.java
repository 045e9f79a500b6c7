/*
 * Holds trip-level totals from the data object of a track reply: duration, distance, start and end
 * timestamps, and the segments in reply order. RenvaNoRequest.parseResponse fills it through the
 * setters. tracks stays null when the tracks array is missing or empty, and getDistance is its
 * only getter.
 */
package renvano;

import java.util.LinkedList;

/**
 * 轨迹汇总信息实体类
 */
public final class TrackSummary {

    /**
     * 行程时长
     */
    public long duration;
    /**
     * 行程距离
     */
    public long distance;
    /**
     * 行程开始时间的时间戳
     */
    public long startTime;
    /**
     * 行程结束时间的时间戳
     */
    public long endTime;
    /**
     * 轨迹列表
     */
    public LinkedList<TrackSegment> tracks;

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

    public final void setTracks(LinkedList<TrackSegment> tracks) {
        this.tracks = tracks;
    }

    public final long getDistance() {
        return distance;
    }
}
