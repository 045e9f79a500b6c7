/*
 * Backs the order-settings screen: it loads the driver's setting record, saves switch and
 * preference changes, manages the home and byway addresses, applies equity cards and handles the
 * back-driver car binding. loadSettingInfo is the only place that fills settingInfo. Later calls
 * read that cached record to update switch fields after a save and to tag address events. Every
 * request goes through UserRepository with a NetCallback. Most show a loading indicator in onStart
 * and hide it in onComplete, route a failed or non-200 reply through onError, and report errors
 * with NetworkErrorHandler.
 */
package com.briletia.car.driver.order.setting.ordersetting;

import app.api.BaseApplication;

import app.common.NetworkErrorHandler;

import androidx.annotation.Nullable;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.driver.map.bean.T3Address;
import com.briletia.lib.data.entity.BackDriverCarInfoEntity;
import com.briletia.lib.data.entity.BywayBrivoLixRuleResp;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.data.vo.AppointSettingVO;
import com.briletia.lib.data.vo.ChangeLevelVO;
import com.briletia.lib.data.vo.SettingInfoVO;
import com.briletia.lib.network.NetCallback;

import toast.ToastUtils;

import java.util.Objects;

import javax.inject.Inject;

import order.setting.OrderSettingItemFragment;

import app.tracking.EventTracker;

public class OrderSettingPresenter extends BasePresenter<OrderSettingItemFragment> {

    public final UserRepository userRepository;

    /**
     * Last setting record returned with code 200 by loadSettingInfo; it is null until that first
     * succeeds, and saveSettingsFull writes switch values back into it.
     */
    public SettingInfoVO settingInfo;

    @Inject
    public OrderSettingPresenter(OrderSettingItemFragment view, UserRepository userRepository) {
        super(view);
        this.userRepository = userRepository;
    }

    public SettingInfoVO getSettingInfo() {
        return settingInfo;
    }


    /**
     * Opens the fare-rule dialog whether or not the rule loads: on failure the dialog gets null
     * content, and isEnable is passed through untouched in both cases.
     */
    public void queryBywayBrivoLix(boolean isEnable) {
        userRepository.queryBywayBrivoLixRule(getTag(), new NetCallback<BywayBrivoLixRuleResp>() {
            @Override
            public void onStart(String tag) {
                super.onStart(tag);
                if (getView() == null) {
                    return;
                }
                getView().showLoading();
            }

            @Override
            public void onComplete(String tag) {
                super.onComplete(tag);
                if (getView() == null) {
                    return;
                }

                getView().hideLoadingIfActive();
            }

            @Override
            public void onSuccess(String tag, int code, @Nullable BywayBrivoLixRuleResp data, String msg) {
                if (getView() == null
                        || code != 200 || data == null) {
                    onError(tag, code, msg);
                    return;
                }

                getView().showFareRuleDialog(isEnable, data.getContent());

            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
                if (getView() == null) {
                    return;
                }

                getView().showFareRuleDialog(isEnable, null);
            }
        });
    }

    /**
     * Forwards its eight arguments by position into the first eight parameters of saveSettingsFull
     * and leaves byWayDest and byWayOn null. So byWayType lands in the appointHomeOn slot,
     * byWayTime in byWayType and byWayOrder in byWayTime.
     */
    public void saveSettings(String operator, Integer appointType, Integer appointTime, Integer byWayType,
                             Integer byWayTime, Integer byWayOrder, ChangeLevelVO changeLevelVO, Integer instantTime) {
        saveSettingsFull(operator, appointType, appointTime, byWayType, byWayTime, byWayOrder, changeLevelVO, instantTime, null, null);
    }

