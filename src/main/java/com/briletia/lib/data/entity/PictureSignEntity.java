/*
 * Holds a set of credentials and target details for storing a picture: a status code, an access
 * key pair, a security token with its expiry, a time, an endpoint, a bucket name and a file name.
 * Each field has a plain getter and setter that store and return the value as given, with no
 * checks, so null is kept too. The toString method joins every field, the key secret and token
 * included, into one line.
 */
package com.briletia.lib.data.entity;

public class PictureSignEntity {

    /**
     * Five field names here start with a capital letter and the four below do not, so any code
     * that matches fields by name sees them exactly as written.
     */
    private String StatusCode;
    private String AccessKeyId;
    private String AccessKeySecret;
    private String SecurityToken;
    private String Expiration;
    /**
     * Held as a primitive long, so an unset time reads as 0 rather than null, unlike Expiration,
     * which is a String and reads null.
     */
    private long time;
    private String endpoint;
    private String bucketName;
    private String fileName;

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getExpiration() {
        return Expiration;
    }

    public String getFileName() {
        return fileName;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public long getTime() {
        return time;
    }

    public void setAccessKeyId(String AccessKeyId) {
        this.AccessKeyId = AccessKeyId;
    }

    public void setAccessKeySecret(String AccessKeySecret) {
        this.AccessKeySecret = AccessKeySecret;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setExpiration(String Expiration) {
        this.Expiration = Expiration;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setSecurityToken(String SecurityToken) {
        this.SecurityToken = SecurityToken;
    }

    public void setStatusCode(String StatusCode) {
        this.StatusCode = StatusCode;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Unset strings print as null and an unset time prints as 0.
        return "PictureSignEntity{" +
                "StatusCode='" + StatusCode + '\'' +
                ", AccessKeyId='" + AccessKeyId + '\'' +
                ", AccessKeySecret='" + AccessKeySecret + '\'' +
                ", SecurityToken='" + SecurityToken + '\'' +
                ", Expiration='" + Expiration + '\'' +
                ", time=" + time +
                ", endpoint='" + endpoint + '\'' +
                ", bucketName='" + bucketName + '\'' +
                ", fileName='" + fileName + '\'' +
                '}';
    }
}
