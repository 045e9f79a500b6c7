/*
 * Registers seven activities for member injection through Dagger's Android support. Each abstract
 * method marked ContributesAndroidInjector has Dagger create a subcomponent for that activity type
 * and add the subcomponent's factory to the class-keyed injector map. The methods have no body;
 * only their return types and annotations matter, and ActivityScope on each method scopes the
 * subcomponent made for that activity.
 */
package com.briletia.taxiNewDriver.driver;

import com.briletia.base.dagger.component.BaseActivityComponent;
import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.camera.take.CaptureImageNewActivity;
import com.briletia.adriver.module.launch.LaunchActivity;
import com.briletia.taxiNewDriver.driver.module.mine.setting.SettingActivity;
import com.briletia.taxiNewDriver.driver.module.mine.setting.address.AddHomeAddressActivity;
import com.briletia.taxiNewDriver.driver.module.web.common.RegisterWebActivity;
import com.briletia.adriver.module.web.common.WebActivity;
import com.briletia.taxiNewDriver.driver.module.web.protocol.ProtocolWebActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Listing BaseActivityComponent makes it a child of whichever component installs this module,
 * which happens through DriverModules; the seven contributed subcomponents are added beside it.
 */
@Module(subcomponents = {BaseActivityComponent.class})
public abstract class DriverActivityModules {

    /**
     * 相机界面
     */
    @ActivityScope
    @ContributesAndroidInjector
    public abstract CaptureImageNewActivity captureImageNewActivityInjector();

    /**
     * 添加家庭地址
     */
    @ActivityScope
    @ContributesAndroidInjector
    public abstract AddHomeAddressActivity addHomeAddressActivityInjector();

    /**
     * 启动界面
     */
    @ActivityScope
    @ContributesAndroidInjector
    public abstract LaunchActivity launchActivityInjector();

    /**
     * 动态协议
     */
    @ActivityScope
    @ContributesAndroidInjector
    public abstract ProtocolWebActivity protocolWebActivityInjector();

    /**
     * 通用界面
     */
    @ActivityScope
    @ContributesAndroidInjector
    public abstract WebActivity webActivityInjector();

    /**
     * 注册协议跳转界面
     */
    @ActivityScope
    @ContributesAndroidInjector
    public abstract RegisterWebActivity registerWebActivityInjector();

    /**
     * 设置界面
     */
    @ActivityScope
    @ContributesAndroidInjector
    public abstract SettingActivity settingActivityInjector();
}
