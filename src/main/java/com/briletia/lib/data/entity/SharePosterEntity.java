/*
 * Describes a share setup for an activity: top-level switches and way codes, plus one bean with
 * the content for sharing to a friend and another for sharing to friend moments. The whole graph
 * implements Serializable so an instance can be written with Java serialization, which works only
 * because both nested bean classes implement it too. Each class is annotated @Keep, so R8 or
 * ProGuard shrinking leaves its name and members intact.
 */
package com.briletia.lib.data.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; adding, removing
 * or retyping members changes it, and previously serialized instances then fail with
 * InvalidClassException when read back.
 */
@Keep
public class SharePosterEntity implements Serializable {
    private String activityId;
    /**
     * posterSwitch and the two shareWay values are plain ints with no constants defined here, so
     * their meaning comes from whoever sets them; when unset they read 0.
     */
    private int posterSwitch;
    /**
     * Either bean may be null, and the getters return the stored reference without a fallback.
     */
    private ShareFriendBean shareFriend;
    private ShareFriendMomentsBean shareFriendMoments;
    private int shareWayFriend;
    private int shareWayFriendMoments;
    private String uniId;

    public String getActivityId() {
        return activityId;
    }

    public int getPosterSwitch() {
        return posterSwitch;
    }

    public ShareFriendBean getShareFriend() {
        return shareFriend;
    }

    public ShareFriendMomentsBean getShareFriendMoments() {
        return shareFriendMoments;
    }

    public int getShareWayFriend() {
        return shareWayFriend;
    }

    public int getShareWayFriendMoments() {
        return shareWayFriendMoments;
    }

    public String getUniId() {
        return uniId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setPosterSwitch(int posterSwitch) {
        this.posterSwitch = posterSwitch;
    }

    public void setShareFriend(ShareFriendBean shareFriend) {
        this.shareFriend = shareFriend;
    }

    public void setShareFriendMoments(ShareFriendMomentsBean shareFriendMoments) {
        this.shareFriendMoments = shareFriendMoments;
    }

    public void setShareWayFriend(int shareWayFriend) {
        this.shareWayFriend = shareWayFriend;
    }

    public void setShareWayFriendMoments(int shareWayFriendMoments) {
        this.shareWayFriendMoments = shareWayFriendMoments;
    }

    public void setUniId(String uniId) {
        this.uniId = uniId;
    }

    /**
     * Has the same text and link fields as ShareFriendBean, plus geometry for placing a QR code on
     * a poster; the two classes share no code, so a field added to one does not appear in the
     * other.
     */
    @Keep
    public static class ShareFriendMomentsBean implements Serializable {
        private String h5ShortUrl;
        private String miniProgramPageUrl;
        private String posterImageUrl;
        private String qrImageUrl;
        private String shareImageUrl;
        private int shareWay;
        private String subTitle;
        private String title;
        /**
         * newPoster is a public field with no accessor, unlike the private fields beside it, and
         * it defaults to false.
         */
        public boolean newPoster;
//        坐标点属性
        public Float qrCodeOffsetX;
        public Float qrCodeOffsetY;
        public Float qrCodeWidth;
        public Float qrCodeHeight;
        public Float width;
        public Float height;

        public String getH5ShortUrl() {
            return h5ShortUrl;
        }

        public String getMiniProgramPageUrl() {
            return miniProgramPageUrl;
        }

        public String getPosterImageUrl() {
            return posterImageUrl;
        }

        public String getQrImageUrl() {
            return qrImageUrl;
        }

        public String getShareImageUrl() {
            return shareImageUrl;
        }

        /**
         * shareWay is kept in each bean as well as at the top level through shareWayFriend and
         * shareWayFriendMoments, and nothing here keeps the two in step.
         */
        public int getShareWay() {
            return shareWay;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setH5ShortUrl(String h5ShortUrl) {
            this.h5ShortUrl = h5ShortUrl;
        }

        public void setMiniProgramPageUrl(String miniProgramPageUrl) {
            this.miniProgramPageUrl = miniProgramPageUrl;
        }

        public void setPosterImageUrl(String posterImageUrl) {
            this.posterImageUrl = posterImageUrl;
        }

        public void setQrImageUrl(String qrImageUrl) {
            this.qrImageUrl = qrImageUrl;
        }

        public void setShareImageUrl(String shareImageUrl) {
            this.shareImageUrl = shareImageUrl;
        }

        public void setShareWay(int shareWay) {
            this.shareWay = shareWay;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Content for sharing to a single friend; it holds the same fields as ShareFriendMomentsBean
     * except the QR code position and size.
     */
    @Keep
    public static class ShareFriendBean implements Serializable {
        private String h5ShortUrl;
        private String miniProgramPageUrl;
        private String posterImageUrl;
        private String qrImageUrl;
        private String shareImageUrl;
        private int shareWay;
        private String subTitle;
        private String title;
        public boolean newPoster;

        public String getH5ShortUrl() {
            return h5ShortUrl;
        }

        public String getMiniProgramPageUrl() {
            return miniProgramPageUrl;
        }

        public String getPosterImageUrl() {
            return posterImageUrl;
        }

        public String getQrImageUrl() {
            return qrImageUrl;
        }

        public String getShareImageUrl() {
            return shareImageUrl;
        }

        public int getShareWay() {
            return shareWay;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setH5ShortUrl(String h5ShortUrl) {
            this.h5ShortUrl = h5ShortUrl;
        }

        public void setMiniProgramPageUrl(String miniProgramPageUrl) {
            this.miniProgramPageUrl = miniProgramPageUrl;
        }

        public void setPosterImageUrl(String posterImageUrl) {
            this.posterImageUrl = posterImageUrl;
        }

        public void setQrImageUrl(String qrImageUrl) {
            this.qrImageUrl = qrImageUrl;
        }

        public void setShareImageUrl(String shareImageUrl) {
            this.shareImageUrl = shareImageUrl;
        }

        public void setShareWay(int shareWay) {
            this.shareWay = shareWay;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
