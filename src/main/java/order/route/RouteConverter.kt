/*
 * Converts order detail and relay order entities into OrderInfo routes, building each endpoint as
 * a Poi2 from its arrive coordinates, POI id and address.
 */
package order.route

import app.navigation.Poi2
import app.orderinfo.OrderInfo
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.lib.data.entity.OrderDetailEntity
import com.briletia.lib.data.entity.PassingPointsEntity
import com.briletia.lib.data.entity.RelayOrderEntity

object RouteConverter {
	const val speedThreshold = 13.9f

	const val speedLimit = 17f

	@JvmStatic
	fun fromOrderDetail(order: OrderDetailEntity): OrderInfo {
		// Only passing points whose status is not 0 are kept, so statuses [0, 1, 2] yield two
		// Poi2. A null or empty list gives null, while a list of only status-0 points gives an
		// empty list.
		val passPoints = order.passingPoint?.takeIf { it.isNotEmpty() }?.let {
			val points = ArrayList<PassingPointsEntity>()
			it.forEach { point ->
				if (point.status != 0) {
					points.add(point)
				}
			}
			val temp = ArrayList<Poi2>(points.size)

			points.forEach { point ->
				temp.add(
					Poi2(
						T3LatLng(point.getArriveLat(), point.getArriveLng()),
						point.getPoiId(),
						point.address,
					)
				)
			}
			temp
		}
		return OrderInfo(
			order.orderUuid,
			order.getSCTXId(),
			order.passengerUuid ?: "",
			Poi2(
				T3LatLng(order.getOriginArriveLat(), order.getOriginArriveLng()),
				order.getOriginPoiId(),
				order.originAddress,
			),
			Poi2(
				T3LatLng(order.getDestArriveLat(), order.getDestArriveLng()),
				order.getDestPoiId(),
				order.destAddress,
			),
			passPoints,
			order.source == 7,
		)
	}

	@JvmStatic
	fun fromRelayOrder(order: RelayOrderEntity): OrderInfo {
		// Relay orders use routePlanId as the order id and carry no destination or passing points.
		// The last flag is false here, whereas detail orders set it when source equals 7.
		return OrderInfo(
			order.routePlanId,
			order.getSCTXId(),
			order.passengerId ?: "",
			Poi2(
				T3LatLng(order.originLat, order.originLng),
				order.originPoiId,
				order.originAddress,
			),
			null,
			null,
			false,
		)
	}
}
