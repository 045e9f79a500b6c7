/*
 * Declares the two sides of the notification list: the view gets delete results with the ids
 * involved and a signal after a read mark, and the presenter marks entries read and deletes them
 * by id.
 */
package com.briletia.car.driver.msglib.generalnotifylist;

import java.util.List;

public interface NotifyListContract {

    interface View {
        /**
         * 成功删除时的回调
         */
        void onDeleteSuccess(List<String> idList);

        /**
         * 删除失败时的回调
         */
        void onDeleteError(List<String> idList);

        /**
         * 标记已读时的回调，用于刷新未读状态
         */
        void onUnreadUpdated();
    }


    interface Presenter {
        /**
         * 把数据置为已读
         */
        void markAsRead(String msgTSonId, int noticeType);


        /**
         * The same id list comes back to the view through onDeleteSuccess or onDeleteError.
         */
        void deleteNotifies(List<String> idList);
    }
}
