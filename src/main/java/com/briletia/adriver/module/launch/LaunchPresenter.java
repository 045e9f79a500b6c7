/*
 * Holds the launch screen's async state: the location callback starts a splash ad request, and the
 * agreement query decides whether the agreement page opens or nothing needs signing. Two flags,
 * adReady and noAgreementsSigned, are set as each of these finishes, and tryShowLaunchAd tells the
 * view to show the ad only once both are true, whichever arrives last. The ad entry found is kept
 * in launchAd for the view to read. jumpToRecruitPage sends a recruiting driver to the right web
 * page, asking the server first in taxi mode.
 */
package com.briletia.adriver.module.launch;

import app.api.BaseApplication;

import app.common.AppConfig2;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melberen.common.utils.LogExtKt;
import com.melberen.common.utils.ThreadUtils;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.car.driver.mapbiz.T3LocationManager;
import com.briletia.driver.map.bean.T3Location;
import com.briletia.lib.data.adresource.AdResourceEntity;
import com.briletia.lib.data.entity.DiverAgreementEntity;
import com.briletia.lib.data.entity.DallaZaStateEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.route.ILoginRouterService;

import toast.ToastUtils;

import java.util.List;

import javax.inject.Inject;

import api.ApiUrls;

public class LaunchPresenter extends BasePresenter<LaunchActivity> implements LaunchContract.Presenter {

    public static final String TAG = "LaunchPresenter";
    public final UserRepository userRepository;

    /**
     * First usable ad picture from the last successful request. It stays null until one with an
     * image URL arrives and is not cleared by a later failed request.
     */
    @Nullable
    public AdResourceEntity.ContentPic launchAd;

    /**
     * Set once the ad request finishes, whether or not an ad was found, and never reset.
     */
    public boolean adReady = false;

    /**
     * Set when the agreement query ends with nothing to sign or fails; together with adReady it
     * gates tryShowLaunchAd. It is never reset, so later finished requests can show the ad again.
     */
    public boolean noAgreementsSigned = false;

    @Inject
    public LaunchPresenter(LaunchActivity view, UserRepository userRepository) {
        super(view);
        this.userRepository = userRepository;
    }

    @Override
    public void requestLocation() {
        // The ad request waits on the location result so it can send the driver's current area and
        // coordinates.
        T3LocationManager.INSTANCE.requestLocation(this::requestLaunchAd);
    }

