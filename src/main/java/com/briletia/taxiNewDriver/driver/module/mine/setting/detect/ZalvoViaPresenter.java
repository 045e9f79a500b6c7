/*
 * Presenter for a location-check dialog: it asks the server for the driver's last reported
 * position by vehicle VIN, reverse-geocodes that point through AMapManager and hands the address,
 * its relative time and the showVoice flag to the dialog. reverseGeocode does the same for
 * coordinates the caller already has, and loadOrderDetection fetches a list of order detection
 * entities. Each result callback first checks that the view is still attached. Geocoding
 * subscriptions are kept in one CompositeDisposable that onPause clears, while network requests
 * are tied to getNetGroup() instead.
 */
package com.briletia.taxiNewDriver.driver.module.mine.setting.detect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.t3.common.utils.LogExtKt;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.amap.AMapManager;
import com.briletia.lib.data.entity.OrderDetectionEntity;
import com.briletia.lib.data.entity.ServerLocationEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.route.assist.MapUtils;
import com.briletia.lib.utils.DateUtil;
import com.briletia.lib.utils.RxUtil;
import com.briletia.lib.utils.TLogExtKt;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

public class ZalvoViaPresenter extends BasePresenter<ZalvoViaDialogFragment> {

    /**
     * Collects the subscriptions from both reverse-geocode methods so onPause can cancel them
     * together. clear(), unlike dispose(), leaves the container usable for subscriptions added
     * after a resume.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public final AMapManager aMapManager;

    private final UserRepository userRepository;

    private static final String TAG = "ZalvoViaPresenter";

    @Inject
    public ZalvoViaPresenter(ZalvoViaDialogFragment view,
                                AMapManager aMapManager, UserRepository userRepository) {
        super(view);
        this.aMapManager = aMapManager;
        this.userRepository = userRepository;
    }

    /**
     * Success path of reverseGeocode: forwards the formatted address and showVoice to the view. A
     * null result is dropped, so in that case the view gets no callback at all.
     */
    private void onAddressResolved(boolean showVoice, RegeocodeAddress addresses) throws Exception {
        if (addresses != null) {
            String CurrentDetailAddress = addresses.getFormatAddress();
            TLogExtKt.tLog(TAG, "--CurrentDetailAddress--" + CurrentDetailAddress);
            if (getView() != null){
                getView().onLocationResult(CurrentDetailAddress, showVoice);
            }
        }
    }

    /**
     * Failure path of reverseGeocode: the view still receives onLocationResult, with a fixed
     * message in place of an address, so the dialog gets a text whichever way the lookup ends.
     */
    private void onAddressResolveError(boolean showVoice, Throwable error) throws Exception {
        TLogExtKt.tLog(TAG, "--当前地址逆地址解析失败--");
        if (getView() != null){
            getView().onLocationResult("当前位置获取正常，请安心工作。", showVoice);
        }
    }

    /**
     * Success path of reverseGeocodeWithTime: pairs the formatted address with the server
     * timestamp rendered by DateUtil.formatRelativeTime. A null result sends nothing to the view.
     */
    private void onDetailAddressResolved(long timestamp, boolean showVoice, RegeocodeAddress addresses) throws Exception {
        if (addresses != null) {
            String detailAddress = addresses.getFormatAddress();
            TLogExtKt.tLog(TAG, "--detailAddress--" + detailAddress);
            String locationTime = DateUtil.formatRelativeTime(timestamp);
            if (getView() != null)
                getView().onReportLocation(detailAddress, locationTime, showVoice);
        }
    }

    /**
     * Gives a geocoding failure the same outcome as a failed server request, onLocationFailed, so
     * the dialog handles both alike.
     */
    private void onDetailAddressError(boolean showVoice, Throwable error) throws Exception {
        if (getView() != null)
            getView().onLocationFailed(showVoice);
    }


    /**
     * 逆地理位置解析
     */
    public void reverseGeocode(double latitude, double longitude, boolean showVoice) {
        // The point passes through MapUtils.convertPoint before the search. The transformer
        // delivers results through RxUtil's IO-to-main transformer, and the view methods are
        // called on that delivery.
        disposables.add(aMapManager.geocodeSearch(MapUtils.convertPoint(new LatLonPoint(latitude, longitude)))
                .compose(RxUtil.getIoMainTransformer())
                .subscribe(addresses -> onAddressResolved(showVoice, addresses),
                        error -> this.onAddressResolveError(showVoice, error)
                ));
    }

    /**
     * 逆地理位置解析
     */
    public void reverseGeocodeWithTime(double latitude, double longitude, long timestamp, boolean showVoice) {
        disposables.add(aMapManager.geocodeSearch(MapUtils.convertPoint(new LatLonPoint(latitude, longitude)))
                .compose(RxUtil.getIoMainTransformer())
                .subscribe(addresses -> onDetailAddressResolved(timestamp, showVoice, addresses),
                        error -> this.onDetailAddressError(showVoice, error)
                ));
    }

    /**
     * 获取服务端最新地址
     */
    public void fetchServerLocation(boolean showVoice) {
        // The VIN of the stored driver entity selects which vehicle's location the server returns.
        String vin = userRepository.getDriverEntity().vin;
        userRepository.getLocationFromServer(vin, getNetGroup(), new NetCallback<ServerLocationEntity>() {

            @Override
            public void onStart(String requestId) {
                super.onStart(requestId);
                if (getView() != null)
                    getView().showDialogLoading("加载中...");
            }

            @Override
            public void onSuccess(String requestId, int code, @Nullable ServerLocationEntity data, String message) {
                TLogExtKt.tLog(TAG, "--getLocationFromServer" + data);
                // Only code 200 with non-null data goes on to geocoding. Anything else, for
                // example code 500 or an empty body, is routed to onError, so the view shows the
                // failure.
                if (getView() != null && code == 200 && data != null) {
                    reverseGeocodeWithTime(data.latitude, data.longitude, data.timestamp, showVoice);
                }else {
                    onError(requestId, code, message);
                }
            }

            @Override
            public void onComplete(String requestId) {
                super.onComplete(requestId);
                if (getView() != null)
                    getView().dismissDialogLoading();
            }

            @Override
            public void onError(String requestId, int code, @Nullable String message) {
                if (getView() != null)
                    getView().onLocationFailed(showVoice);
            }
        });
    }

    /**
     * A 200 response with a list goes to onEntitiesReceived. Any other code, a null list, or a
     * network error all end in sendTimeoutMessage.
     */
    public void loadOrderDetection() {
        userRepository.queryOrderDetection(getNetGroup(), new NetCallback<List<OrderDetectionEntity>>() {

            @Override
            public void onSuccess(String requestId, int code, @Nullable List<OrderDetectionEntity> data, String message) {
                LogExtKt.log(TAG, "--queryOrderDetection " + data);
                if (getView() != null && code == 200 && data != null) {
                    getView().onEntitiesReceived(data);
                }else {
                    onError(requestId, code, message);
                }
            }

            @Override
            public void onError(String requestId, int code, @Nullable String message) {
                LogExtKt.log(TAG, "--queryOrderDetection " + message);
                if (getView() != null)
                    getView().sendTimeoutMessage();
            }
        });
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        super.onPause(owner);
        // Cancels pending geocode lookups so their results never reach a paused view. Requests
        // made through getNetGroup() are not held in this container and are unaffected.
        disposables.clear();
    }
}
