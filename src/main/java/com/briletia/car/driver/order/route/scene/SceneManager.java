/*
 * Holds one active map scene inside a container view and switches between scenes, exiting the
 * current one, if any, before entering the next. Each show method does nothing when its context or
 * order data is null; otherwise it builds the scene for one order phase and hands it to setScene.
 * The carpool variants first turn the service's sub-order points into ordered waypoints.
 * getSceneType maps the active scene's class back to a MapSceneType, and scenes report route and
 * scene events through SceneListener using the integer codes it defines.
 */
package com.briletia.car.driver.order.route.scene;

import app.common.EmptyUtils;

import android.content.Context;
import android.view.ViewGroup;

import app.navigation.RouteInfo;

import app.order.scene.CarpoolWaitScene;
import app.order.scene.OrderOverviewScene;
import app.order.scene.OriginNaviScene;
import app.order.scene.OrderWaitScene;
import app.order.scene.SceneLifecycle;

import com.briletia.car.driver.order.entity.CarpoolWayPoint;
import com.briletia.car.driver.order.entity.CarpoolWayPointType;
import com.briletia.lib.data.entity.CarPoolServiceDetailEntity;
import com.briletia.lib.data.entity.CarPoolServicePoint;
import com.briletia.lib.data.entity.OrderDetailEntity;

import java.util.ArrayList;
import java.util.List;

public class SceneManager {

    public enum MapSceneType {
        DEFAULT,
        PICK_UP,
        TRANSPORT,
        WAIT,
        ROAMING,
        PREVIEW,
        NAVIGATION,
    }

    public final ViewGroup container;

    /**
     * Null until the first setScene call; set only after the new scene's onEnter returns.
     */
    public SceneLifecycle currentScene;

    public SceneManager(ViewGroup container) {
        this.container = container;
    }

    /**
     * Calls onExit but leaves currentScene pointing at the exited scene.
     */
    public void exitScene() {
        if (currentScene != null) {
            currentScene.onExit(this);
        }
    }

    public ViewGroup getContainer() {
        return container;
    }

    /**
     * A null current scene, or one of an unlisted class, falls through to DEFAULT.
     */
    public MapSceneType getSceneType() {
        if (currentScene instanceof OrderPickupScene
                || currentScene instanceof CarpoolPickUpScene) {
            return MapSceneType.PICK_UP;
        } else if (currentScene instanceof OrderTransportScene
                || currentScene instanceof CarpoolTransportScene) {
            return MapSceneType.TRANSPORT;
        } else if (currentScene instanceof OrderWaitScene
                || currentScene instanceof CarpoolWaitScene) {
            return MapSceneType.WAIT;
        } else if (currentScene instanceof OriginNaviScene) {
            return MapSceneType.ROAMING;
        } else if (currentScene instanceof OrderOverviewScene) {
            return MapSceneType.PREVIEW;
        } else {
            return MapSceneType.DEFAULT;
        }
    }

    public SceneLifecycle getScene() {
        return currentScene;
    }

    /**
     * The old scene exits before the new one enters, so the new scene's onEnter runs after the old
     * scene's listeners and markers are gone; scene must not be null.
     */
    public final void setScene(SceneLifecycle scene) {
        if (currentScene != null) {
            currentScene.onExit(this);
        }

        scene.onEnter(this);
        currentScene = scene;
    }

    /**
     * Returns without changing the scene when context or serviceDetail is null.
     */
    public void showCarpoolPickUp(Context context,
                                  CarPoolServiceDetailEntity serviceDetail,
                                  SceneListener listener) {
        if (context == null || serviceDetail == null) {
            return;
        }

        List<CarpoolWayPoint> wayPoints = new ArrayList<>();
        // A null or empty sub-order list yields an empty waypoint list, and the scene is still
        // created.
        if (!EmptyUtils.isEmptyCollection(serviceDetail.getSubOrderList())) {
            for (CarPoolServicePoint servicePoint : serviceDetail.getSubOrderList()) {
                CarpoolWayPointType wayPointType;
                // Point types 1, 0, 2 become GET_ON, NORMAL, GET_OFF in that order; list order is
                // kept, so the first sub-order gets the large icon in the pick-up scene.
                if (servicePoint.getPointType() == 1) {
                    wayPointType = CarpoolWayPointType.GET_ON;
                } else if (servicePoint.getPointType() == 2) {
                    wayPointType = CarpoolWayPointType.GET_OFF;
                } else {
                    wayPointType = CarpoolWayPointType.NORMAL;
                }

                CarpoolWayPoint wayPoint = new CarpoolWayPoint(wayPointType,
                        servicePoint.getLatitude(),
                        servicePoint.getLongitude());
                wayPoints.add(wayPoint);
            }
        }
        setScene(new CarpoolPickUpScene(context,
                serviceDetail.getOngoingOrderDetail(),
                listener,
                wayPoints));
    }

