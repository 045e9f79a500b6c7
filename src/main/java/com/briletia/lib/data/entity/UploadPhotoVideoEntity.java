/*
 * Describes one picture, video or thumbnail item with remote and local locations; four
 * constructors each set a different subset of its fields.
 */
package com.briletia.lib.data.entity;

public class UploadPhotoVideoEntity {

    //type = 2 当视频时对应的缩略图 显示缈图用这个
    //type = 1 是视频本身
    public String url;//上传返回的wxs...
    public int type;//0：图片，1视频,2缩略图
    public boolean isDefault;//是否是默认图片
    public String videoImg;//视频缩略图
    public String localUrl;//本地路径
    public String uuid;//服务器路径

    /**
     * type stays 0, a picture per the field comment, unless a constructor taking type is used.
     */
    public UploadPhotoVideoEntity(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public UploadPhotoVideoEntity(boolean isDefault, String url){
        this.isDefault = isDefault;
        this.url = url;
    }

    public UploadPhotoVideoEntity(boolean isDefault, int type, String url){
        this.isDefault = isDefault;
        this.type = type;
        this.url = url;
    }

    /**
     * Arguments go url, localUrl, uuid, so swapping them at a call site stores paths in the wrong
     * fields.
     */
    public UploadPhotoVideoEntity(boolean isDefault, int type, String url,String localUrl,String uuid){
        this.isDefault = isDefault;
        this.type = type;
        this.url = url;
        this.uuid=uuid;
        this.localUrl=localUrl;
    }
}
