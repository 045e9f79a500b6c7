package com.briletia.lib.data.entity;

/**
 * One feedback tag (feedback type) offered on the feedback screen: the code is sent with the
 * feedback, the name is shown to the driver.
 */
public class FeedbackTagEntity {

    private String tagCode;
    private String tagName;

    public String getTagCode() {
        return tagCode;
    }

    public String getTagName() {
        return tagName;
    }
}
