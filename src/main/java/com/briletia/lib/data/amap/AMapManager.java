package com.briletia.lib.data.amap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Observable;

/**
 * 高德地图能力：定位（最近一次位置、单次定位）、逆地理编码、驾车路线规划
 */
@Singleton
public class AMapManager {

    private final Context context;
    private AMapLocationClient locationClient;
    private volatile AMapLocation lastLocation;
    private volatile AMapLocation trackReportLocation;
    /**
     * 无应答取消规则（分钟），0 表示不限
     */
    private int cancleRule;

    @Inject
    public AMapManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private synchronized AMapLocationClient getLocationClient() throws Exception {
        if (locationClient == null) {
            locationClient = new AMapLocationClient(context);
            locationClient.setLocationListener(location -> {
                if (location != null && location.getErrorCode() == 0) {
                    lastLocation = location;
                }
            });
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setInterval(2000);
            locationClient.setLocationOption(option);
            locationClient.startLocation();
        }
        return locationClient;
    }

    /**
     * 最近一次有效定位，没有时返回 null
     */
    public AMapLocation getLastLocation() {
        if (lastLocation == null) {
            try {
                AMapLocation known = getLocationClient().getLastKnownLocation();
                if (known != null && known.getErrorCode() == 0) {
                    lastLocation = known;
                }
            } catch (Exception ignored) {
                // 定位服务不可用，按无定位处理
            }
        }
        return lastLocation != null ? lastLocation : trackReportLocation;
    }

    public double getLastLatitude() {
        AMapLocation location = getLastLocation();
        return location == null ? 0 : location.getLatitude();
    }

    public double getLastLongitude() {
        AMapLocation location = getLastLocation();
        return location == null ? 0 : location.getLongitude();
    }

    public AMapLocation getTrackReportLocation() {
        return trackReportLocation;
    }

    public void setTrackReportLocation(AMapLocation location) {
        trackReportLocation = location;
        if (location != null && location.getErrorCode() == 0) {
            lastLocation = location;
        }
    }

    public int getCancleRule() {
        return cancleRule;
    }

    public void setCancleRule(int cancleRule) {
        this.cancleRule = cancleRule;
    }

    /**
     * 单次定位：有最近一次定位时直接返回，否则等待定位回调
     */
    public Observable<AMapLocation> getMyLocation() {
        return Observable.create(emitter -> {
            AMapLocation last = getLastLocation();
            if (last != null) {
                emitter.onNext(last);
                emitter.onComplete();
                return;
            }
            AMapLocationClient client = new AMapLocationClient(context);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setOnceLocation(true);
            client.setLocationOption(option);
            client.setLocationListener(location -> {
                if (location != null && location.getErrorCode() == 0) {
                    lastLocation = location;
                    emitter.onNext(location);
                    emitter.onComplete();
                } else {
                    emitter.onError(new IllegalStateException(location == null ? "location failed"
                            : location.getErrorCode() + " " + location.getErrorInfo()));
                }
                client.onDestroy();
            });
            emitter.setCancellable(client::onDestroy);
            client.startLocation();
        });
    }

    /**
     * 逆地理编码：坐标转地址
     */
    public Observable<RegeocodeAddress> geocodeSearch(LatLonPoint point) {
        return Observable.fromCallable(() -> {
            GeocodeSearch search = new GeocodeSearch(context);
            RegeocodeQuery query = new RegeocodeQuery(point, 200, GeocodeSearch.AMAP);
            return search.getFromLocation(query);
        });
    }

    /**
     * 驾车路线规划
     */
    public Observable<DriveRouteResult> routeSearch(LatLonPoint start, LatLonPoint end, List<LatLonPoint> passPoints) {
        return Observable.fromCallable(() -> {
            RouteSearch routeSearch = new RouteSearch(context);
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,
                    RouteSearch.DrivingDefault, passPoints, null, "");
            return routeSearch.calculateDriveRoute(query);
        });
    }

    /**
     * 请求码：从系统定位设置页返回（HomeFragmentNew.onActivityResult 据此重新检查定位）
     */
    public static final int REQUEST_CODE_LOCATION_SETTING = 19;

    /**
     * 系统定位服务是否打开（GPS 或网络定位任一打开即可）
     */
    public static boolean isLocationServiceOpen(Activity activity) {
        if (activity == null) {
            return false;
        }
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * 打开系统定位设置页；给了 fragment 时由它启动，返回时收到 REQUEST_CODE_LOCATION_SETTING
     */
    public static void jump2LocationSetting(Activity activity, @Nullable Fragment fragment) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        if (fragment != null) {
            fragment.startActivityForResult(intent, REQUEST_CODE_LOCATION_SETTING);
        } else if (activity != null) {
            activity.startActivityForResult(intent, REQUEST_CODE_LOCATION_SETTING);
        }
    }
}
