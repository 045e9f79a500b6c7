package com.briletia.car.driver.home.index.apply;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.car.driver.home.R;
import com.briletia.lib.data.adresource.AdResourceEntity;
import com.briletia.lib.data.entity.DayStatisticsEntity;
import com.briletia.lib.data.entity.IndexStatisticsEntity;
import com.briletia.lib.data.entity.MenuAppDtoEntity;
import com.briletia.lib.data.entity.MenuInfoDtoEntity;
import com.briletia.lib.data.entity.ShopAutoLoginEntity;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.mvp.injection.MvpFragment;
import ui.binding.ApplyFragmentBinding;

/**
 * Apply tab of the home screen: the menus of apps from the apply config, each menu a heading row
 * followed by its apps.
 */
public class ApplyFragment extends MvpFragment<ApplyPresenter> {

    public ApplyFragmentBinding binding;
    public ApplyAdapter adapter;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragmen_apply;
    }

    @Override
    public void afterViewCreate(@NotNull View rootView, @Nullable Bundle savedInstanceState) {
        binding = ApplyFragmentBinding.bind(rootView);
        adapter = new ApplyAdapter();
        adapter.setOnItemClickListener((a, view, position) -> onAppClick(adapter.getItem(position)));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        getPresenter().loadApplyConfig();
    }

    /**
     * Each menu becomes a heading row (an entity with only the menu name) followed by its apps.
     */
    public void setMenus(List<MenuInfoDtoEntity> menus) {
        List<MenuAppDtoEntity> rows = new ArrayList<>();
        if (menus != null) {
            for (MenuInfoDtoEntity menu : menus) {
                MenuAppDtoEntity heading = new MenuAppDtoEntity();
                heading.setMenuName(menu.getMenuName());
                rows.add(heading);
                if (menu.getMenuAppList() != null) {
                    rows.addAll(menu.getMenuAppList());
                }
            }
        }
        adapter.setNewData(rows);
    }

    /**
     * An app with a proxy property is a shop that needs an automatic login first; any other app
     * opens its proxy url.
     */
    public void onAppClick(MenuAppDtoEntity item) {
        if (item == null || TextUtils.isEmpty(item.getAppName()) || TextUtils.isEmpty(item.getProxyUrl())) {
            return;
        }
        if (!TextUtils.isEmpty(item.getProxyProperty())) {
            getPresenter().loadShopAutoLogin(item.getProxyProperty(), item.getProxyUrl());
        } else {
            openUrl(item.getProxyUrl());
        }
    }

    public void navigateAutoLogin(ShopAutoLoginEntity entity, String path) {
        if (TextUtils.isEmpty(entity.getAutoLoginUrl())) {
            return;
        }
        Uri.Builder builder = Uri.parse(entity.getAutoLoginUrl()).buildUpon();
        if (!TextUtils.isEmpty(path)) {
            builder.appendQueryParameter("redirect", path);
        }
        openUrl(builder.build().toString());
    }

    /**
     * This page shows no advert banner; the adverts are not loaded here.
     */
    public void setBannerPics(List<AdResourceEntity.ContentPic> pics) {
    }

    public void onReset() {
    }

    /**
     * This page has no statistics views; the figures are not shown here.
     */
    public void updateDayStatistics(DayStatisticsEntity entity) {
    }

    public void updateRankingStatistics(IndexStatisticsEntity entity) {
    }

    public final void openUrl(String url) {
        ARouter.getInstance().build("/web/common")
                .withString("common_key_url", url)
                .navigation();
    }
}
