package com.briletia.lib.data.entity;

/**
 * Only the implicit no-arg constructor exists, so all three fields start null.
 */
public class FileInfoEntity {
    /**
     * 文件夹上传token
     */
    public String token;
    /**
     * OSS 对应的  key
     */
    public String fileUuid;
    /**
     * 文件服务的 路径
     */
    public String url;

}
