/*
 * Tracks one picture by local path and uuid together with its upload progress. The boolean
 * uploadSuccess and the Statu value load are separate fields, and nothing here keeps them in step,
 * so callers set each one themselves.
 */
package com.briletia.lib.data.entity;

public class PictureEntity {

    private String path;
    private boolean uploadSuccess; //图片是否已经上传成功
    /**
     * Null until setLoad is called; neither constructor assigns INIT.
     */
    private Statu load;

    public PictureEntity() {
    }

    public PictureEntity(String path) {
        this.path = path;
    }

    /**
     * 图片地址
     */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isUploadSuccess() {
        return uploadSuccess;
    }

    public void setUploadSuccess(boolean uploadSuccess) {
        this.uploadSuccess = uploadSuccess;
    }

    public Statu getLoad() {
        return load;
    }

    public void setLoad(Statu load) {
        this.load = load;
    }

    private String uuid;
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Upload lifecycle states stored in load.
     */
    public enum Statu {
        /**
         * 初始化
         */
        INIT,
        /**
         * 不存在
         */
        NOT_EXIST,
        /**
         * 等待上传
         */
        WAIT,
        /**
         * 正在上传
         */
        LOADING,
        /**
         * 上传成功
         */
        LOAD_SUCCESS,
        /**
         * 上传失败
         */
        LOAD_FAIL
    }

    @Override
    public String toString() {
        // Prints only path and load; uuid and uploadSuccess are left out.
        return "PictureEntity{" +
                "path='" + path + '\'' +
                ", load=" + load +
                '}';
    }
}