    /**
     * 请求开屏广告
     */
    private void requestLaunchAd(T3Location location) {
        // A missing location or address still sends the request, with a blank area code and zero
        // coordinates.
        String cityCode = location == null || location.getAddress() == null ? "" : location.getAddress().getAreaCode();
        double longitude = location == null ? 0 : location.getLongitude();
        double latitude = location == null ? 0 : location.getLatitude();
        userRepository.getCommonAdResource(
                getTag(), cityCode, longitude, latitude,
                AdResourceEntity.PageCode.OPEN_SCREEN,
                AdResourceEntity.SceneCode.MAIN_AREA,
                AdResourceEntity.AdTypeCode.PIC_ADVERT,
                3000, new NetCallback<List<AdResourceEntity>>() {
                    @Override
                    public void onSuccess(String method, int retCode, @Nullable List<AdResourceEntity> adResourceEntities, String msg) {
                        // Only the first resource's first config's first picture is considered.
                        // Any missing level or an empty image URL falls through to onError, which
                        // still marks the ad request done.
                        if (adResourceEntities != null && adResourceEntities.size() > 0) {
                            AdResourceEntity adResourceEntity = adResourceEntities.get(0);
                            AdResourceEntity.ContentConfig contentConfig = adResourceEntity.getFirstContentConfig();
                            if (contentConfig != null) {
                                AdResourceEntity.ContentPic contentPic = contentConfig.getFirstContentPic();
                                if (contentPic != null && !TextUtils.isEmpty(contentPic.getImgUrl())) {
                                    // On Android 6.0 and up, the preload runs only when storage
                                    // write permission is granted; below that it always runs. The
                                    // ad is stored either way, because the activity loads the
                                    // image itself.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        int v = ContextCompat.checkSelfPermission(BaseApplication.getBaseApp(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                        if (v == PackageManager.PERMISSION_GRANTED) {
                                            loadImage(contentPic.getImgUrl());
                                        }
                                    } else {
                                        loadImage(contentPic.getImgUrl());
                                    }

                                    launchAd = contentPic;
                                    setLaunchAdEntity();
                                    return;
                                }
                            }
                        }
                        onError(method, retCode, msg);
                    }

                    @Override
                    public void onError(String method, int code, @Nullable String msg) {
                        // Failure still sets adReady so the launch flow is not held waiting for an
                        // ad; launchAd keeps its earlier value.
                        setLaunchAdEntity();
                    }
                });
    }

    /**
     * 广告数据请求结束
     */
    public final void setLaunchAdEntity() {
        adReady = true;
        LogExtKt.log(TAG, "setLaunchAdEntity 获取到广告数据 :" + (launchAd != null));
        tryShowLaunchAd();
    }

    public final void tryShowLaunchAd() {
        // Called when either request finishes. For example, if the agreement check ends first
        // nothing happens yet, and the ad callback arriving later shows the ad.
        if (noAgreementsSigned && adReady) {
            LogExtKt.log(TAG, "showLaunchAd");
            if (getView() != null) {
                getView().showLaunchAd();
            }
        }
    }

    @Nullable
    @Override
    public AdResourceEntity.ContentPic getLaunchAd() {
        return launchAd;
    }

    /**
     * 查询司机签署协议
     */
    @Override
    public void queryAgreements() {
        userRepository.queryNeedSignAgreements(getTag(), new NetCallback<DiverAgreementEntity>() {
            @Override
            public void onSuccess(String method, int code, @Nullable DiverAgreementEntity data, String msg) {
                // Only a 200 code with a non-empty agreement list opens the agreement page; any
                // other success result is handled as an error.
                if (getView() != null && code == 200 && data != null
                        && data.getDetail() != null && data.getDetail().getAgreements() != null
                        && !data.getDetail().getAgreements().isEmpty()) {
                    getView().queryDriverAgreementsSuccess();
                } else {
                    onError(method, code, msg);
                }
            }

            @Override
            public void onError(String method, int code, @Nullable String msg) {
                // With no view, neither branch runs and noAgreementsSigned stays false. Code -1004
                // reaches the same onNoDriverAgreements after a 50 ms delay instead of at once; no
                // second query is sent.
                if (getView() != null) {
                    if (code == -1004) {
                        ThreadUtils.postDelayed(this::retryQuery, 50L);
                    } else {
                        onNoDriverAgreements();
                    }
                }
            }

            private void retryQuery() {
                onNoDriverAgreements();
            }

        });
    }

    /**
     * 没有需要签署的协议
     */
    public final void onNoDriverAgreements() {
        noAgreementsSigned = true;
        LogExtKt.log(TAG, "onNoDriverAgreements 无协议签署");
        tryShowLaunchAd();
    }


    @Override
    public void jumpToRecruitPage() {
        // In taxi mode, the recruit audit status is fetched first to choose the page. Otherwise
        // the recruit page opens and the screen finishes straight away.
        if (AppConfig2.isTaxiMode()) {
            userRepository.reqTaxiDriverRecruitStatus(null, userRepository.getAccount(),
                    getTag(), new NetCallback<DallaZaStateEntity>() {
                        @Override
                        public void onSuccess(String method, int code, @Nullable DallaZaStateEntity data, String msg) {
                            // A null body ends here with no navigation and the launch screen left
                            // open.
                            if (data == null) {
                                return;
                            }
                            userRepository.saveTaxiAuditStatus(data.getAuditStatus());

                            // Status 1 logs the driver out and starts login without finishing this
                            // screen. Status -1 with next step 2 opens RECRUIT_INFO_URL; any other
                            // combination, such as -1 with step 1, opens the recruit URL.
                            if (data.getAuditStatus() == 1) {
                                ToastUtils.showToast("您的司机注册申请已审批通过，请重新登录");
                                userRepository.logout();
                                ARouter.getInstance().navigation(ILoginRouterService.class).loginIfNeeded(getView());
                            } else {
                                String url;
                                if (data.getAuditStatus() == -1 && data.getDriverNextStep() == 2) {
                                    url = ApiUrls.RECRUIT_INFO_URL;
                                } else {
                                    url = ApiUrls.getRecruitUrl();
                                }

                                ARouter.getInstance()
                                        .build("/web/common")
                                        .withString("common_key_url", url)
                                        .navigation();

                                if (getView() != null) {
                                    getView().finish();
                                }

                            }
                        }

                        @Override
                        public void onError(String method, int code, @Nullable String msg) {
                            // A failed status request falls back to the general recruit page.
                            ARouter.getInstance()
                                    .build("/web/common")
                                    .withString("common_key_url", ApiUrls.getRecruitUrl())
                                    .navigation();

                            if (getView() != null) {
                                getView().finish();
                            }
                        }
                    });
        } else {
            ARouter.getInstance()
                    .build("/web/common")
                    .withString("common_key_url", ApiUrls.getRecruitUrl())
                    .navigation();

            if (getView() != null) {
                getView().finish();
            }

        }
    }

    public final void loadImage(String url) {
        // Uses the application context so the preload is not cancelled with the activity. The SOURCE
        // strategy matches the activity's request, so the later display reads the same cached
        // source.
        Glide.with(BaseApplication.getBaseApp())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .preload();
    }
}
