package com.briletia.adriver.module.heatmap;

import com.briletia.driver.map.bean.T3Address;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.lib.data.entity.DriverStationEntity;
import com.briletia.lib.data.entity.NavigationItemEntity;
import com.briletia.lib.data.entity.PoiTypeEntity;
import com.briletia.lib.data.entity.ReqChargeStationLatLng;
import com.briletia.lib.data.entity.charge.ChargeStationEntity;

import java.util.List;

/**
 * Contract between the service map page (HeatMapFragment) and its presenter.
 */
public interface HeatMapContract {

    interface View {
        void showError(Throwable e);

        /*** 服务地图的兴趣点类型 */
        void showNavigationTypes(List<PoiTypeEntity> types);

        /*** 逆地理编码得到的地址 */
        void onAddressSelected(T3Address address);

        void showChargeStations(List<ChargeStationEntity> list, boolean moveCamera);

        void showDriverStations(List<DriverStationEntity> list, boolean moveCamera);

        void showNavigationItems(List<NavigationItemEntity> items, boolean moveCamera, int naviType);
    }

    interface Presenter {
        void loadAddress(T3LatLng point);

        void loadNavigationTypes(String areaCode);

        void searchPoi(String keyword, T3LatLng center, String areaCode, String city, boolean moveCamera, int naviType);

        void searchChargeStations(ReqChargeStationLatLng searchPoint, ReqChargeStationLatLng driverPoint, boolean moveCamera);

        void loadDriverStations(int type, double longitude, double latitude, String areaCode, boolean moveCamera);

        void loadNavigation(int type, double longitude, double latitude, String areaCode, boolean moveCamera);
    }
}
