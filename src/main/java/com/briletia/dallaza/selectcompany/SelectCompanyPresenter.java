/*
 * Loads a city's companies from the server, filters a company list by keyword off the main thread,
 * asks for the current location and submits a new company. Each result goes to the
 * SelectCompanyFragment only while getView() returns it, and network failures are ignored, which
 * leaves the view as it was. Only the filter subscriptions are held in disposables, and onDestroy
 * clears them.
 */
package com.briletia.dallaza.selectcompany;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.melberen.network.NetProvider;
import com.melberen.network.common.ModelNetMap;
import com.melberen.network.common.RequestCallback;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.car.driver.mapbiz.T3LocationManager;
import com.briletia.driver.map.bean.T3Location;
import com.briletia.taxiNewDriver.driver.module.register.CompanyEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import api.ApiUrls;

public class SelectCompanyPresenter extends BasePresenter<SelectCompanyFragment> {
    public static final String COMPANY_LIST_PATH = "taxi-driver-app-api/api/driver/v1/common/android/company/list";
    public static final String COMPANY_ADD_PATH = "taxi-driver-app-api/api/register/v1/company/add";

    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds the latest keyword filter, which is removed from disposables when a new filter starts.
     */
    public Disposable searchDisposable;

    public SelectCompanyPresenter(@NonNull SelectCompanyFragment mView) {
        super(mView);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        // Disposes pending filter work so no result reaches a destroyed view. The network requests
        // are not held in this container.
        disposables.clear();
    }

    public void loadCompanies(String cityCode) {
        ModelNetMap modelNetMap = new ModelNetMap(ApiUrls.getBaseUrl() + COMPANY_LIST_PATH, this.getTag());
        modelNetMap.put("cityCode", cityCode);
        NetProvider.Companion.getInstance().enqueueMap(modelNetMap, new RequestCallback<List<CompanyEntity>>() {
            @Override
            public void onComplete(@NonNull String s) {

            }

            @Override
            public void onError(@NonNull String failureUrl, int errorCode, @Nullable String errMsg) {

            }

            @Override
            public void onStart(@NonNull String s) {

            }

            @Override
            public void onSuccess(@NonNull String successUrl, int code, List<CompanyEntity> companyEntities, @NonNull String msg) {
                // Only code 200 with a non-null list updates the view, and any other outcome
                // leaves it unchanged.
                if (code == 200 && getView() != null) {
                    if (companyEntities != null) {
                        getView().showCompanyList(companyEntities);
                    }
                }

            }
        });
    }

    public void filterCompanies(String filterStr, List<CompanyEntity> companyList) {
        if (searchDisposable != null) {
            // CompositeDisposable.remove also disposes, so an older filter still running never
            // delivers its result after a newer one starts.
            disposables.remove(searchDisposable);
        }
        // With a null list the old search is still cancelled, but nothing is delivered.
        if (companyList == null) {
            return;
        }
        // Filtering runs on an io thread and the matches reach the view on the main thread, in the
        // list's order.
        searchDisposable = Observable.fromIterable(companyList)
                .filter(entity -> this.matchesCompany(filterStr, entity))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::dispatchCompanies);

        disposables.add(searchDisposable);
    }

    /**
     * The throws Exception clause matches RxJava's Predicate signature, which is how this method
     * is used.
     */
    private boolean matchesCompany(String filterStr, CompanyEntity entity) throws Exception {
        return matchesKeyword(filterStr, entity);
    }

    private void dispatchCompanies(List<CompanyEntity> companyEntities) throws Exception {
        if (getView() != null) {
            getView().showFilteredCompanies(companyEntities);
        }
    }

    public final boolean matchesKeyword(String keyword, CompanyEntity item) {
        if (keyword == null || item == null) {
            return false;
        }
        // The keyword is upper-cased before matching, so "bj" is looked for as "BJ" in name and
        // headPinyInfo. A null keyword matches nothing, so filtering with it yields an empty list.
        if (item.name != null && item.name.contains(keyword.toUpperCase())) {
            return true;
        }
        if (item.headPinyInfo != null && item.headPinyInfo.contains(keyword.toUpperCase())) {
            return true;
        }
        return false;
    }

    public void requestLocation() {
        T3LocationManager.INSTANCE.requestLocationWithAddress(this::dispatchLocation, true);
    }

    private void dispatchLocation(T3Location t3Location) {
        if (getView() != null) {
            getView().onLocationReceived(t3Location);
        }
    }

    public void addCompany(String companyName, String cityCode, String cityName, String areaCode, String areaName) {
        ModelNetMap modelNetMap = new ModelNetMap(ApiUrls.getBaseUrl() + COMPANY_ADD_PATH, this.getTag());
        modelNetMap.put("companyName", companyName);
        modelNetMap.put("cityCode", cityCode);
        modelNetMap.put("cityName", cityName);

        modelNetMap.put("areaName", areaName);
        modelNetMap.put("areaCode", areaCode);

        NetProvider.Companion.getInstance().enqueueMap(modelNetMap, new RequestCallback<String>() {
            @Override
            public void onComplete(@NonNull String s) {

            }

            @Override
            public void onError(@NonNull String failureUrl, int errorCode, @Nullable String errMsg) {

            }

            @Override
            public void onStart(@NonNull String s) {

            }

            @Override
            public void onSuccess(@NonNull String successUrl, int code, String companyEntities, @NonNull String msg) {
                // Success is reported only for code 200, and a failure gives the view no callback.
                if (code == 200 && getView() != null) {
                    getView().onAddCompanySuccess();
                }
            }
        });
    }
}
