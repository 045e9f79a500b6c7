/*
 * Room type converters that store a Date as its epoch-millisecond Long and read it back, passing
 * null through in both directions.
 */
package com.briletia.trackreport.database;

import androidx.room.TypeConverter;

import java.util.Date;

public class DateConverter {
    //为了方便Date类型转化
    @TypeConverter
    public static Date toDate(Long timestamp) {
        return timestamp == null ? null : new Date(timestamp);
    }

    @TypeConverter
    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
