package com.briletia.taxiNewDriver.driver.module.register;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.amap.api.location.AMapLocation;
import com.t3.network.NetProvider;
import com.t3.network.common.ModelNetMap;
import com.t3.network.common.NetResponse;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.amap.AMapManager;
import com.briletia.lib.utils.RxUtil;
import com.briletia.lib.utils.TLogExtKt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Presenter for picking the city (and then the district) of the registration; it locates the
 * driver, loads the open cities and the hot cities, filters them by the typed text, and loads the
 * districts of the picked city. The three list paths are guessed, beside the company list's: the
 * tree names none of them.
 */
public class SelectHotCityPresenter extends BasePresenter<SelectHotCityFragment> {
    public static final String CITY_LIST_PATH = "/taxi-driver-app-api/api/driver/v1/common/android/city/list";
    public static final String HOT_CITY_LIST_PATH = "/taxi-driver-app-api/api/driver/v1/common/android/city/hot";
    public static final String AREA_LIST_PATH = "/taxi-driver-app-api/api/driver/v1/common/android/area/list";

    public CompositeDisposable disposables = new CompositeDisposable();

    private final AMapManager aMapManager;
    private Disposable searchDisposable;

    @Inject
    public SelectHotCityPresenter(SelectHotCityFragment view, AMapManager aMapManager) {
        super(view);
        this.aMapManager = aMapManager;
    }

    public void startLocation() {
        disposables.add(aMapManager.getMyLocation().compose(RxUtil.getIoMainTransformer())
                .subscribe(this::onLocationReceived, this::onLocationFailed));
    }

    private void onLocationReceived(AMapLocation aMapLocation) throws Exception {
        if (getView() != null) {
            getView().onLocationReceived(aMapLocation);
        }
    }

    private void onLocationFailed(Throwable throwable) throws Exception {
        if (getView() != null) {
            getView().onLocationFailed();
        }
    }

    /**
     * Loads the whole city list (shown indexed by pinyin) and the hot cities.
     */
    public void loadCityData() {
        NetProvider.Companion.getClient().requestMap(new ModelNetMap(CITY_LIST_PATH, getNetGroup()), new CityResponse<List<GetHotCityEntity>>() {
            @Override
            public void onSuccess(@NonNull String requestId, int code, List<GetHotCityEntity> cities, @NonNull String message) {
                if (code == 200 && cities != null && getView() != null) {
                    List<HotCityEntity> wholeCities = new ArrayList<>();
                    for (GetHotCityEntity city : cities) {
                        wholeCities.add(new HotCityEntity(city.getCityName(), city.getCityCode()));
                    }
                    getView().setWholeCities(wholeCities);
                }
            }
        });
        NetProvider.Companion.getClient().requestMap(new ModelNetMap(HOT_CITY_LIST_PATH, getNetGroup()), new CityResponse<List<GetHotCityEntity>>() {
            @Override
            public void onSuccess(@NonNull String requestId, int code, List<GetHotCityEntity> cities, @NonNull String message) {
                if (code == 200 && getView() != null) {
                    getView().setHotCities(cities);
                }
            }
        });
    }

    /**
     * Filters the given cities by name or pinyin initials on the io scheduler; only the latest
     * search stays running.
     */
    public void searchCity(String keyword, List<HotCityEntity> sourceCities) {
        if (searchDisposable != null) {
            disposables.remove(searchDisposable);
        }
        if (sourceCities == null) {
            return;
        }
        searchDisposable = io.reactivex.Observable
                .fromIterable(sourceCities)
                .filter(city -> matchesCity(keyword, city))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showSearchCities, TLogExtKt::logThrowable);
        disposables.add(searchDisposable);
    }

    private boolean matchesCity(String keyword, HotCityEntity city) {
        if (keyword == null || city == null) {
            return false;
        }
        String name = city.getCitysName();
        if (name != null && name.contains(keyword)) {
            return true;
        }
        String pinyin = city.getBaseIndexPinyin();
        return pinyin != null && pinyin.toUpperCase().startsWith(keyword.toUpperCase());
    }

    private void showSearchCities(List<HotCityEntity> cities) throws Exception {
        if (getView() != null) {
            getView().updateSearchCities(cities);
        }
    }

    /**
     * Loads the districts of the picked city and lets the driver pick one of them.
     */
    public void switchCity(String cityName, String cityCode) {
        ModelNetMap host = new ModelNetMap(AREA_LIST_PATH, getNetGroup());
        host.put("cityCode", cityCode);
        NetProvider.Companion.getClient().requestMap(host, new CityResponse<List<CityAreaEntity>>() {
            @Override
            public void onSuccess(@NonNull String requestId, int code, List<CityAreaEntity> areas, @NonNull String message) {
                if (code == 200 && getView() != null) {
                    getView().showAreaPicker(areas, cityName, cityCode);
                }
            }
        });
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        disposables.clear();
    }

    private abstract static class CityResponse<T> implements NetResponse<T> {
        @Override
        public void onStart(@NonNull String requestId) {

        }

        @Override
        public void onError(@NonNull String requestId, int code, @Nullable String message) {

        }

        @Override
        public void onComplete(@NonNull String requestId) {

        }
    }
}
