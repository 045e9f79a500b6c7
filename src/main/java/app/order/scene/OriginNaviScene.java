package app.order.scene;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;

import app.map.camera.NewLatLngZoom;

import com.briletia.car.driver.order.route.scene.SceneManager;
import com.briletia.car.driver.orderlib.R;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.driver.map.navi.NaviView;
import com.briletia.lib.data.entity.OrderDetailEntity;

import map.overlay.Marker2;
import map.overlay.T3Map;

/**
 * Roaming: the passenger is on board but the order has no destination. The overview map marks
 * where the trip started and centres on it at zoom 16.
 */
public class OriginNaviScene extends BaseScene {
    public final OrderDetailEntity order;
    public NaviView naviOverview;
    public T3Map map;
    public Marker2 originMarker;

    public OriginNaviScene(Context context, OrderDetailEntity order) {
        super(context);
        this.order = order;
    }

    @Override
    public void onEnter(SceneManager manager) {
        super.onEnter(manager);
        naviOverview = sceneContainer.findViewById(R.id.navi_overview_view);
        naviOverview.getParkingView().setVisibility(View.GONE);
        naviOverview.setGuideMode(2);
        map = naviOverview.getMap();
        T3LatLng origin = new T3LatLng(order.getOriginLat(), order.getOriginLng());
        Marker2.MarkerOptions2 opt = new Marker2.MarkerOptions2(origin);
        opt.setIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_navigation_origin));
        originMarker = map.addMarker(opt);
        map.moveCamera(new NewLatLngZoom(origin, 16), false);
    }

    @Override
    public void onExit(SceneManager manager) {
        super.onExit(manager);
        if (originMarker != null) {
            map.removeMarker(originMarker);
            originMarker = null;
        }
    }
}
