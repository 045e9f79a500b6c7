/*
 * Central factory that turns a requested API interface into a concrete implementation. It checks
 * the class against a fixed sequence of interfaces, returns the first match, and returns null when
 * none applies. Builders, the location API and the drive route plan service are new on each call.
 * The drive, walk and ride navigators are created once and then reused from static fields.
 * Layer-root views are built from the varargs as view constructor arguments, and they are reused
 * only while cacheInstances is true.
 */
package com.tencent.navix.core.common;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.tencent.navix.api.layer.NavigatorLayerRootDrive;
import com.tencent.navix.api.layer.NavigatorLayerRootRide;
import com.tencent.navix.api.layer.NavigatorLayerRootWalk;
import com.tencent.navix.api.location.LocationApi;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.api.navigator.NavigatorDrive;
import com.tencent.navix.api.navigator.NavigatorRide;
import com.tencent.navix.api.navigator.NavigatorWalk;
import com.tencent.navix.api.plan.DriveRoutePlanOptions;
import com.tencent.navix.api.plan.DriveRoutePlanService;
import com.tencent.navix.api.plan.RideRoutePlanOptions;
import com.tencent.navix.api.plan.RoutePlanRequester;
import com.tencent.navix.api.plan.WalkRoutePlanOptions;
import com.tencent.navix.core.DriveLayerRootView;
import com.tencent.navix.core.DriveNavigator;
import com.tencent.navix.core.DriveRoutePlanServiceImpl;
import com.tencent.navix.core.NavigatorContext;
import com.tencent.navix.core.RideNavView;
import com.tencent.navix.core.RideNavigator;
import com.tencent.navix.core.WalkNavView;
import com.tencent.navix.core.WalkNavigator;
import com.tencent.navix.core.common.builders.DriveRoutePlanBuilder;
import com.tencent.navix.core.common.builders.RideRoutePlanBuilder;
import com.tencent.navix.core.common.builders.RoutePlanRequesterBuilder;
import com.tencent.navix.core.common.builders.TruckOptionsBuilder;
import com.tencent.navix.core.common.builders.WalkRoutePlanOptionsBuilder;
import com.tencent.navix.core.enlarged.EnlargedImpl;
import com.tencent.navix.core.enlarged.JunctionView.Options.EnlargedBuilder;
import com.tencent.navix.core.location.LocationApiImpl;
import com.tencent.navix.core.reroute.DestAndWaypointRerouteParam.DestAndWaypointRerouteBuilder;
import com.tencent.navix.core.reroute.DestinationRerouteParam.DestinationRerouteBuilder;
import com.tencent.navix.core.reroute.OffCourseRerouteParam.OffCourseRerouteBuilder;
import com.tencent.navix.core.reroute.RefreshRerouteParam.RefreshRerouteBuilder;
import com.tencent.navix.core.reroute.RestoreRerouteParam.RestoreRerouteBuilder;
import com.tencent.navix.core.reroute.SearchPreferenceRerouteParam.SearchPreferenceRerouteBuilder;
import com.tencent.navix.core.reroute.SwitchParallelRoadRerouteParam.SwitchParallelRoadRerouteBuilder;
import com.tencent.navix.core.reroute.WaypointRerouteParam.WaypointRerouteBuilder;

public class NavObjectFactory {

    /**
     * Created on the first request for the matching navigator interface and returned on later
     * requests whatever cacheInstances says; nothing here clears them.
     */
    private static NavigatorDrive driveNavigator;
    private static NavigatorWalk walkNavigator;
    private static NavigatorRide rideNavigator;

    /**
     * Filled only while cacheInstances is true; once set, later calls get the stored view and
     * their own constructor arguments are ignored.
     */
    private static DriveLayerRootView driveLayerRoot;
    private static RideNavView rideLayerRoot;
    private static WalkNavView walkLayerRoot;

    /**
     * Read on each layer-root request, so turning it off makes later calls build fresh views,
     * while views already stored stay in the fields.
     */
    public static boolean cacheInstances = false;

    /**
     * Tests cls against each reroute builder interface in turn; the first interface that cls
     * equals or extends picks the concrete builder, and null comes back when none matches.
     */
    private static <T> T createBuilder(Class<T> cls) {
        if(NavRerouteReqParam.DestAndWaypointParamBuilder.class.isAssignableFrom(cls)){
            return (T) new DestAndWaypointRerouteBuilder();
        }
        if(NavRerouteReqParam.DestinationParamBuilder.class.isAssignableFrom(cls)){
            return (T) new DestinationRerouteBuilder();
        }
        if(NavRerouteReqParam.OffCourseParamBuilder.class.isAssignableFrom(cls)){
            return (T) new OffCourseRerouteBuilder();
        }
        if(NavRerouteReqParam.RefreshParamBuilder.class.isAssignableFrom(cls)){
            return (T) new RefreshRerouteBuilder();
        }
        if(NavRerouteReqParam.RestoreParamBuilder.class.isAssignableFrom(cls)){
            return (T) new RestoreRerouteBuilder();
        }
        if(NavRerouteReqParam.SearchPreferenceParamBuilder.class.isAssignableFrom(cls)){
            return (T) new SearchPreferenceRerouteBuilder();
        }
        if(NavRerouteReqParam.SwitchParallelRoadParamBuilder.class.isAssignableFrom(cls)){
            return (T) new SwitchParallelRoadRerouteBuilder();
        }
        if(NavRerouteReqParam.WaypointParamBuilder.class.isAssignableFrom(cls)){
            return (T) new WaypointRerouteBuilder();
        }
        return null;
    }

