package com.briletia.car.driver.home.smartcruise;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.car.driver.home.entity.activity.AiOrderTaskEntity;
import com.briletia.car.driver.home.entity.task.BettingTaskOvertimeNotAcceptEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.t3_tracking_report.TrackingReporter;
import com.melberen.network.NetProvider;
import com.melberen.network.common.ModelNetMap;
import com.melberen.network.common.RequestCallback;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;

import javax.inject.Inject;

import api.ApiUrls;
import app.common.Logger2;

/**
 * Presenter of the cruise navigation page (AiOrderTaskFragment): reports arrival, the betting
 * deadline, the end of navigation and route deviations of the running task.
 */
public class AiOrderTaskPresenter extends BasePresenter<AiOrderTaskFragment> {

    public static final String TAG = "AiOrderTaskPresenter";

    private final UserRepository userRepository;

    @Inject
    public AiOrderTaskPresenter(AiOrderTaskFragment view, UserRepository userRepository) {
        super(view);
        this.userRepository = userRepository;
    }

    /**
     * The betting deadline passed before arrival: the server ends the task, and the page shows the
     * server's report and tips, or its defaults when the request fails.
     */
    public void onTimeout(String taskId) {
        ModelNetMap map = new ModelNetMap(ApiUrls.getDispatchHost() + "api/driver/taskStatus/timeout", getTag());
        map.put("taskId", taskId);
        NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<BettingTaskOvertimeNotAcceptEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, BettingTaskOvertimeNotAcceptEntity data, @NotNull String message) {
                if (getView() != null) {
                    getView().onBettingOvertimeNotAccepted(code == 200 ? data : null);
                }
            }

            @Override
            public void onError(@NotNull String requestId, int code, String message) {
                Logger2.errorTagged(TAG, "timeout report failed, code:" + code + ", message:" + message);
                if (getView() != null) {
                    getView().onBettingOvertimeNotAccepted(null);
                }
            }

            @Override
            public void onComplete(@NotNull String requestId) {
            }
        });
    }

    /**
     * Arrival at a waypoint (pointType 1) or at the target (pointType 0) of a cruise, cold-zone or
     * secure-income task.
     */
    public void onDispatchArrive(String taskId, int taskType, long preEndTime, long cruiseBuff, String pointId, int pointType) {
        userRepository.dispatchArrive(taskId, taskType, preEndTime, pointId, pointType, getTag(), new NetCallback<String>() {
            @Override
            public void onSuccess(String method, int retCode, String data, String msg) {
                Logger2.infoTagged(TAG, "dispatch arrive reported, code:" + retCode + ", cruiseBuff:" + cruiseBuff);
            }

            @Override
            public void onError(String method, int code, String msg) {
                Logger2.errorTagged(TAG, "dispatch arrive failed, code:" + code + ", message:" + msg);
            }
        });
    }

    /**
     * Arrival at the target of a betting task.
     */
    public void onArrive(String taskId, int taskType, long preEndTime, long cruiseBuff, String pointId, int pointType) {
        ModelNetMap map = new ModelNetMap(ApiUrls.getDispatchHost() + "api/driver/taskStatus/arrive", getTag());
        map.put("taskId", taskId);
        map.put("taskType", taskType);
        map.put("preEndTime", preEndTime);
        map.put("cruiseBuff", cruiseBuff);
        map.put("pointId", pointId);
        map.put("pointType", pointType);
        NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, String data, @NotNull String message) {
                Logger2.infoTagged(TAG, "betting arrive reported, code:" + code);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String message) {
                Logger2.errorTagged(TAG, "betting arrive failed, code:" + code + ", message:" + message);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
            }
        });
    }

    /**
     * Navigation ended before arrival: the change of the straight-line distance and of the route
     * distance since navigation began.
     */
    public void onNavFinish(String taskId, int taskType, double directDistanceDiff, double realDistanceDiff) {
        if (taskType == AiOrderTaskEntity.TASK_TYPE_BETTING_CRUISE) {
            ModelNetMap map = new ModelNetMap(ApiUrls.getDispatchHost() + "api/driver/taskStatus/navFinish", getTag());
            map.put("taskId", taskId);
            map.put("taskType", taskType);
            map.put("directDistanceDiff", directDistanceDiff);
            map.put("realDistanceDiff", realDistanceDiff);
            NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<String>() {
                @Override
                public void onStart(@NotNull String requestId) {
                }

                @Override
                public void onSuccess(@NotNull String requestId, int code, String data, @NotNull String message) {
                }

                @Override
                public void onError(@NotNull String requestId, int code, String message) {
                }

                @Override
                public void onComplete(@NotNull String requestId) {
                }
            });
        } else {
            userRepository.aiNavFinish(taskId, taskType, directDistanceDiff, realDistanceDiff, getTag());
        }
    }

    /**
     * The route was recalculated after the driver left it (cruise task).
     */
    public void reportSheer() {
        TrackingReporter.trackInfo("AI_ORDER_NAVI", "智慧巡游偏航重算");
    }

    /**
     * The route was recalculated after the driver left it (betting task), with the car and driver.
     */
    public void reportDrift(String vin, String driverId) {
        HashMap<String, Object> ext = new HashMap<>();
        ext.put("vin", vin == null ? "" : vin);
        ext.put("driverId", driverId == null ? "" : driverId);
        TrackingReporter.trackInfoWithMap("AI_ORDER_NAVI", "对赌调度偏航重算", null, null, ext);
    }
}
