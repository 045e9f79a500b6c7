/*
 * Holds one track point: the upload time, the fix time, latitude and longitude.
 */
package com.briletia.lib.data;

/**
 * 描述：轨迹上报信息
 *
 */
public class NewTrackReportDriverInfoEntity {
    public long localtime;   //1548748625775,上传的定位时间点
    public long locatetime;  //1548748625775，定位的时间点
    public double latitude;  //39.919455,
    public double longitude; //116.407164

}
