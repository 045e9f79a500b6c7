/*
 * Mutable bean for content to share. It holds a link with title, text, image and URL, a second set
 * of timeline variants, and an optional path, bitmap, friend title and icon, and poster. Getters
 * and setters store and return references unchanged. The constructors differ only in which fields
 * they fill, and any field a constructor skips stays null until a setter runs.
 */
package com.briletia.lib.data.entity;

import android.graphics.Bitmap;

public class CommonShareEntity {
    private String id;
    /**
     * 链接类型
     */
    private String linkType;
    /**
     * 链接标题
     */
    private String linkTitle;
    /**
     * 链接内容
     */
    private String linkContent;
    /**
     * 链接icon
     */
    private String linkImg;
    /**
     * 链接地址url
     */
    private String linkUrl;

    /**
     * Timeline counterpart of linkTitle; only the eight-argument constructor or its setter sets
     * it.
     */
    private String linkTitleTimeline;
    /**
     * 链接icon
     */
    private String linkImgTimeline;
    /**
     * 链接地址url
     */
    private String linkUrlTimeline;
    private String path;
    /**
     * Holds an in-memory Android Bitmap; the class implements neither Serializable nor Parcelable,
     * so nothing here encodes it.
     */
    private Bitmap bitmap;
    private String friendTitle;
    private String friendIcon;
    private SharePosterEntity post;

    /**
     * Leaves every field null, for callers that fill the fields through setters.
     */
    public CommonShareEntity() {
    }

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
     * Fills linkType, the four link fields and the three timeline fields, while id, path, bitmap,
     * the friend fields and post stay null. The assignments run in a different order from the
     * parameters, but each one goes to the field of the same name. The argument order is therefore
     * linkType, linkTitle, linkContent, linkImg, linkUrl, linkTitleTimeline, linkImgTimeline,
     * linkUrlTimeline.
     */
    public CommonShareEntity(String linkType, String linkTitle, String linkContent, String linkImg, String linkUrl, String linkTitleTimeline, String linkImgTimeline, String linkUrlTimeline) {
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
     * Sets only title, content, image and URL; linkType and every timeline field stay null.
     */
    public CommonShareEntity(String linkTitle, String linkContent, String linkImg, String linkUrl) {
        this.linkTitle = linkTitle;
        this.linkContent = linkContent;
        this.linkImg = linkImg;
        this.linkUrl = linkUrl;
    }

    /**
     * Takes friendIcon before friendTitle, so passing them in label order swaps the icon and the
     * title.
     */
    public CommonShareEntity(String linkTitle, String linkContent, String linkImg, String linkUrl, String friendIcon, String friendTitle) {
        this.linkTitle = linkTitle;
        this.linkContent = linkContent;
        this.linkImg = linkImg;
        this.linkUrl = linkUrl;
        this.friendTitle = friendTitle;
        this.friendIcon = friendIcon;
    }

}
