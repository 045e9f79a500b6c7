/*
 * Presenter for OrderRouteActivity that sends two network requests through the shared NetProvider,
 * each tagged with this presenter's tag. loadHomeOrderSetting picks one of two settings endpoints
 * from the byway-order switch in the cached driver config, and passes a successful result to the
 * view. stopOrRecoverReceipt posts an operation type for a route plan. The user repository is
 * taken from the application component when the presenter is built, not through injection.
 */
package com.briletia.car.driver.order.route;

import app.api.BaseApplication;

import androidx.lifecycle.LifecycleOwner;

import com.melberen.network.NetProvider;
import com.melberen.network.common.ModelNetMap;
import com.melberen.network.common.RequestCallback;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.entity.DriverCommonConfigEntity;
import com.briletia.lib.data.entity.HomeOrderSettingEntity;
import com.briletia.lib.data.user.UserRepository;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OrderRoutePresenter extends BasePresenter<OrderRouteActivity> {

    /**
     * Subscription container emptied in onDestroy.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public UserRepository userRepository;

    @Inject
    public OrderRoutePresenter(OrderRouteActivity view) {
        super(view);
        // Reads the repository from the app component, so BaseApplication must be initialised
        // before this presenter is created.
        userRepository = BaseApplication.getBaseApp().getAppComponent().getUserRepository();
    }

    @Override
    public void onDestroy(@NotNull LifecycleOwner owner) {
        // clear() disposes the held subscriptions but keeps the container usable, unlike
        // dispose(). It runs before the base teardown.
        if (disposables.size() > 0)
            disposables.clear();
        super.onDestroy(owner);
    }

    public void loadHomeOrderSetting() {
        boolean bywayOrderSwitch = DriverCommonConfigEntity.bywayOrderSwitch(
                userRepository.getDriverCommonConfigInfo());
        // 根据顺路单开关选择接口
        String apiPath;
        // Switch on selects the byway home-info endpoint; off selects the plain home-info
        // endpoint.
        if (bywayOrderSwitch) {
            apiPath = "api/driver/v1/account/setting/bywayHomeInfo";
        } else {
            apiPath = "api/driver/v1/account/setting/onlyHomeInfo";
        }

        ModelNetMap map = new ModelNetMap(apiPath, getTag());
        NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<HomeOrderSettingEntity>() {
            @Override
            public void onStart(@NotNull String tag) {

            }

            @Override
            public void onComplete(@NotNull String tag) {

            }

            @Override
            public void onSuccess(@NotNull String tag, int code, @Nullable HomeOrderSettingEntity datas, @NotNull String message) {
                // The reply can arrive after the view has gone, so getView() is null-checked. Only
                // code 200 with a non-null body reaches the view; other replies and all errors are
                // dropped.
                if (getView() != null && code == 200 && datas != null) {
                    getView().queryHomeOrderSettingSuccess(datas);
                }
            }

            @Override
            public void onError(@NotNull String tag, int code, @Nullable String error) {
            }
        });
    }

    public void stopOrRecoverReceipt(int operType, String routPlanId) {
        // Sends operType as given, type fixed at 1, and the route plan id under the key orderUuid.
        ModelNetMap map = new ModelNetMap("api/driver/v2/route/stopOrRecoveryReceipt", getTag());
        map.put("operType", operType);
        map.put("type", 1);
        map.put("orderUuid", routPlanId);
        NetProvider.Companion
                .getInstance()
                .enqueueMap(map, new RequestCallback<String>() {
                    @Override
                    public void onStart(@NotNull String tag) {

                    }

                    @Override
                    public void onComplete(@NotNull String tag) {

                    }

                    @Override
                    public void onSuccess(@NotNull String tag, int code, @Nullable String datas, @NotNull String message) {

                    }


                    @Override
                    public void onError(@NotNull String tag, int code, @Nullable String error) {

                    }
                });
    }
}
