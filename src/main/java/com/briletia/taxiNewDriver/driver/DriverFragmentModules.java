/*
 * Registers eight fragments for member injection through Dagger's Android support. Each abstract
 * method marked ContributesAndroidInjector makes Dagger create a subcomponent for its return type
 * and bind that subcomponent's factory into the class-keyed map of fragment injector factories.
 * The methods have no body; only their return types and annotations matter, and FragmentScope on
 * each one scopes the matching subcomponent.
 */
package com.briletia.taxiNewDriver.driver;

import com.briletia.base.dagger.component.BaseFragmentComponent;
import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.camera.take.CameraDoingFragment;
import com.briletia.camera.take.CapturePrepareFragment;
import com.briletia.camera.take.CapturePreviewFragment;
import com.briletia.taxiNewDriver.driver.module.mine.help.feedback.FeedBackFragment;
import zalvovia.ZalvoViaDialogFragment;
import com.briletia.taxiNewDriver.driver.module.register.SelectHotCityFragment;
import com.briletia.taxiNewDriver.driver.module.register.selectCompany.SelectCompanyFragment;
import com.briletia.taxiNewDriver.driver.module.web.share.team.TeamShareDialogFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * BaseFragmentComponent becomes a child of any component that installs this module, reached here
 * through DriverModules.
 */
@Module(subcomponents = {BaseFragmentComponent.class})
public abstract class DriverFragmentModules {

    /**
     * 拍照界面
     */
    @FragmentScope
    @ContributesAndroidInjector
    public abstract CameraDoingFragment cameraDoingFragmentInjector();

    /**
     * 相机加载
     */
    @FragmentScope
    @ContributesAndroidInjector
    public abstract CapturePrepareFragment capturePrepareFragmentInjector();

    /**
     * 拍照预览界面
     */
    @FragmentScope
    @ContributesAndroidInjector
    public abstract CapturePreviewFragment capturePreviewFragmentInjector();


    /**
     * 意见反馈
     */
    @FragmentScope
    @ContributesAndroidInjector
    public abstract FeedBackFragment feedBackFragmentInjector();

    /**
     * 订单检测弹窗
     */
    @FragmentScope
    @ContributesAndroidInjector
    public abstract ZalvoViaDialogFragment zalvoViaDialogFragmentInjector();

    /**
     * 选择热门城市
     */
    @FragmentScope
    @ContributesAndroidInjector
    public abstract SelectHotCityFragment selectHotCityFragmentInjector();

    /**
     * 选择公司
     */
    @FragmentScope
    @ContributesAndroidInjector
    public abstract SelectCompanyFragment selectCompanyFragmentInjector();


    // TeamShareDialogFragment is contributed like the others: FragmentScope here scopes the
    // subcomponent Dagger creates for it, one per injected fragment instance.
    @FragmentScope
    @ContributesAndroidInjector
    public abstract TeamShareDialogFragment teamShareDialogFragmentInjector();

}
