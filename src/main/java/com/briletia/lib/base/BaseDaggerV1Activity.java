package com.briletia.lib.base;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.common.FragmentUtil;
import com.briletia.base.dagger.BaseDaggerActivity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.utils.WaterMarkHelper;

import javax.inject.Inject;

/**
 * 注入 AndroidInjector 与用户仓库的 Activity 基类
 */
public abstract class BaseDaggerV1Activity extends BaseDaggerActivity {

    @Inject
    public UserRepository mUserRepository;

    private final WaterMarkHelper waterMarkHelper = new WaterMarkHelper();

    public UserRepository getUserRepository() {
        return mUserRepository;
    }

    /**
     * 水印背景图，子类返回后在 onResume 中绘制司机工号水印；默认无水印
     */
    public ImageView getWaterMarkerBgView() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ImageView waterMarker = getWaterMarkerBgView();
        if (waterMarker != null && mUserRepository != null) {
            waterMarkHelper.setWatermarkWithDriverNo(waterMarker, mUserRepository);
        }
    }

    public void replaceFragment(int containerId, Fragment fragment) {
        FragmentUtil.replaceFragment(getSupportFragmentManager(), fragment, containerId);
    }
}
