package com.briletia.trackreport.database;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "TrackReportDriverInfoEntity")
public class TrackReportDriverInfoEntity {

    @PrimaryKey(autoGenerate = true)
    public int id;
    public long transId;
    public String vin;
    public double latitude;
    public double longitude;
    public float direction;
    public float speed;
    public float accuracy;
    public float altitude;
    public long locatetime;
    public long localtime;
    public int coordsys;
    /**
     * Ignored fields stay at their defaults on loaded entities.
     */
    @Ignore
    public NaviInfo naviInfo;
    @Ignore
    public LatLng originLoc;
    @Ignore
    public int satellites;
    @Ignore
    public int locType;
}
