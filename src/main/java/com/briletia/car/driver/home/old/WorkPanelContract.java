/*
 * Defines the two sides of the work panel screen. The View receives finished data (unread count,
 * latest notice, tasks, marquee entries) or a task error state. The Presenter exposes the load and
 * report calls that produce that data and calls back into the View when responses arrive.
 */
package com.briletia.car.driver.home.old;

import android.content.Context;

import com.briletia.car.driver.home.entity.task.MyTaskEntity;
import com.briletia.car.driver.home.faceauth.FaceSpotCheckEventNo;
import com.briletia.lib.data.entity.MarqueeControlEntity;
import com.briletia.lib.data.entity.NotifyEntity;

import java.util.List;

/**
 * work panel
 */
public interface WorkPanelContract {

    interface View {

        void showUnreadCount(int notReadCount);

        void showLastNotice(NotifyEntity notifyEntity);

        void showMyTasks(MyTaskEntity data);

        void showTasksError();

        void showMarquee(List<MarqueeControlEntity> types);

        Context getContext();
    }

    interface Presenter {

        void loadLastUnreadNotice();

        void loadMyTasks();

        void sendAppEvent();

        void loadMarquee();

        /**
         * 上报人脸抽查
         */
        void reportFaceSpotCheck(String taskId, FaceSpotCheckEventNo eventNo, String result);
    }

}
