/*
 * Pairs a file id with its URL; the two-argument constructor takes the id first, then the URL.
 */
package com.briletia.lib.data.entity;

public class FileInfoDto {
    public String fileUrl;
    public String fileId;

    public FileInfoDto() {
    }

    public FileInfoDto(String fileId, String fileUrl) {
        this.fileId = fileId;
        this.fileUrl = fileUrl;

    }
}
