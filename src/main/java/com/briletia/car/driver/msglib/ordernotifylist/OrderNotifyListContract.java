/*
 * Pairs the order notice list screen with its presenter: the presenter deletes notices by id and
 * marks them read, and the view hears back about deletes and unread counts.
 */
package com.briletia.car.driver.msglib.ordernotifylist;

import java.util.List;

public interface OrderNotifyListContract {

    interface Presenter {

        void deleteNotices(List<String> selectUuid);

        void markNoticeRead(String uuid);
    }

    interface View {

        void onDeleteSuccess(List<String> selectUuid);

        void onDeleteFailed(List<String> selectUuid);

        void updateUnreadNum();
    }
}
