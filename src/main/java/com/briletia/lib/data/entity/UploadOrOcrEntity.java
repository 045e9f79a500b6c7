/*
 * Wraps an upload result: an OCR flag, an untyped OCR result and a nested PictureVo with the
 * picture URL and uuid, all behind plain accessors.
 */
package com.briletia.lib.data.entity;

public class UploadOrOcrEntity {
  /**
   * ocrFlag : false
   * ocrObject : {}
   */

  private boolean ocrFlag;
  /**
   * Typed Object, so the caller must check or cast the runtime type before use.
   */
  private Object ocrObject;
  private PictureVo pictureVo;

  /**
   * Uses the is prefix because ocrFlag is a primitive boolean, which reads false when unset.
   */
  public boolean isOcrFlag() {
    return ocrFlag;
  }

  public void setOcrFlag(boolean ocrFlag) {
    this.ocrFlag = ocrFlag;
  }

  public Object getOcrObject() {
    return ocrObject;
  }

  public void setOcrObject(Object ocrObject) {
    this.ocrObject = ocrObject;
  }

  public PictureVo getPictureVo() {
    return pictureVo;
  }

  public void setPictureVo(PictureVo pictureVo) {
    this.pictureVo = pictureVo;
  }

  public static class PictureVo {
    private String picUrl;
    private String uuid;

    public String getPicUrl() {
      return picUrl;
    }

    public void setPicUrl(String picUrl) {
      this.picUrl = picUrl;
    }

    public String getUuid() {
      return uuid;
    }

    public void setUuid(String uuid) {
      this.uuid = uuid;
    }
  }
}
