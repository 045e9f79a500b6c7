/*
 * Declares the map operations that other modules reach through the ARouter provider mechanism,
 * together with string keys that name map events and four numeric mode constants. Lookups are
 * exposed as RxJava Observables, including the current location, geocoding, address search, POI
 * search, drive and walk routing, and navigation path planning. Camera, toast, map key and
 * location-switch calls are plain methods. A single synchronous call returns the last known
 * location.
 */
package com.briletia.taxiNewDriver.driver.module.register;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviPoi;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.route.DriveRoutePlanResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.WalkRouteResult;

import io.reactivex.Observable;

import java.util.List;

/**
 * 该接口为地图与外界交互的接口。
 */
public interface IMapArouterService extends IProvider {

    /**
     * Event key strings like this one carry no behavior here; they only name events for code that
     * exchanges them.
     */
    String KEY_MAP_CITY_CHANGED = "MAP_CITY_CHANGED";
    /**
     * key 模式1
     */
    int MODE_ONE = 1;
    /**
     * key 模式2
     */
    int MODE_TWO = 2;
    /**
     * key 模式3
     */
    int MODE_THREE = 3;
    /**
     * key 模式4
     */
    int MODE_FOUR = 4;

    /**
     * key-事件-位置状态变化
     */
    String KEY_LOCATION = "keyLocation";
    /**
     * key-逆地址-进行逆地理编码事件
     */
    String KEY_REVERSE_GEOCODE = "keyReverseGeocode";

    /**
     * Turns location on or off, based on the boolean passed in.
     */
    void setLocationEnabled(boolean isLocationEnabled);

    /**
     * Key naming the event for when map initialisation has completed.
     */
    String KEY_MAP_INIT_COMPLETE = "keyT3MapInitComplete";
    /**
     * 显示车型选择弹窗
     **/
    String KEY_SHOW_CAR_TYPE_SELECT_DIALOG = "keyShowCarTypeSelectDialog";

    /**
     * 更新地址信息的事件
     **/
    String KEY_UPDATE_ADDRESS_INFO = "keyUpdateAddressInfo";

    /**
     * 更新到达地址的事件
     **/
    String KEY_UPDATE_ADDRESS_ARRIVAL = "keyUpdateAddressArrival";

    /**
     * 再次更新地址信息的事件
     */
    String KEY_AGAIN_UPDATE_ADDRESS_INFO = "keyAgainUpdateAddressInfo";

    /**
     * 跳转到guide浏览器
     */
    String KEY_OPEN_GUIDE_BROWSER = "keyOpenGuideBrowser";

    /**
     * 更新地址的事件
     */
    String KEY_UPDATE_ADDRESS = "keyUpdateAddress";

    /**
     * 设置标题
     */
    String KEY_SET_CHANGE_TITLE = "keySetChangeTitle";

    /**
     * 键-被动切换城市
     */
    String KEY_PASSIVE_SWITCH_CITY = "keyPassiveSwitchCity";
    /**
     * 键-获取站点区域
     */
    String KEY_GET_SPOT_AREA = "KeyGetSpotArea";

    /**
     * 键-地图上的地址被点击
     */
    String KEY_MAP_ADDRESS_ON_CLICK = "keyMapAddressOnClick";

    /**
     * Unlike observeLocation and observeLocationUpdates, this is the active one-off fetch.
     */
    Observable<AMapLocation> getMyLocation();//直接获取当前位置信息,主动的直接获取

    /**
     * 根据地址获取LatLng对象
     *
     * @param address
     * @return
     */
    Observable<LatLng> getLatLng(String address);
    /**
     * 地址逆编码检索
     */
    Observable<AddressEntity> geocodeSearch(LatLng latLng);

    /**
     * Searches addresses matching a query, limited to the given city, and returns the results as
     * AddressEntity objects.
     */
    Observable<List<AddressEntity>> searchAddressList(String city, String query);


    /**
     * Pairs with getMapKey to store and read one key value.
     */
    void setMapKey(String mapKey);

    String getMapKey();


    /**
     * 清空地图上显示的内容
     */
    void clearMapState();

    /**
     * 获取当前地址
     *
     * @param context
     * @return
     */
    Observable<AddressEntity> getCurrentAddress(Context context);


    /**
     * 导航路线规划
     *
     * @return 规划出的AMapNaviPath
     */
    Observable<AMapNaviPath> calculateNaviPath(NaviPoi startPos, NaviPoi endPos,
                                               List<NaviPoi> poiList);

    /**
     * Takes a string resource id, not literal text.
     */
    void showToast(@StringRes int toastText);

    /**
     * 移动地图视角到指定位置
     *
     * @param latLng
     */
    void moveCameraTo(@NonNull LatLng latLng);


    /**
     * Moves the camera to the point and applies the zoom argument.
     */
    void moveCameraWithZoom(@NonNull LatLng latLng, @StringRes int zoom);

    /**
     * routePlantMode selects the drive route planning mode passed with the start and end POIs.
     */
    Observable<DriveRoutePlanResult> searchDriveRoute(Poi startPoi, Poi endPoi, int routePlantMode);

    /**
     * Plans a drive route between two points through the given list of transit locations.
     */
    Observable<DriveRouteResult> routeSearch(LatLonPoint startLatLonPoint, LatLonPoint endLatLonPoint, List<LocationVO> transitLocationVOList);

    /**
     * Walking counterpart of searchDriveRoute, with no mode argument.
     */
    Observable<WalkRouteResult> searchWalkRoute(Poi startPoi, Poi endPoi);
    /**
     *    搜索Poi
     * @param startPoi  起始地
     * @param poiId     搜索的poiId
     * @param cityId
     * @param mMode
     * @return
     */
    Observable<PoiResult> searchPoi(LatLng startPoi, String poiId, String cityId, int mMode);

    /**
     * 订阅定位更新
     *
     * @return
     */
    Observable<AMapLocation> observeLocationUpdates();

    /**
     * 订阅定位的信息
     *
     * @return
     */
    Observable<AMapLocation> observeLocation();

    /**
     * Synchronous read of the last location, unlike the Observable-based location methods.
     */
    AMapLocation getLastLocation();

    /**
     * 设置地图的中心点的位置
     *
     * @param latLng
     */
    void setCenterPoint(@NonNull LatLng latLng);
}
