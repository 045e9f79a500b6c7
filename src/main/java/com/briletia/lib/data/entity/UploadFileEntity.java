/*
 * Holds the uuid and public URL returned for one uploaded file.
 */
package com.briletia.lib.data.entity;

public class UploadFileEntity {
    public String uuid;
    public String publicUrl;
}
