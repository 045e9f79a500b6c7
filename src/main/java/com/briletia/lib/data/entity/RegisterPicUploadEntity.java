/*
 * Holds an upload response: code, error code, success flag and a nested Serializable bean with the
 * picture URL and uuid.
 */
package com.briletia.lib.data.entity;

import java.io.Serializable;

public class RegisterPicUploadEntity implements Serializable{

    public int code;
    public DriverInfoPicUploadEntityBean data;
    public int errCode;
    public boolean success;

    public static class DriverInfoPicUploadEntityBean implements Serializable{

        public String picUrl;
        public String uuid;
    }
}