    /**
     * Single save path for every settings change: all values, nulls included, go to
     * userRepository.settingInfo in one request, and the success handler updates local state from
     * appointHomeOn or byWayOn.
     */
    public void saveSettingsFull(String operator, Integer appointType, Integer appointTime, Integer appointHomeOn,
                                 Integer byWayType, Integer byWayTime, ChangeLevelVO changeLevelVO, Integer instantTime, Integer byWayDest, Integer byWayOn) {
        userRepository.settingInfo(appointType, appointTime, appointHomeOn, byWayType, byWayTime, changeLevelVO, instantTime,
                byWayDest, byWayOn, getTag(), new NetCallback<AppointSettingVO>() {
                    @Override
                    public void onStart(String tag) {
                        super.onStart(tag);
                        if (getView() == null) {
                            return;
                        }
                        getView().showLoading();
                    }

                    @Override
                    public void onComplete(String tag) {
                        super.onComplete(tag);
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingIfActive();
                    }

                    @Override
                    public void onSuccess(String tag, int code, @Nullable AppointSettingVO data, String msg) {
                        // Only the code decides success here; a 200 reply with a null body still
                        // counts and just gives no equity-card text.
                        if (getView() == null
                                || code != 200) {
                            onError(tag, code, msg);
                            return;
                        }
                        // appointHomeOn takes precedence, and byWayOn is looked at only when
                        // appointHomeOn is null. The chosen value sets the launch flag to value ==
                        // 1, e.g. byWayOn 1 gives true and 0 gives false. It is then copied into
                        // settingInfo, which must already be loaded because getSettingInfo() is
                        // used without a null check.
                        if (null != appointHomeOn) {
                            BaseApplication.setFirstLaunch(1 == appointHomeOn);
                            getSettingInfo().appointHomeOn = appointHomeOn;
                        } else if (null != byWayOn) {
                            BaseApplication.setFirstLaunch(1 == byWayOn);
                            getSettingInfo().byWayOn = byWayOn;
                        }

                        if (data != null) {
                            getView().onOperatorChanged(operator, data.equityCardDesc);
                        } else {
                            getView().onOperatorChanged(operator, null);
                        }
                    }

                    @Override
                    public void onError(String tag, int code, @Nullable String msg) {
                        if (getView() == null) {
                            return;
                        }

                        // The operator is handed back through onOperatorRefresh before the error
                        // is reported, so the view hears which operator's save failed.
                        getView().onOperatorRefresh(operator);

                        NetworkErrorHandler.handleErrorCode(code, msg);
                    }
                });
    }

    /**
     * Sends the switch state as byWayOn, without a home order type.
     */
    public void saveByWayOn(String operator, Integer byWayOn) {
        // Every slot but byWayOn is null, so on success only the byWayOn branch runs.
        saveSettingsFull(
                operator,
                null,
                null,
                null,
                null,
                null,
                null,
                null, null,
                byWayOn);
    }

    /**
     * Sends the switch state as byWayOn and the home order type (0 one order, 1 several) with it.
     */
    public void saveByWayOn(String operator, Integer byWayOn, Integer homeOrderType) {
        // homeOrderType travels in the fifth slot, byWayType, and appointHomeOn stays null, so the
        // success handler again takes the byWayOn branch.
        saveSettingsFull(operator, null, null, null, homeOrderType, null, null, null, null, byWayOn);
    }

    /**
     * Applies the equity card with the given id; on success the view gets the server's message
     * text, not the response body, which may be null.
     */
    public void useEquityCard(int id) {
        userRepository.useEquityCard(id, getTag(), new NetCallback<String>() {
            @Override
            public void onStart(String tag) {
                super.onStart(tag);
                if (getView() == null) {
                    return;
                }
                getView().showLoading();
            }

            @Override
            public void onComplete(String tag) {
                super.onComplete(tag);
                if (getView() == null) {
                    return;
                }

                getView().hideLoadingIfActive();
            }

            @Override
            public void onSuccess(String tag, int code, @Nullable String data, String msg) {
                if (getView() == null
                        || code != 200) {
                    onError(tag, code, msg);
                    return;
                }
                getView().onOrderUseSuccess(msg);
            }

            @Override
            public void onError(String tag, int code, @Nullable String msg) {
                if (getView() == null) {
                    return;
                }

                NetworkErrorHandler.handleErrorCode(code, msg);
            }
        });
    }