    /**
     * Maps the argument count onto the view constructors: three entries mean context, attribute
     * set and style value, two mean context and attribute set, and one means the context alone;
     * null or any other count yields no view.
     */
    private static <T> RideNavView newLayerRootRide(Object[] objects) {
        if(objects == null){
            return null;
        }
        if(objects.length == 3){
            // A wrong type in any slot throws ClassCastException here.
            return new RideNavView((Context) objects[0], (AttributeSet) objects[1], (Integer) objects[2]);
        }
        if(objects.length == 2){
            return new RideNavView((Context) objects[0],(AttributeSet) objects[1]);
        }
        if(objects.length == 1){
            return new RideNavView((Context) objects[0]);
        }
        return null;
    }

    /**
     * Follows the same argument-count rules as the ride helper and produces the drive layer root.
     */
    private static <T> DriveLayerRootView newLayerRootDrive(Object[] objects) {
        if(objects == null){
            return null;
        }
        if(objects.length == 3){
            return new DriveLayerRootView((Context) objects[0], (AttributeSet) objects[1], (Integer) objects[2]);
        }
        if(objects.length == 2){
            return new DriveLayerRootView((Context) objects[0],(AttributeSet) objects[1]);
        }
        if(objects.length == 1){
            return new DriveLayerRootView((Context) objects[0]);
        }
        return null;
    }

    /**
     * Follows the same rules again for the walk view; for example, args of length 2 call the
     * context and attribute-set constructor.
     */
    private static <T> WalkNavView createLayerRootWalk(Object[] objects){
        if(objects == null){
            return null;
        }
        if(objects.length == 3){
            return new WalkNavView((Context) objects[0], (AttributeSet) objects[1], (Integer) objects[2]);
        }
        if(objects.length == 2){
            return new WalkNavView((Context) objects[0],(AttributeSet) objects[1]);
        }
        if(objects.length == 1){
            return new WalkNavView((Context) objects[0]);
        }
        return null;
    }

    /**
     * Each check asks whether cls is that interface or a subtype of it, so order decides which
     * implementation a type matching several of them gets; for example, a type extending both the
     * reroute Builder and a route plan Builder would get a reroute builder.
     */
    public static <T> T create(Class<T> cls, Bundle options, Object...args){
        if(NavRerouteReqParam.Builder.class.isAssignableFrom(cls)) {
            // May return null when cls is a Builder subtype that none of the specific reroute
            // checks cover.
            return createBuilder(cls);
        }
        if (EnlargedBuilder.class.isAssignableFrom(cls)) {
            return (T) new EnlargedImpl();
        }
        if(RoutePlanRequester.Builder.class.isAssignableFrom(cls)){
            // Only this branch passes the options bundle on.
            return (T) new RoutePlanRequesterBuilder(options);
        }
        if(DriveRoutePlanOptions.Builder.class.isAssignableFrom(cls)){
            return (T) new DriveRoutePlanBuilder();
        }
        if(RideRoutePlanOptions.Builder.class.isAssignableFrom(cls)){
            return (T) new RideRoutePlanBuilder();
        }
        if(WalkRoutePlanOptions.Builder.class.isAssignableFrom(cls)){
            return (T) new WalkRoutePlanOptionsBuilder();
        }
        if(DriveRoutePlanOptions.TruckOptions.Builder.class.isAssignableFrom(cls)){
            return (T) new TruckOptionsBuilder();
        }
        if (LocationApi.class.isAssignableFrom(cls)) {
            // Builds a new location object on each call from the shared navigator context's
            // application context and its configured device id.
            return (T) new LocationApiImpl(NavigatorContext.share().getApplicationContext(),
                    NavigatorContext.share().getConfig().getDeviceId());
        }
        if (NavigatorDrive.class.isAssignableFrom(cls)) {
            // The first request builds the navigator, and every later one gets the same object.
            if(driveNavigator == null){
                driveNavigator = new DriveNavigator();
            }
            return (T) driveNavigator;
        }
        if(NavigatorWalk.class.isAssignableFrom(cls)){
            if(walkNavigator == null){
                walkNavigator = new WalkNavigator();
            }
            return (T) walkNavigator;
        }
        if(NavigatorRide.class.isAssignableFrom(cls)){
            if(rideNavigator == null){
                rideNavigator = new RideNavigator();
            }
            return (T) rideNavigator;
        }
        if(NavigatorLayerRootDrive.class.isAssignableFrom(cls)){
            // With caching on, a null result from an unsupported argument count is not stored, so
            // the next call tries again with its own arguments.
            if(cacheInstances) {
                if (driveLayerRoot == null) {
                    driveLayerRoot = newLayerRootDrive(args);
                }
                return (T) driveLayerRoot;
            } else {
                return (T) newLayerRootDrive(args);
            }
        }
        if(NavigatorLayerRootRide.class.isAssignableFrom(cls)){
            if(cacheInstances) {
                if (rideLayerRoot == null) {
                    rideLayerRoot = newLayerRootRide(args);
                }
                return (T) rideLayerRoot;
            } else {
                return (T) newLayerRootRide(args);
            }
        }
        if(NavigatorLayerRootWalk.class.isAssignableFrom(cls)){
            if(cacheInstances) {
                if (walkLayerRoot == null) {
                    walkLayerRoot = createLayerRootWalk(args);
                }
                return (T) walkLayerRoot;
            } else {
                return (T) createLayerRootWalk(args);
            }
        }
        if (DriveRoutePlanService.class.isAssignableFrom(cls)) {
            return (T) new DriveRoutePlanServiceImpl();
        }

        // No supported interface matched, so the caller gets null instead of an exception.
        return null;
    }

    public static <T> T create(Class<T> cls) {
        // Passes an empty bundle and a one-element array holding null, so a layer-root request
        // through this overload goes to the single-argument constructor with a null context.
        return create(cls, new Bundle(), new Object[]{null});
    }


}
