package com.briletia.car.driver.pushlib.im.entity;

/**
 * Data of an IM custom message, parsed from the element's JSON. A missing flag is null.
 */
public class CustomMsgEntity {

    /**
     * false hides the sender's avatar.
     */
    private Boolean showAvatar;

    /**
     * false hides the message in the conversation.
     */
    private Boolean showInstance;

    public Boolean getShowAvatar() {
        return showAvatar;
    }

    public void setShowAvatar(Boolean showAvatar) {
        this.showAvatar = showAvatar;
    }

    public Boolean getShowInstance() {
        return showInstance;
    }

    public void setShowInstance(Boolean showInstance) {
        this.showInstance = showInstance;
    }
}
