/*
 * Loads the data behind the apply screen through UserRepository and pushes it to the ApplyFragment
 * view: the menu configuration, day and ranking statistics, a shop auto-login result and banner
 * advertising. Each request passes the presenter's tag to the repository and answers through a
 * NetCallback. Each success branch first checks that the view is still attached, the result is
 * non-null and the status is 200. The menu configuration is also cached as JSON in the repository,
 * so loadApplyConfig can serve it without a request, and a failed fetch can fall back to it.
 */
package com.briletia.car.driver.home.index.apply;

import app.common.Logger2;
import app.common.NetworkErrorHandler;
import app.common.SignUtils;
import app.common.EmptyUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.adresource.AdResourceEntity;
import com.briletia.lib.data.entity.DayStatisticsEntity;
import com.briletia.lib.data.entity.DriverEntity;
import com.briletia.lib.data.entity.IndexStatisticsEntity;
import com.briletia.lib.data.entity.MenuInfoDtoEntity;
import com.briletia.lib.data.entity.ShopAutoLoginEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.utils.gson.GsonUtils;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class ApplyPresenter extends BasePresenter<ApplyFragment> {
  public static final String TAG = "ApplyPresenter";
  public UserRepository repository;

  @Inject
  public ApplyPresenter(@NotNull ApplyFragment view, UserRepository repository) {
    super(view);
    this.repository = repository;
  }

  /**
   * 获取申请配置
   */
  public void fetchApplyConfig() {
    // Any success that fails the checks is routed to onError, so every failure ends in the
    // cached-config fallback.
    repository.getApplyConfigNew(getTag(), new NetCallback<List<MenuInfoDtoEntity>>() {

      @Override
      public void onSuccess(String code, int statusCode, @Nullable List<MenuInfoDtoEntity> result, String errorMsg) {
        if (getView() == null || result == null || statusCode != 200) {
          this.onError(code, statusCode, errorMsg);
          return;
        }
        // The fresh list is cached as JSON before it reaches the view, replacing the copy that
        // loadApplyConfig and the fallback read.
        repository.saveApplyConfig(GsonUtils.toJson(result));

        getView().setMenus(result);

      }

      @Override
      public void onError(String code, int statusCode, @Nullable String errorMsg) {
          // Falls back to the last cached config when one exists and the view is attached; with no
          // cache, nothing is shown. The TypeToken keeps the element type, so Gson returns
          // MenuInfoDtoEntity objects rather than generic maps.
          if(repository != null && EmptyUtils.isNotEmptyString(repository.getApplyConfig()) && getView() != null){
              Gson gson = new Gson();
              List<MenuInfoDtoEntity> list=gson.fromJson(repository.getApplyConfig(),new TypeToken<List<MenuInfoDtoEntity>>() {}.getType());
              getView().setMenus(list);
          }
      }
    });
  }


  public void loadApplyConfig(){
      // Uses the cache first: when a cached config exists, it is shown and no request is made. The
      // menus are refreshed from the network only when the cache is empty or fetchApplyConfig is
      // called directly.
      if(repository != null && EmptyUtils.isNotEmptyString(repository.getApplyConfig()) && getView() != null){
          Gson gson = new Gson();
          List<MenuInfoDtoEntity> list=gson.fromJson(repository.getApplyConfig(),new TypeToken<List<MenuInfoDtoEntity>>() {}.getType());
          getView().setMenus(list);
      }else {
          fetchApplyConfig();
      }
  }



  public void loadDayStatistics(String networkUnit) {
    repository.getDayStatistics(networkUnit, getTag(), new NetCallback<DayStatisticsEntity>() {
      @Override
      public void onSuccess(String code, int statusCode, @Nullable DayStatisticsEntity result, String errorMsg) {
        // Results that fail the checks are dropped silently; only calls reaching onError are
        // logged.
        if (getView() == null || result == null || statusCode != 200) {
          return;
        }
        getView().updateDayStatistics(result);
      }

      @Override
      public void onError(String code, int statusCode, @Nullable String errorMsg) {
        Logger2.infoTagged(TAG, "getDayStatistics error, code:" + statusCode + " msg:" + errorMsg);
      }
    });
  }

  public DriverEntity getDriver() {
    return repository.getDriverEntity();
  }

  public void loadIndexStatistics() {
    repository.getIndexStatistics(getTag(), new NetCallback<IndexStatisticsEntity>() {
      @Override
      public void onSuccess(String code, int statusCode, @Nullable IndexStatisticsEntity result, String errorMsg) {
        if (getView() == null || result == null || statusCode != 200) {
          return;
        }
        getView().updateRankingStatistics(result);
      }

      @Override
      public void onError(String code, int statusCode, @Nullable String errorMsg) {
        Logger2.infoTagged(TAG, "getIndexStatistics error, code:" + statusCode + " msg:" + errorMsg);
      }
    });
  }

  public void loadShopAutoLogin(String shopId, String path) {
    // The sign is derived from the driver's uuid and token. The path is not sent and is handed
    // unchanged to the view along with the login result.
    String sign = SignUtils.generateSign(repository.getDriverEntityUuid(), repository.getToken());
    repository.getShopAutoLogin(shopId, sign, getTag(), new NetCallback<ShopAutoLoginEntity>() {
      @Override
      public void onSuccess(String code, int statusCode, @Nullable ShopAutoLoginEntity result, String errorMsg) {
        if (getView() == null || result == null || statusCode != 200) {
          this.onError(code, statusCode, errorMsg);
          return;
        }
        getView().navigateAutoLogin(result, path);
      }

      @Override
      public void onError(String code, int statusCode, @Nullable String errorMsg) {
        NetworkErrorHandler.handleErrorCode(statusCode, errorMsg);
      }
    });
  }

    public void loadApplyAdvertise() {
        repository.queryApplyAdvertise(getTag(), new NetCallback<AdResourceEntity>() {
            @Override
            public void onSuccess(String code, int statusCode, @Nullable AdResourceEntity result, String errorMsg) {
                // A failed or empty result resets the view through onError, but a successful
                // result without a first content config leaves the banner as it was.
                if (getView() == null || result == null || statusCode != 200) {
                    this.onError(code, statusCode, errorMsg);
                    return;
                }
                if(result.getFirstContentConfig() != null){
                    getView().setBannerPics(result.getFirstContentConfig().getContentPicList());
                }
            }

            @Override
            public void onError(String code, int statusCode, @Nullable String errorMsg) {
                if (getView() != null) {
                    getView().onReset();
                }
            }
        });
    }
}
