/*
 * Public fields describing one uploaded file: name, md5 checksum, status, size, storage path and
 * URLs, plus creator and updater details.
 */
package com.briletia.lib.data.entity;

public class PicUploadEntity {
    public String uuid;
    public String fileName;
    public String md5;
    public int status;
    public String updater;
    public String updateTime;
    public String useLimit;
    public double fileSize;
    public String path;
    public String creator;
    public String createTime;
    public String fileUrl;
    public String publicUrl;
}
