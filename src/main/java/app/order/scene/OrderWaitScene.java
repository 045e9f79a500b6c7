package app.order.scene;

import android.content.Context;

import com.briletia.car.driver.order.entity.CarpoolWayPoint;
import com.briletia.car.driver.order.entity.CarpoolWayPointType;
import com.briletia.lib.data.entity.OrderDetailEntity;

import java.util.Collections;

/**
 * Wait-for-passenger view of a single order: the carpool wait view with the pickup point as its
 * only way point, so the wait timer runs on the pickup point and passenger positions show as they
 * arrive.
 */
public class OrderWaitScene extends CarpoolWaitScene {

    public OrderWaitScene(Context context, OrderDetailEntity order) {
        super(context, order, Collections.singletonList(
                new CarpoolWayPoint(CarpoolWayPointType.GET_ON, order.getOriginLat(), order.getOriginLng())));
    }
}
