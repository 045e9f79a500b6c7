/*
 * Declares the two sides of the home screen's view-presenter split. View lists what the presenter
 * can ask the screen to show or change, such as badges, statistics, order lists, online status,
 * and loading and refresh states. Presenter lists what the screen can ask for, such as loading
 * data, polling and status checks. getContext gives the presenter the view's Android context.
 */
package com.briletia.taxidriver.home.activity;

import android.content.Context;

import com.briletia.lib.data.OnLineStatus;
import com.briletia.lib.data.entity.HomePageUnReadNotify;
import com.briletia.lib.data.entity.OrderInfoEntity;
import com.briletia.lib.data.entity.TodoDriverStudyEntity;
import com.briletia.lib.data.entity.WorkOnEntity;
import com.briletia.taxidriver.home.data.entity.ClassExamEntity;
import com.briletia.taxidriver.home.data.entity.TodayStatisticsEntity;

import java.util.List;

public interface HomeNewContract {

    interface View {

        void showBadgeCount(int msgUnreadTotalNum);

        void showNotice(String noticeToastStr, boolean senceLabel);

        void hideEmptyState();

        void showEmptyOrder();

        void showTitle(String title);

        void showMessage(int code, String content);

        void showPromotion(int promBannerType, String promBannerIcon, String promBannerContent);

        /**
         * Takes TodayStatisticsEntity, the same type that HomeHeaderViewNew.setData formats into
         * its five header cells.
         */
        void showTodayStatistics(TodayStatisticsEntity statistics);

        void showOrderInfos(List<OrderInfoEntity> orderInfoList);

        void showStudyList(String id,List<TodoDriverStudyEntity> data);

        void showExamList(boolean isHaveNewExamInfo, List<ClassExamEntity> classExamList);

        void showUnreadNotifies(List<HomePageUnReadNotify> unreadNotifyList);

        void showDriverName(String driverName);   //显示用户姓名

        void showAvatar(String avatarUrl);   // 显示用户头像

        void updateOnlineStatus(OnLineStatus gotServiceStatus, int discount, boolean clickResult, boolean isFans);

        void showWorkOnInfo(WorkOnEntity workOnEntity,boolean countDown,String title);

        void showWorkOnDetail(WorkOnEntity workOnEntity,String label);

        /**
         * Takes a raw List, so unlike showOrderInfos, the element type is not checked at compile
         * time.
         */
        void showOrderList(List orderInfo);

        void resetView();

        void showLoginPrompt();

        void setOrderEnabled(boolean enabled);

        void setSwitchChecked(boolean checked);

        void showRetry();

        void setLoadingVisible(boolean visible);

        void showPermissionTip();

        void setMenuEnabled(boolean enabled);

        void dismissDialog();

        void setRedPointVisible(boolean visible);

        void hideLoading();

        void setNetworkError(boolean isSuccess);

        Context getContext();

        void showRefreshing();

        void hideRefreshing();

    }

    interface Presenter {
        void loadHomeData();

        void checkRealtimeStatus();

        void queryOrderStatus(String switchFlag);

        void startPolling();

        void stopPolling();

        /**
         * Takes the on or off state as a plain boolean; the name matches the ralriRo flag that
         * HomeHeaderViewNew reads from SP for the cancel-rate link.
         */
        void setRalriRoEnabled(boolean mIsOn);
    }

}
