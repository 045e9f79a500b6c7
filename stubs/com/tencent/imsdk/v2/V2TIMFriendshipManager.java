// Stand-in for the Tencent IM SDK's V2TIMFriendshipManager. The platform makes a driver and the passenger
// of an order friends on the IM server; there is no such server here, so every other signed-in peer
// counts as a friend both ways, and a profile holds only the user's id.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMFriendshipManager {

    public void getFriendsInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendInfoResult>> callback) {
        List<V2TIMFriendInfoResult> results = new ArrayList<>();
        for (String userID : userIDList) {
            results.add(new V2TIMFriendInfoResult(new V2TIMFriendInfo(new V2TIMUserFullInfo(userID))));
        }
        V2TIMManager.post(() -> callback.onSuccess(results));
    }

    public void checkFriend(List<String> userIDList, int checkType, V2TIMValueCallback<List<V2TIMFriendCheckResult>> callback) {
        String self = V2TIMManager.getInstance().getLoginUser();
        if (self == null) {
            V2TIMManager.post(() -> callback.onError(V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        List<V2TIMFriendCheckResult> results = new ArrayList<>();
        for (String userID : userIDList) {
            boolean friend = userID != null && !userID.isEmpty() && !userID.equals(self);
            results.add(new V2TIMFriendCheckResult(userID, friend
                    ? V2TIMFriendCheckResult.V2TIM_FRIEND_RELATION_TYPE_BOTH_WAY : V2TIMFriendCheckResult.V2TIM_FRIEND_RELATION_TYPE_NONE));
        }
        V2TIMManager.post(() -> callback.onSuccess(results));
    }
}
