/*
 * Drives a company-selection screen: it loads a city's company list from the network, filters a
 * given list by keyword off the main thread, submits a new company, reads the device location
 * through AMapManager and posts a resident-city change. Each result reaches the fragment only
 * while getView() is non-null. The Rx subscriptions for searching and locating share the public
 * disposables container, which onDestroy clears. Network calls go through NetProvider's client and
 * report back via NetResponse callbacks.
 */
package com.briletia.taxiNewDriver.driver.module.register.selectCompany;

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
import com.briletia.taxiNewDriver.driver.module.register.CompanyEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class SelectCompanyPresenter extends BasePresenter<SelectCompanyFragment> {
    /**
     * Holds the search and location subscriptions so that onDestroy can release them together.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    private final AMapManager aMapManager;
    /**
     * The latest search subscription, kept so that the next search can cancel it.
     */
    private Disposable searchDisposable;

    @Inject
    public SelectCompanyPresenter(SelectCompanyFragment view, AMapManager aMapManager) {
        super(view);
        this.aMapManager = aMapManager;
    }

    /**
     * A company matches when the upper-cased keyword is a substring of its name or of its
     * headPinyInfo. Only the keyword is upper-cased, so "bj" becomes "BJ" and matches "BJCZ" but
     * not "bjcz". An empty keyword matches any company whose name or headPinyInfo is non-null.
     */
    private boolean matchesCompany(String keyword, CompanyEntity company) {
        if (keyword == null || company == null) {
            return false;
        }

        String companyName = company.name;
        if (companyName != null && companyName.contains(keyword.toUpperCase())) {
            return true;
        }

        String headPinyInfo = company.headPinyInfo;
        return headPinyInfo != null && headPinyInfo.contains(keyword.toUpperCase());
    }

    /**
     * Carries the throws clause of an Rx predicate, so it can be called from the filter lambda in
     * searchCompanies.
     */
    private boolean filterCompany(String keyword, CompanyEntity company) throws Exception {
        return matchesCompany(keyword, company);
    }

    private void showCompanies(List<CompanyEntity> companies) throws Exception {
        if (getView() != null) {
            getView().showSearchResults(companies);
        }
    }

    private void onLocationReceived(AMapLocation aMapLocation) throws Exception {
        if (getView() != null) {
            getView().onLocationSuccess(aMapLocation);
        }
    }

    /**
     * The throwable is ignored; the view is only told that locating failed.
     */
    private void onLocationFailed(Throwable throwable) throws Exception {
        if (getView() != null) {
            getView().onLocationFailed();
        }
    }

    /**
     * Posts the five fields to the add endpoint. Only a 200 code with the view attached leads to
     * onSubmitSuccess; no other outcome reaches the view.
     */
    public void addCompany(String companyName, String cityCode, String cityName, String areaCode, String areaName) {
        ModelNetMap host = new ModelNetMap("/taxi-driver-app-api/api/register/v1/company/add", getNetGroup());
        host.put("companyName", companyName);
        host.put("cityCode", cityCode);
        host.put("cityName", cityName);
        host.put("areaName", areaName);
        host.put("areaCode", areaCode);
        NetProvider.Companion.getClient().requestMap(host, new NetResponse<String>() {
            @Override
            public void onStart(@NonNull String requestId) {

            }

            @Override
            public void onSuccess(@NonNull String requestId, int code, String data, @NonNull String message) {
                if (code == 200 && getView() != null) {
                    getView().onSubmitSuccess();
                }
            }

            @Override
            public void onError(@NonNull String requestId, int code, @Nullable String message) {

            }

            @Override
            public void onComplete(@NonNull String requestId) {

            }
        });
    }

    public void searchCompanies(String keyword, List<CompanyEntity> originCompanies) {
        // CompositeDisposable.remove also disposes the old search, so a slower earlier search
        // cannot overwrite newer results.
        if (searchDisposable != null) {
            disposables.remove(searchDisposable);
        }

        // A null list returns after the cancel above, so the view receives nothing from this call.
        if (originCompanies == null) {
            return;
        }

        // Filtering runs on the io scheduler and the result is delivered on the main thread.
        // toList emits once even when nothing matches, so the view then gets an empty list. Errors
        // are only logged.
        searchDisposable = io.reactivex.Observable
                .fromIterable(originCompanies)
                .filter(cityEntity -> filterCompany(keyword, cityEntity))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showCompanies, TLogExtKt::logThrowable);
        disposables.add(searchDisposable);
    }

    public void loadCompanies(String cityCode) {
        ModelNetMap host = new ModelNetMap("/taxi-driver-app-api/api/driver/v1/common/android/company/list", getNetGroup());
        host.put("cityCode", cityCode);
        NetProvider.Companion.getClient().requestMap(host, new NetResponse<List<CompanyEntity>>() {
            @Override
            public void onStart(@NonNull String requestId) {

            }

            @Override
            public void onSuccess(@NonNull String requestId, int code, List<CompanyEntity> companyEntities, @NonNull String message) {
                // A null list is dropped, so the view is told nothing in that case.
                if (code == 200 && getView() != null) {
                    if (companyEntities != null) {
                        getView().showCompanies(companyEntities);
                    }
                }
            }

            @Override
            public void onError(@NonNull String requestId, int code, @Nullable String message) {

            }

            @Override
            public void onComplete(@NonNull String requestId) {

            }
        });
    }

    public void requestLocation() {
        // Each call adds one more subscription to the container; all of them are released only in
        // onDestroy.
        disposables.add(aMapManager.getMyLocation().compose(RxUtil.getIoMainTransformer()).subscribe(this::onLocationReceived, this::onLocationFailed));
    }

    /**
     * 告知用户所在的城市已经发送变化
     *
     * @param cityName 改变后的城市名称
     * @param cityCode 改变后的城市
     */
    public void setResidentCity(final String cityName, final String cityCode) {
        final ModelNetMap host = new ModelNetMap("passenger/v1/setResidentCity", getNetGroup());
        host.put("cityCode", cityCode);
        NetProvider.Companion.getClient().requestMap(host, new NetResponse<Object>() {

            @Override
            public void onStart(@NonNull String requestId) {

            }

            @Override
            public void onSuccess(@NonNull String requestId, int code, @Nullable Object data, @NonNull String message) {
                // Any non-200 code is routed to onError, so the view gets onRequestFailed with the
                // server's code and message.
                if (200 == code) {
                    if (getView() != null) {
                        getView().onRequestSuccess(data);
                    }
                } else {
                    onError(requestId, code, message);
                }
            }

            @Override
            public void onError(@NonNull String requestId, int code, @Nullable String message) {
                if (getView() != null) {
                    getView().onRequestFailed(code, message);
                }
            }

            @Override
            public void onComplete(@NonNull String requestId) {
                // Dismisses the loading dialog whenever the client reports completion, whether the
                // request succeeded or failed.
                if (getView() != null) {
                    getView().dismissDialogLoading();
                }
            }
        });
    }


    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        // clear disposes every subscription but leaves the container usable.
        disposables.clear();
    }
}
