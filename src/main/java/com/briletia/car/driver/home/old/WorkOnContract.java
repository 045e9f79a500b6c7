/*
 * Groups two callback interfaces for the work-on screen: DataCallback delivers loaded task, info,
 * pre-order, address and dialog data, and ViewCallback delivers work-state, online, location,
 * refresh and failure events.
 */
package com.briletia.car.driver.home.old;

import com.briletia.car.driver.home.entity.task.MyTaskEntity;
import com.briletia.car.driver.home.entity.task.WorkOnDialogEntity;
import com.briletia.driver.map.bean.T3Address;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.lib.data.entity.PreOrderEntity;
import com.briletia.lib.data.entity.RealInfoEntity;

import java.util.List;

public interface WorkOnContract {

    // -------------------------------- DATA CALLBACK --------------------------------

    interface DataCallback {

        /**
         * The success flag comes together with the task entity, so a receiver learns the outcome
         * and the data in one call.
         */
        void onTaskUpdated(MyTaskEntity entity, boolean successFul);

        void onRealInfoLoaded(RealInfoEntity realInfo);

        void onPreOrdersLoaded(List<PreOrderEntity> preOrders);

        /**
         * Delivers the resolved address together with the coordinate it was looked up for.
         */
        void onAddressResolved(T3LatLng loc, T3Address result);

        void onWorkOnDialog(WorkOnDialogEntity dialogData);

    }

    // -------------------------------- VIEW CALLBACK --------------------------------

    interface ViewCallback {

        void onStartWork();

        void onStopWork();

        void onOnlineChanged(boolean online);

        void onLocationUpdated(T3LatLng loc);

        void onRefresh();

        void onLoadFailed();
    }
}
