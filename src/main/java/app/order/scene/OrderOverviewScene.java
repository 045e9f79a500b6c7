/*
 * Scene that shows an order's route on the overview map. On enter it finds the navigation view,
 * shows the back button and sets the parking view from the order. drawRoute then marks the origin.
 * When the destination is valid, it also marks the destination and every passing point and fits
 * the camera over all of them. Otherwise it centres on the origin at zoom 16. Each marker is kept
 * in the markers list so that onExit can remove them all and hide the back button again.
 */
package app.order.scene;

import app.common.EmptyUtils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;

import app.map.camera.NewLatLngZoom;
import app.map.camera.NewLatLngZoomBoundsRect;

import com.briletia.car.driver.order.route.scene.SceneManager;
import com.briletia.car.driver.orderlib.R;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.driver.map.navi.NaviView;
import com.briletia.lib.data.entity.OrderDetailEntity;
import com.briletia.lib.data.entity.PassingPointsEntity;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import order.reassign.AddressUtils;

import map.overlay.Marker2;
import map.overlay.T3Map;

public class OrderOverviewScene extends BaseScene {
    public final OrderDetailEntity order;
    public NaviView naviOverview;
    public T3Map map;
    /**
     * Every marker added by addMarker, so clearMarkers can remove exactly those.
     */
    public List<Marker2> markers = new ArrayList<>();


    public OrderOverviewScene(Context context, OrderDetailEntity order) {
        super(context);
        this.order = order;
    }

    @Override
    public void onEnter(SceneManager manager) {
        super.onEnter(manager);
        this.initNaviView();
        this.drawRoute();
    }

    @Override
    public void onExit(SceneManager manager) {
        super.onExit(manager);
        sceneContainer.findViewById(R.id.iv_back).setVisibility(View.GONE);
        clearMarkers();
    }

    public final void addMarker(T3LatLng latLng, int icon) {
        Marker2.MarkerOptions2 opt = new Marker2.MarkerOptions2(latLng);
        opt.setIcon(BitmapFactory.decodeResource(context.getResources(), icon));
        markers.add(map.addMarker(opt));
    }

    public final void clearMarkers() {
        for (Marker2 marker : markers) map.removeMarker(marker);
        // Cleared so a later enter does not try to remove markers that are already gone.
        markers.clear();
    }

    public final void drawRoute() {
        naviOverview.setGuideMode(2);
        T3LatLng orig = new T3LatLng(order.getOriginLat(), order.getOriginLng());
        // Assigned before the first addMarker call, which adds markers through map.
        map = naviOverview.getMap();
        addMarker(orig, R.drawable.ic_navigation_origin);
        // With an invalid destination, passing points are not drawn either; only the origin marker
        // is shown.
        if (!AddressUtils.isInvalidAddress(order.destAddress, order.getDestLat(), order.getDestLng())) {
            T3LatLng dest = new T3LatLng(order.getDestLat(), order.getDestLng());
            addMarker(dest, R.drawable.ic_navigation_dest);
            List<T3LatLng> bounds = new ArrayList<>();
            bounds.add(orig);
            bounds.add(dest);
            if (EmptyUtils.isNotEmptyCollection(order.passingPoint)) {
                for (PassingPointsEntity ppe : order.passingPoint) {
                    T3LatLng via = new T3LatLng(ppe.lat, ppe.lon);
                    bounds.add(via);
                    addMarker(via, R.drawable.ic_navigation_passpoint);
                }
            }
            // The padding in dp keeps the markers clear of the view edges.
            NewLatLngZoomBoundsRect bound = new NewLatLngZoomBoundsRect(bounds,
                    AutoSizeUtils.dp2px(context, 50),AutoSizeUtils.dp2px(context, 50),
                    AutoSizeUtils.dp2px(context, 100), AutoSizeUtils.dp2px(context, 200));
            map.moveCamera(bound, false);
        } else {
            NewLatLngZoom t = new NewLatLngZoom(orig, 16);
            map.moveCamera(t, false);
        }
    }

    public final void initNaviView() {
        naviOverview = sceneContainer.findViewById(R.id.navi_overview_view);
        // The parking view is shown only when limitStopFlag is 1 and expandBizLine is not 21.
        if (order.limitStopFlag == 1 && order.expandBizLine != 21) {
            naviOverview.getParkingView().setVisibility(View.VISIBLE);
            naviOverview.getParkingView().setPeakingTime(order.limitStopSecond);
        } else {
            naviOverview.getParkingView().setVisibility(View.GONE);
        }
        sceneContainer.findViewById(R.id.navi_report_view).setVisibility(View.GONE);
        // Shown here and hidden again in onExit.
        sceneContainer.findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
    }
}
