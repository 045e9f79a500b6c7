// Stand-in for the Tencent IM SDK's V2TIMUserFullInfo: the full profile, here the same as V2TIMUserInfo.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo extends V2TIMUserInfo {
    V2TIMUserFullInfo(String userID) {
        super(userID);
    }
}
