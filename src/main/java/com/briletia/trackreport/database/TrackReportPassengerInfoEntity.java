package com.briletia.trackreport.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The same point fields as the driver entity plus uuid, which selects rows. Every field here is a
 * column.
 */
@Entity(tableName = "TrackReportPassengerInfoEntity")
public class TrackReportPassengerInfoEntity {

    @PrimaryKey(autoGenerate = true)
    public int id;
    public String uuid;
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
}
