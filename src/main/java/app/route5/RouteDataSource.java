/*
 * Keeps a route overlay on an AMap map in step with incoming order data: start and end markers, a
 * car marker, route polylines, waypoint and via layers, and the camera. updateData,
 * updateDataInternal and updateDataFull all funnel into the synchronized applyRouteData, which
 * stores route points and counts, draws or clears lines, places the car and posts work. A
 * HandlerThread named "RouteOverlay" runs that work: message 0 draws the route, 1 fits the camera
 * and reposts itself every refreshDelay, 2 redraws the passed route every 120 ms, and 3 retries a
 * zoom. Touches delay fitting, and release quits the looper and removes the map objects.
 */
package app.route5;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;

import com.amap.api.col._3nslsc.he_2;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BasePointOverlay;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.GL3DModelOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.sctx.core.routeinfo.c_2;
import com.amap.sctx.core.routeinfo.d_2;
import com.amap.sctx.overlay.carmarker.a_2;
import com.amap.sctx.request.userinfo.query.e_2;

import app.config.flags.FlagFactory;
import app.config.flags.Flags;
import app.drive.route.OnRouteSelectListener;
import app.drive.route.RoutePolylineWrapper;
import app.log.ForbidErrorInfo;
import app.log.ForbidResult;
import app.log.SctxLogger;
import app.map.util.AuthConfig;
import app.position.PositionInfo;
import app.route3.RouteOverlayOptions2;
import app.route3.UserPoint;
import app.via.ViaLayer;
import app.waypoint.WaypointLayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RouteDataSource implements AMap.OnMapTouchListener {
	
	public AMap map;
	public Marker startMarker;
	public Marker endMarker;
	public a_2 carMarker;
	public LatLng startPoint;
	public LatLng endPoint;
	/**
	 * Key under which the main sub order's via layer is kept in viaLayers; retainViaLayers keeps
	 * this key whatever list it is given.
	 */
	public String subOrderId = "NO_SUB_ORDERID";
	public Context context;
	public OnRouteSelectListener listener;
	public RouteOverlayOptions2 routeConfig;
	public RoutePolylineWrapper routeLayer;
	public boolean showMarkers = true;
	public WaypointLayer waypointLayer;
	public boolean showTraffic = false;
	public boolean trafficEnabled = false;
	public boolean autoFollow = true;
	/**
	 * Milliseconds between periodic camera fits (message 1); setRefreshInterval keeps it at 3000
	 * or more, and onTouch uses it to restart the countdown.
	 */
	public int refreshDelay = 10000;
	/**
	 * Null until initHandler runs and again after release; sendMessage checks it, so posting does
	 * nothing once released.
	 */
	public Handler messageHandler;
	public HandlerThread workerThread;
	/**
	 * Cleared by every data update and polyline removal, and set only through setRouteDrawn;
	 * refreshRoute draws the history line only while it is true.
	 */
	public boolean routeDrawn = false;
	/**
	 * Refilled in place by applyRouteData when new points arrive, so it stays the same object that
	 * getRoutePoints returns; a missing point list leaves the previous contents for the fallback
	 * snap.
	 */
	public CopyOnWriteArrayList<LatLng> routePoints;
	/**
	 * Single via marker, created in SCTX mode only and kept apart from the keyed layers in
	 * viaLayers.
	 */
	public ViaLayer viaLayer = null;
	/**
	 * Taken from the route data's S() value; values 1 and 3 keep applyRouteData out of its fit
	 * branch, and refreshOnTick fits the camera only when it is above zero.
	 */
	public int segmentCount;
	public List<LatLng> trailPoints;
	/**
	 * Via layers keyed by sub order id or user token; getViaLayers recreates the map if the field
	 * is ever set to null.
	 */
	public Map<String, ViaLayer> viaLayers = new HashMap<>();
	public int totalLength;
	public int stepCounter = 0;
	/**
	 * When false, the periodic tick still reposts itself but fits the camera only for ticks posted
	 * with a positive arg1, as refresh posts them.
	 */
	public boolean allowAutoRefresh = true;
	public boolean sctxMode;
	public c_2 routeData = null;
	public int zoomMode;
	/**
	 * Last fitMode passed to applyRouteData; computeBounds hands it to FlagFactory along with the
	 * other state fields.
	 */
	public int updateMode = 0;
	/**
	 * True between ACTION_DOWN and ACTION_UP; refreshOnTick skips fitting while it is set so the
	 * camera does not move under the user's gesture.
	 */
	public boolean touching = false;
	public boolean useMultiRoute = false;
	/**
	 * Pixel padding passed to calculateZoomToSpanLevel; init replaces all four with the config
	 * padding unless the left padding is -1.
	 */
	public int marginLeft = 200;
	public int marginRight = 200;
	public int marginTop = 300;
	public int marginBottom = 100;
	/**
	 * Where the car is shown when it has no overlay yet and no point list arrived; the previous
	 * value is reused if the snap result is null.
	 */
	public LatLng focusPoint;
	public LatLng lastCenter;
	/**
	 * Lets only the first update that reaches the end of applyRouteData start the periodic fit
	 * loop; updates ending in the snapToRoute path leave it set.
	 */
	public boolean firstUpdate = true;
	public boolean autoCamera = true;
	public boolean showSpan = true;
	/**
	 * When true, an update whose snap fails still moves the car to the route data's u() position
	 * instead of returning early.
	 */
	public boolean keepWaypoints = false;
	/**
	 * Saved by hideTemporarily; all three default to false, so restoreVisibility without a prior
	 * hide leaves the markers and car hidden.
	 */
	public boolean startVisible = false;
	public boolean endVisible = false;
	public boolean carVisible = false;
	/**
	 * Volatile because zoomToSpan sets it from the caller's thread or the worker while the
	 * animation callbacks clear it; true while a zoomToSpan animation is running.
	 */
	public volatile boolean zooming = false;

	/**
	 * init runs before initHandler, so nothing in init can post messages; sendMessage simply drops
	 * any attempt while messageHandler is still null.
	 */
	public RouteDataSource 
	(
		Context context,
		AMap map,
		RouteOverlayOptions2 config, 
		LatLng start, LatLng end,
		OnRouteSelectListener selectListener,
		boolean sctx, boolean showTraffic,
		boolean showMarkers)
	{
		this.map = map;
		this.routeConfig = config;
		this.startPoint = start;
		this.endPoint = end;
		this.context=context;
		this.listener=selectListener;
		this.sctxMode=sctx;
		this.showTraffic=showTraffic;
		this.showMarkers=showMarkers;
		this.init(sctx);
		this.initHandler();
	}

	public final void init(boolean isSCTX){
		
		// Created first so the list exists even when routeConfig is null, in which case
		// routeLayer, carMarker and the layers stay null and most methods do nothing.
		routePoints=new CopyOnWriteArrayList<LatLng>();

		if(null != map){
			map.addOnMapTouchListener(this);
		}

		if(null != routeConfig){

			allowAutoRefresh=routeConfig.isIconListEnabled();
			routeLayer=new RoutePolylineWrapper(map,routeConfig,this,listener,isSCTX,showTraffic);
			waypointLayer=new WaypointLayer(map,routeConfig);
			trafficEnabled=routeConfig.isTapEnabled();

			// A car model is built only in dynamic mode and only when the config holds none, and
			// it is written back into the config object.
			if (routeConfig.isDynamicEnabled() && routeConfig.getModelOptions() == null) {
				GL3DModelOptions loadcustMapStyleoptions = AuthConfig.buildCarModel(context);
				routeConfig.setModelOptions(loadcustMapStyleoptions);
			}

			carMarker=new a_2(map,this,routeConfig);

			// Only a positive z index is applied; zero or a negative value leaves the car marker's
			// index untouched.
			if (routeConfig.getZIndex() > 0) {
				setCarIndex(routeConfig.getZIndex());
			}

			// The same write-versus-connect timeout choice is made again for every update in
			// updateDataInternal.
			if(isSCTX){
				carMarker.c(routeConfig.getWriteTimeout());
			}else{
				carMarker.c(routeConfig.getConnectTimeout());
			}

			if(routeConfig.getPaddingLeft()!=-1){
				setMargin
				(
					routeConfig.getPaddingLeft(),
					routeConfig.getPaddingRight(),
					routeConfig.getPaddingTop(),
					routeConfig.getPaddingBottom()
				);
			}

			showSpan=routeConfig.isRotateWithMap();

			if(isSCTX){
				viaLayer=new ViaLayer(map, routeConfig.getViaOptions());
			}

			autoCamera=routeConfig.isEnabledAnimation();

			// Markers are added last; with showMarkers false or a null point they are skipped, and
			// setStartPoint or setEndPoint can still create them later.
			addStartMarker();
			addEndMarker();

		}
	}

	/**
	 * Runs under the object lock, which computeBounds and refreshRoute also take. Calls through
	 * updateDataFull map by position: their second argument lands in snapToRoute, the fourth in
	 * remap and the last in updateWaypoints, and zoomTarget is null there.
	 */
	public final synchronized void applyRouteData
	(
		c_2 routeOrderInfo,
		boolean snapToRoute,
		int fitMode,
		boolean remap,
		boolean positionOnly,
		int animationDuration,
		boolean updateWaypoints,
		LatLng zoomTarget
	){
		try{
			// A full update needs a car marker and a non-null u() value; a position-only update
			// skips every car move and only refreshes stored data and posts messages.
			if (!positionOnly) {
				if (routeOrderInfo == null || routeOrderInfo.u() == null
						|| routeLayer == null || carMarker == null) {
					return;
				}
			} else {
				if (routeOrderInfo == null || routeLayer == null) {
					return;
				}
			}

			routeData = routeOrderInfo;
			// New data invalidates the drawn flag until setRouteDrawn marks the route drawn again.
			routeDrawn = false;
			updateMode = fitMode;
			
			List<d_2> trafficSegments = routeOrderInfo.p();
			if(trafficSegments!=null && trafficSegments.size()>0){
				if(null!=routeLayer){
					routeLayer.setRouteInfos(trafficSegments);
				}
			}
			
			List<LatLng> latLngList = routeOrderInfo.a();
			
			if(null != latLngList){
				// Clear then addAll keeps the same list object, and the lock stops computeBounds
				// from reading it half filled.
				this.routePoints.clear();
				this.routePoints.addAll(latLngList);
			}
			
			int navigationState = routeOrderInfo.S();
			segmentCount=navigationState;
			totalLength = routeOrderInfo.e0();
			
			if(carMarker!=null){
				
				// Clamped to 3000..10000 ms: 500 becomes 3000, 15000 becomes 10000, and the 10000
				// default from updateDataInternal stays 10000.
				int duration = Math.max(3000, Math.min(animationDuration, 10000));
				carMarker.c(duration);
			}

			if (!positionOnly) {
				// Fit branch: with fitMode 1 the route is redrawn only when snapToRoute is set,
				// and any other nonzero mode clears lines and waypoints. Either way the car jumps
				// to u() and the method returns before snapping or posting messages.
				if (latLngList != null
						&& routeOrderInfo.u() != null
						&& navigationState != 1 && navigationState != 3
						&& fitMode != 0) {

					stepCounter = 0;

					if (fitMode == 1) {

						if (snapToRoute) {

							clear();
							routeLayer.drawRoute(latLngList);
						}

					} else {
						clear();
						clearWaypointLayer();
					}

					carMarker.e
					(
						routeOrderInfo.u(),
						true
					);

					return;
				} else if (latLngList != null && latLngList.size() > 1
						&& snapToRoute) {

					// Reached without the fit branch: a snap update with at least two points
					// resets the car through u() and clears old lines so refresh can draw fresh
					// ones.
					if (carMarker != null) {
						carMarker.u();
					}
					clear();
				}

				// Trail points are copied rather than shared, and the list is created on first
				// use.
				List<LatLng> pathPoints = routeOrderInfo.k();
				if(pathPoints!=null){
					if(null==trailPoints){
						trailPoints=new ArrayList<>();
					}
					trailPoints.clear();
					trailPoints.addAll(pathPoints);
				}
			}
			
			if(null!=routeLayer){
				routeLayer.resumeDrawing();
			}


			PositionInfo snapInfo = null;
			if (!positionOnly) {
				int stepState = this.routeData.m0();
				// When n0() holds and m0() is not -1, the position comes straight from the route
				// data, with the bearing from point m0() to the next one; for m0() = 4 that is
				// routePoints 4 to 5.
				if (routeData.n0() && stepState != -1) {

					snapInfo = new PositionInfo(this.routeData.m0(), this.routeData.u(), true);
					if (!AuthConfig.isEmptyList(routePoints)) {
						snapInfo.setBearing(AuthConfig.calcBearing
						(
							routePoints.get(stepState),
							routePoints.get(stepState + 1)
						));
					}

				} else if (latLngList != null && latLngList.size() > 1) {

					snapInfo = AuthConfig.locateOnRoute
					(
						latLngList,
						routeOrderInfo,
						snapToRoute,
						remap,
						zoomTarget
					);

					if (snapInfo != null) {
						snapInfo.setBearing(this.routeData.K());
					}
				} else {

					// No new point list: snapping falls back to the points kept from an earlier
					// update, and waypoints are forced to update.
					List<LatLng> fallbackPoints = this.routePoints;
					snapInfo = AuthConfig.locateOnRoute
					(
						fallbackPoints,
						routeOrderInfo,
						snapToRoute,
						remap,
						zoomTarget
					);
					updateWaypoints = true;
				}

				// A failed snap ends the update unless keepWaypoints asks for the car to be placed
				// anyway below.
				if (snapInfo == null && !keepWaypoints) {
					return;
				}
			}

			boolean needShowFirst = false;
			if (!positionOnly) {
				// The car has no overlay yet and no points came, so it is just shown at the snap
				// location, or at the last focusPoint if the snap failed.
				if (carMarker.a() == null
						&& (latLngList == null || latLngList.size() == 0)) {
					needShowFirst = true;
				}
			}

			if (needShowFirst) {

				if (snapInfo != null) {
					focusPoint = snapInfo.getLocation();
				}

				carMarker.e(focusPoint, updateWaypoints);

				return;
			}

			if (!positionOnly) {
				if (snapInfo != null) {
					// Placement through carMarker.d needs a drawable snap and either carMarker.t()
					// or a snap update; otherwise the car is set directly, and a remap first
					// removes lines partially and forces a waypoint update.
					if (snapInfo.isDrawable() && (carMarker.t() || snapToRoute)) {
						carMarker.d
						(
							snapInfo,
							snapToRoute,
							navigationState,
							updateWaypoints
						);
					} else {
						if (remap) {
							removeRoutePolyline(false);
							updateWaypoints = true;
						}
						carMarker.e(snapInfo.getLocation(), updateWaypoints);
					}
				} else if (keepWaypoints) {
					carMarker.e(routeOrderInfo.u(), true);
				}
			}

			// Snap updates drop any pending redraw (2) and post an immediate route draw (0), which
			// restarts the 120 ms redraw loop through refreshRoute; this return skips the
			// firstUpdate step.
			if (snapToRoute) {
				if (messageHandler != null) {
					messageHandler.removeMessages(2);
					sendMessage(0, 0, 0);
					return;
				}
			}

			// The first other update posts message 1 with no delay, and refreshOnTick then reposts
			// it every refreshDelay.
			if (this.firstUpdate) {
				sendMessage(1, 0, 0);
				this.firstUpdate = false;
			}

		}catch(Throwable e){
			// Errors are printed and handed to he_2.r under "updateData", so a failing update does
			// not reach the caller.
			e.printStackTrace();
			he_2.r(e, RouteDataSource.class.getSimpleName(), "updateData");
		}
	}

	/**
	 * Always a full update, since positionOnly is passed as false.
	 */
	public final synchronized void updateData(c_2 orderInfo,boolean remap,int mode,boolean snapToRoute) {
		updateDataInternal(orderInfo,remap,mode,snapToRoute,false);
	}


	public final synchronized void updateDataInternal(c_2 orderinfo,boolean remap,int mode,boolean realTime, boolean isPositionUpdate){
		// Duration chosen as in init: write timeout in SCTX mode, connect timeout otherwise, 10000
		// ms without a config; applyRouteData then clamps it to 3000..10000.
		int duration = 10000;
		if(null!=this.routeConfig){
			if(sctxMode){
				duration = this.routeConfig.getWriteTimeout();
			}else{
				duration = this.routeConfig.getConnectTimeout();
			}
		}
		updateDataFull(orderinfo,remap,mode,realTime,isPositionUpdate,duration,true);
	}

	public final synchronized void updateDataFull(c_2 orderInfo,boolean remap,int mode,boolean realTime,boolean isPositionUpdate,int duration,boolean isRealTime){
		applyRouteData(orderInfo,remap,mode,realTime,isPositionUpdate,duration,isRealTime,null);
	}

	public final boolean isTrafficEnabled(){
		return trafficEnabled;
	}

	/**
	 * Also shows or hides the route layer at once.
	 */
	public final void setTrafficEnabled(boolean trafficEnabled){
		this.trafficEnabled=trafficEnabled;
		if(null!=routeLayer){
			routeLayer.setLayerVisibility(trafficEnabled);
		}
	}

	public final void refreshLayer(){

		if(null == map){
			return;
		}

		if(null!=this.routeLayer){
			// Does nothing without a map; the fit itself is left to the route layer.
			routeLayer.zoomToSpan();
		}
	}

	public final void setViaPosition(LatLng journeyOrigin) {
		
         if(null != viaLayer){
        	 viaLayer.setPosition(journeyOrigin);
         }
	}

	public final void setStartPoint(LatLng journeyOrigin){
		
		try{
			startPoint=journeyOrigin;
			
			// Creates the marker on demand so a start point set after construction gets one; with
			// showMarkers false only startPoint changes.
			if(null==startMarker){
				addStartMarker();
			}
			
			SctxLogger.logDebug
			(
				sctxMode, 
				"RouteOverlay setStartPoint " +
				(journeyOrigin==null?null:journeyOrigin.toString()),
				ForbidResult.create
				(
					null, 
					new ForbidErrorInfo
					(
						false, 
						"SCTXRouteOverlay", 
						"setStartPoint"
					)
				)
		    );
			if(null!=startMarker){
				startMarker.setPosition(startPoint);
			}
		}catch(Throwable e){
			e.printStackTrace();
		}
	}

	public final void setStartMarkerVisible(boolean visible){
		if(null != startMarker){
			startMarker.setVisible(visible);
		}
	}

	/**
	 * Restores the visibility saved by {@link #hideTemporarily()}.
	 */
	public final void restoreVisibility(){
		if(null != startMarker){
			startMarker.setVisible(startVisible);
		}
		if(null != endMarker){
			endMarker.setVisible(endVisible);
		}
		if(null != routeLayer){
			routeLayer.restoreLines();
		}
		if(null != carMarker){
			carMarker.h(carVisible);
		}
	}

	public final void setEndPoint(LatLng journeyDestination){
		
		try{
			endPoint=journeyDestination;
			
			// As in setStartPoint, the end marker is created on demand, and showMarkers false
			// leaves it absent.
			if(null==endMarker){
				addEndMarker();
			}
			
			SctxLogger.logDebug
			(
				sctxMode, 
				"RouteOverlay setEndPoint " +
			    (journeyDestination==null?null:journeyDestination.toString()),
			    ForbidResult.create
			    (
			    	null, 
			    	new ForbidErrorInfo
			    	(
			    		false, 
			    		"SCTXRouteOverlay", 
			    		"setEndPoint"
			    	)
			    )
		    );
			
			if(null!=endMarker){
				endMarker.setPosition(endPoint);
			}
		}catch(Throwable e){
			e.printStackTrace();
		}
	}

	/**
	 * Removes every via layer whose key is neither the main sub order nor in the given list.
	 */
	public final void retainViaLayers(List<String> keys){
		try{
			if(getViaLayers().size()>0){
				// Removal goes through the iterator so the map can shrink during the walk; the
				// empty catch silences any error.
				Iterator<Map.Entry<String, ViaLayer>> it=viaLayers.entrySet().iterator();
				while(it.hasNext()){
					Map.Entry<String, ViaLayer> entry=it.next();
					String key=entry.getKey();
					if(!subOrderId.equals(key) && !keys.contains(key)){
						ViaLayer layer=entry.getValue();
						if(null!=layer){
							layer.clear();
						}
						it.remove();
					}
				}
			}
		}catch(Throwable e){}
	}

	/**
	 * Null or empty lists are ignored, so the previous segments stay on the route layer.
	 */
	public final void setRouteSegments(List<d_2> segmentInfoList){
		
		if(null != segmentInfoList && segmentInfoList.size()>0){

			if(null != routeLayer){
				routeLayer.setRouteInfos(segmentInfoList);
			}
		}
	}

	public final void resetLayer(){
		if(null!=routeLayer){
			routeLayer.clearLayer();
		}
	}

	public final void setCarIndex(int doubleElapsedTime){
		if(null!=carMarker){
			carMarker.b(doubleElapsedTime);
		}
	}

	/**
	 * deliveryState 0 places the main sub order layer at coordinate; any other value removes that
	 * layer.
	 */
	public final void updateViaLayer(int deliveryState,LatLng coordinate,List<String> plateNumberList){
		try{

			if(deliveryState==0){

				Map<String, ViaLayer> markerMap = getViaLayers();
				// Skips adding a main layer when the map holds only token layers, one per token:
				// two tokens and two entries without subOrderId means return.
				if(!markerMap.containsKey(subOrderId) && markerMap.size()==plateNumberList.size()){
					return;
				}

				updateViaPoint(subOrderId,coordinate);
			}else{
				 removeViaLayer();
			}

		}catch(Throwable e){}
	}
	
	public final void removeViaLayer(){
		try{
			Map<String, ViaLayer> markerMap = getViaLayers();
			ViaLayer symbolLayer= markerMap.get(subOrderId);
			if(null!=symbolLayer){
				symbolLayer.clear();
				markerMap.remove(subOrderId);
			}
		}catch(Throwable e){}
	}

	/**
	 * Moves the layer for pathKey or creates one with the config's via options; getViaLayers
	 * always returns a map, so the null check never fails here.
	 */
	public final void updateViaPoint(String pathKey,LatLng point){
		
		Map<String, ViaLayer> markerMap = getViaLayers();
		
		if(null!=markerMap && markerMap.containsKey(pathKey)){
			
			ViaLayer symbolLayer=markerMap.get(pathKey);
			if(null != symbolLayer){
				symbolLayer.setPosition(point);
			}
		}else{
			ViaLayer symbolLayer=new ViaLayer(map, routeConfig.getViaOptions());
			symbolLayer.setPosition(point);
			markerMap.put(pathKey, symbolLayer);
		}
	}

	public final Map<String, ViaLayer> getViaLayers(){
		if(viaLayers==null){
			viaLayers=new HashMap<>();
		}
		return viaLayers;
	}

	public final void clearViaPosition(){
		if(null != viaLayer){
			viaLayer.clear();
		}
	}

	/**
	 *清除路径点与信息点
	 */
	public final void hideAll(){
		
		try{
			removeAllRoutePolylines();
			resetLayer();
			clearWaypointLayer();

			if(null!=carMarker){
				carMarker.h(false);
			}
		}catch(Throwable e){
			e.printStackTrace();
		}
	}

	/**
	 * Draws the route lines for the current route data.
	 */
	public final void refresh(){
		
		// Nothing to draw before the first applyRouteData stores data.
		c_2 info = routeData;
		if(null == info){
			return;
		}
		
		List<com.amap.sctx.core.routeinfo.b> routes = info.g0();
		// Multi-route drawing needs enableMultiRoute and a non-empty g0() list, and then the
		// single route redraw runs only with a non-null u().
		if(useMultiRoute && routes != null && routes.size() > 0){
			routeLayer.drawMultiRoutes(routes);
			if(routeData.u() != null){
				refreshRoute(true);
			}
		}else{
			refreshRoute(true);
		}
		
		// Posting arg1 1 makes refreshOnTick fit even when allowAutoRefresh is false, and it
		// resets the periodic countdown because sendMessage drops the pending tick.
		if(autoCamera){
			sendMessage(1, 0, 1);
		}
	}
	
	public final void removeAllRoutePolylines(){
		removeRoutePolyline(true);
	}
	
	/**
	 * isFully is handed to clearPolylines; removeAllRoutePolylines passes true and the remap path
	 * in applyRouteData passes false.
	 */
	public final void removeRoutePolyline(boolean isFully){

		try{
			routeDrawn=false;
			
			if(null != routeLayer){
				 routeLayer.clearPolylines(isFully);
			}
			
		}catch(Throwable e){
			he_2.r(e, RouteDataSource.class.getSimpleName(), "removeRoutePolyline");
		}
	}

	public final void removeFromMap(){

		try{
			// Unlike release, leaves routeLayer and carMarker set and the worker thread running.
			routeDrawn=false;

			if(null != routeLayer){
				routeLayer.removeFromMap();
			}

			if(null != carMarker){
				carMarker.r();
			}

			if(null != routeLayer){
				routeLayer.clearLayer();
			}

		}catch(Throwable e){
			e.printStackTrace();
			he_2.r(e, RouteDataSource.class.getSimpleName(), "removeFromMap");
		}
	}

	public final void sendMessage(int messageType, long delayMillis, int arg1Value) {
		if(messageHandler==null){
			return;
		}
		// Dropping pending messages of the same type keeps at most one of each queued, so repeated
		// calls restart the delay instead of stacking.
		messageHandler.removeMessages(messageType);
		Message message = messageHandler.obtainMessage();
		message.what = messageType;
		message.arg1 = arg1Value;
		this.messageHandler.sendMessageDelayed(message, delayMillis);
	}

	public final void refreshOnTick(int is3dTimer) {
		
		// A tick fits only while no finger is down, the route has segments, and auto refresh is
		// allowed or arg1 is positive; the route layer fits when its routes are ready, otherwise
		// this object's zoomToSpan runs if a car marker exists.
		if (!touching && segmentCount > 0 && (allowAutoRefresh || is3dTimer > 0)) {
			if (null != routeLayer && routeLayer.isRoutesReady()) {
				routeLayer.zoomToSpan();
			} else if (null != carMarker) {
				zoomToSpan();
			}
		}

		// Rescheduled every time, so touches and disabled refresh skip fits without stopping the
		// loop.
		sendMessage(1, refreshDelay, 0);

	}

	/**
	 * History drawing happens under the lock; posting message 2 outside it makes the worker call
	 * back every 120 ms until the handler is released.
	 */
	public final void refreshRoute(boolean reason){
		
		synchronized(this){
			if(routeDrawn && null != routeLayer){
				
				if(routePoints.size()>0){
	
					routeLayer.drawHistoryLine(reason);	
				}
			}
		}
		
		sendMessage(2, 120, 0);
	}

	public final void updateTrail(List<LatLng> points){
		if(null != routeLayer){
			routeLayer.setPassedPoints(points);
		}
	}

	public final void zoomToSpan(){

		if(null == map){
			zooming=false;
			return;
		}

		LatLngBounds mapBounds=null;
		
		try{
			mapBounds=computeBounds();
			
			if(SctxLogger.verbose){
				SctxLogger.logDebug
				(
					sctxMode, 
					"SCTXRouteOverlay zoomToSpan left:" + marginLeft
					+ " right:" + marginRight + " top:" + marginTop
					+ " bottom:" + marginBottom,
					ForbidResult.create
					(
						null,
						new ForbidErrorInfo
						(
							false, 
							"SCTXRouteOverlay",
							"zoomToSpan"
						)
					)
				);
			}
			
			if (mapBounds == null) {

				zooming=false;
				return;
			}
			
			// calculateZoomToSpanLevel returns the zoom and center that fit the bounds inside the
			// margins.
			Pair<Float,LatLng> fitInfo = map.calculateZoomToSpanLevel
			(
				marginLeft, marginRight,
				marginTop, marginBottom,
				mapBounds.southwest,
				mapBounds.northeast
			);
			if(fitInfo!=null){
				
				float routeZoom = 17;
				if(null != routeConfig){
					routeZoom = routeConfig.getZoomLevel();
				}
				
				// The zoom is capped by the config level, 17 without a config: a fit of 18.5
				// becomes 17, a fit of 12 stays 12.
				float targetZoom=Math.min(fitInfo.first, routeZoom);

				if(zooming){
					// an animation is still running, schedule another zoom
					sendMessage(3, 50, 0);
				}
				
				zooming=true;
				// Bearing and tilt are reset to 0 so the fitted span is seen flat and north-up.
				CameraPosition.Builder cameraBuilder = CameraPosition.builder();
				cameraBuilder.target(fitInfo.second);
				cameraBuilder.zoom(targetZoom);
				cameraBuilder.bearing(0);
				cameraBuilder.tilt(0);
				map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraBuilder.build()), new AMap.CancelableCallback() {
					
					@Override
					public void onFinish() {
						zooming=false;
					}
					
					@Override
					public void onCancel() {
					    zooming=false;
					}
				});
			}
			
		}catch(Throwable e){
			zooming=false;
			he_2.r(e, RouteDataSource.class.getSimpleName(), "zoomSCTXSpan");
		}
	}

	public final LatLngBounds computeBounds() {
		// FlagFactory decides from the mode and route state which points to include; a null result
		// makes zoomToSpan stop without moving.
		Flags flags = FlagFactory.createByType(this.sctxMode, this.segmentCount, this.zoomMode, this.updateMode, this.totalLength, this.showSpan);
		if (flags != null) {
			LatLngBounds.Builder builder = LatLngBounds.builder();
			if (flags.enabled) {
				builder.include(this.startMarker == null ? null : this.startMarker.getPosition());
			}
			if (flags.guideEnabled) {
				builder.include(this.endMarker == null ? null : this.endMarker.getPosition());
			}
			if (flags.voiceEnabled && this.carMarker != null) {
				builder.include(this.carMarker.l());
			}
			if (flags.mapEnabled) {
				// Shares the lock with applyRouteData so the points cannot be cleared between the
				// size check and the reads.
				synchronized (this) {
					if (this.routePoints != null && this.routePoints.size() > 0) {
						// only the part of the route ahead of the car
						int startIndex = this.carMarker != null ? this.carMarker.n() + 1 : 0;
						int index = startIndex;
						while (index < this.routePoints.size()) {
							builder.include(this.routePoints.get(index));
							index++;
						}
					}
				}
			}
			// lastCenter is included only once setLastCenter has set it.
			if (flags.autoSwitch && this.lastCenter != null) {
				builder.include(this.lastCenter);
			}
			return builder.build();
		}
		return null;
	}

    public final void setLastCenter(LatLng journeyOrigin) {
    	lastCenter = journeyOrigin;
    }

	/**
	 * Leaves waypoint and via layers in place; applyRouteData clears waypoints separately when its
	 * fit mode needs it.
	 */
	public final void clear(){
		
		if(null != carMarker){
			carMarker.p();
		}
		
		if(null != trailPoints){
			trailPoints.clear();
		}
		
		removeAllRoutePolylines();
	}

	public final void clearViaLayers(){
		
		try{
			// Each layer is cleared from the map before the entries are dropped.
			if(null!=viaLayers && viaLayers.size()>0){
				
				Iterator<Map.Entry<String, ViaLayer>> it=viaLayers.entrySet().iterator();
				
				while(it.hasNext()){

					Map.Entry<String, ViaLayer> entry=it.next();
					ViaLayer layer=entry.getValue();
					layer.clear();
				}
				
				viaLayers.clear();
			}
		}catch(Throwable e){}
	}

	public final void clearWaypointLayer(){
		if(null != waypointLayer){
			waypointLayer.clear();
		}
	}

	public final void enableAutoFollow(){
		autoFollow=true;
	}

    public final void setRefreshInterval(int duration) {
    	
    	int interval = duration;
    	
    	// Floor on the interval: 1000 becomes 3000, 5000 stays 5000.
    	if(interval < 3000){
    		interval=3000;
    	}
    	
		refreshDelay = interval;
	}

    public final void setCarVisible(boolean visible){
    	// Both the base overlay from carMarker.a() and the car marker itself receive the flag.
    	BasePointOverlay  overlay = getCarOverlayBase();
    	if(null != overlay){
    		overlay.setVisible(visible);
    	}
    	
    	if(null != carMarker){
    		carMarker.h(visible);
    	}
    }

	public final void setCarPosition(LatLng point){
		if(null != carMarker){
			carMarker.e(point, false);
		}
	}
    
    public final BasePointOverlay getCarOverlayBase(){
        a_2 localMaker = getCarOverlay();
        if(null != localMaker){
            return localMaker.a();
        }
        return null;
    }

    public final a_2 getCarOverlay() {
		return carMarker;
	}

    /**
     * Restores auto refresh and auto camera from the config and fits the camera at once.
     */
    public final void showOverlay(){
    	setCarVisible(true);
    	setAllowAutoRefresh(routeConfig.isIconListEnabled());
    	setAutoCamera(routeConfig.isEnabledAnimation());
    	zoomToSpan();
    }

    /**
     * With both flags off, refresh posts no fit and ticks posted with arg1 0 skip fitting, though
     * the tick loop keeps running.
     */
    public final void hideOverlay(){
    	setCarVisible(false);
    	setAllowAutoRefresh(false);
    	setAutoCamera(false);
    }

    public final void setAllowAutoRefresh(boolean enabled){
    	allowAutoRefresh = enabled;
    }

	/**
	 * Only selects the route in the layer; subOrderId stays as it is.
	 */
	public final void setSubOrder(String subOrder) {
		if(routeLayer!=null) {
			routeLayer.selectRoute(subOrder);
		}
	}

	/**
	 * 资源销毁
	 */
	public final void release(){
		
		// Map objects go first while routeLayer and carMarker still exist, then the looper quits
		// and the handler is nulled so later sendMessage calls do nothing. After release, the
		// null-checked methods do nothing.
		try{
			removeFromMap();
			
			if(null != workerThread){
				workerThread.getLooper().quit();
				messageHandler=null;
			}
			
			if(null != map){
				map.removeOnMapTouchListener(this);
			}
			
			if(null!=routeLayer){
				routeLayer.destroy();
				routeLayer=null;
			}

			if(null!=carMarker){
				carMarker.q();
				carMarker=null;
			}

			if(null != startMarker){
				startMarker.remove();
				startMarker=null;
			}

			if(null != endMarker){
				endMarker.remove();
				endMarker=null;
			}
			
			if(null!=routePoints){
				routePoints.clear();
			}
			
			if(null != trailPoints){
				trailPoints.clear();
			}
			
			if(null != waypointLayer){
				waypointLayer.release();
			}
			
			if(null!=viaLayers){
				clearViaLayers();
			}
		}catch(Throwable e){
			e.printStackTrace();
            he_2.r(e, RouteDataSource.class.getSimpleName(), "destroy");
		}
	}

	public final void addStartMarker(){
		
		// No marker without showMarkers or a point; a config icon that fails isValidBitmap falls
		// back to the bundled start asset.
		if(showMarkers && startPoint != null){
				
				BitmapDescriptor icon = null;
				
				if(routeConfig!=null){
					icon=routeConfig.getStartIcon();
				}
				
	        	if(!AuthConfig.isValidBitmap(icon)){
	        		
	        		String sctxStart = "amap_sctx_start.png";
	        		icon = BitmapDescriptorFactory.fromAsset(sctxStart);
	        	}
		         
				MarkerOptions opt = new MarkerOptions().position(startPoint)
	        		.title("start").snippet("start point").icon(icon);
	        	startMarker = map.addMarker(opt);
	         }
	}

    public final Marker getStartMarker() {
		return startMarker;
	}

    public final void addEndMarker(){
    	
    	if(showMarkers && endPoint != null){
    		
    		BitmapDescriptor icon = null;
    		
    		if(routeConfig != null){
    			icon=routeConfig.getEndIcon();
    		}
    		
    		if(!AuthConfig.isValidBitmap(icon)){
    			
    			String sctxEnd = "amap_sctx_end.png";
    			icon = BitmapDescriptorFactory.fromAsset(sctxEnd);
    		}
    		
	        MarkerOptions opt = new MarkerOptions().position(endPoint).title("end").snippet("end point").icon(icon);
	        endMarker = map.addMarker(opt);
        }
    }

    public final Marker getEndMarker() {
		return endMarker;
	}

    /**
     * Only stores the padding; it takes effect on the next zoomToSpan.
     */
    public final void setMargin(int left,int right,int top,int bottom) {
    	SctxLogger.logDebug(sctxMode, "SCTXRouteOverlay setMargin left:" + left
    			+ " right:" + right + " top:" + top + " bottom:" + bottom, ForbidResult.create(null, new ForbidErrorInfo(false, "SCTXRouteOverlay", "setNavigationLineMargin")));
    	marginLeft=left;
    	marginRight=right;
    	marginTop=top;
    	marginBottom=bottom;
	}

    /**
     * zoomMode feeds FlagFactory, so the camera is refit at once with the new choice.
     */
    public final void setZoomMode(int zm) {
    	zoomMode=zm;
       this.zoomToSpan();
	}

	/**
	 * The waypoint symbol is not hidden on this path.
	 */
	public final void setWaypoints(List<com.amap.sctx.core.waypoint.c_2> segmentInfoList){
		addWaypoints(segmentInfoList, false);
	}

	public final void setAddressPoints(List<com.amap.sctx.core.waypoint.b> addressPoints){
		if(null != waypointLayer){
			// The layer is cleared before the points are added, the same order addWaypoints uses.
			waypointLayer.clear();
			waypointLayer.addAddressPoints(addressPoints);
		}
	}
	
    public final void addWaypoints(List<com.amap.sctx.core.waypoint.c_2> segmentInfoList,boolean hideSymbol){  
        if(null != waypointLayer){
        	waypointLayer.clear();
        	waypointLayer.addWaypoints(segmentInfoList, hideSymbol);
        }
    }

	public final void setKeepWaypoints(boolean rotateWithMap){

		keepWaypoints=rotateWithMap;
	}

	public final void updateFromQuery
	(boolean isSingleTarget,
			int currentState,e_2 drivingState,List<String> activeTokenList){
    	
		try{
	    	
	    	// A null or empty token list removes every keyed via layer.
	    	if(null == activeTokenList || activeTokenList.size()==0){
	    		clearViaLayers();
	    		return;
	    	}
	    	
	    	if(isSingleTarget){
	    		
	    		String pathKey = drivingState.g;
	    		LatLng journeyOrigin = drivingState.d;
				// With no key, the position goes to the main sub order layer through
				// updateViaLayer.
				if(TextUtils.isEmpty(pathKey)){
					updateViaLayer(currentState, journeyOrigin, activeTokenList);
				}

				if(!TextUtils.isEmpty(pathKey) && activeTokenList.contains(pathKey)){

					// For a key in the list, the main layer is removed first when this is the only
					// active token, then the key's layer is moved or created.
					if(activeTokenList.size()==1){
						removeViaLayer();
					}

					updateViaPoint(pathKey, journeyOrigin);
				}
	    	}else{
	    		
	    		LatLng targetPos=drivingState.d;

				// Multi target: the main layer follows d, or is removed when d is null, and then
				// each user point with an active token gets its own layer.
				if(targetPos!=null){
					updateViaLayer(currentState, targetPos, activeTokenList);
				}else{
					removeViaLayer();
				}

	    		List<com.amap.sctx.request.userinfo.query.a_2> valueList=drivingState.h;
	    		
	    		if(null!=valueList && valueList.size()>0){

	    			Iterator<com.amap.sctx.request.userinfo.query.a_2> iterator = valueList.iterator();
					while(iterator.hasNext()){
						UserPoint value =iterator.next();
						String pathKey = value.getToken();
	    				
	    				LatLng point=value.getPosition();
	    				
	    				if(activeTokenList.contains(pathKey)){

	    					if(activeTokenList.size()==1){
								removeViaLayer();
							}

	    					updateViaPoint(pathKey, point);
	    				}

					}

	    		}
	    	}
		}catch(Throwable e){}
    	
    }

	/**
	 * Hides markers, route lines and car, remembering their visibility for {@link #restoreVisibility()}.
	 */
	public final void hideTemporarily(){
		// Visibility is read before hiding, so two calls in a row save false and a later restore
		// keeps everything hidden.
		if(null != startMarker){
			startVisible=startMarker.isVisible();
			startMarker.setVisible(false);
		}
		if(null != endMarker){
			endVisible=endMarker.isVisible();
			endMarker.setVisible(false);
		}
		if(null != routeLayer){
			routeLayer.hideLines();
		}
		if(null != carMarker){
			carVisible=carMarker.s();
			carMarker.h(false);
		}
	}

	public final void setSegmentCount(int segmentCount) {
		this.segmentCount=segmentCount;
	}

	public final void setRouteDrawn(boolean routeDrawn) {
		this.routeDrawn=routeDrawn;
	}

	public final void setAutoCamera(boolean remap){
		autoCamera=remap;
	}

	public final void initHandler(){

		// The worker is started here and quit only by release.
		workerThread=new HandlerThread("RouteOverlay");
		workerThread.start();
		
		messageHandler=new Handler(workerThread.getLooper()){
			
			@Override
			public void handleMessage(Message msg) {

				// Catching here keeps a throwing callback from ending the worker's looper.
				try{
					// 0: draw route, 1: periodic camera fit, 2: passed route redraw, 3: retry zoom
					switch(msg.what){

						case 0:
							refresh();
							break;

						case 1:
							refreshOnTick(msg.arg1);
							break;

						case 2:
							refreshRoute(false);
							break;

						case 3:
							zoomToSpan();
							break;
					}
				}catch(Throwable e){
					e.printStackTrace();
				}
			}
		};
	}
	
    public final void enableMultiRoute(){
		useMultiRoute = true;
	}

	public final boolean isAutoFollow(){
		return autoFollow;
	}

	/**
	 * Returns the live list, which applyRouteData refills in place.
	 */
	public final CopyOnWriteArrayList<LatLng> getRoutePoints() {
		return routePoints;
	}

	public final List<LatLng> getTrailPoints() {
		return trailPoints;
	}

	/**
	 * Only DOWN and UP change state; on UP the pending tick is replaced by one a full refreshDelay
	 * later, so fitting resumes only after that pause.
	 */
	@Override
	public final void onTouch(MotionEvent motionEvent) {
		int action = motionEvent.getAction();

		switch (action) {
			case MotionEvent.ACTION_DOWN:
				touching = true;
				break;
			case MotionEvent.ACTION_UP:
				if (allowAutoRefresh) {
					sendMessage(1, refreshDelay, 0);
				}
				touching = false;
				break;
		}

	}
}