    /**
     * Adds an address built from the picked address with type 3; latitude is passed before
     * longitude in the repository call.
     */
    public void addAddress(T3Address addr) {
        String name = addr.getAddress();
        String addressDetail = addr.getFullAddress();
        double longitude = addr.getLongitude();
        double latitude = addr.getLatitude();
        String areaCode = addr.getAreaCode();
        final int type = 3;
        userRepository.addAddress(name, addressDetail, latitude, longitude, type, areaCode, getTag(), new NetCallback<Object>() {
            @Override
            public void onStart(String tag) {
                super.onStart(tag);
                if (getView() == null) {
                    return;
                }
                getView().showLoading();
            }

            @Override
            public void onComplete(String tag) {
                super.onComplete(tag);
                if (getView() == null) {
                    return;
                }

                getView().hideLoadingIfActive();
            }

            @Override
            public void onSuccess(String tag, int code, @Nullable Object data, String msg) {
                // Unlike most callbacks here, the view is checked before the result, so a detached
                // view ends quietly without reaching onError; a 200 reply with a null body still
                // counts as a failure.
                if (getView() == null) {
                    return;
                }

                if (data == null
                        || code != 200) {
                    onError(tag, code, msg);
                    return;
                }

                getView().onToastRefresh(msg);

                //埋点
                boolean isAppointLaunch = false;
                // ext4 is 1 only when settingInfo is loaded and its appointHomeOn equals 1;
                // Objects.equals keeps a null appointHomeOn at 0 instead of failing on unboxing.
                if (getSettingInfo() != null) {
                    isAppointLaunch = Objects.equals(1, getSettingInfo().appointHomeOn);
                }
                EventTracker.INSTANCE
                        .event("B_SetOnWayOrderAddress", "ext0", name)
                        .put("ext1", addressDetail)
                        .put("ext2", longitude)
                        .put("ext3", latitude)
                        .put("ext4", isAppointLaunch ? 1 : 0)
                        .report();
            }

            @Override
            public void onError(String tag, int code, @Nullable String msg) {

                // This onError has no view check, so the error is reported even after the view has
                // gone.
                NetworkErrorHandler.handleErrorCode(code, msg);
            }
        });
    }

    public void bindBackDriverCar() {
        // Uses an empty tag instead of getTag() and shows no loading indicator; success needs code
        // 200 and a non-null body and only raises a fixed toast.
        userRepository.bindBackDriverCar("", new NetCallback<String>() {

            @Override
            public void onSuccess(String tag, int code, @Nullable String data, String msg) {
                if (getView() == null
                        || code != 200 || data == null) {
                    onError(tag, code, msg);
                    return;
                }
                ToastUtils.show("绑定成功");

            }

            @Override
            public void onError(String tag, int code, @Nullable String msg) {

                NetworkErrorHandler.handleErrorCode(code, msg);
            }
        });
    }


    /**
     * isOn goes into the byWayOn slot and instantTime into the fifth slot, byWayType, so success
     * updates byWayOn.
     */
    public void saveAppointAndByWay(String s, Integer isOn, Integer instantTime) {
        saveSettingsFull(s, null, null,
                null, instantTime, null, null, null, null, isOn);
    }

    /**
     * False until loadSettingInfo has stored a record; after that it needs both a driver address
     * and the canSetBackHomeNewV2 flag.
     */
    public boolean canSetBackHome() {
        return settingInfo != null && settingInfo.driverAddress != null && settingInfo.canSetBackHomeNewV2;
    }

    /**
     * Same request shape as addAddress, type 3 included, but through editAddress; the success
     * message goes to onErrorToastRefresh and the same tracking event is reported.
     */
    public void editHomeAddress(T3Address addr) {
        String name = addr.getAddress();
        String addressDetail = addr.getFullAddress();
        double longitude = addr.getLongitude();
        double latitude = addr.getLatitude();
        String areaCode = addr.getAreaCode();

        final int type = 3;
        userRepository.editAddress(name, addressDetail, latitude, longitude, type, areaCode, getTag(), new NetCallback<Object>() {
            @Override
            public void onStart(String tag) {
                super.onStart(tag);
                if (getView() == null) {
                    return;
                }
                getView().showLoading();
            }

            @Override
            public void onComplete(String tag) {
                super.onComplete(tag);
                if (getView() == null) {
                    return;
                }

                getView().hideLoadingIfActive();
            }

            @Override
            public void onSuccess(String tag, int code, @Nullable Object data, String msg) {
                if (getView() == null) {
                    return;
                }

                if (data == null
                        || code != 200) {
                    onError(tag, code, msg);
                    return;
                }

                getView().onErrorToastRefresh(msg);

                boolean isAppointLaunch = false;
                if (getSettingInfo() != null) {
                    isAppointLaunch = Objects.equals(1, getSettingInfo().appointHomeOn);
                }
                EventTracker.INSTANCE
                        .event("B_SetOnWayOrderAddress", "ext0", name)
                        .put("ext1", addressDetail)
                        .put("ext2", longitude)
                        .put("ext3", latitude)
                        .put("ext4", isAppointLaunch ? 1 : 0)
                        .report();
            }

            @Override
            public void onError(String tag, int code, @Nullable String msg) {

                NetworkErrorHandler.handleErrorCode(code, msg);
            }
        });
    }

