/*
 * Turns a map search suggestion (Tip) into an address request on the user repository, either
 * adding or editing a saved address or changing a place on an order, and mirrors each request in
 * the attached view. Each of the three methods reads the tip's name, joins its district and
 * address text, takes its coordinates and area code, then passes a NetCallback that shows a
 * loading dialog on start and dismisses it on completion. On code 200 with non-null data it posts
 * a UserEvent holding a fresh AddressEntity on the default EventBus and notifies the view. Any
 * other outcome goes through ExceptionUtil. Every callback step first checks getView() and does
 * nothing when it is null, including skipping the event post.
 */
package com.briletia.taxiNewDriver.driver.module.mine.setting.address;

import androidx.annotation.Nullable;

import com.amap.api.services.help.Tip;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.entity.AddressEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.event.UserEvent;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.network.RequestErrorException;
import com.briletia.lib.utils.ExceptionUtil;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Uses AddHomeAddressActivity as its view. The injected repository serves all three requests.
 */
public class AddHomeAddressPresenter extends BasePresenter<AddHomeAddressActivity> implements AddHomeAddressContract.Presenter {
    /**
     * Also passed to ExceptionUtil on failure, not only used to send requests.
     */
    private UserRepository repository;

    @Inject
    public AddHomeAddressPresenter(AddHomeAddressActivity activity, UserRepository userRepository) {
        super(activity);
        this.repository = userRepository;
    }

    @Override
    public void addAddress(Tip tip) {
        String name = tip.getName();
        // The two parts are joined with no separator, so "Xicheng" + "Main St 5" gives
        // "XichengMain St 5".
        String address = tip.getDistrict() + tip.getAddress();
        // The tip must carry a point: a null point throws here, before any request or loading
        // dialog starts.
        double lat = tip.getPoint().getLatitude();
        double lng = tip.getPoint().getLongitude();
        String adCode = tip.getAdcode();
        // The values are held in locals so the callback builds its entity from exactly what was
        // sent. The request is tied to this presenter's net group.
        repository.addAddress(name, address, lat, lng, 3, adCode, getNetGroup(), new NetCallback<Object>() {
            @Override
            public void onStart(String requestId) {
                super.onStart(requestId);
                if (getView() != null) {
                    // editAddress passes true here, while addAddress and editPlace pass false.
                    getView().showDialogLoading(false);
                }
            }

            @Override
            public void onSuccess(String requestId, int code, @Nullable Object data, String message) {
                if (getView() != null) {
                    // Both checks are needed: a 200 with null data counts as failure and goes to
                    // onError with the same code and message.
                    if (data != null && code == 200) {
                        AddressEntity addressEntity = new AddressEntity();
                        addressEntity.setAddressTitle(name);
                        addressEntity.setAddress(address);
                        addressEntity.setAdCode(adCode);
                        addressEntity.setLat(lat);
                        addressEntity.setLng(lng);
                        // The event carries the locally captured values, not anything read from
                        // the response data.
                        EventBus.getDefault().post(new UserEvent(6, addressEntity));
                        getView().addAddressSuccess(message);
                    } else {
                        // Calls this callback's own onError directly, so a rejected success is
                        // reported the same way as a network error.
                        onError(requestId, code, message);
                    }
                }
            }

            @Override
            public void onError(String requestId, int code, @Nullable String message) {
                if (getView() != null) {
                    RequestErrorException requestErrorException = new RequestErrorException(code, message);
                    // The server code and message are wrapped so ExceptionUtil decides how the
                    // view reports the failure.
                    ExceptionUtil.handleException(requestErrorException, repository, getView());
                }
            }

            @Override
            public void onComplete(String requestId) {
                super.onComplete(requestId);
                if (getView() != null) {
                    getView().dismissDialogLoading();
                }
            }
        });
    }

    /**
     * Same flow as addAddress, but calls the repository's editAddress and ends with the view's
     * editAddressSuccess.
     */
    @Override
    public void editAddress(Tip tip) {
        String name = tip.getName();
        String address = tip.getDistrict() + tip.getAddress();
        double lat = tip.getPoint().getLatitude();
        double lng = tip.getPoint().getLongitude();
        String adCode = tip.getAdcode();
        repository.editAddress(name, address, lat, lng, 3, adCode, getNetGroup(), new NetCallback<Object>() {
            @Override
            public void onStart(String requestId) {
                super.onStart(requestId);
                if (getView() != null) {
                    getView().showDialogLoading(true);
                }
            }

            @Override
            public void onSuccess(String requestId, int code, @Nullable Object data, String message) {
                if (getView() != null) {
                    if (data != null && code == 200) {
                        AddressEntity addressEntity = new AddressEntity();
                        addressEntity.setAddressTitle(name);
                        addressEntity.setAddress(address);
                        addressEntity.setAdCode(adCode);
                        addressEntity.setLat(lat);
                        addressEntity.setLng(lng);
                        EventBus.getDefault().post(new UserEvent(6, addressEntity));
                        getView().editAddressSuccess(message);
                    } else {
                        onError(requestId, code, message);
                    }
                }
            }

            @Override
            public void onError(String requestId, int code, @Nullable String message) {
                if (getView() != null) {
                    RequestErrorException requestErrorException = new RequestErrorException(code, message);
                    ExceptionUtil.handleException(requestErrorException, repository, getView());
                }
            }

            @Override
            public void onComplete(String requestId) {
                super.onComplete(requestId);
                if (getView() != null) {
                    getView().dismissDialogLoading();
                }
            }
        });
    }

    @Override
    public void editPlace(String orderUuid, Tip tip) {
        String name = tip.getName();
        String address = tip.getDistrict() + tip.getAddress();
        double lat = tip.getPoint().getLatitude();
        double lng = tip.getPoint().getLongitude();
        String adCode = tip.getAdcode();
        // Unlike the other two methods, it sends the order uuid and no area code. The area code is
        // still put into the posted entity.
        repository.editPlace(orderUuid, name, address, lat, lng, 2, getNetGroup(), new NetCallback<Object>() {
            @Override
            public void onStart(String requestId) {
                super.onStart(requestId);
                if (getView() != null) {
                    getView().showDialogLoading(false);
                }
            }

            @Override
            public void onSuccess(String requestId, int code, @Nullable Object data, String message) {
                if (getView() != null) {
                    if (data != null && code == 200) {
                        AddressEntity addressEntity = new AddressEntity();
                        addressEntity.setAddressTitle(name);
                        addressEntity.setAddress(address);
                        addressEntity.setAdCode(adCode);
                        addressEntity.setLat(lat);
                        addressEntity.setLng(lng);
                        // Posts a different event type than the address methods, and
                        // editPlaceSuccess gets no server message.
                        EventBus.getDefault().post(new UserEvent(20, addressEntity));
                        getView().editPlaceSuccess();
                    } else {
                        onError(requestId, code, message);
                    }
                }
            }

            @Override
            public void onError(String requestId, int code, @Nullable String message) {
                if (getView() != null) {
                    RequestErrorException requestErrorException = new RequestErrorException(code, message);
                    ExceptionUtil.handleException(requestErrorException, repository, getView());
                }
            }

            @Override
            public void onComplete(String requestId) {
                super.onComplete(requestId);
                if (getView() != null) {
                    getView().dismissDialogLoading();
                }
            }
        });
    }
}
