/*
 * Plain holder of public fields that describe an uploaded file. It has no methods and, unlike most
 * entities here, is not Serializable.
 */
package com.t3.upgrade.entity;

public class UploadFileEntity {

    public String uuid;
    public int status;
    public String fileName;
    public String path;
    public String publicUrl;
    public double fileSize;
    public String useLimit;
    public String creator;
    public String updater;
    public String createTime;
    public String updateTime;
    public String videoProtocal;
    public String md5;
    public String transcodeJobId;
    public String transcodeJobStatus;

}