    /**
     * The byway address edit sends no type value, and its tracking event takes ext4 from byWayOn
     * rather than appointHomeOn.
     */
    public void editByWayAddress(T3Address addr) {
        String name = addr.getAddress();
        String addressDetail = addr.getFullAddress();
        double longitude = addr.getLongitude();
        double latitude = addr.getLatitude();
        String areaCode = addr.getAreaCode();
        userRepository.editByWayAddress(name, addressDetail, latitude, longitude, areaCode, getTag(), new NetCallback<Object>() {
            @Override
            public void onStart(String tag) {
                super.onStart(tag);
                if (getView() == null) {
                    return;
                }
                getView().showLoading();
            }

            @Override
            public void onComplete(String tag) {
                super.onComplete(tag);
                if (getView() == null) {
                    return;
                }

                getView().hideLoadingIfActive();
            }

            @Override
            public void onSuccess(String tag, int code, @Nullable Object data, String msg) {
                if (getView() == null) {
                    return;
                }

                if (data == null
                        || code != 200) {
                    onError(tag, code, msg);
                    return;
                }
                getView().onErrorToastRefresh(msg);

                boolean isAppointLaunch = false;
                if (getSettingInfo() != null) {
                    isAppointLaunch = Objects.equals(1, getSettingInfo().byWayOn);
                }
                EventTracker.INSTANCE
                        .event("B_SetOnWayOrderAddress", "ext0", name)
                        .put("ext1", addressDetail)
                        .put("ext2", longitude)
                        .put("ext3", latitude)
                        .put("ext4", isAppointLaunch ? 1 : 0)
                        .report();
            }

            @Override
            public void onError(String tag, int code, @Nullable String msg) {

                NetworkErrorHandler.handleErrorCode(code, msg);
            }
        });
    }

    public void loadBackDriverCar() {
        // Like bindBackDriverCar it uses an empty tag, but it shows the loading indicator and
        // opens the back-driver dialog with the body on success.
        userRepository.getBackDriverBindCarInfo("", new NetCallback<BackDriverCarInfoEntity>() {
            @Override
            public void onStart(String tag) {
                super.onStart(tag);
                if (getView() == null) {
                    return;
                }
                getView().showLoading();
            }

            @Override
            public void onComplete(String tag) {
                super.onComplete(tag);
                if (getView() == null) {
                    return;
                }

                getView().hideLoadingIfActive();
            }

            @Override
            public void onSuccess(String tag, int code, @Nullable BackDriverCarInfoEntity data, String msg) {
                if (getView() == null
                        || code != 200 || data == null) {
                    onError(tag, code, msg);
                    return;
                }

                getView().showBackDriverDialog(data);

            }

            @Override
            public void onError(String tag, int code, @Nullable String msg) {
                NetworkErrorHandler.handleErrorCode(code, msg);
            }
        });
    }

    /**
     * The only writer of settingInfo, so saveSettingsFull's switch update, canSetBackHome and the
     * address tracking events all depend on this having succeeded.
     */
    public void loadSettingInfo() {
        userRepository.getSettingInfo(getTag(), new NetCallback<SettingInfoVO>() {

            @Override
            public void onStart(String tag) {
                super.onStart(tag);
                if (getView() == null) {
                    return;
                }
                getView().showLoading();
            }

            @Override
            public void onComplete(String tag) {
                super.onComplete(tag);
                if (getView() == null) {
                    return;
                }

                getView().hideLoadingIfActive();
            }

            @Override
            public void onSuccess(String tag, int code, @Nullable SettingInfoVO data, String msg) {
                // With the view gone the reply is dropped entirely, so settingInfo is not updated
                // either.
                if (getView() == null) {
                    return;
                }

                if (data != null
                        && code == 200) {
                    settingInfo = data;
                    getView().renderSettingInfo(data);
                } else if (code == 500) {
                    getView().closeDialog();
                    onError(tag, code, msg);
                } else {
                    onError(tag, code, msg);
                }

            }

            @Override
            public void onError(String tag, int code, @Nullable String msg) {

                NetworkErrorHandler.handleErrorCode(code, msg);
            }
        });
    }
}
