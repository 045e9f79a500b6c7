/*
 * Serializable description of a share poster: an activity id, a unique id, an int switch, and
 * per-target settings for a friend share and a moments share, each held in its own inner bean.
 * Every type here is a plain getter and setter holder with no logic, so meaning comes only from
 * the code that fills and reads it. Both beans are inner (non-static) classes. Each instance
 * therefore carries a hidden reference to an enclosing SharePosterEntity, must be created through
 * one, and drags that outer object along when written with Java serialization.
 */
package com.briletia.taxiNewDriver.driver.module.web.share.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SharePosterEntity implements Serializable {

    private String activityId;
    /**
     * Int flag with no meaning assigned in this class; an unset value reads as 0.
     */
    private int posterSwitch;
    private ShareFriendBean shareFriend;
    private ShareFriendMomentsBean shareFriendMoments;
    /**
     * shareWayFriend and shareWayFriendMoments are kept apart from the shareWay field inside each
     * bean, and nothing here keeps the two in agreement.
     */
    private int shareWayFriend;
    private int shareWayFriendMoments;
    /**
     * Plain string id, not compared or validated here.
     */
    private String uniId;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityId() {
        return activityId;
    }

    public int getPosterSwitch() {
        return posterSwitch;
    }

    public void setPosterSwitch(int posterSwitch) {
        this.posterSwitch = posterSwitch;
    }

    public ShareFriendBean getShareFriend() {
        return shareFriend;
    }

    public void setShareFriend(ShareFriendBean shareFriend) {
        this.shareFriend = shareFriend;
    }

    public ShareFriendMomentsBean getShareFriendMoments() {
        return shareFriendMoments;
    }

    public void setShareFriendMoments(ShareFriendMomentsBean shareFriendMoments) {
        this.shareFriendMoments = shareFriendMoments;
    }

    public int getShareWayFriend() {
        return shareWayFriend;
    }

    public void setShareWayFriend(int shareWayFriend) {
        this.shareWayFriend = shareWayFriend;
    }

    public int getShareWayFriendMoments() {
        return shareWayFriendMoments;
    }

    public void setShareWayFriendMoments(int shareWayFriendMoments) {
        this.shareWayFriendMoments = shareWayFriendMoments;
    }

    public String getUniId() {
        return uniId;
    }

    public void setUniId(String uniId) {
        this.uniId = uniId;
    }

    /**
     * Settings for the friend share: page URL, short H5 URL, titles, image URLs and a share-way
     * int. Because it is an inner class, it can be built only as outer.new ShareFriendBean(),
     * never without an enclosing SharePosterEntity.
     */
    @Keep
    public class ShareFriendBean implements Serializable {

        private String miniProgramPageUrl;
        private String h5ShortUrl;
        /**
         * posterImageUrl and qrImageUrl are typed Object here but String in
         * ShareFriendMomentsBean, so code reading this bean must check or cast the value before
         * treating it as text.
         */
        private Object posterImageUrl;
        private Object qrImageUrl;
        private String title;
        private String subTitle;
        private String shareImageUrl;
        /**
         * Int with no values defined here; defaults to 0.
         */
        private int shareWay;

        public String getMiniProgramPageUrl() {
            return miniProgramPageUrl;
        }

        public void setMiniProgramPageUrl(String miniProgramPageUrl) {
            this.miniProgramPageUrl = miniProgramPageUrl;
        }

        public String getH5ShortUrl() {
            return h5ShortUrl;
        }

        public void setH5ShortUrl(String h5ShortUrl) {
            this.h5ShortUrl = h5ShortUrl;
        }

        public Object getPosterImageUrl() {
            return posterImageUrl;
        }

        public void setPosterImageUrl(Object posterImageUrl) {
            this.posterImageUrl = posterImageUrl;
        }

        public Object getQrImageUrl() {
            return qrImageUrl;
        }

        public void setQrImageUrl(Object qrImageUrl) {
            this.qrImageUrl = qrImageUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getShareImageUrl() {
            return shareImageUrl;
        }

        public void setShareImageUrl(String shareImageUrl) {
            this.shareImageUrl = shareImageUrl;
        }

        public int getShareWay() {
            return shareWay;
        }

        public void setShareWay(int shareWay) {
            this.shareWay = shareWay;
        }
    }

    /**
     * Settings for the moments share: the same link, title and image fields as ShareFriendBean
     * with the image URLs typed as String, plus nickname and profile-photo fields with their
     * margins and a nickname color. Like ShareFriendBean it is an inner class and needs an
     * enclosing SharePosterEntity to exist.
     */
    @Keep
    public class ShareFriendMomentsBean implements Serializable {

        private String miniProgramPageUrl;
        private String h5ShortUrl;
        private String posterImageUrl;
        private String qrImageUrl;
        private String title;
        private String subTitle;
        private String shareImageUrl;
        private int shareWay;
        /**
         * nickName and profilePhoto are ints, not text or image URLs, and this class attaches no
         * meaning to their values.
         */
        private int nickName;
        private int profilePhoto;
        /**
         * The four margins are bare ints with no unit stated here, and all default to 0 when
         * absent.
         */
        private int nickNameTopMargin;
        private int nickNameLeftMargin;
        private int profilePhotoLeftMargin;
        private int profilePhotoTopMargin;
        /**
         * Color is kept as a String, so parsing and format checks fall to whoever applies it.
         */
        private String nickNameColor;

        public String getMiniProgramPageUrl() {
            return miniProgramPageUrl;
        }

        public void setMiniProgramPageUrl(String miniProgramPageUrl) {
            this.miniProgramPageUrl = miniProgramPageUrl;
        }

        public String getH5ShortUrl() {
            return h5ShortUrl;
        }

        public void setH5ShortUrl(String h5ShortUrl) {
            this.h5ShortUrl = h5ShortUrl;
        }

        public String getPosterImageUrl() {
            return posterImageUrl;
        }

        public void setPosterImageUrl(String posterImageUrl) {
            this.posterImageUrl = posterImageUrl;
        }

        public String getQrImageUrl() {
            return qrImageUrl;
        }

        public void setQrImageUrl(String qrImageUrl) {
            this.qrImageUrl = qrImageUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getShareImageUrl() {
            return shareImageUrl;
        }

        public void setShareImageUrl(String shareImageUrl) {
            this.shareImageUrl = shareImageUrl;
        }

        public int getShareWay() {
            return shareWay;
        }

        public void setShareWay(int shareWay) {
            this.shareWay = shareWay;
        }

        public int getNickName() {
            return nickName;
        }

        public void setNickName(int nickName) {
            this.nickName = nickName;
        }

        public int getProfilePhoto() {
            return profilePhoto;
        }

        public void setProfilePhoto(int profilePhoto) {
            this.profilePhoto = profilePhoto;
        }

        public int getNickNameTopMargin() {
            return nickNameTopMargin;
        }

        public void setNickNameTopMargin(int nickNameTopMargin) {
            this.nickNameTopMargin = nickNameTopMargin;
        }

        public int getNickNameLeftMargin() {
            return nickNameLeftMargin;
        }

        public void setNickNameLeftMargin(int nickNameLeftMargin) {
            this.nickNameLeftMargin = nickNameLeftMargin;
        }

        public int getProfilePhotoLeftMargin() {
            return profilePhotoLeftMargin;
        }

        public void setProfilePhotoLeftMargin(int profilePhotoLeftMargin) {
            this.profilePhotoLeftMargin = profilePhotoLeftMargin;
        }

        public int getProfilePhotoTopMargin() {
            return profilePhotoTopMargin;
        }

        public void setProfilePhotoTopMargin(int profilePhotoTopMargin) {
            this.profilePhotoTopMargin = profilePhotoTopMargin;
        }

        public String getNickNameColor() {
            return nickNameColor;
        }

        public void setNickNameColor(String nickNameColor) {
            this.nickNameColor = nickNameColor;
        }
    }
}