    /**
     * Same waypoint conversion and null guard as showCarpoolPickUp, but enters the transport
     * scene.
     */
    public void showCarpoolTransport(Context context,
                                     CarPoolServiceDetailEntity serviceDetail,
                                     SceneListener listener) {
        if (context == null || serviceDetail == null) {
            return;
        }

        List<CarpoolWayPoint> wayPoints = new ArrayList<>();
        if (!EmptyUtils.isEmptyCollection(serviceDetail.getSubOrderList())) {
            for (CarPoolServicePoint servicePoint : serviceDetail.getSubOrderList()) {
                CarpoolWayPointType wayPointType;
                if (servicePoint.getPointType() == 1) {
                    wayPointType = CarpoolWayPointType.GET_ON;
                } else if (servicePoint.getPointType() == 2) {
                    wayPointType = CarpoolWayPointType.GET_OFF;
                } else {
                    wayPointType = CarpoolWayPointType.NORMAL;
                }

                CarpoolWayPoint wayPoint = new CarpoolWayPoint(wayPointType,
                        servicePoint.getLatitude(),
                        servicePoint.getLongitude());
                wayPoints.add(wayPoint);
            }
        }
        setScene(new CarpoolTransportScene(context,
                serviceDetail.getOngoingOrderDetail(),
                listener,
                wayPoints));
    }

    /**
     * Same conversion again; the wait scene takes no listener.
     */
    public void showCarpoolWait(Context context,
                                CarPoolServiceDetailEntity serviceDetail) {
        if (context == null || serviceDetail == null) {
            return;
        }

        List<CarpoolWayPoint> wayPoints = new ArrayList<>();
        if (!EmptyUtils.isEmptyCollection(serviceDetail.getSubOrderList())) {
            for (CarPoolServicePoint servicePoint : serviceDetail.getSubOrderList()) {
                CarpoolWayPointType wayPointType;
                if (servicePoint.getPointType() == 1) {
                    wayPointType = CarpoolWayPointType.GET_ON;
                } else if (servicePoint.getPointType() == 2) {
                    wayPointType = CarpoolWayPointType.GET_OFF;
                } else {
                    wayPointType = CarpoolWayPointType.NORMAL;
                }

                CarpoolWayPoint wayPoint = new CarpoolWayPoint(wayPointType,
                        servicePoint.getLatitude(),
                        servicePoint.getLongitude());
                wayPoints.add(wayPoint);
            }
        }
        setScene(new CarpoolWaitScene(context, serviceDetail.getOngoingOrderDetail(), wayPoints));
    }

    /**
     * The non-carpool show methods all drop the request silently when context or the order entity
     * is null.
     */
    public void showPickUp(Context context, OrderDetailEntity orderDetail, SceneListener listener) {
        if (context == null || orderDetail == null) {
            return;
        }

        setScene(new OrderPickupScene(context, orderDetail, listener));
    }

    public void showPreview(Context context, OrderDetailEntity entity) {
        if (context == null || entity == null) {
            return;
        }

        setScene(new OrderOverviewScene(context, entity));
    }

    public void showRoaming(Context context, OrderDetailEntity entity) {
        if (context == null || entity == null) {
            return;
        }

        setScene(new OriginNaviScene(context, entity));
    }

    public void showTransport(Context context, OrderDetailEntity entity, SceneListener listener) {
        if (context == null || entity == null) {
            return;
        }

        setScene(new OrderTransportScene(context, entity, listener));
    }

    public void showWait(Context context, OrderDetailEntity entity) {
        if (context == null || entity == null) {
            return;
        }

        setScene(new OrderWaitScene(context, entity));
    }

    /**
     * Codes are not contiguous, and scenes compare some of them with raw values: the pick-up scene
     * treats route category 3 as a deviation, which equals EVENT_ROUTE_DEVIATED.
     */
    public interface SceneListener {
        // 算路成功
        int EVENT_ROUTE_CALCULATED = 1;
        // 偏航
        int EVENT_ROUTE_DEVIATED = 3;

        int EVENT_DRIVER_ARRIVED = 4;

        int EVENT_ORDER_STATUS_CHANGED = 11;
        int EVENT_PASSENGER_BOARDED = 12;
        // 接近上车点提醒
        int EVENT_PICK_UP_REMIND = 15;
        int EVENT_ORDER_FINISHED = 17;

        /**
         * Called for route results; CarpoolPickUpScene passes the step index as a string payload
         * for EVENT_ROUTE_CALCULATED and null for EVENT_ROUTE_DEVIATED.
         */
        void onRouteEvent(int event, RouteInfo ri, Object payload);

        /**
         * Called for non-route events; CarpoolPickUpScene sends EVENT_PICK_UP_REMIND with a null
         * payload.
         */
        void onSceneEvent(int event, Object payload);
    }

}
