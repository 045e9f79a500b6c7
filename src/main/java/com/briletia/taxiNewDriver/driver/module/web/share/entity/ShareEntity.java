/*
 * Serializable container for the content of one share action: a link's title, description, icon
 * and URL, a separate title, icon and URL for the timeline target, a friend icon and title, an id,
 * a path, a poster description and an in-memory Bitmap. It does no work of its own. Callers pick
 * one of the constructors to fill a subset of fields and set the rest through setters, and any
 * field not set stays null. @Keep stops code shrinking from removing or renaming its members, so
 * members looked up by name survive shrinking.
 */
package com.briletia.taxiNewDriver.driver.module.web.share.entity;

import android.graphics.Bitmap;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ShareEntity implements Serializable {

    /**
     * Filled only by the eight-argument constructor or its setter, and nothing here interprets the
     * value.
     */
    private String linkType;
    private String linkTitle;//当前分享链接的标题
    private String linkContent;//当前分享链接的简要描述
    private String linkImg;//当前分享链接的icon
    private String linkUrl;//当前分享链接的url
    private String linkTitleTimeline;//分享到朋友圈的标题
    private String linkImgTimeline;//分享到朋友圈的链接的icon
    private String linkUrlTimeline;//分享到朋友圈的链接的url
    /**
     * friendIcon and friendTitle are filled only by the six-argument constructor or their setters.
     */
    private String friendIcon;
    private String friendTitle;
    private String id;
    private String path;
    /**
     * Nested poster settings, null unless setPost is called, since no constructor takes this
     * value.
     */
    private SharePosterEntity post;//分享海报
    /**
     * Runtime image held alongside the text fields, and no constructor sets it.
     */
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getFriendIcon() {
        return friendIcon;
    }

    public String getFriendTitle() {
        return friendTitle;
    }

    public String getId() {
        return id;
    }

    public String getLinkContent() {
        return linkContent;
    }

    public String getLinkImg() {
        return linkImg;
    }

    public String getLinkImgTimeline() {
        return linkImgTimeline;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public String getLinkTitleTimeline() {
        return linkTitleTimeline;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getLinkUrlTimeline() {
        return linkUrlTimeline;
    }

    public String getPath() {
        return path;
    }

    public SharePosterEntity getPost() {
        return post;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setFriendIcon(String friendIcon) {
        this.friendIcon = friendIcon;
    }

    public void setFriendTitle(String friendTitle) {
        this.friendTitle = friendTitle;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLinkContent(String linkContent) {
        this.linkContent = linkContent;
    }

    public void setLinkImg(String linkImg) {
        this.linkImg = linkImg;
    }

    public void setLinkImgTimeline(String linkImgTimeline) {
        this.linkImgTimeline = linkImgTimeline;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    public void setLinkTitleTimeline(String linkTitleTimeline) {
        this.linkTitleTimeline = linkTitleTimeline;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setLinkUrlTimeline(String linkUrlTimeline) {
        this.linkUrlTimeline = linkUrlTimeline;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPost(SharePosterEntity post) {
        this.post = post;
    }

    /**
     * Fills the link fields and the three timeline fields, leaving the friend fields, id, path,
     * post and bitmap null.
     */
    public ShareEntity(String linkType, String linkTitle, String linkContent, String linkImg, String linkUrl, String linkTitleTimeline, String linkImgTimeline, String linkUrlTimeline) {
        this.linkType = linkType;
        this.linkTitle = linkTitle;
        this.linkContent = linkContent;
        this.linkImg = linkImg;
        this.linkUrl = linkUrl;
        this.linkImgTimeline = linkImgTimeline;
        this.linkTitleTimeline = linkTitleTimeline;
        this.linkUrlTimeline = linkUrlTimeline;
    }

    /**
     * Minimal form with only the four link fields, so linkType and every timeline field stay null.
     */
    public ShareEntity(String linkTitle, String linkContent, String linkImg, String linkUrl) {
        this.linkTitle = linkTitle;
        this.linkContent = linkContent;
        this.linkImg = linkImg;
        this.linkUrl = linkUrl;
    }

    /**
     * Same four link fields plus the friend icon and title; in the argument order the icon comes
     * before the title.
     */
    public ShareEntity(String linkTitle, String linkContent, String linkImg, String linkUrl, String friendIcon, String friendTitle) {
        this.linkTitle = linkTitle;
        this.linkContent = linkContent;
        this.linkImg = linkImg;
        this.linkUrl = linkUrl;
        this.friendTitle = friendTitle;
        this.friendIcon = friendIcon;
    }

    /**
     * Leaves every field null, for callers that fill the object through setters.
     */
    public ShareEntity() { }

}
