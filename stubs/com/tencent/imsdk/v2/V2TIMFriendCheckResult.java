// Stand-in for the Tencent IM SDK's V2TIMFriendCheckResult: how one user relates to the signed-in user
// (3: friends both ways).
package com.tencent.imsdk.v2;

public class V2TIMFriendCheckResult {
    static final int V2TIM_FRIEND_RELATION_TYPE_NONE = 0;
    static final int V2TIM_FRIEND_RELATION_TYPE_BOTH_WAY = 3;

    private final String userID;
    private final int resultType;

    V2TIMFriendCheckResult(String userID, int resultType) {
        this.userID = userID;
        this.resultType = resultType;
    }

    public String getUserID() {
        return userID;
    }

    public int getResultType() {
        return resultType;
    }
}
