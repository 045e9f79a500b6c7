/*
 * Feeds a location-detection dialog: it reports where the server last placed the driver, resolves
 * the device's current coordinates to an address, and loads order-detection results.
 * fetchServerLocation asks the server for a stored position and passes it to geocodeOrderLocation,
 * whose reverse geocode ends in onLocationReported with a friendly time. geocodeCurrentLocation
 * ends in onLocationResult instead. A failed geocode still sends the view a fixed message in place
 * of an address, so the view always gets text. Pending geocodes are held in disposables and
 * cancelled when the owner pauses.
 */
package com.briletia.car.driver.order.setting.detect;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import app.common.DateUtils2;
import app.common.RxUtils;

import com.melberen.common.utils.LogExtKt;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.car.driver.mapbiz.T3MapFactory;
import com.briletia.driver.map.bean.T3Address;
import com.briletia.lib.data.entity.OrderDetectionEntity;
import com.briletia.lib.data.entity.ServerLocationEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;

import app.tracking.EventTracker;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import zalvovia.ZalvoViaDialogFragment;

public class ZalvoViaPresenter extends BasePresenter<ZalvoViaDialogFragment> {
    public static final String TAG = "<ORDER>ZalvoViaPresenter";
    /**
     * Holds only the reverse-geocode subscriptions; the repository's network callbacks are not
     * tracked here.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public final UserRepository userRepository;

    @Inject
    public ZalvoViaPresenter(ZalvoViaDialogFragment view, UserRepository userRepository) {
        super(view);
        this.userRepository = userRepository;
    }

    /**
     * 结果展示到对话页面
     */
    private void showDetailAddress(long timestamp, boolean manual, T3Address addr) throws Exception {
        LogExtKt.log("ZalvoViaPresenter", "--detailAddress--" + addr.getAddress());
        String timeDescribe = DateUtils2.friendlyDate(timestamp);
        if (getView() == null) {
            return;
        }
        getView().onLocationReported(addr.getAddress(), timeDescribe, manual);
    }

    /**
     * Failure path of geocodeOrderLocation: the throwable is ignored and the view gets a fixed
     * message in place of an address, with the same friendly time as on success.
     */
    private void showReverseGeocodeFailure(long timestamp, boolean manual, Throwable e) throws Exception {
        LogExtKt.log("ZalvoViaPresenter", "--逆地址解析失败--");
        String timeDescribe = DateUtils2.friendlyDate(timestamp);
        if (getView() == null) {
            return;
        }
        getView().onLocationReported("位置上报正常，请安心工作。", timeDescribe, manual);
    }

    private void showCurrentAddress(boolean manual, T3Address addr) throws Exception {
        LogExtKt.log("ZalvoViaPresenter", "--CurrentDetailAddress--" + addr.getAddress());
        if (getView() == null) {
            return;
        }
        getView().onLocationResult(addr.getAddress(), manual);
    }

    /**
     * Same fallback for the current-location lookup, without a time because onLocationResult takes
     * none.
     */
    private void showCurrentAddressFailure(boolean manual, Throwable e) throws Exception {
        LogExtKt.log("ZalvoViaPresenter", "--当前地址逆地址解析失败--");
        if (getView() == null) {
            return;
        }
        getView().onLocationResult("当前位置获取正常，请安心工作。", manual);
    }

    @Override
    public void onPause(@NotNull LifecycleOwner owner) {
        super.onPause(owner);
        // clear() disposes every held subscription but, unlike dispose(), leaves the container
        // usable, so geocodes started after resuming are still tracked.
        disposables.clear();
    }

    /**
     * 逆地址解析
     */
    public void geocodeCurrentLocation(double lat, double lon, boolean manual) {
        // The geocode runs on an IO thread and its result comes back on the main thread through
        // applyIoMain; manual is carried through unchanged to the view.
        disposables.add(T3MapFactory.reverseGeocodeLatLng(lat, lon)
                .compose(RxUtils.applyIoMain())
                .subscribe(addr -> this.showCurrentAddress(manual, addr),
                        e -> this.showCurrentAddressFailure(manual, e)));

        // The tracking event is reported as soon as the request is subscribed, before and
        // regardless of its result; geocodeOrderLocation reports the same event with the same ext0
        // value.
        EventTracker.INSTANCE.event("B_GeocodeSearch", "ext0", "听单检测").report();
    }

    /**
     * 逆地址解析
     */
    public void geocodeOrderLocation(double lat, double lon, long timestamp, boolean manual) {
        // timestamp comes from the server location record and is only formatted for display by
        // showDetailAddress or showReverseGeocodeFailure.
        disposables.add(T3MapFactory.reverseGeocodeLatLng(lat, lon)
                .compose(RxUtils.applyIoMain())
                .subscribe(addr -> {
                            this.showDetailAddress(timestamp, manual, addr);
                        },
                        e -> this.showReverseGeocodeFailure(timestamp, manual, e)));

        EventTracker.INSTANCE.event("B_GeocodeSearch", "ext0", "听单检测").report();
    }

    public void fetchServerLocation(boolean isManual) {
        // Without a driver entity no request is made, and the view is told at once that the
        // location is unavailable.
        if (userRepository.getDriverEntity() == null) {
            if (getView() != null) {
                getView().onLocationUnavailable(isManual);
            }
            return;
        }

        userRepository.getLocationFromServer(getTag(), new NetCallback<ServerLocationEntity>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable ServerLocationEntity data, String message) {
                LogExtKt.log(TAG, "--getLocationFromServer" + data);
                // A detached view, a non-200 code or a missing body all go through onError, which
                // re-checks the view; e.g. code 404 with data present still ends in
                // onLocationUnavailable.
                if (getView() == null
                        || code != 200 || data == null) {
                    onError(tag, code, message);
                    return;
                }

                // Success does not reach the view directly; it chains into a reverse geocode, so
                // the view hears back only once the address lookup finishes or fails.
                geocodeOrderLocation(data.latitude, data.longitude, data.timestamp, isManual);
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
                if (getView() == null) {
                    return;
                }

                getView().onLocationUnavailable(isManual);
            }
        });
    }


    /**
     * Fetches order-detection results for the view; any failure asks the view to close through
     * scheduleClose instead of showing an error.
     */
    public void loadOrderDetections() {
        userRepository.queryOrderDetection(getTag(), new NetCallback<List<OrderDetectionEntity>>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable List<OrderDetectionEntity> detections, String msg) {
                LogExtKt.log(TAG, "--queryOrderDetection " + detections);
                // An empty list with code 200 is non-null, so it is passed to onDetectResults
                // rather than treated as a failure.
                if (getView() == null
                        || code != 200 || detections == null) {
                    onError(tag, code, msg);
                    return;
                }

                getView().onDetectResults(detections);
            }

            @Override
            public void onError(String tag, int code, @Nullable String msg) {
                LogExtKt.log(TAG, "--queryOrderDetection " + msg);
                if (getView() == null) {
                    return;
                }

                getView().scheduleClose();
            }
        });
    }
}
