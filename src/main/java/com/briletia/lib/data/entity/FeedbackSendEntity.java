package com.briletia.lib.data.entity;

import java.util.List;

/**
 * The feedback a driver submits: the chosen tag's code, the text and the urls of the uploaded
 * pictures. Its fields are sent as the request parameters, under their own names.
 */
public class FeedbackSendEntity {

    private String tagCode;
    private String content;
    private List<String> pictureUrls;

    public void setTagCode(String tagCode) {
        this.tagCode = tagCode;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPictureUrls(List<String> pictureUrls) {
        this.pictureUrls = pictureUrls;
    }
}
