package com.briletia.lib.data.entity;

import java.util.List;

/**
 * 行程中车辆的位置：track.tracks 为行车轨迹点
 */
public class DriverCarPosEntity {

    public TrackBean track;

    public static class TrackBean {

        public List<TracksBean> tracks;

        public static class TracksBean {
            public double latitude;
            public double longitude;
        }
    }
}
