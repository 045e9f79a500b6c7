/*
 * Carries one public field, the URL of an uploaded file.
 */
package com.briletia.lib.data.entity;

public class PuctureUploadEntity {

    public String fileUrl;
}
