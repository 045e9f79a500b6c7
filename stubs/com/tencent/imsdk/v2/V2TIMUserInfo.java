// Stand-in for the Tencent IM SDK's V2TIMUserInfo: a user's profile; there is no profile service here, so it
// holds the user's id only (no nickname, no picture).
package com.tencent.imsdk.v2;

public class V2TIMUserInfo {
    private final String userID;

    V2TIMUserInfo(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return null;
    }

    public String getFaceUrl() {
        return null;
    }
}
