package com.briletia.adriver.common;

import app.base.BaseDaggerActivityInjector;
import app.base.BaseDaggerDialogInjector;
import app.common.PreferenceCache;
import app.di.android.AdvanceDutyFragmentModule;
import app.di.android.AppointGrabOrderSettingModule;
import app.di.android.BillConfirmFragmentModule;
import app.di.android.BillConfirmFragmentModule2;
import app.di.android.DispatchTaskActivityModule;
import app.di.android.EvaluateFragmentModule;
import app.di.android.FragmentBindingModule;
import app.di.android.MoreRouteFragmentModule;
import app.di.android.NaviActivityModule;
import app.di.android.OptionFragmentModule;
import app.di.android.OrderDetailFragmentModule;
import app.di.android.OrderEvaluateActivityModule;
import app.di.android.OrderRouteActivityModule;
import app.di.android.PointFragmentModule;
import app.di.android.PreOrderDialogModule;
import app.di.android.PreOrderMapActivityModule;
import app.di.android.PreorderFragmentModule;
import app.di.android.PreorderMapFragmentModule;
import app.di.android.RouteDetailFragmentModule;
import app.di.android.RouteHelpFragmentModule;
import app.di.android.RouteMoreFragmentModule;
import app.di.android.RouteMoreFragmentModule2;
import app.di.android.RouteServiceFragmentModule;
import app.di.android.SelectAddressActivityModule;
import app.di.android.SelectAddressFromMapActivityModule;
import app.di.android.SelectCancelActivityModule;
import app.di.android.SelectFromMapActivityModule;
import app.di.android.SelectPointFragmentModule;
import app.di.android.SharingRouteServiceFragmentModule;
import app.di.android.TrafficControlSettingActivityModule;
import app.di.android.VerifyCodeFragmentModule;
import app.dispatch2.DispatchTaskFragment;
import app.fragmentbinding.LoginCaptchaFragmentModule;
import app.fragmentbinding.LoginVerifyMobileFragmentModule;
import app.fragmentbinding.VerifyInfoFragmentModule;
import app.fragmentbinding.VerifySmsCodeFragmentModule;
import app.mvp.injection.BaseMvpActivityInjector;
import selmeria.injection.SelmeRiaActivityModule;
import selmeria.injection.SelmeRiaPresenterFactory;
import com.briletia.adriver.module.authorize.video.SelmeRiaActivity;
import app.mvp.injection.BaseMvpPresenterInjector;
import app.mvp.injection.ViewBindingPresenterInjector;
import app.queue.QueueRuleDialogFragment;
import com.briletia.adriver.module.agreement.PDFActivity;
import com.briletia.adriver.module.agreement.PDFPresenter;
import com.briletia.adriver.module.heatmap.HeatMapActivity;
import com.briletia.adriver.module.heatmap.HeatMapFragment;
import com.briletia.adriver.module.heatmap.HeatMapPresenter;
import com.briletia.adriver.module.launch.LaunchActivity;
import com.briletia.adriver.module.launch.LaunchPresenter;
import com.briletia.adriver.module.maintenance.detail.MaintenanceDetailActivity;
import com.briletia.adriver.module.maintenance.detail.MaintenanceDetailFragment;
import com.briletia.adriver.module.maintenance.detail.MaintenanceDetailPresenter;
import com.briletia.adriver.module.maintenance.home.MaintenanceHomeActivity;
import com.briletia.adriver.module.maintenance.home.MaintenanceHomeFragment;
import com.briletia.adriver.module.maintenance.fix.FixDetailActivity;
import com.briletia.adriver.module.maintenance.fix.FixDetailFragment;
import com.briletia.adriver.module.maintenance.mhistory.MaintenanceHistoryActivity;
import app.maintenance.MaintenanceListFragment;
import com.briletia.adriver.module.maintenance.fhistory.MelreTraActivity;
import com.briletia.adriver.module.maintenance.fhistory.MelreTraFragment;
import com.briletia.adriver.module.maintenance.ahistory.AccidentHistoryActivity;
import adriver.accident.AccidentHistoryFragment;
import com.briletia.adriver.module.maintenance.home.MaintenanceHomePresenter;
import com.briletia.adriver.module.maintenance.fix.FixDetailPresenter;
import com.briletia.adriver.module.maintenance.mhistory.MaintenanceHistoryPresenter;
import com.briletia.adriver.module.maintenance.fhistory.MelreTraPresenter;
import com.briletia.adriver.module.maintenance.ahistory.AccidentHistoryPresenter;
import com.briletia.adriver.module.web.common.WebActivity;
import com.briletia.adriver.module.web.common.WebActivityMembersInjector;
import com.briletia.adriver.module.web.common.WebPresenter;
import com.briletia.camera.take.CaptureImageNewActivity;
import com.briletia.camera.take.CaptureImageNewPresenter;
import com.briletia.car.driver.grab.GrabDialogActivity;
import com.briletia.car.driver.grab.GrabDialogActivity_MembersInjector;
import com.briletia.car.driver.grab.GrabDialogPresenter;
import com.briletia.car.driver.grab.GrabDialogPresenter_Factory;
import com.briletia.car.driver.grab.GrabDialogPresenter_MembersInjector;
import com.briletia.car.driver.home.AiOrderTaskActivityModule;
import com.briletia.car.driver.home.HomeActivityNewModule;
import com.briletia.car.driver.home.IndexApplyFragmentModule;
import com.briletia.car.driver.home.OldHomeFragmentModule;
import com.briletia.car.driver.home.OldIndexFragmentModule;
import com.briletia.car.driver.home.RecruitMineActivityModule;
import com.briletia.car.driver.home.SmartCruiseFragmentModule;
import com.briletia.car.driver.home.SmartCruiseListFragmentModule;
import com.briletia.car.driver.home.SmartCruiseMapFragmentModule;
import com.briletia.car.driver.home.SupplyDemandMapActivityModule;
import com.briletia.car.driver.home.heatmap.SupplyDemandMapActivity;
import com.briletia.car.driver.home.heatmap.SupplyDemandPresenter;
import com.briletia.car.driver.home.index.apply.ApplyFragment;
import com.briletia.car.driver.home.index.apply.ApplyPresenter;
import com.briletia.car.driver.home.mine.mian.RecruitMineActivity;
import com.briletia.car.driver.home.old.HomeActivityNew;
import com.briletia.car.driver.home.old.HomeOldFragmentTwo;
import com.briletia.car.driver.home.old.WorkOnFragment;
import com.briletia.car.driver.home.old.WorkOnPresenter;
import com.briletia.car.driver.home.old.WorkPanelPresenter;
import com.briletia.car.driver.home.smartcruise.AiOrderTaskActivity;
import com.briletia.car.driver.home.smartcruise.AiOrderTaskDetailDialogFragment;
import com.briletia.car.driver.home.smartcruise.AiOrderTaskDetailDialogPresenter;
import com.briletia.car.driver.home.smartcruise.AiOrderTaskFragment;
import com.briletia.car.driver.home.smartcruise.AiOrderTaskPresenter;
import com.briletia.car.driver.home.smartcruise.OfflineDispatchTaskDialogFragment;
import com.briletia.car.driver.home.smartcruise.OfflineDispatchTaskDialogPresenter;
import com.briletia.car.driver.login.v2.fragment.LoginCaptchaPresenter;
import com.briletia.car.driver.login.v2.fragment.LoginVerifyInfoPresenter;
import com.briletia.car.driver.login.v2.fragment.LoginVerifyMobilePresenter;
import com.briletia.car.driver.login.v2.fragment.LoginVerifySmsCodePresenter;
import com.briletia.car.driver.msglib.MessageFragmentMudules_ContributeComplainFragmentMudulesInjector;
import com.briletia.car.driver.msglib.MessageFragmentMudules_ContributeConversationFragmentMudulesInjector;
import com.briletia.car.driver.msglib.center.MsgCenterActivity;
import com.briletia.car.driver.msglib.complain.ComplainFragment;
import com.briletia.car.driver.msglib.complain.ComplainPresenter;
import com.briletia.car.driver.msglib.complain.ComplainPresenter_Factory;
import com.briletia.car.driver.msglib.complain.ComplainPresenter_MembersInjector;
import com.briletia.car.driver.msglib.complain.ComplainRepository_Factory;
import com.briletia.car.driver.msglib.conversation.ConversationActivity;
import com.briletia.car.driver.msglib.conversation.ConversationFragment;
import com.briletia.car.driver.msglib.conversation.ConversationPresenter;
import com.briletia.car.driver.msglib.exclusive.ExclusiveOrderConfirmActivity;
import com.briletia.car.driver.msglib.exclusive.ExclusiveOrderConfirmPresenter;
import com.briletia.car.driver.msglib.generalnotifylist.NotifyListFragment;
import com.briletia.car.driver.msglib.generalnotifylist.NotifyListPresenter;
import com.briletia.car.driver.msglib.imnotifylist.ConversationListFragment;
import com.briletia.car.driver.msglib.imnotifylist.ConversationListPresenter;
import com.briletia.car.driver.msglib.ordernotifylist.OrderNotifyListFragment;
import com.briletia.car.driver.msglib.ordernotifylist.OrderNotifyListPresenter;
import com.briletia.car.driver.order.bill.confirm.BillConfirmFragment;
import com.briletia.car.driver.order.bill.confirm.BillConfirmPresenter;
import com.briletia.car.driver.order.bill.confirm.SubOrderBillConfirmDialog;
import com.briletia.car.driver.order.bill.confirm.SubOrderBillConfirmPresenter;
import com.briletia.car.driver.order.bill.confirm.newadvanceduty.AdvanceDutyFragment;
import com.briletia.car.driver.order.bill.confirm.newadvanceduty.NewAdvanceDutyPresenter;
import com.briletia.car.driver.order.detail.OrderDetailFragment;
import com.briletia.car.driver.order.detail.OrderDetailPresenter;
import com.briletia.car.driver.order.dispatch.DispatchTaskActivity;
import com.briletia.car.driver.order.evaluate.OrderEvaluateActivity;
import com.briletia.car.driver.order.evaluate.OrderEvaluateFragment;
import com.briletia.car.driver.order.evaluate.OrderEvaluatePresenter;
import com.briletia.car.driver.order.modules.OrderActivityModules_GrabDialogActivity;
import com.briletia.car.driver.order.point.NearbyGarageDialog;
import com.briletia.car.driver.order.point.NearbyGaragePresenter;
import com.briletia.car.driver.order.point.SelectAddressActivity;
import com.briletia.car.driver.order.point.SelectAddressFromMapActivity;
import com.briletia.car.driver.order.point.SelectAddressFromMapPresenter;
import com.briletia.car.driver.order.point.SelectAddressPresenter;
import com.briletia.car.driver.order.point.SelectFromMapActivity;
import com.briletia.car.driver.order.point.SelectFromMapFragment;
import com.briletia.car.driver.order.point.SelectFromMapPresenter;
import com.briletia.car.driver.order.preorderpool.preordermap.PreOrderMapActivity;
import com.briletia.car.driver.order.preorderpool.preordermap.PreOrderMapFragment;
import com.briletia.car.driver.order.preorderpool.preordermap.PreOrderMapPresenter;
import com.briletia.car.driver.order.route.CancelRelayOrderDialog;
import com.briletia.car.driver.order.route.CancelRelayOrderPresenter;
import com.briletia.car.driver.order.route.CommonRouteServicePresenter;
import com.briletia.car.driver.order.route.NaviActivity;
import com.briletia.car.driver.order.route.NaviPresenter;
import com.briletia.car.driver.order.route.OrderRouteActivity;
import com.briletia.car.driver.order.route.OrderRoutePresenter;
import com.briletia.car.driver.order.route.RouteServiceFragment;
import com.briletia.car.driver.order.route.SharingRouteServiceFragment;
import com.briletia.car.driver.order.route.SharingRouteServicePresenter;
import com.briletia.car.driver.order.route.VerifyCodeFragment;
import com.briletia.car.driver.order.route.VerifyCodePresenter;
import com.briletia.car.driver.order.route.more.ChangePasNumPresenter;
import com.briletia.car.driver.order.route.more.ChangePassengerNumDialog;
import com.briletia.car.driver.order.route.more.OneReportDialog;
import com.briletia.car.driver.order.route.more.OneReportPresenter;
import com.briletia.car.driver.order.route.more.PreOrderDialog;
import com.briletia.car.driver.order.route.more.PreOrderPresenter;
import com.briletia.car.driver.order.route.more.SafeCenterDialog;
import com.briletia.car.driver.order.route.more.SafeCenterPresenter;
import com.briletia.car.driver.order.route.more.selectcancel.SelectCancelActPresenter;
import com.briletia.car.driver.order.route.more.selectcancel.SelectCancelActivity;
import com.briletia.car.driver.order.route.sctx.DispatchSCTXPresenter;
import com.briletia.car.driver.order.setting.detect.ZalvoViaPresenter;
import com.briletia.car.driver.order.setting.grab.AppointGrabOrderSettingActivity;
import com.briletia.car.driver.order.setting.grab.AppointGrabOrderSettingPresenter;
import com.briletia.car.driver.order.setting.ordersetting.OrderSettingPresenter;
import com.briletia.car.driver.order.setting.traffcon.TrafficControlSettingActivity;
import com.briletia.base.dagger.BaseDaggerFragment_MembersInjector;
import com.briletia.base.mvp.BaseMvpFragment_MembersInjector;
import com.briletia.lib.base.BaseDaggerV1Activity_MembersInjector;
import com.briletia.lib.data.h5.H5Repository;
import com.briletia.taxiNewDriver.driver.DriverActivityModules_CaptureImageNewActivity;
import com.briletia.taxiNewDriver.driver.DriverActivityModules_RegisterWebActivity;
import com.briletia.taxiNewDriver.driver.DriverFragmentModules_ContributeSelectHotCityFragmentMudulesInjector;
import com.briletia.taxiNewDriver.driver.DriverFragmentModules_SelectCompanyFragment;
import com.briletia.taxiNewDriver.driver.module.register.SelectHotCityFragment;
import com.briletia.taxiNewDriver.driver.module.register.SelectHotCityPresenter;
import com.briletia.taxiNewDriver.driver.module.register.selectCompany.SelectCompanyFragment;
import com.briletia.taxiNewDriver.driver.module.register.selectCompany.SelectCompanyPresenter;
import com.briletia.taxiNewDriver.driver.module.web.common.RegisterWebActivity;
import com.briletia.taxiNewDriver.driver.module.web.common.RegisterWebActivity_MembersInjector;
import com.briletia.taxiNewDriver.driver.module.web.common.ResgiterWebPresenter;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;
import login.verify.LoginCaptchaFragment;
import login.verify.LoginVerifyMobileFragment;
import login.verify.VerifyInfoFragment;
import login.verify.VerifySmsCodeFragment;
import navi.NaviModule;
import order.OrderModule;
import order.setting.OrderSettingItemFragment;
import orderconfirm.ExclusiveOrderConfirmFragment;
import shared.AppSharedComponent;
import zalvovia.ZalvoViaDialogFragment;

/**
 * Component implementation in the form Dagger generates for AppComponent: the dispatching
 * injector maps each contributed class to the factory of its subcomponent, and each subcomponent
 * injects its instance from the AppSharedComponent it depends on.
 */
public final class DaggerAppComponent implements AppComponent {
  private final AppSharedComponent appSharedComponent;

  private Provider<AdvanceDutyFragmentModule.AdvanceDutyFragmentSubcomponent.AdvanceDutyFragmentSubcomponentFactory> advanceDutyFragmentSubcomponentFactoryProvider;

  private Provider<AppointGrabOrderSettingModule.AppointGrabOrderSettingSubcomponent.AppointGrabOrderSettingSubcomponentFactory> appointGrabOrderSettingSubcomponentFactoryProvider;

  private Provider<BillConfirmFragmentModule.BillConfirmFragmentSubcomponent.BillConfirmFragmentSubcomponentFactory> billConfirmFragmentModule_BillConfirmFragmentSubcomponentFactoryProvider;

  private Provider<BillConfirmFragmentModule2.BillConfirmFragmentSubcomponent.BillConfirmFragmentSubcomponentFactory> billConfirmFragmentModule2_BillConfirmFragmentSubcomponentFactoryProvider;

  private Provider<EvaluateFragmentModule.EvaluateFragmentSubcomponent.EvaluateFragmentSubcomponentFactory> evaluateFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBindingModule.FragmentBindingSubcomponent.FragmentBindingSubcomponentFactory> fragmentBindingSubcomponentFactoryProvider;

  private Provider<MoreRouteFragmentModule.MoreRouteFragmentSubcomponent.MoreRouteFragmentSubcomponentFactory> moreRouteFragmentSubcomponentFactoryProvider;

  private Provider<NaviActivityModule.NaviActivitySubcomponent.NaviActivitySubcomponentFactory> naviActivitySubcomponentFactoryProvider;

  private Provider<SelmeRiaActivityModule.SelmeRiaActivitySubcomponent.SelmeRiaActivitySubcomponentFactory> selmeRiaActivitySubcomponentFactoryProvider;

  private Provider<OptionFragmentModule.OptionFragmentSubcomponent.OptionFragmentSubcomponentFactory> optionFragmentSubcomponentFactoryProvider;

  private Provider<OrderDetailFragmentModule.OrderDetailFragmentSubcomponent.OrderDetailFragmentSubcomponentFactory> orderDetailFragmentSubcomponentFactoryProvider;

  private Provider<OrderEvaluateActivityModule.OrderEvaluateActivitySubcomponent.OrderEvaluateActivitySubcomponentFactory> orderEvaluateActivitySubcomponentFactoryProvider;

  private Provider<OrderRouteActivityModule.OrderRouteActivitySubcomponent.OrderRouteActivitySubcomponentFactory> orderRouteActivitySubcomponentFactoryProvider;

  private Provider<PointFragmentModule.PointFragmentSubcomponent.PointFragmentSubcomponentFactory> pointFragmentSubcomponentFactoryProvider;

  private Provider<PreOrderDialogModule.PreOrderDialogSubcomponent.PreOrderDialogSubcomponentFactory> preOrderDialogSubcomponentFactoryProvider;

  private Provider<PreOrderMapActivityModule.PreOrderMapActivitySubcomponent.PreOrderMapActivitySubcomponentFactory> preOrderMapActivitySubcomponentFactoryProvider;

  private Provider<PreorderFragmentModule.PreorderFragmentSubcomponent.PreorderFragmentSubcomponentFactory> preorderFragmentSubcomponentFactoryProvider;

  private Provider<PreorderMapFragmentModule.PreorderMapFragmentSubcomponent.PreorderMapFragmentSubcomponentFactory> preorderMapFragmentSubcomponentFactoryProvider;

  private Provider<RouteDetailFragmentModule.RouteDetailFragmentSubcomponent.RouteDetailFragmentSubcomponentFactory> routeDetailFragmentSubcomponentFactoryProvider;

  private Provider<RouteHelpFragmentModule.RouteHelpFragmentSubcomponent.RouteHelpFragmentSubcomponentFactory> routeHelpFragmentSubcomponentFactoryProvider;

  private Provider<RouteMoreFragmentModule.RouteMoreFragmentSubcomponent.RouteMoreFragmentSubcomponentFactory> routeMoreFragmentModule_RouteMoreFragmentSubcomponentFactoryProvider;

  private Provider<RouteMoreFragmentModule2.RouteMoreFragmentSubcomponent.RouteMoreFragmentSubcomponentFactory> routeMoreFragmentModule2_RouteMoreFragmentSubcomponentFactoryProvider;

  private Provider<RouteServiceFragmentModule.RouteServiceFragmentSubcomponent.RouteServiceFragmentSubcomponentFactory> routeServiceFragmentSubcomponentFactoryProvider;

  private Provider<SelectAddressActivityModule.SelectAddressActivitySubcomponent.SelectAddressActivitySubcomponentFactory> selectAddressActivitySubcomponentFactoryProvider;

  private Provider<SelectAddressFromMapActivityModule.SelectAddressFromMapActivitySubcomponent.SelectAddressFromMapActivitySubcomponentFactory> selectAddressFromMapActivitySubcomponentFactoryProvider;

  private Provider<SelectCancelActivityModule.SelectCancelActivitySubcomponent.SelectCancelActivitySubcomponentFactory> selectCancelActivitySubcomponentFactoryProvider;

  private Provider<SelectFromMapActivityModule.SelectFromMapActivitySubcomponent.SelectFromMapActivitySubcomponentFactory> selectFromMapActivitySubcomponentFactoryProvider;

  private Provider<SelectPointFragmentModule.SelectPointFragmentSubcomponent.SelectPointFragmentSubcomponentFactory> selectPointFragmentSubcomponentFactoryProvider;

  private Provider<SharingRouteServiceFragmentModule.SharingRouteServiceFragmentSubcomponent.SharingRouteServiceFragmentSubcomponentFactory> sharingRouteServiceFragmentSubcomponentFactoryProvider;

  private Provider<TrafficControlSettingActivityModule.TrafficControlSettingActivitySubcomponent.TrafficControlSettingActivitySubcomponentFactory> trafficControlSettingActivitySubcomponentFactoryProvider;

  private Provider<VerifyCodeFragmentModule.VerifyCodeFragmentSubcomponent.VerifyCodeFragmentSubcomponentFactory> verifyCodeFragmentSubcomponentFactoryProvider;

  private Provider<LoginCaptchaFragmentModule.LoginCaptchaFragmentSubcomponent.LoginCaptchaFragmentSubcomponentFactory> loginCaptchaFragmentSubcomponentFactoryProvider;

  private Provider<LoginVerifyMobileFragmentModule.LoginVerifyMobileFragmentSubcomponent.LoginVerifyMobileFragmentSubcomponentFactory> loginVerifyMobileFragmentSubcomponentFactoryProvider;

  private Provider<VerifyInfoFragmentModule.VerifyInfoFragmentSubcomponent.VerifyInfoFragmentSubcomponentFactory> verifyInfoFragmentSubcomponentFactoryProvider;

  private Provider<VerifySmsCodeFragmentModule.VerifySmsCodeFragmentSubcomponent.VerifySmsCodeFragmentSubcomponentFactory> verifySmsCodeFragmentSubcomponentFactoryProvider;

  private Provider<AiOrderTaskActivityModule.AiOrderTaskActivitySubcomponent.Factory> aiOrderTaskActivitySubcomponentFactoryProvider;

  private Provider<HomeActivityNewModule.HomeActivityNewSubcomponent.Factory> homeActivityNewSubcomponentFactoryProvider;

  private Provider<IndexApplyFragmentModule.IndexApplyFragmentSubcomponent.Factory> indexApplyFragmentSubcomponentFactoryProvider;

  private Provider<OldHomeFragmentModule.OldHomeFragmentSubcomponent.Factory> oldHomeFragmentSubcomponentFactoryProvider;

  private Provider<OldIndexFragmentModule.OldIndexFragmentSubcomponent.Factory> oldIndexFragmentSubcomponentFactoryProvider;

  private Provider<RecruitMineActivityModule.RecruitMineActivitySubcomponent.Factory> recruitMineActivitySubcomponentFactoryProvider;

  private Provider<SmartCruiseFragmentModule.SmartCruiseFragmentSubcomponent.Factory> smartCruiseFragmentSubcomponentFactoryProvider;

  private Provider<SmartCruiseListFragmentModule.SmartCruiseListFragmentSubcomponent.Factory> smartCruiseListFragmentSubcomponentFactoryProvider;

  private Provider<SmartCruiseMapFragmentModule.SmartCruiseMapFragmentSubcomponent.Factory> smartCruiseMapFragmentSubcomponentFactoryProvider;

  private Provider<SupplyDemandMapActivityModule.SupplyDemandMapActivitySubcomponent.Factory> supplyDemandMapActivitySubcomponentFactoryProvider;

  private Provider<OrderModule.ExclusiveOrderConfirmActivitySubcomponent.ExclusiveOrderConfirmActivitySubcomponentFactory> exclusiveOrderConfirmActivitySubcomponentFactoryProvider;

  private Provider<OrderModule.ExclusiveOrderConfirmFragmentSubcomponent.ExclusiveOrderConfirmFragmentSubcomponentFactory> exclusiveOrderConfirmFragmentSubcomponentFactoryProvider;

  private Provider<NaviModule.LaunchActivitySubcomponent.LaunchActivitySubcomponentFactory> launchActivitySubcomponentFactoryProvider;

  private Provider<NaviModule.PDFActivitySubcomponent.PDFActivitySubcomponentFactory> pDFActivitySubcomponentFactoryProvider;

  private Provider<NaviModule.HeatMapFragmentSubcomponent.HeatMapFragmentSubcomponentFactory> heatMapFragmentSubcomponentFactoryProvider;

  private Provider<NaviModule.WebActivitySubcomponent.WebActivitySubcomponentFactory> webActivitySubcomponentFactoryProvider;

  private Provider<NaviModule.HeatMapActivitySubcomponent.HeatMapActivitySubcomponentFactory> heatMapActivitySubcomponentFactoryProvider;

  private Provider<MessageModule.MsgCenterActivitySubcomponent.MsgCenterActivitySubcomponentFactory> msgCenterActivitySubcomponentFactoryProvider;

  private Provider<MessageModule.ConversationActivitySubcomponent.ConversationActivitySubcomponentFactory> conversationActivitySubcomponentFactoryProvider;

  private Provider<MessageModule.NotifyListFragmentSubcomponent.NotifyListFragmentSubcomponentFactory> notifyListFragmentSubcomponentFactoryProvider;

  private Provider<MessageModule.OrderNotifyListFragmentSubcomponent.OrderNotifyListFragmentSubcomponentFactory> orderNotifyListFragmentSubcomponentFactoryProvider;

  private Provider<MessageModule.ConversationListFragmentSubcomponent.ConversationListFragmentSubcomponentFactory> conversationListFragmentSubcomponentFactoryProvider;

  private Provider<MessageFragmentMudules_ContributeComplainFragmentMudulesInjector.ComplainFragmentSubcomponent.Factory> complainFragmentSubcomponentFactoryProvider;

  private Provider<MessageFragmentMudules_ContributeConversationFragmentMudulesInjector.ConversationFragmentSubcomponent.Factory> conversationFragmentSubcomponentFactoryProvider;

  private Provider<DriverActivityModules_CaptureImageNewActivity.CaptureImageNewActivitySubcomponent.Factory> captureImageNewActivitySubcomponentFactoryProvider;

  private Provider<OrderActivityModules_GrabDialogActivity.GrabDialogActivitySubcomponent.Factory> grabDialogActivitySubcomponentFactoryProvider;

  private Provider<DispatchTaskActivityModule.DispatchTaskActivitySubcomponent.DispatchTaskActivitySubcomponentFactory> dispatchTaskActivitySubcomponentFactoryProvider;

  private Provider<DriverActivityModules_RegisterWebActivity.RegisterWebActivitySubcomponent.Factory> registerWebActivitySubcomponentFactoryProvider;

  private Provider<MaintenanceModule.MaintenanceDetailActivitySubcomponent.MaintenanceDetailActivitySubcomponentFactory> maintenanceDetailActivitySubcomponentFactoryProvider;

  private Provider<MaintenanceModule.MaintenanceDetailFragmentSubcomponent.MaintenanceDetailFragmentSubcomponentFactory> maintenanceDetailFragmentSubcomponentFactoryProvider;

  private Provider<MaintenanceModule.MaintenanceHomeActivitySubcomponent.MaintenanceHomeActivitySubcomponentFactory> maintenanceHomeActivitySubcomponentFactoryProvider;

  private Provider<MaintenanceModule.MaintenanceHomeFragmentSubcomponent.MaintenanceHomeFragmentSubcomponentFactory> maintenanceHomeFragmentSubcomponentFactoryProvider;

  private Provider<MaintenanceModule.FixDetailActivitySubcomponent.FixDetailActivitySubcomponentFactory> fixDetailActivitySubcomponentFactoryProvider;

  private Provider<MaintenanceModule.FixDetailFragmentSubcomponent.FixDetailFragmentSubcomponentFactory> fixDetailFragmentSubcomponentFactoryProvider;

  private Provider<MaintenanceModule.MaintenanceHistoryActivitySubcomponent.MaintenanceHistoryActivitySubcomponentFactory> maintenanceHistoryActivitySubcomponentFactoryProvider;

  private Provider<MaintenanceModule.MaintenanceListFragmentSubcomponent.MaintenanceListFragmentSubcomponentFactory> maintenanceListFragmentSubcomponentFactoryProvider;

  private Provider<MaintenanceModule.MelreTraActivitySubcomponent.MelreTraActivitySubcomponentFactory> melreTraActivitySubcomponentFactoryProvider;

  private Provider<MaintenanceModule.MelreTraFragmentSubcomponent.MelreTraFragmentSubcomponentFactory> melreTraFragmentSubcomponentFactoryProvider;

  private Provider<MaintenanceModule.AccidentHistoryActivitySubcomponent.AccidentHistoryActivitySubcomponentFactory> accidentHistoryActivitySubcomponentFactoryProvider;

  private Provider<MaintenanceModule.AccidentHistoryFragmentSubcomponent.AccidentHistoryFragmentSubcomponentFactory> accidentHistoryFragmentSubcomponentFactoryProvider;

  private Provider<DriverFragmentModules_ContributeSelectHotCityFragmentMudulesInjector.SelectHotCityFragmentSubcomponent.Factory> selectHotCityFragmentSubcomponentFactoryProvider;

  private Provider<DriverFragmentModules_SelectCompanyFragment.SelectCompanyFragmentSubcomponent.Factory> selectCompanyFragmentSubcomponentFactoryProvider;

  private DaggerAppComponent(AppSharedComponent appSharedComponentParam) {
    this.appSharedComponent = appSharedComponentParam;
    initialize();
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfFactoryOf() {
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(77)
        .put(AdvanceDutyFragment.class, (Provider) advanceDutyFragmentSubcomponentFactoryProvider)
        .put(AppointGrabOrderSettingActivity.class, (Provider) appointGrabOrderSettingSubcomponentFactoryProvider)
        .put(SubOrderBillConfirmDialog.class, (Provider) billConfirmFragmentModule_BillConfirmFragmentSubcomponentFactoryProvider)
        .put(BillConfirmFragment.class, (Provider) billConfirmFragmentModule2_BillConfirmFragmentSubcomponentFactoryProvider)
        .put(OrderEvaluateFragment.class, (Provider) evaluateFragmentSubcomponentFactoryProvider)
        .put(QueueRuleDialogFragment.class, (Provider) fragmentBindingSubcomponentFactoryProvider)
        .put(ChangePassengerNumDialog.class, (Provider) moreRouteFragmentSubcomponentFactoryProvider)
        .put(NaviActivity.class, (Provider) naviActivitySubcomponentFactoryProvider)
        .put(SelmeRiaActivity.class, (Provider) selmeRiaActivitySubcomponentFactoryProvider)
        .put(DispatchTaskFragment.class, (Provider) optionFragmentSubcomponentFactoryProvider)
        .put(OrderDetailFragment.class, (Provider) orderDetailFragmentSubcomponentFactoryProvider)
        .put(OrderEvaluateActivity.class, (Provider) orderEvaluateActivitySubcomponentFactoryProvider)
        .put(OrderRouteActivity.class, (Provider) orderRouteActivitySubcomponentFactoryProvider)
        .put(NearbyGarageDialog.class, (Provider) pointFragmentSubcomponentFactoryProvider)
        .put(PreOrderDialog.class, (Provider) preOrderDialogSubcomponentFactoryProvider)
        .put(PreOrderMapActivity.class, (Provider) preOrderMapActivitySubcomponentFactoryProvider)
        .put(OrderSettingItemFragment.class, (Provider) preorderFragmentSubcomponentFactoryProvider)
        .put(PreOrderMapFragment.class, (Provider) preorderMapFragmentSubcomponentFactoryProvider)
        .put(CancelRelayOrderDialog.class, (Provider) routeDetailFragmentSubcomponentFactoryProvider)
        .put(ZalvoViaDialogFragment.class, (Provider) routeHelpFragmentSubcomponentFactoryProvider)
        .put(SafeCenterDialog.class, (Provider) routeMoreFragmentModule_RouteMoreFragmentSubcomponentFactoryProvider)
        .put(OneReportDialog.class, (Provider) routeMoreFragmentModule2_RouteMoreFragmentSubcomponentFactoryProvider)
        .put(RouteServiceFragment.class, (Provider) routeServiceFragmentSubcomponentFactoryProvider)
        .put(SelectAddressActivity.class, (Provider) selectAddressActivitySubcomponentFactoryProvider)
        .put(SelectAddressFromMapActivity.class, (Provider) selectAddressFromMapActivitySubcomponentFactoryProvider)
        .put(SelectCancelActivity.class, (Provider) selectCancelActivitySubcomponentFactoryProvider)
        .put(SelectFromMapActivity.class, (Provider) selectFromMapActivitySubcomponentFactoryProvider)
        .put(SelectFromMapFragment.class, (Provider) selectPointFragmentSubcomponentFactoryProvider)
        .put(SharingRouteServiceFragment.class, (Provider) sharingRouteServiceFragmentSubcomponentFactoryProvider)
        .put(TrafficControlSettingActivity.class, (Provider) trafficControlSettingActivitySubcomponentFactoryProvider)
        .put(VerifyCodeFragment.class, (Provider) verifyCodeFragmentSubcomponentFactoryProvider)
        .put(LoginCaptchaFragment.class, (Provider) loginCaptchaFragmentSubcomponentFactoryProvider)
        .put(LoginVerifyMobileFragment.class, (Provider) loginVerifyMobileFragmentSubcomponentFactoryProvider)
        .put(VerifyInfoFragment.class, (Provider) verifyInfoFragmentSubcomponentFactoryProvider)
        .put(VerifySmsCodeFragment.class, (Provider) verifySmsCodeFragmentSubcomponentFactoryProvider)
        .put(AiOrderTaskActivity.class, (Provider) aiOrderTaskActivitySubcomponentFactoryProvider)
        .put(HomeActivityNew.class, (Provider) homeActivityNewSubcomponentFactoryProvider)
        .put(ApplyFragment.class, (Provider) indexApplyFragmentSubcomponentFactoryProvider)
        .put(WorkOnFragment.class, (Provider) oldHomeFragmentSubcomponentFactoryProvider)
        .put(HomeOldFragmentTwo.class, (Provider) oldIndexFragmentSubcomponentFactoryProvider)
        .put(RecruitMineActivity.class, (Provider) recruitMineActivitySubcomponentFactoryProvider)
        .put(AiOrderTaskDetailDialogFragment.class, (Provider) smartCruiseFragmentSubcomponentFactoryProvider)
        .put(OfflineDispatchTaskDialogFragment.class, (Provider) smartCruiseListFragmentSubcomponentFactoryProvider)
        .put(AiOrderTaskFragment.class, (Provider) smartCruiseMapFragmentSubcomponentFactoryProvider)
        .put(SupplyDemandMapActivity.class, (Provider) supplyDemandMapActivitySubcomponentFactoryProvider)
        .put(ExclusiveOrderConfirmActivity.class, (Provider) exclusiveOrderConfirmActivitySubcomponentFactoryProvider)
        .put(ExclusiveOrderConfirmFragment.class, (Provider) exclusiveOrderConfirmFragmentSubcomponentFactoryProvider)
        .put(LaunchActivity.class, (Provider) launchActivitySubcomponentFactoryProvider)
        .put(PDFActivity.class, (Provider) pDFActivitySubcomponentFactoryProvider)
        .put(HeatMapFragment.class, (Provider) heatMapFragmentSubcomponentFactoryProvider)
        .put(WebActivity.class, (Provider) webActivitySubcomponentFactoryProvider)
        .put(HeatMapActivity.class, (Provider) heatMapActivitySubcomponentFactoryProvider)
        .put(MsgCenterActivity.class, (Provider) msgCenterActivitySubcomponentFactoryProvider)
        .put(ConversationActivity.class, (Provider) conversationActivitySubcomponentFactoryProvider)
        .put(NotifyListFragment.class, (Provider) notifyListFragmentSubcomponentFactoryProvider)
        .put(OrderNotifyListFragment.class, (Provider) orderNotifyListFragmentSubcomponentFactoryProvider)
        .put(ConversationListFragment.class, (Provider) conversationListFragmentSubcomponentFactoryProvider)
        .put(ComplainFragment.class, (Provider) complainFragmentSubcomponentFactoryProvider)
        .put(ConversationFragment.class, (Provider) conversationFragmentSubcomponentFactoryProvider)
        .put(CaptureImageNewActivity.class, (Provider) captureImageNewActivitySubcomponentFactoryProvider)
        .put(GrabDialogActivity.class, (Provider) grabDialogActivitySubcomponentFactoryProvider)
        .put(DispatchTaskActivity.class, (Provider) dispatchTaskActivitySubcomponentFactoryProvider)
        .put(RegisterWebActivity.class, (Provider) registerWebActivitySubcomponentFactoryProvider)
        .put(MaintenanceDetailActivity.class, (Provider) maintenanceDetailActivitySubcomponentFactoryProvider)
        .put(MaintenanceDetailFragment.class, (Provider) maintenanceDetailFragmentSubcomponentFactoryProvider)
        .put(MaintenanceHomeActivity.class, (Provider) maintenanceHomeActivitySubcomponentFactoryProvider)
        .put(MaintenanceHomeFragment.class, (Provider) maintenanceHomeFragmentSubcomponentFactoryProvider)
        .put(FixDetailActivity.class, (Provider) fixDetailActivitySubcomponentFactoryProvider)
        .put(FixDetailFragment.class, (Provider) fixDetailFragmentSubcomponentFactoryProvider)
        .put(MaintenanceHistoryActivity.class, (Provider) maintenanceHistoryActivitySubcomponentFactoryProvider)
        .put(MaintenanceListFragment.class, (Provider) maintenanceListFragmentSubcomponentFactoryProvider)
        .put(MelreTraActivity.class, (Provider) melreTraActivitySubcomponentFactoryProvider)
        .put(MelreTraFragment.class, (Provider) melreTraFragmentSubcomponentFactoryProvider)
        .put(AccidentHistoryActivity.class, (Provider) accidentHistoryActivitySubcomponentFactoryProvider)
        .put(AccidentHistoryFragment.class, (Provider) accidentHistoryFragmentSubcomponentFactoryProvider)
        .put(SelectHotCityFragment.class, (Provider) selectHotCityFragmentSubcomponentFactoryProvider)
        .put(SelectCompanyFragment.class, (Provider) selectCompanyFragmentSubcomponentFactoryProvider)
        .build();
  }

  private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfFactoryOf(),
        Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  private void initialize() {
    this.advanceDutyFragmentSubcomponentFactoryProvider = new Provider<AdvanceDutyFragmentModule.AdvanceDutyFragmentSubcomponent.AdvanceDutyFragmentSubcomponentFactory>() {
      @Override
      public AdvanceDutyFragmentModule.AdvanceDutyFragmentSubcomponent.AdvanceDutyFragmentSubcomponentFactory get() {
        return new AdvanceDutyFragmentSubcomponentFactory();
      }
    };
    this.appointGrabOrderSettingSubcomponentFactoryProvider = new Provider<AppointGrabOrderSettingModule.AppointGrabOrderSettingSubcomponent.AppointGrabOrderSettingSubcomponentFactory>() {
      @Override
      public AppointGrabOrderSettingModule.AppointGrabOrderSettingSubcomponent.AppointGrabOrderSettingSubcomponentFactory get() {
        return new AppointGrabOrderSettingSubcomponentFactory();
      }
    };
    this.billConfirmFragmentModule_BillConfirmFragmentSubcomponentFactoryProvider = new Provider<BillConfirmFragmentModule.BillConfirmFragmentSubcomponent.BillConfirmFragmentSubcomponentFactory>() {
      @Override
      public BillConfirmFragmentModule.BillConfirmFragmentSubcomponent.BillConfirmFragmentSubcomponentFactory get() {
        return new BillConfirmFragmentModule_BillConfirmFragmentSubcomponentFactory();
      }
    };
    this.billConfirmFragmentModule2_BillConfirmFragmentSubcomponentFactoryProvider = new Provider<BillConfirmFragmentModule2.BillConfirmFragmentSubcomponent.BillConfirmFragmentSubcomponentFactory>() {
      @Override
      public BillConfirmFragmentModule2.BillConfirmFragmentSubcomponent.BillConfirmFragmentSubcomponentFactory get() {
        return new BillConfirmFragmentModule2_BillConfirmFragmentSubcomponentFactory();
      }
    };
    this.evaluateFragmentSubcomponentFactoryProvider = new Provider<EvaluateFragmentModule.EvaluateFragmentSubcomponent.EvaluateFragmentSubcomponentFactory>() {
      @Override
      public EvaluateFragmentModule.EvaluateFragmentSubcomponent.EvaluateFragmentSubcomponentFactory get() {
        return new EvaluateFragmentSubcomponentFactory();
      }
    };
    this.fragmentBindingSubcomponentFactoryProvider = new Provider<FragmentBindingModule.FragmentBindingSubcomponent.FragmentBindingSubcomponentFactory>() {
      @Override
      public FragmentBindingModule.FragmentBindingSubcomponent.FragmentBindingSubcomponentFactory get() {
        return new FragmentBindingSubcomponentFactory();
      }
    };
    this.moreRouteFragmentSubcomponentFactoryProvider = new Provider<MoreRouteFragmentModule.MoreRouteFragmentSubcomponent.MoreRouteFragmentSubcomponentFactory>() {
      @Override
      public MoreRouteFragmentModule.MoreRouteFragmentSubcomponent.MoreRouteFragmentSubcomponentFactory get() {
        return new MoreRouteFragmentSubcomponentFactory();
      }
    };
    this.naviActivitySubcomponentFactoryProvider = new Provider<NaviActivityModule.NaviActivitySubcomponent.NaviActivitySubcomponentFactory>() {
      @Override
      public NaviActivityModule.NaviActivitySubcomponent.NaviActivitySubcomponentFactory get() {
        return new NaviActivitySubcomponentFactory();
      }
    };
    this.selmeRiaActivitySubcomponentFactoryProvider = new Provider<SelmeRiaActivityModule.SelmeRiaActivitySubcomponent.SelmeRiaActivitySubcomponentFactory>() {
      @Override
      public SelmeRiaActivityModule.SelmeRiaActivitySubcomponent.SelmeRiaActivitySubcomponentFactory get() {
        return new SelmeRiaActivitySubcomponentFactory();
      }
    };
    this.optionFragmentSubcomponentFactoryProvider = new Provider<OptionFragmentModule.OptionFragmentSubcomponent.OptionFragmentSubcomponentFactory>() {
      @Override
      public OptionFragmentModule.OptionFragmentSubcomponent.OptionFragmentSubcomponentFactory get() {
        return new OptionFragmentSubcomponentFactory();
      }
    };
    this.orderDetailFragmentSubcomponentFactoryProvider = new Provider<OrderDetailFragmentModule.OrderDetailFragmentSubcomponent.OrderDetailFragmentSubcomponentFactory>() {
      @Override
      public OrderDetailFragmentModule.OrderDetailFragmentSubcomponent.OrderDetailFragmentSubcomponentFactory get() {
        return new OrderDetailFragmentSubcomponentFactory();
      }
    };
    this.orderEvaluateActivitySubcomponentFactoryProvider = new Provider<OrderEvaluateActivityModule.OrderEvaluateActivitySubcomponent.OrderEvaluateActivitySubcomponentFactory>() {
      @Override
      public OrderEvaluateActivityModule.OrderEvaluateActivitySubcomponent.OrderEvaluateActivitySubcomponentFactory get() {
        return new OrderEvaluateActivitySubcomponentFactory();
      }
    };
    this.orderRouteActivitySubcomponentFactoryProvider = new Provider<OrderRouteActivityModule.OrderRouteActivitySubcomponent.OrderRouteActivitySubcomponentFactory>() {
      @Override
      public OrderRouteActivityModule.OrderRouteActivitySubcomponent.OrderRouteActivitySubcomponentFactory get() {
        return new OrderRouteActivitySubcomponentFactory();
      }
    };
    this.pointFragmentSubcomponentFactoryProvider = new Provider<PointFragmentModule.PointFragmentSubcomponent.PointFragmentSubcomponentFactory>() {
      @Override
      public PointFragmentModule.PointFragmentSubcomponent.PointFragmentSubcomponentFactory get() {
        return new PointFragmentSubcomponentFactory();
      }
    };
    this.preOrderDialogSubcomponentFactoryProvider = new Provider<PreOrderDialogModule.PreOrderDialogSubcomponent.PreOrderDialogSubcomponentFactory>() {
      @Override
      public PreOrderDialogModule.PreOrderDialogSubcomponent.PreOrderDialogSubcomponentFactory get() {
        return new PreOrderDialogSubcomponentFactory();
      }
    };
    this.preOrderMapActivitySubcomponentFactoryProvider = new Provider<PreOrderMapActivityModule.PreOrderMapActivitySubcomponent.PreOrderMapActivitySubcomponentFactory>() {
      @Override
      public PreOrderMapActivityModule.PreOrderMapActivitySubcomponent.PreOrderMapActivitySubcomponentFactory get() {
        return new PreOrderMapActivitySubcomponentFactory();
      }
    };
    this.preorderFragmentSubcomponentFactoryProvider = new Provider<PreorderFragmentModule.PreorderFragmentSubcomponent.PreorderFragmentSubcomponentFactory>() {
      @Override
      public PreorderFragmentModule.PreorderFragmentSubcomponent.PreorderFragmentSubcomponentFactory get() {
        return new PreorderFragmentSubcomponentFactory();
      }
    };
    this.preorderMapFragmentSubcomponentFactoryProvider = new Provider<PreorderMapFragmentModule.PreorderMapFragmentSubcomponent.PreorderMapFragmentSubcomponentFactory>() {
      @Override
      public PreorderMapFragmentModule.PreorderMapFragmentSubcomponent.PreorderMapFragmentSubcomponentFactory get() {
        return new PreorderMapFragmentSubcomponentFactory();
      }
    };
    this.routeDetailFragmentSubcomponentFactoryProvider = new Provider<RouteDetailFragmentModule.RouteDetailFragmentSubcomponent.RouteDetailFragmentSubcomponentFactory>() {
      @Override
      public RouteDetailFragmentModule.RouteDetailFragmentSubcomponent.RouteDetailFragmentSubcomponentFactory get() {
        return new RouteDetailFragmentSubcomponentFactory();
      }
    };
    this.routeHelpFragmentSubcomponentFactoryProvider = new Provider<RouteHelpFragmentModule.RouteHelpFragmentSubcomponent.RouteHelpFragmentSubcomponentFactory>() {
      @Override
      public RouteHelpFragmentModule.RouteHelpFragmentSubcomponent.RouteHelpFragmentSubcomponentFactory get() {
        return new RouteHelpFragmentSubcomponentFactory();
      }
    };
    this.routeMoreFragmentModule_RouteMoreFragmentSubcomponentFactoryProvider = new Provider<RouteMoreFragmentModule.RouteMoreFragmentSubcomponent.RouteMoreFragmentSubcomponentFactory>() {
      @Override
      public RouteMoreFragmentModule.RouteMoreFragmentSubcomponent.RouteMoreFragmentSubcomponentFactory get() {
        return new RouteMoreFragmentModule_RouteMoreFragmentSubcomponentFactory();
      }
    };
    this.routeMoreFragmentModule2_RouteMoreFragmentSubcomponentFactoryProvider = new Provider<RouteMoreFragmentModule2.RouteMoreFragmentSubcomponent.RouteMoreFragmentSubcomponentFactory>() {
      @Override
      public RouteMoreFragmentModule2.RouteMoreFragmentSubcomponent.RouteMoreFragmentSubcomponentFactory get() {
        return new RouteMoreFragmentModule2_RouteMoreFragmentSubcomponentFactory();
      }
    };
    this.routeServiceFragmentSubcomponentFactoryProvider = new Provider<RouteServiceFragmentModule.RouteServiceFragmentSubcomponent.RouteServiceFragmentSubcomponentFactory>() {
      @Override
      public RouteServiceFragmentModule.RouteServiceFragmentSubcomponent.RouteServiceFragmentSubcomponentFactory get() {
        return new RouteServiceFragmentSubcomponentFactory();
      }
    };
    this.selectAddressActivitySubcomponentFactoryProvider = new Provider<SelectAddressActivityModule.SelectAddressActivitySubcomponent.SelectAddressActivitySubcomponentFactory>() {
      @Override
      public SelectAddressActivityModule.SelectAddressActivitySubcomponent.SelectAddressActivitySubcomponentFactory get() {
        return new SelectAddressActivitySubcomponentFactory();
      }
    };
    this.selectAddressFromMapActivitySubcomponentFactoryProvider = new Provider<SelectAddressFromMapActivityModule.SelectAddressFromMapActivitySubcomponent.SelectAddressFromMapActivitySubcomponentFactory>() {
      @Override
      public SelectAddressFromMapActivityModule.SelectAddressFromMapActivitySubcomponent.SelectAddressFromMapActivitySubcomponentFactory get() {
        return new SelectAddressFromMapActivitySubcomponentFactory();
      }
    };
    this.selectCancelActivitySubcomponentFactoryProvider = new Provider<SelectCancelActivityModule.SelectCancelActivitySubcomponent.SelectCancelActivitySubcomponentFactory>() {
      @Override
      public SelectCancelActivityModule.SelectCancelActivitySubcomponent.SelectCancelActivitySubcomponentFactory get() {
        return new SelectCancelActivitySubcomponentFactory();
      }
    };
    this.selectFromMapActivitySubcomponentFactoryProvider = new Provider<SelectFromMapActivityModule.SelectFromMapActivitySubcomponent.SelectFromMapActivitySubcomponentFactory>() {
      @Override
      public SelectFromMapActivityModule.SelectFromMapActivitySubcomponent.SelectFromMapActivitySubcomponentFactory get() {
        return new SelectFromMapActivitySubcomponentFactory();
      }
    };
    this.selectPointFragmentSubcomponentFactoryProvider = new Provider<SelectPointFragmentModule.SelectPointFragmentSubcomponent.SelectPointFragmentSubcomponentFactory>() {
      @Override
      public SelectPointFragmentModule.SelectPointFragmentSubcomponent.SelectPointFragmentSubcomponentFactory get() {
        return new SelectPointFragmentSubcomponentFactory();
      }
    };
    this.sharingRouteServiceFragmentSubcomponentFactoryProvider = new Provider<SharingRouteServiceFragmentModule.SharingRouteServiceFragmentSubcomponent.SharingRouteServiceFragmentSubcomponentFactory>() {
      @Override
      public SharingRouteServiceFragmentModule.SharingRouteServiceFragmentSubcomponent.SharingRouteServiceFragmentSubcomponentFactory get() {
        return new SharingRouteServiceFragmentSubcomponentFactory();
      }
    };
    this.trafficControlSettingActivitySubcomponentFactoryProvider = new Provider<TrafficControlSettingActivityModule.TrafficControlSettingActivitySubcomponent.TrafficControlSettingActivitySubcomponentFactory>() {
      @Override
      public TrafficControlSettingActivityModule.TrafficControlSettingActivitySubcomponent.TrafficControlSettingActivitySubcomponentFactory get() {
        return new TrafficControlSettingActivitySubcomponentFactory();
      }
    };
    this.verifyCodeFragmentSubcomponentFactoryProvider = new Provider<VerifyCodeFragmentModule.VerifyCodeFragmentSubcomponent.VerifyCodeFragmentSubcomponentFactory>() {
      @Override
      public VerifyCodeFragmentModule.VerifyCodeFragmentSubcomponent.VerifyCodeFragmentSubcomponentFactory get() {
        return new VerifyCodeFragmentSubcomponentFactory();
      }
    };
    this.loginCaptchaFragmentSubcomponentFactoryProvider = new Provider<LoginCaptchaFragmentModule.LoginCaptchaFragmentSubcomponent.LoginCaptchaFragmentSubcomponentFactory>() {
      @Override
      public LoginCaptchaFragmentModule.LoginCaptchaFragmentSubcomponent.LoginCaptchaFragmentSubcomponentFactory get() {
        return new LoginCaptchaFragmentSubcomponentFactory();
      }
    };
    this.loginVerifyMobileFragmentSubcomponentFactoryProvider = new Provider<LoginVerifyMobileFragmentModule.LoginVerifyMobileFragmentSubcomponent.LoginVerifyMobileFragmentSubcomponentFactory>() {
      @Override
      public LoginVerifyMobileFragmentModule.LoginVerifyMobileFragmentSubcomponent.LoginVerifyMobileFragmentSubcomponentFactory get() {
        return new LoginVerifyMobileFragmentSubcomponentFactory();
      }
    };
    this.verifyInfoFragmentSubcomponentFactoryProvider = new Provider<VerifyInfoFragmentModule.VerifyInfoFragmentSubcomponent.VerifyInfoFragmentSubcomponentFactory>() {
      @Override
      public VerifyInfoFragmentModule.VerifyInfoFragmentSubcomponent.VerifyInfoFragmentSubcomponentFactory get() {
        return new VerifyInfoFragmentSubcomponentFactory();
      }
    };
    this.verifySmsCodeFragmentSubcomponentFactoryProvider = new Provider<VerifySmsCodeFragmentModule.VerifySmsCodeFragmentSubcomponent.VerifySmsCodeFragmentSubcomponentFactory>() {
      @Override
      public VerifySmsCodeFragmentModule.VerifySmsCodeFragmentSubcomponent.VerifySmsCodeFragmentSubcomponentFactory get() {
        return new VerifySmsCodeFragmentSubcomponentFactory();
      }
    };
    this.aiOrderTaskActivitySubcomponentFactoryProvider = new Provider<AiOrderTaskActivityModule.AiOrderTaskActivitySubcomponent.Factory>() {
      @Override
      public AiOrderTaskActivityModule.AiOrderTaskActivitySubcomponent.Factory get() {
        return new AiOrderTaskActivitySubcomponentFactory();
      }
    };
    this.homeActivityNewSubcomponentFactoryProvider = new Provider<HomeActivityNewModule.HomeActivityNewSubcomponent.Factory>() {
      @Override
      public HomeActivityNewModule.HomeActivityNewSubcomponent.Factory get() {
        return new HomeActivityNewSubcomponentFactory();
      }
    };
    this.indexApplyFragmentSubcomponentFactoryProvider = new Provider<IndexApplyFragmentModule.IndexApplyFragmentSubcomponent.Factory>() {
      @Override
      public IndexApplyFragmentModule.IndexApplyFragmentSubcomponent.Factory get() {
        return new IndexApplyFragmentSubcomponentFactory();
      }
    };
    this.oldHomeFragmentSubcomponentFactoryProvider = new Provider<OldHomeFragmentModule.OldHomeFragmentSubcomponent.Factory>() {
      @Override
      public OldHomeFragmentModule.OldHomeFragmentSubcomponent.Factory get() {
        return new OldHomeFragmentSubcomponentFactory();
      }
    };
    this.oldIndexFragmentSubcomponentFactoryProvider = new Provider<OldIndexFragmentModule.OldIndexFragmentSubcomponent.Factory>() {
      @Override
      public OldIndexFragmentModule.OldIndexFragmentSubcomponent.Factory get() {
        return new OldIndexFragmentSubcomponentFactory();
      }
    };
    this.recruitMineActivitySubcomponentFactoryProvider = new Provider<RecruitMineActivityModule.RecruitMineActivitySubcomponent.Factory>() {
      @Override
      public RecruitMineActivityModule.RecruitMineActivitySubcomponent.Factory get() {
        return new RecruitMineActivitySubcomponentFactory();
      }
    };
    this.smartCruiseFragmentSubcomponentFactoryProvider = new Provider<SmartCruiseFragmentModule.SmartCruiseFragmentSubcomponent.Factory>() {
      @Override
      public SmartCruiseFragmentModule.SmartCruiseFragmentSubcomponent.Factory get() {
        return new SmartCruiseFragmentSubcomponentFactory();
      }
    };
    this.smartCruiseListFragmentSubcomponentFactoryProvider = new Provider<SmartCruiseListFragmentModule.SmartCruiseListFragmentSubcomponent.Factory>() {
      @Override
      public SmartCruiseListFragmentModule.SmartCruiseListFragmentSubcomponent.Factory get() {
        return new SmartCruiseListFragmentSubcomponentFactory();
      }
    };
    this.smartCruiseMapFragmentSubcomponentFactoryProvider = new Provider<SmartCruiseMapFragmentModule.SmartCruiseMapFragmentSubcomponent.Factory>() {
      @Override
      public SmartCruiseMapFragmentModule.SmartCruiseMapFragmentSubcomponent.Factory get() {
        return new SmartCruiseMapFragmentSubcomponentFactory();
      }
    };
    this.supplyDemandMapActivitySubcomponentFactoryProvider = new Provider<SupplyDemandMapActivityModule.SupplyDemandMapActivitySubcomponent.Factory>() {
      @Override
      public SupplyDemandMapActivityModule.SupplyDemandMapActivitySubcomponent.Factory get() {
        return new SupplyDemandMapActivitySubcomponentFactory();
      }
    };
    this.exclusiveOrderConfirmActivitySubcomponentFactoryProvider = new Provider<OrderModule.ExclusiveOrderConfirmActivitySubcomponent.ExclusiveOrderConfirmActivitySubcomponentFactory>() {
      @Override
      public OrderModule.ExclusiveOrderConfirmActivitySubcomponent.ExclusiveOrderConfirmActivitySubcomponentFactory get() {
        return new ExclusiveOrderConfirmActivitySubcomponentFactory();
      }
    };
    this.exclusiveOrderConfirmFragmentSubcomponentFactoryProvider = new Provider<OrderModule.ExclusiveOrderConfirmFragmentSubcomponent.ExclusiveOrderConfirmFragmentSubcomponentFactory>() {
      @Override
      public OrderModule.ExclusiveOrderConfirmFragmentSubcomponent.ExclusiveOrderConfirmFragmentSubcomponentFactory get() {
        return new ExclusiveOrderConfirmFragmentSubcomponentFactory();
      }
    };
    this.launchActivitySubcomponentFactoryProvider = new Provider<NaviModule.LaunchActivitySubcomponent.LaunchActivitySubcomponentFactory>() {
      @Override
      public NaviModule.LaunchActivitySubcomponent.LaunchActivitySubcomponentFactory get() {
        return new LaunchActivitySubcomponentFactory();
      }
    };
    this.pDFActivitySubcomponentFactoryProvider = new Provider<NaviModule.PDFActivitySubcomponent.PDFActivitySubcomponentFactory>() {
      @Override
      public NaviModule.PDFActivitySubcomponent.PDFActivitySubcomponentFactory get() {
        return new PDFActivitySubcomponentFactory();
      }
    };
    this.heatMapFragmentSubcomponentFactoryProvider = new Provider<NaviModule.HeatMapFragmentSubcomponent.HeatMapFragmentSubcomponentFactory>() {
      @Override
      public NaviModule.HeatMapFragmentSubcomponent.HeatMapFragmentSubcomponentFactory get() {
        return new HeatMapFragmentSubcomponentFactory();
      }
    };
    this.webActivitySubcomponentFactoryProvider = new Provider<NaviModule.WebActivitySubcomponent.WebActivitySubcomponentFactory>() {
      @Override
      public NaviModule.WebActivitySubcomponent.WebActivitySubcomponentFactory get() {
        return new WebActivitySubcomponentFactory();
      }
    };
    this.heatMapActivitySubcomponentFactoryProvider = new Provider<NaviModule.HeatMapActivitySubcomponent.HeatMapActivitySubcomponentFactory>() {
      @Override
      public NaviModule.HeatMapActivitySubcomponent.HeatMapActivitySubcomponentFactory get() {
        return new HeatMapActivitySubcomponentFactory();
      }
    };
    this.msgCenterActivitySubcomponentFactoryProvider = new Provider<MessageModule.MsgCenterActivitySubcomponent.MsgCenterActivitySubcomponentFactory>() {
      @Override
      public MessageModule.MsgCenterActivitySubcomponent.MsgCenterActivitySubcomponentFactory get() {
        return new MsgCenterActivitySubcomponentFactory();
      }
    };
    this.conversationActivitySubcomponentFactoryProvider = new Provider<MessageModule.ConversationActivitySubcomponent.ConversationActivitySubcomponentFactory>() {
      @Override
      public MessageModule.ConversationActivitySubcomponent.ConversationActivitySubcomponentFactory get() {
        return new ConversationActivitySubcomponentFactory();
      }
    };
    this.notifyListFragmentSubcomponentFactoryProvider = new Provider<MessageModule.NotifyListFragmentSubcomponent.NotifyListFragmentSubcomponentFactory>() {
      @Override
      public MessageModule.NotifyListFragmentSubcomponent.NotifyListFragmentSubcomponentFactory get() {
        return new NotifyListFragmentSubcomponentFactory();
      }
    };
    this.orderNotifyListFragmentSubcomponentFactoryProvider = new Provider<MessageModule.OrderNotifyListFragmentSubcomponent.OrderNotifyListFragmentSubcomponentFactory>() {
      @Override
      public MessageModule.OrderNotifyListFragmentSubcomponent.OrderNotifyListFragmentSubcomponentFactory get() {
        return new OrderNotifyListFragmentSubcomponentFactory();
      }
    };
    this.conversationListFragmentSubcomponentFactoryProvider = new Provider<MessageModule.ConversationListFragmentSubcomponent.ConversationListFragmentSubcomponentFactory>() {
      @Override
      public MessageModule.ConversationListFragmentSubcomponent.ConversationListFragmentSubcomponentFactory get() {
        return new ConversationListFragmentSubcomponentFactory();
      }
    };
    this.complainFragmentSubcomponentFactoryProvider = new Provider<MessageFragmentMudules_ContributeComplainFragmentMudulesInjector.ComplainFragmentSubcomponent.Factory>() {
      @Override
      public MessageFragmentMudules_ContributeComplainFragmentMudulesInjector.ComplainFragmentSubcomponent.Factory get() {
        return new ComplainFragmentSubcomponentFactory();
      }
    };
    this.conversationFragmentSubcomponentFactoryProvider = new Provider<MessageFragmentMudules_ContributeConversationFragmentMudulesInjector.ConversationFragmentSubcomponent.Factory>() {
      @Override
      public MessageFragmentMudules_ContributeConversationFragmentMudulesInjector.ConversationFragmentSubcomponent.Factory get() {
        return new ConversationFragmentSubcomponentFactory();
      }
    };
    this.captureImageNewActivitySubcomponentFactoryProvider = new Provider<DriverActivityModules_CaptureImageNewActivity.CaptureImageNewActivitySubcomponent.Factory>() {
      @Override
      public DriverActivityModules_CaptureImageNewActivity.CaptureImageNewActivitySubcomponent.Factory get() {
        return new CaptureImageNewActivitySubcomponentFactory();
      }
    };
    this.grabDialogActivitySubcomponentFactoryProvider = new Provider<OrderActivityModules_GrabDialogActivity.GrabDialogActivitySubcomponent.Factory>() {
      @Override
      public OrderActivityModules_GrabDialogActivity.GrabDialogActivitySubcomponent.Factory get() {
        return new GrabDialogActivitySubcomponentFactory();
      }
    };
    this.dispatchTaskActivitySubcomponentFactoryProvider = new Provider<DispatchTaskActivityModule.DispatchTaskActivitySubcomponent.DispatchTaskActivitySubcomponentFactory>() {
      @Override
      public DispatchTaskActivityModule.DispatchTaskActivitySubcomponent.DispatchTaskActivitySubcomponentFactory get() {
        return new DispatchTaskActivitySubcomponentFactory();
      }
    };
    this.registerWebActivitySubcomponentFactoryProvider = new Provider<DriverActivityModules_RegisterWebActivity.RegisterWebActivitySubcomponent.Factory>() {
      @Override
      public DriverActivityModules_RegisterWebActivity.RegisterWebActivitySubcomponent.Factory get() {
        return new RegisterWebActivitySubcomponentFactory();
      }
    };
    this.maintenanceDetailActivitySubcomponentFactoryProvider = new Provider<MaintenanceModule.MaintenanceDetailActivitySubcomponent.MaintenanceDetailActivitySubcomponentFactory>() {
      @Override
      public MaintenanceModule.MaintenanceDetailActivitySubcomponent.MaintenanceDetailActivitySubcomponentFactory get() {
        return new MaintenanceDetailActivitySubcomponentFactory();
      }
    };
    this.maintenanceDetailFragmentSubcomponentFactoryProvider = new Provider<MaintenanceModule.MaintenanceDetailFragmentSubcomponent.MaintenanceDetailFragmentSubcomponentFactory>() {
      @Override
      public MaintenanceModule.MaintenanceDetailFragmentSubcomponent.MaintenanceDetailFragmentSubcomponentFactory get() {
        return new MaintenanceDetailFragmentSubcomponentFactory();
      }
    };
    this.maintenanceHomeActivitySubcomponentFactoryProvider = new Provider<MaintenanceModule.MaintenanceHomeActivitySubcomponent.MaintenanceHomeActivitySubcomponentFactory>() {
      @Override
      public MaintenanceModule.MaintenanceHomeActivitySubcomponent.MaintenanceHomeActivitySubcomponentFactory get() {
        return new MaintenanceHomeActivitySubcomponentFactory();
      }
    };
    this.maintenanceHomeFragmentSubcomponentFactoryProvider = new Provider<MaintenanceModule.MaintenanceHomeFragmentSubcomponent.MaintenanceHomeFragmentSubcomponentFactory>() {
      @Override
      public MaintenanceModule.MaintenanceHomeFragmentSubcomponent.MaintenanceHomeFragmentSubcomponentFactory get() {
        return new MaintenanceHomeFragmentSubcomponentFactory();
      }
    };
    this.fixDetailActivitySubcomponentFactoryProvider = new Provider<MaintenanceModule.FixDetailActivitySubcomponent.FixDetailActivitySubcomponentFactory>() {
      @Override
      public MaintenanceModule.FixDetailActivitySubcomponent.FixDetailActivitySubcomponentFactory get() {
        return new FixDetailActivitySubcomponentFactory();
      }
    };
    this.fixDetailFragmentSubcomponentFactoryProvider = new Provider<MaintenanceModule.FixDetailFragmentSubcomponent.FixDetailFragmentSubcomponentFactory>() {
      @Override
      public MaintenanceModule.FixDetailFragmentSubcomponent.FixDetailFragmentSubcomponentFactory get() {
        return new FixDetailFragmentSubcomponentFactory();
      }
    };
    this.maintenanceHistoryActivitySubcomponentFactoryProvider = new Provider<MaintenanceModule.MaintenanceHistoryActivitySubcomponent.MaintenanceHistoryActivitySubcomponentFactory>() {
      @Override
      public MaintenanceModule.MaintenanceHistoryActivitySubcomponent.MaintenanceHistoryActivitySubcomponentFactory get() {
        return new MaintenanceHistoryActivitySubcomponentFactory();
      }
    };
    this.maintenanceListFragmentSubcomponentFactoryProvider = new Provider<MaintenanceModule.MaintenanceListFragmentSubcomponent.MaintenanceListFragmentSubcomponentFactory>() {
      @Override
      public MaintenanceModule.MaintenanceListFragmentSubcomponent.MaintenanceListFragmentSubcomponentFactory get() {
        return new MaintenanceListFragmentSubcomponentFactory();
      }
    };
    this.melreTraActivitySubcomponentFactoryProvider = new Provider<MaintenanceModule.MelreTraActivitySubcomponent.MelreTraActivitySubcomponentFactory>() {
      @Override
      public MaintenanceModule.MelreTraActivitySubcomponent.MelreTraActivitySubcomponentFactory get() {
        return new MelreTraActivitySubcomponentFactory();
      }
    };
    this.melreTraFragmentSubcomponentFactoryProvider = new Provider<MaintenanceModule.MelreTraFragmentSubcomponent.MelreTraFragmentSubcomponentFactory>() {
      @Override
      public MaintenanceModule.MelreTraFragmentSubcomponent.MelreTraFragmentSubcomponentFactory get() {
        return new MelreTraFragmentSubcomponentFactory();
      }
    };
    this.accidentHistoryActivitySubcomponentFactoryProvider = new Provider<MaintenanceModule.AccidentHistoryActivitySubcomponent.AccidentHistoryActivitySubcomponentFactory>() {
      @Override
      public MaintenanceModule.AccidentHistoryActivitySubcomponent.AccidentHistoryActivitySubcomponentFactory get() {
        return new AccidentHistoryActivitySubcomponentFactory();
      }
    };
    this.accidentHistoryFragmentSubcomponentFactoryProvider = new Provider<MaintenanceModule.AccidentHistoryFragmentSubcomponent.AccidentHistoryFragmentSubcomponentFactory>() {
      @Override
      public MaintenanceModule.AccidentHistoryFragmentSubcomponent.AccidentHistoryFragmentSubcomponentFactory get() {
        return new AccidentHistoryFragmentSubcomponentFactory();
      }
    };
    this.selectHotCityFragmentSubcomponentFactoryProvider = new Provider<DriverFragmentModules_ContributeSelectHotCityFragmentMudulesInjector.SelectHotCityFragmentSubcomponent.Factory>() {
      @Override
      public DriverFragmentModules_ContributeSelectHotCityFragmentMudulesInjector.SelectHotCityFragmentSubcomponent.Factory get() {
        return new SelectHotCityFragmentSubcomponentFactory();
      }
    };
    this.selectCompanyFragmentSubcomponentFactoryProvider = new Provider<DriverFragmentModules_SelectCompanyFragment.SelectCompanyFragmentSubcomponent.Factory>() {
      @Override
      public DriverFragmentModules_SelectCompanyFragment.SelectCompanyFragmentSubcomponent.Factory get() {
        return new SelectCompanyFragmentSubcomponentFactory();
      }
    };
  }

  @Override
  public void inject(T3Application arg0) {
    injectT3Application(arg0);
  }

  private T3Application injectT3Application(T3Application instance) {
    T3Application_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    return instance;
  }

  private static final class Builder implements AppComponent.Builder {
    private AppSharedComponent appSharedComponent;

    @Override
    public Builder dependencies(AppSharedComponent shareComponent) {
      this.appSharedComponent = Preconditions.checkNotNull(shareComponent);
      return this;
    }

    @Override
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appSharedComponent, AppSharedComponent.class);
      return new DaggerAppComponent(appSharedComponent);
    }
  }

  private final class AdvanceDutyFragmentSubcomponentFactory implements AdvanceDutyFragmentModule.AdvanceDutyFragmentSubcomponent.AdvanceDutyFragmentSubcomponentFactory {
    @Override
    public AdvanceDutyFragmentModule.AdvanceDutyFragmentSubcomponent create(AdvanceDutyFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new AdvanceDutyFragmentSubcomponentImpl(arg0);
    }
  }

  private final class AdvanceDutyFragmentSubcomponentImpl implements AdvanceDutyFragmentModule.AdvanceDutyFragmentSubcomponent {
    private AdvanceDutyFragmentSubcomponentImpl(AdvanceDutyFragment arg0) {
    }

    @Override
    public void inject(AdvanceDutyFragment arg0) {
      injectAdvanceDutyFragment(arg0);
    }

    private AdvanceDutyFragment injectAdvanceDutyFragment(AdvanceDutyFragment instance) {
      BaseDaggerDialogInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpPresenterInjector.injectPresenter(instance, new NewAdvanceDutyPresenter(instance, appSharedComponent.getOrderRepository()));
      return instance;
    }
  }

  private final class AppointGrabOrderSettingSubcomponentFactory implements AppointGrabOrderSettingModule.AppointGrabOrderSettingSubcomponent.AppointGrabOrderSettingSubcomponentFactory {
    @Override
    public AppointGrabOrderSettingModule.AppointGrabOrderSettingSubcomponent create(AppointGrabOrderSettingActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AppointGrabOrderSettingSubcomponentImpl(arg0);
    }
  }

  private final class AppointGrabOrderSettingSubcomponentImpl implements AppointGrabOrderSettingModule.AppointGrabOrderSettingSubcomponent {
    private AppointGrabOrderSettingSubcomponentImpl(AppointGrabOrderSettingActivity arg0) {
    }

    @Override
    public void inject(AppointGrabOrderSettingActivity arg0) {
      injectAppointGrabOrderSettingActivity(arg0);
    }

    private AppointGrabOrderSettingActivity injectAppointGrabOrderSettingActivity(AppointGrabOrderSettingActivity instance) {
      BaseDaggerActivityInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpActivityInjector.injectPresenter(instance, new AppointGrabOrderSettingPresenter(instance));
      return instance;
    }
  }

  private final class BillConfirmFragmentModule_BillConfirmFragmentSubcomponentFactory implements BillConfirmFragmentModule.BillConfirmFragmentSubcomponent.BillConfirmFragmentSubcomponentFactory {
    @Override
    public BillConfirmFragmentModule.BillConfirmFragmentSubcomponent create(SubOrderBillConfirmDialog arg0) {
      Preconditions.checkNotNull(arg0);
      return new BillConfirmFragmentModule_BillConfirmFragmentSubcomponentImpl(arg0);
    }
  }

  private final class BillConfirmFragmentModule_BillConfirmFragmentSubcomponentImpl implements BillConfirmFragmentModule.BillConfirmFragmentSubcomponent {
    private BillConfirmFragmentModule_BillConfirmFragmentSubcomponentImpl(SubOrderBillConfirmDialog arg0) {
    }

    @Override
    public void inject(SubOrderBillConfirmDialog arg0) {
      injectSubOrderBillConfirmDialog(arg0);
    }

    private SubOrderBillConfirmDialog injectSubOrderBillConfirmDialog(SubOrderBillConfirmDialog instance) {
      instance.dispatchingInjector = dispatchingAndroidInjectorOfObject();
      instance.presenter = new SubOrderBillConfirmPresenter(instance);
      return instance;
    }
  }

  private final class BillConfirmFragmentModule2_BillConfirmFragmentSubcomponentFactory implements BillConfirmFragmentModule2.BillConfirmFragmentSubcomponent.BillConfirmFragmentSubcomponentFactory {
    @Override
    public BillConfirmFragmentModule2.BillConfirmFragmentSubcomponent create(BillConfirmFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new BillConfirmFragmentModule2_BillConfirmFragmentSubcomponentImpl(arg0);
    }
  }

  private final class BillConfirmFragmentModule2_BillConfirmFragmentSubcomponentImpl implements BillConfirmFragmentModule2.BillConfirmFragmentSubcomponent {
    private BillConfirmFragmentModule2_BillConfirmFragmentSubcomponentImpl(BillConfirmFragment arg0) {
    }

    @Override
    public void inject(BillConfirmFragment arg0) {
      injectBillConfirmFragment(arg0);
    }

    private BillConfirmFragment injectBillConfirmFragment(BillConfirmFragment instance) {
      BaseDaggerDialogInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpPresenterInjector.injectPresenter(instance, new BillConfirmPresenter(instance, appSharedComponent.getOrderRepository()));
      return instance;
    }
  }

  private final class EvaluateFragmentSubcomponentFactory implements EvaluateFragmentModule.EvaluateFragmentSubcomponent.EvaluateFragmentSubcomponentFactory {
    @Override
    public EvaluateFragmentModule.EvaluateFragmentSubcomponent create(OrderEvaluateFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new EvaluateFragmentSubcomponentImpl(arg0);
    }
  }

  private final class EvaluateFragmentSubcomponentImpl implements EvaluateFragmentModule.EvaluateFragmentSubcomponent {
    private EvaluateFragmentSubcomponentImpl(OrderEvaluateFragment arg0) {
    }

    @Override
    public void inject(OrderEvaluateFragment arg0) {
      injectOrderEvaluateFragment(arg0);
    }

    private OrderEvaluateFragment injectOrderEvaluateFragment(OrderEvaluateFragment instance) {
      BaseDaggerDialogInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpPresenterInjector.injectPresenter(instance, new OrderEvaluatePresenter(instance, appSharedComponent.getOrderRepository(), appSharedComponent.getUserRepository()));
      return instance;
    }
  }

  private final class FragmentBindingSubcomponentFactory implements FragmentBindingModule.FragmentBindingSubcomponent.FragmentBindingSubcomponentFactory {
    @Override
    public FragmentBindingModule.FragmentBindingSubcomponent create(QueueRuleDialogFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new FragmentBindingSubcomponentImpl(arg0);
    }
  }

  private final class FragmentBindingSubcomponentImpl implements FragmentBindingModule.FragmentBindingSubcomponent {
    private FragmentBindingSubcomponentImpl(QueueRuleDialogFragment arg0) {
    }

    @Override
    public void inject(QueueRuleDialogFragment arg0) {
      injectQueueRuleDialogFragment(arg0);
    }

    private QueueRuleDialogFragment injectQueueRuleDialogFragment(QueueRuleDialogFragment instance) {
      return instance;
    }
  }

  private final class MoreRouteFragmentSubcomponentFactory implements MoreRouteFragmentModule.MoreRouteFragmentSubcomponent.MoreRouteFragmentSubcomponentFactory {
    @Override
    public MoreRouteFragmentModule.MoreRouteFragmentSubcomponent create(ChangePassengerNumDialog arg0) {
      Preconditions.checkNotNull(arg0);
      return new MoreRouteFragmentSubcomponentImpl(arg0);
    }
  }

  private final class MoreRouteFragmentSubcomponentImpl implements MoreRouteFragmentModule.MoreRouteFragmentSubcomponent {
    private MoreRouteFragmentSubcomponentImpl(ChangePassengerNumDialog arg0) {
    }

    @Override
    public void inject(ChangePassengerNumDialog arg0) {
      injectChangePassengerNumDialog(arg0);
    }

    private ChangePassengerNumDialog injectChangePassengerNumDialog(ChangePassengerNumDialog instance) {
      instance.dispatchingInjector = dispatchingAndroidInjectorOfObject();
      instance.presenter = new ChangePasNumPresenter(instance, appSharedComponent.getOrderRepository());
      return instance;
    }
  }

  private final class NaviActivitySubcomponentFactory implements NaviActivityModule.NaviActivitySubcomponent.NaviActivitySubcomponentFactory {
    @Override
    public NaviActivityModule.NaviActivitySubcomponent create(NaviActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new NaviActivitySubcomponentImpl(arg0);
    }
  }

  private final class NaviActivitySubcomponentImpl implements NaviActivityModule.NaviActivitySubcomponent {
    private NaviActivitySubcomponentImpl(NaviActivity arg0) {
    }

    @Override
    public void inject(NaviActivity arg0) {
      injectNaviActivity(arg0);
    }

    private NaviActivity injectNaviActivity(NaviActivity instance) {
      BaseDaggerActivityInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpActivityInjector.injectPresenter(instance, new NaviPresenter(instance));
      return instance;
    }
  }

  private final class SelmeRiaActivitySubcomponentFactory implements SelmeRiaActivityModule.SelmeRiaActivitySubcomponent.SelmeRiaActivitySubcomponentFactory {
    @Override
    public SelmeRiaActivityModule.SelmeRiaActivitySubcomponent create(SelmeRiaActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new SelmeRiaActivitySubcomponentImpl(arg0);
    }
  }

  private final class SelmeRiaActivitySubcomponentImpl implements SelmeRiaActivityModule.SelmeRiaActivitySubcomponent {
    private SelmeRiaActivitySubcomponentImpl(SelmeRiaActivity arg0) {
    }

    @Override
    public void inject(SelmeRiaActivity arg0) {
      injectSelmeRiaActivity(arg0);
    }

    private SelmeRiaActivity injectSelmeRiaActivity(SelmeRiaActivity instance) {
      BaseDaggerActivityInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpActivityInjector.injectPresenter(instance, SelmeRiaPresenterFactory.newInstance(instance, appSharedComponent.getUserRepository()));
      return instance;
    }
  }

  private final class OptionFragmentSubcomponentFactory implements OptionFragmentModule.OptionFragmentSubcomponent.OptionFragmentSubcomponentFactory {
    @Override
    public OptionFragmentModule.OptionFragmentSubcomponent create(DispatchTaskFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new OptionFragmentSubcomponentImpl(arg0);
    }
  }

  private final class OptionFragmentSubcomponentImpl implements OptionFragmentModule.OptionFragmentSubcomponent {
    private OptionFragmentSubcomponentImpl(DispatchTaskFragment arg0) {
    }

    @Override
    public void inject(DispatchTaskFragment arg0) {
      injectDispatchTaskFragment(arg0);
    }

    private DispatchTaskFragment injectDispatchTaskFragment(DispatchTaskFragment instance) {
      BaseDaggerDialogInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpPresenterInjector.injectPresenter(instance, new DispatchSCTXPresenter(instance, appSharedComponent.getOrderRepository()));
      instance.presenter2 = new DispatchSCTXPresenter(instance, appSharedComponent.getOrderRepository());
      return instance;
    }
  }

  private final class OrderDetailFragmentSubcomponentFactory implements OrderDetailFragmentModule.OrderDetailFragmentSubcomponent.OrderDetailFragmentSubcomponentFactory {
    @Override
    public OrderDetailFragmentModule.OrderDetailFragmentSubcomponent create(OrderDetailFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new OrderDetailFragmentSubcomponentImpl(arg0);
    }
  }

  private final class OrderDetailFragmentSubcomponentImpl implements OrderDetailFragmentModule.OrderDetailFragmentSubcomponent {
    private OrderDetailFragmentSubcomponentImpl(OrderDetailFragment arg0) {
    }

    @Override
    public void inject(OrderDetailFragment arg0) {
      injectOrderDetailFragment(arg0);
    }

    private OrderDetailFragment injectOrderDetailFragment(OrderDetailFragment instance) {
      BaseDaggerDialogInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpPresenterInjector.injectPresenter(instance, new OrderDetailPresenter(instance, appSharedComponent.getOrderRepository()));
      instance.userRepository = appSharedComponent.getUserRepository();
      return instance;
    }
  }

  private final class OrderEvaluateActivitySubcomponentFactory implements OrderEvaluateActivityModule.OrderEvaluateActivitySubcomponent.OrderEvaluateActivitySubcomponentFactory {
    @Override
    public OrderEvaluateActivityModule.OrderEvaluateActivitySubcomponent create(OrderEvaluateActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new OrderEvaluateActivitySubcomponentImpl(arg0);
    }
  }

  private final class OrderEvaluateActivitySubcomponentImpl implements OrderEvaluateActivityModule.OrderEvaluateActivitySubcomponent {
    private OrderEvaluateActivitySubcomponentImpl(OrderEvaluateActivity arg0) {
    }

    @Override
    public void inject(OrderEvaluateActivity arg0) {
      injectOrderEvaluateActivity(arg0);
    }

    private OrderEvaluateActivity injectOrderEvaluateActivity(OrderEvaluateActivity instance) {
      BaseDaggerActivityInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  private final class OrderRouteActivitySubcomponentFactory implements OrderRouteActivityModule.OrderRouteActivitySubcomponent.OrderRouteActivitySubcomponentFactory {
    @Override
    public OrderRouteActivityModule.OrderRouteActivitySubcomponent create(OrderRouteActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new OrderRouteActivitySubcomponentImpl(arg0);
    }
  }

  private final class OrderRouteActivitySubcomponentImpl implements OrderRouteActivityModule.OrderRouteActivitySubcomponent {
    private OrderRouteActivitySubcomponentImpl(OrderRouteActivity arg0) {
    }

    @Override
    public void inject(OrderRouteActivity arg0) {
      injectOrderRouteActivity(arg0);
    }

    private OrderRouteActivity injectOrderRouteActivity(OrderRouteActivity instance) {
      BaseDaggerActivityInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpActivityInjector.injectPresenter(instance, new OrderRoutePresenter(instance));
      return instance;
    }
  }

  private final class PointFragmentSubcomponentFactory implements PointFragmentModule.PointFragmentSubcomponent.PointFragmentSubcomponentFactory {
    @Override
    public PointFragmentModule.PointFragmentSubcomponent create(NearbyGarageDialog arg0) {
      Preconditions.checkNotNull(arg0);
      return new PointFragmentSubcomponentImpl(arg0);
    }
  }

  private final class PointFragmentSubcomponentImpl implements PointFragmentModule.PointFragmentSubcomponent {
    private PointFragmentSubcomponentImpl(NearbyGarageDialog arg0) {
    }

    @Override
    public void inject(NearbyGarageDialog arg0) {
      injectNearbyGarageDialog(arg0);
    }

    private NearbyGarageDialog injectNearbyGarageDialog(NearbyGarageDialog instance) {
      instance.dispatchingInjector = dispatchingAndroidInjectorOfObject();
      instance.presenter = new NearbyGaragePresenter(instance);
      return instance;
    }
  }

  private final class PreOrderDialogSubcomponentFactory implements PreOrderDialogModule.PreOrderDialogSubcomponent.PreOrderDialogSubcomponentFactory {
    @Override
    public PreOrderDialogModule.PreOrderDialogSubcomponent create(PreOrderDialog arg0) {
      Preconditions.checkNotNull(arg0);
      return new PreOrderDialogSubcomponentImpl(arg0);
    }
  }

  private final class PreOrderDialogSubcomponentImpl implements PreOrderDialogModule.PreOrderDialogSubcomponent {
    private PreOrderDialogSubcomponentImpl(PreOrderDialog arg0) {
    }

    @Override
    public void inject(PreOrderDialog arg0) {
      injectPreOrderDialog(arg0);
    }

    private PreOrderDialog injectPreOrderDialog(PreOrderDialog instance) {
      instance.dispatchingInjector = dispatchingAndroidInjectorOfObject();
      instance.presenter = new PreOrderPresenter(instance, appSharedComponent.getOrderRepository());
      return instance;
    }
  }

  private final class PreOrderMapActivitySubcomponentFactory implements PreOrderMapActivityModule.PreOrderMapActivitySubcomponent.PreOrderMapActivitySubcomponentFactory {
    @Override
    public PreOrderMapActivityModule.PreOrderMapActivitySubcomponent create(PreOrderMapActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new PreOrderMapActivitySubcomponentImpl(arg0);
    }
  }

  private final class PreOrderMapActivitySubcomponentImpl implements PreOrderMapActivityModule.PreOrderMapActivitySubcomponent {
    private PreOrderMapActivitySubcomponentImpl(PreOrderMapActivity arg0) {
    }

    @Override
    public void inject(PreOrderMapActivity arg0) {
      injectPreOrderMapActivity(arg0);
    }

    private PreOrderMapActivity injectPreOrderMapActivity(PreOrderMapActivity instance) {
      BaseDaggerActivityInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseDaggerV1Activity_MembersInjector.injectMUserRepository(instance, appSharedComponent.getUserRepository());
      return instance;
    }
  }

  private final class PreorderFragmentSubcomponentFactory implements PreorderFragmentModule.PreorderFragmentSubcomponent.PreorderFragmentSubcomponentFactory {
    @Override
    public PreorderFragmentModule.PreorderFragmentSubcomponent create(OrderSettingItemFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new PreorderFragmentSubcomponentImpl(arg0);
    }
  }

  private final class PreorderFragmentSubcomponentImpl implements PreorderFragmentModule.PreorderFragmentSubcomponent {
    private PreorderFragmentSubcomponentImpl(OrderSettingItemFragment arg0) {
    }

    @Override
    public void inject(OrderSettingItemFragment arg0) {
      injectOrderSettingItemFragment(arg0);
    }

    private OrderSettingItemFragment injectOrderSettingItemFragment(OrderSettingItemFragment instance) {
      BaseDaggerDialogInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpPresenterInjector.injectPresenter(instance, new OrderSettingPresenter(instance, appSharedComponent.getUserRepository()));
      return instance;
    }
  }

  private final class PreorderMapFragmentSubcomponentFactory implements PreorderMapFragmentModule.PreorderMapFragmentSubcomponent.PreorderMapFragmentSubcomponentFactory {
    @Override
    public PreorderMapFragmentModule.PreorderMapFragmentSubcomponent create(PreOrderMapFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new PreorderMapFragmentSubcomponentImpl(arg0);
    }
  }

  private final class PreorderMapFragmentSubcomponentImpl implements PreorderMapFragmentModule.PreorderMapFragmentSubcomponent {
    private PreorderMapFragmentSubcomponentImpl(PreOrderMapFragment arg0) {
    }

    @Override
    public void inject(PreOrderMapFragment arg0) {
      injectPreOrderMapFragment(arg0);
    }

    private PreOrderMapFragment injectPreOrderMapFragment(PreOrderMapFragment instance) {
      BaseDaggerDialogInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpPresenterInjector.injectPresenter(instance, new PreOrderMapPresenter(instance, appSharedComponent.getOrderRepository(), appSharedComponent.getUserRepository()));
      return instance;
    }
  }

  private final class RouteDetailFragmentSubcomponentFactory implements RouteDetailFragmentModule.RouteDetailFragmentSubcomponent.RouteDetailFragmentSubcomponentFactory {
    @Override
    public RouteDetailFragmentModule.RouteDetailFragmentSubcomponent create(CancelRelayOrderDialog arg0) {
      Preconditions.checkNotNull(arg0);
      return new RouteDetailFragmentSubcomponentImpl(arg0);
    }
  }

  private final class RouteDetailFragmentSubcomponentImpl implements RouteDetailFragmentModule.RouteDetailFragmentSubcomponent {
    private RouteDetailFragmentSubcomponentImpl(CancelRelayOrderDialog arg0) {
    }

    @Override
    public void inject(CancelRelayOrderDialog arg0) {
      injectCancelRelayOrderDialog(arg0);
    }

    private CancelRelayOrderDialog injectCancelRelayOrderDialog(CancelRelayOrderDialog instance) {
      instance.dispatchingInjector = dispatchingAndroidInjectorOfObject();
      instance.presenter = new CancelRelayOrderPresenter(instance);
      return instance;
    }
  }

  private final class RouteHelpFragmentSubcomponentFactory implements RouteHelpFragmentModule.RouteHelpFragmentSubcomponent.RouteHelpFragmentSubcomponentFactory {
    @Override
    public RouteHelpFragmentModule.RouteHelpFragmentSubcomponent create(ZalvoViaDialogFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new RouteHelpFragmentSubcomponentImpl(arg0);
    }
  }

  private final class RouteHelpFragmentSubcomponentImpl implements RouteHelpFragmentModule.RouteHelpFragmentSubcomponent {
    private RouteHelpFragmentSubcomponentImpl(ZalvoViaDialogFragment arg0) {
    }

    @Override
    public void inject(ZalvoViaDialogFragment arg0) {
      injectZalvoViaDialogFragment(arg0);
    }

    private ZalvoViaDialogFragment injectZalvoViaDialogFragment(ZalvoViaDialogFragment instance) {
      instance.dispatchingInjector = dispatchingAndroidInjectorOfObject();
      instance.presenter = new ZalvoViaPresenter(instance, appSharedComponent.getUserRepository());
      return instance;
    }
  }

  private final class RouteMoreFragmentModule_RouteMoreFragmentSubcomponentFactory implements RouteMoreFragmentModule.RouteMoreFragmentSubcomponent.RouteMoreFragmentSubcomponentFactory {
    @Override
    public RouteMoreFragmentModule.RouteMoreFragmentSubcomponent create(SafeCenterDialog arg0) {
      Preconditions.checkNotNull(arg0);
      return new RouteMoreFragmentModule_RouteMoreFragmentSubcomponentImpl(arg0);
    }
  }

  private final class RouteMoreFragmentModule_RouteMoreFragmentSubcomponentImpl implements RouteMoreFragmentModule.RouteMoreFragmentSubcomponent {
    private RouteMoreFragmentModule_RouteMoreFragmentSubcomponentImpl(SafeCenterDialog arg0) {
    }

    @Override
    public void inject(SafeCenterDialog arg0) {
      injectSafeCenterDialog(arg0);
    }

    private SafeCenterDialog injectSafeCenterDialog(SafeCenterDialog instance) {
      instance.dispatchingInjector = dispatchingAndroidInjectorOfObject();
      instance.presenter = new SafeCenterPresenter(instance);
      return instance;
    }
  }

  private final class RouteMoreFragmentModule2_RouteMoreFragmentSubcomponentFactory implements RouteMoreFragmentModule2.RouteMoreFragmentSubcomponent.RouteMoreFragmentSubcomponentFactory {
    @Override
    public RouteMoreFragmentModule2.RouteMoreFragmentSubcomponent create(OneReportDialog arg0) {
      Preconditions.checkNotNull(arg0);
      return new RouteMoreFragmentModule2_RouteMoreFragmentSubcomponentImpl(arg0);
    }
  }

  private final class RouteMoreFragmentModule2_RouteMoreFragmentSubcomponentImpl implements RouteMoreFragmentModule2.RouteMoreFragmentSubcomponent {
    private RouteMoreFragmentModule2_RouteMoreFragmentSubcomponentImpl(OneReportDialog arg0) {
    }

    @Override
    public void inject(OneReportDialog arg0) {
      injectOneReportDialog(arg0);
    }

    private OneReportDialog injectOneReportDialog(OneReportDialog instance) {
      instance.dispatchingInjector = dispatchingAndroidInjectorOfObject();
      instance.presenter = new OneReportPresenter(instance);
      return instance;
    }
  }

  private final class RouteServiceFragmentSubcomponentFactory implements RouteServiceFragmentModule.RouteServiceFragmentSubcomponent.RouteServiceFragmentSubcomponentFactory {
    @Override
    public RouteServiceFragmentModule.RouteServiceFragmentSubcomponent create(RouteServiceFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new RouteServiceFragmentSubcomponentImpl(arg0);
    }
  }

  private final class RouteServiceFragmentSubcomponentImpl implements RouteServiceFragmentModule.RouteServiceFragmentSubcomponent {
    private RouteServiceFragmentSubcomponentImpl(RouteServiceFragment arg0) {
    }

    @Override
    public void inject(RouteServiceFragment arg0) {
      injectRouteServiceFragment(arg0);
    }

    private RouteServiceFragment injectRouteServiceFragment(RouteServiceFragment instance) {
      BaseDaggerDialogInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpPresenterInjector.injectPresenter(instance, new CommonRouteServicePresenter(instance, appSharedComponent.getOrderRepository(), appSharedComponent.getUserRepository()));
      instance.userRepository = appSharedComponent.getUserRepository();
      instance.configStore = appSharedComponent.getSP();
      return instance;
    }
  }

  private final class SelectAddressActivitySubcomponentFactory implements SelectAddressActivityModule.SelectAddressActivitySubcomponent.SelectAddressActivitySubcomponentFactory {
    @Override
    public SelectAddressActivityModule.SelectAddressActivitySubcomponent create(SelectAddressActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new SelectAddressActivitySubcomponentImpl(arg0);
    }
  }

  private final class SelectAddressActivitySubcomponentImpl implements SelectAddressActivityModule.SelectAddressActivitySubcomponent {
    private SelectAddressActivitySubcomponentImpl(SelectAddressActivity arg0) {
    }

    @Override
    public void inject(SelectAddressActivity arg0) {
      injectSelectAddressActivity(arg0);
    }

    private SelectAddressActivity injectSelectAddressActivity(SelectAddressActivity instance) {
      BaseDaggerActivityInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpActivityInjector.injectPresenter(instance, new SelectAddressPresenter(instance));
      return instance;
    }
  }

  private final class SelectAddressFromMapActivitySubcomponentFactory implements SelectAddressFromMapActivityModule.SelectAddressFromMapActivitySubcomponent.SelectAddressFromMapActivitySubcomponentFactory {
    @Override
    public SelectAddressFromMapActivityModule.SelectAddressFromMapActivitySubcomponent create(SelectAddressFromMapActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new SelectAddressFromMapActivitySubcomponentImpl(arg0);
    }
  }

  private final class SelectAddressFromMapActivitySubcomponentImpl implements SelectAddressFromMapActivityModule.SelectAddressFromMapActivitySubcomponent {
    private SelectAddressFromMapActivitySubcomponentImpl(SelectAddressFromMapActivity arg0) {
    }

    @Override
    public void inject(SelectAddressFromMapActivity arg0) {
      injectSelectAddressFromMapActivity(arg0);
    }

    private SelectAddressFromMapActivity injectSelectAddressFromMapActivity(SelectAddressFromMapActivity instance) {
      BaseDaggerActivityInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpActivityInjector.injectPresenter(instance, new SelectAddressFromMapPresenter(instance));
      return instance;
    }
  }

  private final class SelectCancelActivitySubcomponentFactory implements SelectCancelActivityModule.SelectCancelActivitySubcomponent.SelectCancelActivitySubcomponentFactory {
    @Override
    public SelectCancelActivityModule.SelectCancelActivitySubcomponent create(SelectCancelActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new SelectCancelActivitySubcomponentImpl(arg0);
    }
  }

  private final class SelectCancelActivitySubcomponentImpl implements SelectCancelActivityModule.SelectCancelActivitySubcomponent {
    private SelectCancelActivitySubcomponentImpl(SelectCancelActivity arg0) {
    }

    @Override
    public void inject(SelectCancelActivity arg0) {
      injectSelectCancelActivity(arg0);
    }

    private SelectCancelActivity injectSelectCancelActivity(SelectCancelActivity instance) {
      BaseDaggerActivityInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpActivityInjector.injectPresenter(instance, new SelectCancelActPresenter(instance, appSharedComponent.getOrderRepository(), appSharedComponent.getFileRepository()));
      return instance;
    }
  }

  private final class SelectFromMapActivitySubcomponentFactory implements SelectFromMapActivityModule.SelectFromMapActivitySubcomponent.SelectFromMapActivitySubcomponentFactory {
    @Override
    public SelectFromMapActivityModule.SelectFromMapActivitySubcomponent create(SelectFromMapActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new SelectFromMapActivitySubcomponentImpl(arg0);
    }
  }

  private final class SelectFromMapActivitySubcomponentImpl implements SelectFromMapActivityModule.SelectFromMapActivitySubcomponent {
    private SelectFromMapActivitySubcomponentImpl(SelectFromMapActivity arg0) {
    }

    @Override
    public void inject(SelectFromMapActivity arg0) {
      injectSelectFromMapActivity(arg0);
    }

    private SelectFromMapActivity injectSelectFromMapActivity(SelectFromMapActivity instance) {
      BaseDaggerActivityInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  private final class SelectPointFragmentSubcomponentFactory implements SelectPointFragmentModule.SelectPointFragmentSubcomponent.SelectPointFragmentSubcomponentFactory {
    @Override
    public SelectPointFragmentModule.SelectPointFragmentSubcomponent create(SelectFromMapFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SelectPointFragmentSubcomponentImpl(arg0);
    }
  }

  private final class SelectPointFragmentSubcomponentImpl implements SelectPointFragmentModule.SelectPointFragmentSubcomponent {
    private SelectPointFragmentSubcomponentImpl(SelectFromMapFragment arg0) {
    }

    @Override
    public void inject(SelectFromMapFragment arg0) {
      injectSelectFromMapFragment(arg0);
    }

    private SelectFromMapFragment injectSelectFromMapFragment(SelectFromMapFragment instance) {
      BaseDaggerDialogInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpPresenterInjector.injectPresenter(instance, new SelectFromMapPresenter(instance));
      return instance;
    }
  }

  private final class SharingRouteServiceFragmentSubcomponentFactory implements SharingRouteServiceFragmentModule.SharingRouteServiceFragmentSubcomponent.SharingRouteServiceFragmentSubcomponentFactory {
    @Override
    public SharingRouteServiceFragmentModule.SharingRouteServiceFragmentSubcomponent create(SharingRouteServiceFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SharingRouteServiceFragmentSubcomponentImpl(arg0);
    }
  }

  private final class SharingRouteServiceFragmentSubcomponentImpl implements SharingRouteServiceFragmentModule.SharingRouteServiceFragmentSubcomponent {
    private SharingRouteServiceFragmentSubcomponentImpl(SharingRouteServiceFragment arg0) {
    }

    @Override
    public void inject(SharingRouteServiceFragment arg0) {
      injectSharingRouteServiceFragment(arg0);
    }

    private SharingRouteServiceFragment injectSharingRouteServiceFragment(SharingRouteServiceFragment instance) {
      BaseDaggerDialogInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpPresenterInjector.injectPresenter(instance, new SharingRouteServicePresenter(instance, appSharedComponent.getOrderRepository(), appSharedComponent.getUserRepository()));
      instance.userRepository = appSharedComponent.getUserRepository();
      return instance;
    }
  }

  private final class TrafficControlSettingActivitySubcomponentFactory implements TrafficControlSettingActivityModule.TrafficControlSettingActivitySubcomponent.TrafficControlSettingActivitySubcomponentFactory {
    @Override
    public TrafficControlSettingActivityModule.TrafficControlSettingActivitySubcomponent create(TrafficControlSettingActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new TrafficControlSettingActivitySubcomponentImpl(arg0);
    }
  }

  private final class TrafficControlSettingActivitySubcomponentImpl implements TrafficControlSettingActivityModule.TrafficControlSettingActivitySubcomponent {
    private TrafficControlSettingActivitySubcomponentImpl(TrafficControlSettingActivity arg0) {
    }

    @Override
    public void inject(TrafficControlSettingActivity arg0) {
      injectTrafficControlSettingActivity(arg0);
    }

    private TrafficControlSettingActivity injectTrafficControlSettingActivity(TrafficControlSettingActivity instance) {
      BaseDaggerActivityInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  private final class VerifyCodeFragmentSubcomponentFactory implements VerifyCodeFragmentModule.VerifyCodeFragmentSubcomponent.VerifyCodeFragmentSubcomponentFactory {
    @Override
    public VerifyCodeFragmentModule.VerifyCodeFragmentSubcomponent create(VerifyCodeFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new VerifyCodeFragmentSubcomponentImpl(arg0);
    }
  }

  private final class VerifyCodeFragmentSubcomponentImpl implements VerifyCodeFragmentModule.VerifyCodeFragmentSubcomponent {
    private VerifyCodeFragmentSubcomponentImpl(VerifyCodeFragment arg0) {
    }

    @Override
    public void inject(VerifyCodeFragment arg0) {
      injectVerifyCodeFragment(arg0);
    }

    private VerifyCodeFragment injectVerifyCodeFragment(VerifyCodeFragment instance) {
      BaseDaggerDialogInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      ViewBindingPresenterInjector.injectPresenter(instance, new VerifyCodePresenter(instance));
      return instance;
    }
  }

  private final class LoginCaptchaFragmentSubcomponentFactory implements LoginCaptchaFragmentModule.LoginCaptchaFragmentSubcomponent.LoginCaptchaFragmentSubcomponentFactory {
    @Override
    public LoginCaptchaFragmentModule.LoginCaptchaFragmentSubcomponent create(LoginCaptchaFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new LoginCaptchaFragmentSubcomponentImpl(arg0);
    }
  }

  private final class LoginCaptchaFragmentSubcomponentImpl implements LoginCaptchaFragmentModule.LoginCaptchaFragmentSubcomponent {
    private LoginCaptchaFragmentSubcomponentImpl(LoginCaptchaFragment arg0) {
    }

    @Override
    public void inject(LoginCaptchaFragment arg0) {
      injectLoginCaptchaFragment(arg0);
    }

    private LoginCaptchaFragment injectLoginCaptchaFragment(LoginCaptchaFragment instance) {
      BaseDaggerDialogInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpPresenterInjector.injectPresenter(instance, new LoginCaptchaPresenter(instance, appSharedComponent.getUserRepository()));
      instance.userRepository = appSharedComponent.getUserRepository();
      return instance;
    }
  }

  private final class LoginVerifyMobileFragmentSubcomponentFactory implements LoginVerifyMobileFragmentModule.LoginVerifyMobileFragmentSubcomponent.LoginVerifyMobileFragmentSubcomponentFactory {
    @Override
    public LoginVerifyMobileFragmentModule.LoginVerifyMobileFragmentSubcomponent create(LoginVerifyMobileFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new LoginVerifyMobileFragmentSubcomponentImpl(arg0);
    }
  }

  private final class LoginVerifyMobileFragmentSubcomponentImpl implements LoginVerifyMobileFragmentModule.LoginVerifyMobileFragmentSubcomponent {
    private LoginVerifyMobileFragmentSubcomponentImpl(LoginVerifyMobileFragment arg0) {
    }

    @Override
    public void inject(LoginVerifyMobileFragment arg0) {
      injectLoginVerifyMobileFragment(arg0);
    }

    private LoginVerifyMobileFragment injectLoginVerifyMobileFragment(LoginVerifyMobileFragment instance) {
      BaseDaggerDialogInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpPresenterInjector.injectPresenter(instance, new LoginVerifyMobilePresenter(instance, appSharedComponent.getUserRepository()));
      return instance;
    }
  }

  private final class VerifyInfoFragmentSubcomponentFactory implements VerifyInfoFragmentModule.VerifyInfoFragmentSubcomponent.VerifyInfoFragmentSubcomponentFactory {
    @Override
    public VerifyInfoFragmentModule.VerifyInfoFragmentSubcomponent create(VerifyInfoFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new VerifyInfoFragmentSubcomponentImpl(arg0);
    }
  }

  private final class VerifyInfoFragmentSubcomponentImpl implements VerifyInfoFragmentModule.VerifyInfoFragmentSubcomponent {
    private VerifyInfoFragmentSubcomponentImpl(VerifyInfoFragment arg0) {
    }

    @Override
    public void inject(VerifyInfoFragment arg0) {
      injectVerifyInfoFragment(arg0);
    }

    private VerifyInfoFragment injectVerifyInfoFragment(VerifyInfoFragment instance) {
      BaseDaggerDialogInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpPresenterInjector.injectPresenter(instance, new LoginVerifyInfoPresenter(instance, appSharedComponent.getUserRepository()));
      return instance;
    }
  }

  private final class VerifySmsCodeFragmentSubcomponentFactory implements VerifySmsCodeFragmentModule.VerifySmsCodeFragmentSubcomponent.VerifySmsCodeFragmentSubcomponentFactory {
    @Override
    public VerifySmsCodeFragmentModule.VerifySmsCodeFragmentSubcomponent create(VerifySmsCodeFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new VerifySmsCodeFragmentSubcomponentImpl(arg0);
    }
  }

  private final class VerifySmsCodeFragmentSubcomponentImpl implements VerifySmsCodeFragmentModule.VerifySmsCodeFragmentSubcomponent {
    private VerifySmsCodeFragmentSubcomponentImpl(VerifySmsCodeFragment arg0) {
    }

    @Override
    public void inject(VerifySmsCodeFragment arg0) {
      injectVerifySmsCodeFragment(arg0);
    }

    private VerifySmsCodeFragment injectVerifySmsCodeFragment(VerifySmsCodeFragment instance) {
      BaseDaggerDialogInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpPresenterInjector.injectPresenter(instance, new LoginVerifySmsCodePresenter(instance, appSharedComponent.getUserRepository()));
      instance.userRepository = appSharedComponent.getUserRepository();
      instance.tokenStore = appSharedComponent.getSP();
      return instance;
    }
  }

  private final class AiOrderTaskActivitySubcomponentFactory implements AiOrderTaskActivityModule.AiOrderTaskActivitySubcomponent.Factory {
    @Override
    public AiOrderTaskActivityModule.AiOrderTaskActivitySubcomponent create(AiOrderTaskActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AiOrderTaskActivitySubcomponentImpl(arg0);
    }
  }

  private final class AiOrderTaskActivitySubcomponentImpl implements AiOrderTaskActivityModule.AiOrderTaskActivitySubcomponent {
    private AiOrderTaskActivitySubcomponentImpl(AiOrderTaskActivity arg0) {
    }

    @Override
    public void inject(AiOrderTaskActivity arg0) {
      injectAiOrderTaskActivity(arg0);
    }

    private AiOrderTaskActivity injectAiOrderTaskActivity(AiOrderTaskActivity instance) {
      BaseDaggerActivityInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  private final class HomeActivityNewSubcomponentFactory implements HomeActivityNewModule.HomeActivityNewSubcomponent.Factory {
    @Override
    public HomeActivityNewModule.HomeActivityNewSubcomponent create(HomeActivityNew arg0) {
      Preconditions.checkNotNull(arg0);
      return new HomeActivityNewSubcomponentImpl(arg0);
    }
  }

  private final class HomeActivityNewSubcomponentImpl implements HomeActivityNewModule.HomeActivityNewSubcomponent {
    private HomeActivityNewSubcomponentImpl(HomeActivityNew arg0) {
    }

    @Override
    public void inject(HomeActivityNew arg0) {
      injectHomeActivityNew(arg0);
    }

    private HomeActivityNew injectHomeActivityNew(HomeActivityNew instance) {
      BaseDaggerActivityInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseDaggerV1Activity_MembersInjector.injectMUserRepository(instance, appSharedComponent.getUserRepository());
      instance.userRepository = appSharedComponent.getUserRepository();
      return instance;
    }
  }

  private final class IndexApplyFragmentSubcomponentFactory implements IndexApplyFragmentModule.IndexApplyFragmentSubcomponent.Factory {
    @Override
    public IndexApplyFragmentModule.IndexApplyFragmentSubcomponent create(ApplyFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new IndexApplyFragmentSubcomponentImpl(arg0);
    }
  }

  private final class IndexApplyFragmentSubcomponentImpl implements IndexApplyFragmentModule.IndexApplyFragmentSubcomponent {
    private IndexApplyFragmentSubcomponentImpl(ApplyFragment arg0) {
    }

    @Override
    public void inject(ApplyFragment arg0) {
      injectApplyFragment(arg0);
    }

    private ApplyFragment injectApplyFragment(ApplyFragment instance) {
      BaseDaggerDialogInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpPresenterInjector.injectPresenter(instance, new ApplyPresenter(instance, appSharedComponent.getUserRepository()));
      return instance;
    }
  }

  private final class OldHomeFragmentSubcomponentFactory implements OldHomeFragmentModule.OldHomeFragmentSubcomponent.Factory {
    @Override
    public OldHomeFragmentModule.OldHomeFragmentSubcomponent create(WorkOnFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new OldHomeFragmentSubcomponentImpl(arg0);
    }
  }

  private final class OldHomeFragmentSubcomponentImpl implements OldHomeFragmentModule.OldHomeFragmentSubcomponent {
    private OldHomeFragmentSubcomponentImpl(WorkOnFragment arg0) {
    }

    @Override
    public void inject(WorkOnFragment arg0) {
      injectWorkOnFragment(arg0);
    }

    private WorkOnFragment injectWorkOnFragment(WorkOnFragment instance) {
      BaseDaggerDialogInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpPresenterInjector.injectPresenter(instance, new WorkOnPresenter(instance, appSharedComponent.getUserRepository(), appSharedComponent.getOrderRepository()));
      instance.userRepository = appSharedComponent.getUserRepository();
      return instance;
    }
  }

  private final class OldIndexFragmentSubcomponentFactory implements OldIndexFragmentModule.OldIndexFragmentSubcomponent.Factory {
    @Override
    public OldIndexFragmentModule.OldIndexFragmentSubcomponent create(HomeOldFragmentTwo arg0) {
      Preconditions.checkNotNull(arg0);
      return new OldIndexFragmentSubcomponentImpl(arg0);
    }
  }

  private final class OldIndexFragmentSubcomponentImpl implements OldIndexFragmentModule.OldIndexFragmentSubcomponent {
    private OldIndexFragmentSubcomponentImpl(HomeOldFragmentTwo arg0) {
    }

    @Override
    public void inject(HomeOldFragmentTwo arg0) {
      injectHomeOldFragmentTwo(arg0);
    }

    private HomeOldFragmentTwo injectHomeOldFragmentTwo(HomeOldFragmentTwo instance) {
      BaseDaggerDialogInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpPresenterInjector.injectPresenter(instance, new WorkPanelPresenter(instance, appSharedComponent.getUserRepository()));
      instance.userRepository = appSharedComponent.getUserRepository();
      instance.keyValueStore = appSharedComponent.getSP();
      return instance;
    }
  }

  private final class RecruitMineActivitySubcomponentFactory implements RecruitMineActivityModule.RecruitMineActivitySubcomponent.Factory {
    @Override
    public RecruitMineActivityModule.RecruitMineActivitySubcomponent create(RecruitMineActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new RecruitMineActivitySubcomponentImpl(arg0);
    }
  }

  private final class RecruitMineActivitySubcomponentImpl implements RecruitMineActivityModule.RecruitMineActivitySubcomponent {
    private RecruitMineActivitySubcomponentImpl(RecruitMineActivity arg0) {
    }

    @Override
    public void inject(RecruitMineActivity arg0) {
      injectRecruitMineActivity(arg0);
    }

    private RecruitMineActivity injectRecruitMineActivity(RecruitMineActivity instance) {
      BaseDaggerActivityInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseDaggerV1Activity_MembersInjector.injectMUserRepository(instance, appSharedComponent.getUserRepository());
      instance.userRepository = appSharedComponent.getUserRepository();
      return instance;
    }
  }

  private final class SmartCruiseFragmentSubcomponentFactory implements SmartCruiseFragmentModule.SmartCruiseFragmentSubcomponent.Factory {
    @Override
    public SmartCruiseFragmentModule.SmartCruiseFragmentSubcomponent create(AiOrderTaskDetailDialogFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SmartCruiseFragmentSubcomponentImpl(arg0);
    }
  }

  private final class SmartCruiseFragmentSubcomponentImpl implements SmartCruiseFragmentModule.SmartCruiseFragmentSubcomponent {
    private SmartCruiseFragmentSubcomponentImpl(AiOrderTaskDetailDialogFragment arg0) {
    }

    @Override
    public void inject(AiOrderTaskDetailDialogFragment arg0) {
      injectAiOrderTaskDetailDialogFragment(arg0);
    }

    private AiOrderTaskDetailDialogFragment injectAiOrderTaskDetailDialogFragment(AiOrderTaskDetailDialogFragment instance) {
      instance.presenter = new AiOrderTaskDetailDialogPresenter(instance, appSharedComponent.getUserRepository());
      return instance;
    }
  }

  private final class SmartCruiseListFragmentSubcomponentFactory implements SmartCruiseListFragmentModule.SmartCruiseListFragmentSubcomponent.Factory {
    @Override
    public SmartCruiseListFragmentModule.SmartCruiseListFragmentSubcomponent create(OfflineDispatchTaskDialogFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SmartCruiseListFragmentSubcomponentImpl(arg0);
    }
  }

  private final class SmartCruiseListFragmentSubcomponentImpl implements SmartCruiseListFragmentModule.SmartCruiseListFragmentSubcomponent {
    private SmartCruiseListFragmentSubcomponentImpl(OfflineDispatchTaskDialogFragment arg0) {
    }

    @Override
    public void inject(OfflineDispatchTaskDialogFragment arg0) {
      injectOfflineDispatchTaskDialogFragment(arg0);
    }

    private OfflineDispatchTaskDialogFragment injectOfflineDispatchTaskDialogFragment(OfflineDispatchTaskDialogFragment instance) {
      instance.presenter = new OfflineDispatchTaskDialogPresenter(instance);
      return instance;
    }
  }

  private final class SmartCruiseMapFragmentSubcomponentFactory implements SmartCruiseMapFragmentModule.SmartCruiseMapFragmentSubcomponent.Factory {
    @Override
    public SmartCruiseMapFragmentModule.SmartCruiseMapFragmentSubcomponent create(AiOrderTaskFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SmartCruiseMapFragmentSubcomponentImpl(arg0);
    }
  }

  private final class SmartCruiseMapFragmentSubcomponentImpl implements SmartCruiseMapFragmentModule.SmartCruiseMapFragmentSubcomponent {
    private SmartCruiseMapFragmentSubcomponentImpl(AiOrderTaskFragment arg0) {
    }

    @Override
    public void inject(AiOrderTaskFragment arg0) {
      injectAiOrderTaskFragment(arg0);
    }

    private AiOrderTaskFragment injectAiOrderTaskFragment(AiOrderTaskFragment instance) {
      BaseDaggerDialogInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpPresenterInjector.injectPresenter(instance, new AiOrderTaskPresenter(instance, appSharedComponent.getUserRepository()));
      instance.userRepository = appSharedComponent.getUserRepository();
      return instance;
    }
  }

  private final class SupplyDemandMapActivitySubcomponentFactory implements SupplyDemandMapActivityModule.SupplyDemandMapActivitySubcomponent.Factory {
    @Override
    public SupplyDemandMapActivityModule.SupplyDemandMapActivitySubcomponent create(SupplyDemandMapActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new SupplyDemandMapActivitySubcomponentImpl(arg0);
    }
  }

  private final class SupplyDemandMapActivitySubcomponentImpl implements SupplyDemandMapActivityModule.SupplyDemandMapActivitySubcomponent {
    private SupplyDemandMapActivitySubcomponentImpl(SupplyDemandMapActivity arg0) {
    }

    @Override
    public void inject(SupplyDemandMapActivity arg0) {
      injectSupplyDemandMapActivity(arg0);
    }

    private SupplyDemandMapActivity injectSupplyDemandMapActivity(SupplyDemandMapActivity instance) {
      BaseDaggerActivityInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpActivityInjector.injectPresenter(instance, new SupplyDemandPresenter(instance));
      return instance;
    }
  }

  private final class ExclusiveOrderConfirmActivitySubcomponentFactory implements OrderModule.ExclusiveOrderConfirmActivitySubcomponent.ExclusiveOrderConfirmActivitySubcomponentFactory {
    @Override
    public OrderModule.ExclusiveOrderConfirmActivitySubcomponent create(ExclusiveOrderConfirmActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new ExclusiveOrderConfirmActivitySubcomponentImpl(arg0);
    }
  }

  private final class ExclusiveOrderConfirmActivitySubcomponentImpl implements OrderModule.ExclusiveOrderConfirmActivitySubcomponent {
    private ExclusiveOrderConfirmActivitySubcomponentImpl(ExclusiveOrderConfirmActivity arg0) {
    }

    @Override
    public void inject(ExclusiveOrderConfirmActivity arg0) {
      injectExclusiveOrderConfirmActivity(arg0);
    }

    private ExclusiveOrderConfirmActivity injectExclusiveOrderConfirmActivity(ExclusiveOrderConfirmActivity instance) {
      BaseDaggerActivityInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseDaggerV1Activity_MembersInjector.injectMUserRepository(instance, appSharedComponent.getUserRepository());
      return instance;
    }
  }

  private final class ExclusiveOrderConfirmFragmentSubcomponentFactory implements OrderModule.ExclusiveOrderConfirmFragmentSubcomponent.ExclusiveOrderConfirmFragmentSubcomponentFactory {
    @Override
    public OrderModule.ExclusiveOrderConfirmFragmentSubcomponent create(ExclusiveOrderConfirmFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ExclusiveOrderConfirmFragmentSubcomponentImpl(arg0);
    }
  }

  private final class ExclusiveOrderConfirmFragmentSubcomponentImpl implements OrderModule.ExclusiveOrderConfirmFragmentSubcomponent {
    private ExclusiveOrderConfirmFragmentSubcomponentImpl(ExclusiveOrderConfirmFragment arg0) {
    }

    @Override
    public void inject(ExclusiveOrderConfirmFragment arg0) {
      injectExclusiveOrderConfirmFragment(arg0);
    }

    private ExclusiveOrderConfirmFragment injectExclusiveOrderConfirmFragment(ExclusiveOrderConfirmFragment instance) {
      BaseDaggerDialogInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpPresenterInjector.injectPresenter(instance, new ExclusiveOrderConfirmPresenter(instance, appSharedComponent.getOrderRepository()));
      return instance;
    }
  }

  private final class LaunchActivitySubcomponentFactory implements NaviModule.LaunchActivitySubcomponent.LaunchActivitySubcomponentFactory {
    @Override
    public NaviModule.LaunchActivitySubcomponent create(LaunchActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new LaunchActivitySubcomponentImpl(arg0);
    }
  }

  private final class LaunchActivitySubcomponentImpl implements NaviModule.LaunchActivitySubcomponent {
    private LaunchActivitySubcomponentImpl(LaunchActivity arg0) {
    }

    @Override
    public void inject(LaunchActivity arg0) {
      injectLaunchActivity(arg0);
    }

    private LaunchActivity injectLaunchActivity(LaunchActivity instance) {
      BaseDaggerActivityInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpActivityInjector.injectPresenter(instance, new LaunchPresenter(instance, appSharedComponent.getUserRepository()));
      instance.userRepository = appSharedComponent.getUserRepository();
      instance.accountStore = appSharedComponent.getSP();
      return instance;
    }
  }

  private final class PDFActivitySubcomponentFactory implements NaviModule.PDFActivitySubcomponent.PDFActivitySubcomponentFactory {
    @Override
    public NaviModule.PDFActivitySubcomponent create(PDFActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new PDFActivitySubcomponentImpl(arg0);
    }
  }

  private final class PDFActivitySubcomponentImpl implements NaviModule.PDFActivitySubcomponent {
    private PDFActivitySubcomponentImpl(PDFActivity arg0) {
    }

    @Override
    public void inject(PDFActivity arg0) {
      injectPDFActivity(arg0);
    }

    private PDFActivity injectPDFActivity(PDFActivity instance) {
      BaseDaggerActivityInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpActivityInjector.injectPresenter(instance, new PDFPresenter(instance, appSharedComponent.getUserRepository(), appSharedComponent.getFileRepository()));
      instance.userRepository = appSharedComponent.getUserRepository();
      return instance;
    }
  }

  private final class HeatMapFragmentSubcomponentFactory implements NaviModule.HeatMapFragmentSubcomponent.HeatMapFragmentSubcomponentFactory {
    @Override
    public NaviModule.HeatMapFragmentSubcomponent create(HeatMapFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new HeatMapFragmentSubcomponentImpl(arg0);
    }
  }

  private final class HeatMapFragmentSubcomponentImpl implements NaviModule.HeatMapFragmentSubcomponent {
    private HeatMapFragmentSubcomponentImpl(HeatMapFragment arg0) {
    }

    @Override
    public void inject(HeatMapFragment arg0) {
      injectHeatMapFragment(arg0);
    }

    private HeatMapFragment injectHeatMapFragment(HeatMapFragment instance) {
      BaseDaggerDialogInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpPresenterInjector.injectPresenter(instance, new HeatMapPresenter(instance, appSharedComponent.getUserRepository(), appSharedComponent.getOrderRepository()));
      return instance;
    }
  }

  private final class WebActivitySubcomponentFactory implements NaviModule.WebActivitySubcomponent.WebActivitySubcomponentFactory {
    @Override
    public NaviModule.WebActivitySubcomponent create(WebActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new WebActivitySubcomponentImpl(arg0);
    }
  }

  private final class WebActivitySubcomponentImpl implements NaviModule.WebActivitySubcomponent {
    private WebActivitySubcomponentImpl(WebActivity arg0) {
    }

    @Override
    public void inject(WebActivity arg0) {
      injectWebActivity(arg0);
    }

    private WebActivity injectWebActivity(WebActivity instance) {
      BaseDaggerActivityInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpActivityInjector.injectPresenter(instance, new WebPresenter(instance, appSharedComponent.getUserRepository(), appSharedComponent.payDepositRepository(), appSharedComponent.getFileRepository()));
      WebActivityMembersInjector.injectUserRepository(instance, appSharedComponent.getUserRepository());
      return instance;
    }
  }

  private final class HeatMapActivitySubcomponentFactory implements NaviModule.HeatMapActivitySubcomponent.HeatMapActivitySubcomponentFactory {
    @Override
    public NaviModule.HeatMapActivitySubcomponent create(HeatMapActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new HeatMapActivitySubcomponentImpl(arg0);
    }
  }

  private final class HeatMapActivitySubcomponentImpl implements NaviModule.HeatMapActivitySubcomponent {
    private HeatMapActivitySubcomponentImpl(HeatMapActivity arg0) {
    }

    @Override
    public void inject(HeatMapActivity arg0) {
      injectHeatMapActivity(arg0);
    }

    private HeatMapActivity injectHeatMapActivity(HeatMapActivity instance) {
      BaseDaggerActivityInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseDaggerV1Activity_MembersInjector.injectMUserRepository(instance, appSharedComponent.getUserRepository());
      return instance;
    }
  }

  private final class MsgCenterActivitySubcomponentFactory implements MessageModule.MsgCenterActivitySubcomponent.MsgCenterActivitySubcomponentFactory {
    @Override
    public MessageModule.MsgCenterActivitySubcomponent create(MsgCenterActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new MsgCenterActivitySubcomponentImpl(arg0);
    }
  }

  private final class MsgCenterActivitySubcomponentImpl implements MessageModule.MsgCenterActivitySubcomponent {
    private MsgCenterActivitySubcomponentImpl(MsgCenterActivity arg0) {
    }

    @Override
    public void inject(MsgCenterActivity arg0) {
      injectMsgCenterActivity(arg0);
    }

    private MsgCenterActivity injectMsgCenterActivity(MsgCenterActivity instance) {
      BaseDaggerActivityInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseDaggerV1Activity_MembersInjector.injectMUserRepository(instance, appSharedComponent.getUserRepository());
      return instance;
    }
  }

  private final class ConversationActivitySubcomponentFactory implements MessageModule.ConversationActivitySubcomponent.ConversationActivitySubcomponentFactory {
    @Override
    public MessageModule.ConversationActivitySubcomponent create(ConversationActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new ConversationActivitySubcomponentImpl(arg0);
    }
  }

  private final class ConversationActivitySubcomponentImpl implements MessageModule.ConversationActivitySubcomponent {
    private ConversationActivitySubcomponentImpl(ConversationActivity arg0) {
    }

    @Override
    public void inject(ConversationActivity arg0) {
      injectConversationActivity(arg0);
    }

    private ConversationActivity injectConversationActivity(ConversationActivity instance) {
      BaseDaggerActivityInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseDaggerV1Activity_MembersInjector.injectMUserRepository(instance, appSharedComponent.getUserRepository());
      return instance;
    }
  }

  private final class NotifyListFragmentSubcomponentFactory implements MessageModule.NotifyListFragmentSubcomponent.NotifyListFragmentSubcomponentFactory {
    @Override
    public MessageModule.NotifyListFragmentSubcomponent create(NotifyListFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new NotifyListFragmentSubcomponentImpl(arg0);
    }
  }

  private final class NotifyListFragmentSubcomponentImpl implements MessageModule.NotifyListFragmentSubcomponent {
    private NotifyListFragmentSubcomponentImpl(NotifyListFragment arg0) {
    }

    @Override
    public void inject(NotifyListFragment arg0) {
      injectNotifyListFragment(arg0);
    }

    private NotifyListFragment injectNotifyListFragment(NotifyListFragment instance) {
      BaseDaggerDialogInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpPresenterInjector.injectPresenter(instance, new NotifyListPresenter(instance, appSharedComponent.getUserRepository(), appSharedComponent.getConfigRepository()));
      return instance;
    }
  }

  private final class OrderNotifyListFragmentSubcomponentFactory implements MessageModule.OrderNotifyListFragmentSubcomponent.OrderNotifyListFragmentSubcomponentFactory {
    @Override
    public MessageModule.OrderNotifyListFragmentSubcomponent create(OrderNotifyListFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new OrderNotifyListFragmentSubcomponentImpl(arg0);
    }
  }

  private final class OrderNotifyListFragmentSubcomponentImpl implements MessageModule.OrderNotifyListFragmentSubcomponent {
    private OrderNotifyListFragmentSubcomponentImpl(OrderNotifyListFragment arg0) {
    }

    @Override
    public void inject(OrderNotifyListFragment arg0) {
      injectOrderNotifyListFragment(arg0);
    }

    private OrderNotifyListFragment injectOrderNotifyListFragment(OrderNotifyListFragment instance) {
      BaseDaggerDialogInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpPresenterInjector.injectPresenter(instance, new OrderNotifyListPresenter(instance, appSharedComponent.getUserRepository(), appSharedComponent.getConfigRepository(), appSharedComponent.getOrderRepository()));
      return instance;
    }
  }

  private final class ConversationListFragmentSubcomponentFactory implements MessageModule.ConversationListFragmentSubcomponent.ConversationListFragmentSubcomponentFactory {
    @Override
    public MessageModule.ConversationListFragmentSubcomponent create(ConversationListFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ConversationListFragmentSubcomponentImpl(arg0);
    }
  }

  private final class ConversationListFragmentSubcomponentImpl implements MessageModule.ConversationListFragmentSubcomponent {
    private ConversationListFragmentSubcomponentImpl(ConversationListFragment arg0) {
    }

    @Override
    public void inject(ConversationListFragment arg0) {
      injectConversationListFragment(arg0);
    }

    private ConversationListFragment injectConversationListFragment(ConversationListFragment instance) {
      BaseDaggerDialogInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpPresenterInjector.injectPresenter(instance, new ConversationListPresenter(instance, appSharedComponent.getConfigRepository()));
      return instance;
    }
  }

  private final class ComplainFragmentSubcomponentFactory implements MessageFragmentMudules_ContributeComplainFragmentMudulesInjector.ComplainFragmentSubcomponent.Factory {
    @Override
    public MessageFragmentMudules_ContributeComplainFragmentMudulesInjector.ComplainFragmentSubcomponent create(ComplainFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ComplainFragmentSubcomponentImpl(arg0);
    }
  }

  private final class ComplainFragmentSubcomponentImpl implements MessageFragmentMudules_ContributeComplainFragmentMudulesInjector.ComplainFragmentSubcomponent {
    private ComplainFragmentSubcomponentImpl(ComplainFragment arg0) {
    }

    @Override
    public void inject(ComplainFragment arg0) {
      injectComplainFragment(arg0);
    }

    private ComplainPresenter complainPresenter(ComplainFragment view) {
      ComplainPresenter presenter = ComplainPresenter_Factory.newInstance(view, appSharedComponent.getUserRepository(), appSharedComponent.getPictureRepository());
      ComplainPresenter_MembersInjector.injectComplainRepository(presenter, ComplainRepository_Factory.create());
      return presenter;
    }

    private ComplainFragment injectComplainFragment(ComplainFragment instance) {
      BaseDaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpFragment_MembersInjector.injectPresenter(instance, complainPresenter(instance));
      return instance;
    }
  }

  private final class ConversationFragmentSubcomponentFactory implements MessageFragmentMudules_ContributeConversationFragmentMudulesInjector.ConversationFragmentSubcomponent.Factory {
    @Override
    public MessageFragmentMudules_ContributeConversationFragmentMudulesInjector.ConversationFragmentSubcomponent create(ConversationFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ConversationFragmentSubcomponentImpl(arg0);
    }
  }

  private final class ConversationFragmentSubcomponentImpl implements MessageFragmentMudules_ContributeConversationFragmentMudulesInjector.ConversationFragmentSubcomponent {
    private ConversationFragmentSubcomponentImpl(ConversationFragment arg0) {
    }

    @Override
    public void inject(ConversationFragment arg0) {
      injectConversationFragment(arg0);
    }

    private ConversationFragment injectConversationFragment(ConversationFragment instance) {
      BaseDaggerDialogInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpPresenterInjector.injectPresenter(instance, new ConversationPresenter(instance, appSharedComponent.getUserRepository(), appSharedComponent.getConfigRepository()));
      return instance;
    }
  }

  private final class CaptureImageNewActivitySubcomponentFactory implements DriverActivityModules_CaptureImageNewActivity.CaptureImageNewActivitySubcomponent.Factory {
    @Override
    public DriverActivityModules_CaptureImageNewActivity.CaptureImageNewActivitySubcomponent create(CaptureImageNewActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new CaptureImageNewActivitySubcomponentImpl(arg0);
    }
  }

  private final class CaptureImageNewActivitySubcomponentImpl implements DriverActivityModules_CaptureImageNewActivity.CaptureImageNewActivitySubcomponent {
    private CaptureImageNewActivitySubcomponentImpl(CaptureImageNewActivity arg0) {
    }

    @Override
    public void inject(CaptureImageNewActivity arg0) {
      injectCaptureImageNewActivity(arg0);
    }

    private CaptureImageNewActivity injectCaptureImageNewActivity(CaptureImageNewActivity instance) {
      BaseDaggerActivityInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpActivityInjector.injectPresenter(instance, new CaptureImageNewPresenter(instance, new H5Repository(), appSharedComponent.getUserRepository(), appSharedComponent.getAMapManager(), appSharedComponent.getPictureRepository()));
      return instance;
    }
  }

  private final class GrabDialogActivitySubcomponentFactory implements OrderActivityModules_GrabDialogActivity.GrabDialogActivitySubcomponent.Factory {
    @Override
    public OrderActivityModules_GrabDialogActivity.GrabDialogActivitySubcomponent create(GrabDialogActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new GrabDialogActivitySubcomponentImpl(arg0);
    }
  }

  private final class GrabDialogActivitySubcomponentImpl implements OrderActivityModules_GrabDialogActivity.GrabDialogActivitySubcomponent {
    private GrabDialogActivitySubcomponentImpl(GrabDialogActivity arg0) {
    }

    @Override
    public void inject(GrabDialogActivity arg0) {
      injectGrabDialogActivity(arg0);
    }

    private GrabDialogPresenter grabDialogPresenter(GrabDialogActivity view) {
      GrabDialogPresenter presenter = GrabDialogPresenter_Factory.newInstance(view);
      GrabDialogPresenter_MembersInjector.injectOrderRepository(presenter, appSharedComponent.getOrderRepository());
      GrabDialogPresenter_MembersInjector.injectUserRepository(presenter, appSharedComponent.getUserRepository());
      GrabDialogPresenter_MembersInjector.injectAMapManager(presenter, appSharedComponent.getAMapManager());
      return presenter;
    }

    private GrabDialogActivity injectGrabDialogActivity(GrabDialogActivity instance) {
      BaseDaggerActivityInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpActivityInjector.injectPresenter(instance, grabDialogPresenter(instance));
      GrabDialogActivity_MembersInjector.injectAMapManager(instance, appSharedComponent.getAMapManager());
      GrabDialogActivity_MembersInjector.injectSp(instance, appSharedComponent.getSP());
      return instance;
    }
  }

  private final class DispatchTaskActivitySubcomponentFactory implements DispatchTaskActivityModule.DispatchTaskActivitySubcomponent.DispatchTaskActivitySubcomponentFactory {
    @Override
    public DispatchTaskActivityModule.DispatchTaskActivitySubcomponent create(DispatchTaskActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new DispatchTaskActivitySubcomponentImpl(arg0);
    }
  }

  private final class DispatchTaskActivitySubcomponentImpl implements DispatchTaskActivityModule.DispatchTaskActivitySubcomponent {
    private DispatchTaskActivitySubcomponentImpl(DispatchTaskActivity arg0) {
    }

    @Override
    public void inject(DispatchTaskActivity arg0) {
      injectDispatchTaskActivity(arg0);
    }

    private DispatchTaskActivity injectDispatchTaskActivity(DispatchTaskActivity instance) {
      BaseDaggerActivityInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseDaggerV1Activity_MembersInjector.injectMUserRepository(instance, appSharedComponent.getUserRepository());
      return instance;
    }
  }

  private final class RegisterWebActivitySubcomponentFactory implements DriverActivityModules_RegisterWebActivity.RegisterWebActivitySubcomponent.Factory {
    @Override
    public DriverActivityModules_RegisterWebActivity.RegisterWebActivitySubcomponent create(RegisterWebActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new RegisterWebActivitySubcomponentImpl(arg0);
    }
  }

  private final class RegisterWebActivitySubcomponentImpl implements DriverActivityModules_RegisterWebActivity.RegisterWebActivitySubcomponent {
    private RegisterWebActivitySubcomponentImpl(RegisterWebActivity arg0) {
    }

    @Override
    public void inject(RegisterWebActivity arg0) {
      injectRegisterWebActivity(arg0);
    }

    private RegisterWebActivity injectRegisterWebActivity(RegisterWebActivity instance) {
      ResgiterWebPresenter presenter = new ResgiterWebPresenter(instance, appSharedComponent.getUserRepository(), appSharedComponent.getPictureRepository());
      BaseDaggerActivityInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpActivityInjector.injectPresenter(instance, presenter);
      RegisterWebActivity_MembersInjector.injectPresenter(instance, presenter);
      RegisterWebActivity_MembersInjector.injectUserRepository(instance, appSharedComponent.getUserRepository());
      RegisterWebActivity_MembersInjector.injectSp(instance, appSharedComponent.getSP());
      RegisterWebActivity_MembersInjector.injectAMapManager(instance, appSharedComponent.getAMapManager());
      return instance;
    }
  }

  private final class MaintenanceDetailActivitySubcomponentFactory implements MaintenanceModule.MaintenanceDetailActivitySubcomponent.MaintenanceDetailActivitySubcomponentFactory {
    @Override
    public MaintenanceModule.MaintenanceDetailActivitySubcomponent create(MaintenanceDetailActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new MaintenanceDetailActivitySubcomponentImpl(arg0);
    }
  }

  private final class MaintenanceDetailActivitySubcomponentImpl implements MaintenanceModule.MaintenanceDetailActivitySubcomponent {
    private MaintenanceDetailActivitySubcomponentImpl(MaintenanceDetailActivity arg0) {
    }

    @Override
    public void inject(MaintenanceDetailActivity arg0) {
      injectMaintenanceDetailActivity(arg0);
    }

    private MaintenanceDetailActivity injectMaintenanceDetailActivity(MaintenanceDetailActivity instance) {
      BaseDaggerActivityInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseDaggerV1Activity_MembersInjector.injectMUserRepository(instance, appSharedComponent.getUserRepository());
      return instance;
    }
  }

  private final class MaintenanceDetailFragmentSubcomponentFactory implements MaintenanceModule.MaintenanceDetailFragmentSubcomponent.MaintenanceDetailFragmentSubcomponentFactory {
    @Override
    public MaintenanceModule.MaintenanceDetailFragmentSubcomponent create(MaintenanceDetailFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new MaintenanceDetailFragmentSubcomponentImpl(arg0);
    }
  }

  private final class MaintenanceDetailFragmentSubcomponentImpl implements MaintenanceModule.MaintenanceDetailFragmentSubcomponent {
    private MaintenanceDetailFragmentSubcomponentImpl(MaintenanceDetailFragment arg0) {
    }

    @Override
    public void inject(MaintenanceDetailFragment arg0) {
      injectMaintenanceDetailFragment(arg0);
    }

    private MaintenanceDetailFragment injectMaintenanceDetailFragment(MaintenanceDetailFragment instance) {
      BaseDaggerDialogInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpPresenterInjector.injectPresenter(instance, new MaintenanceDetailPresenter(instance, appSharedComponent.getUserRepository()));
      instance.tracker = PreferenceCache.getInstance();
      return instance;
    }
  }

  private final class MaintenanceHomeActivitySubcomponentFactory implements MaintenanceModule.MaintenanceHomeActivitySubcomponent.MaintenanceHomeActivitySubcomponentFactory {
    @Override
    public MaintenanceModule.MaintenanceHomeActivitySubcomponent create(MaintenanceHomeActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new MaintenanceHomeActivitySubcomponentImpl(arg0);
    }
  }

  private final class MaintenanceHomeActivitySubcomponentImpl implements MaintenanceModule.MaintenanceHomeActivitySubcomponent {
    private MaintenanceHomeActivitySubcomponentImpl(MaintenanceHomeActivity arg0) {
    }

    @Override
    public void inject(MaintenanceHomeActivity arg0) {
      injectMaintenanceHomeActivity(arg0);
    }

    private MaintenanceHomeActivity injectMaintenanceHomeActivity(MaintenanceHomeActivity instance) {
      BaseDaggerActivityInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseDaggerV1Activity_MembersInjector.injectMUserRepository(instance, appSharedComponent.getUserRepository());
      return instance;
    }
  }

  private final class MaintenanceHomeFragmentSubcomponentFactory implements MaintenanceModule.MaintenanceHomeFragmentSubcomponent.MaintenanceHomeFragmentSubcomponentFactory {
    @Override
    public MaintenanceModule.MaintenanceHomeFragmentSubcomponent create(MaintenanceHomeFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new MaintenanceHomeFragmentSubcomponentImpl(arg0);
    }
  }

  private final class MaintenanceHomeFragmentSubcomponentImpl implements MaintenanceModule.MaintenanceHomeFragmentSubcomponent {
    private MaintenanceHomeFragmentSubcomponentImpl(MaintenanceHomeFragment arg0) {
    }

    @Override
    public void inject(MaintenanceHomeFragment arg0) {
      injectMaintenanceHomeFragment(arg0);
    }

    private MaintenanceHomeFragment injectMaintenanceHomeFragment(MaintenanceHomeFragment instance) {
      BaseDaggerDialogInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpPresenterInjector.injectPresenter(instance, new MaintenanceHomePresenter(instance, appSharedComponent.getUserRepository()));
      instance.userRepository = appSharedComponent.getUserRepository();
      return instance;
    }
  }

  private final class FixDetailActivitySubcomponentFactory implements MaintenanceModule.FixDetailActivitySubcomponent.FixDetailActivitySubcomponentFactory {
    @Override
    public MaintenanceModule.FixDetailActivitySubcomponent create(FixDetailActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new FixDetailActivitySubcomponentImpl(arg0);
    }
  }

  private final class FixDetailActivitySubcomponentImpl implements MaintenanceModule.FixDetailActivitySubcomponent {
    private FixDetailActivitySubcomponentImpl(FixDetailActivity arg0) {
    }

    @Override
    public void inject(FixDetailActivity arg0) {
      injectFixDetailActivity(arg0);
    }

    private FixDetailActivity injectFixDetailActivity(FixDetailActivity instance) {
      BaseDaggerActivityInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseDaggerV1Activity_MembersInjector.injectMUserRepository(instance, appSharedComponent.getUserRepository());
      return instance;
    }
  }

  private final class FixDetailFragmentSubcomponentFactory implements MaintenanceModule.FixDetailFragmentSubcomponent.FixDetailFragmentSubcomponentFactory {
    @Override
    public MaintenanceModule.FixDetailFragmentSubcomponent create(FixDetailFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new FixDetailFragmentSubcomponentImpl(arg0);
    }
  }

  private final class FixDetailFragmentSubcomponentImpl implements MaintenanceModule.FixDetailFragmentSubcomponent {
    private FixDetailFragmentSubcomponentImpl(FixDetailFragment arg0) {
    }

    @Override
    public void inject(FixDetailFragment arg0) {
      injectFixDetailFragment(arg0);
    }

    private FixDetailFragment injectFixDetailFragment(FixDetailFragment instance) {
      BaseDaggerDialogInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpPresenterInjector.injectPresenter(instance, new FixDetailPresenter(instance, appSharedComponent.getUserRepository()));
      instance.helper = PreferenceCache.getInstance();
      return instance;
    }
  }

  private final class MaintenanceHistoryActivitySubcomponentFactory implements MaintenanceModule.MaintenanceHistoryActivitySubcomponent.MaintenanceHistoryActivitySubcomponentFactory {
    @Override
    public MaintenanceModule.MaintenanceHistoryActivitySubcomponent create(MaintenanceHistoryActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new MaintenanceHistoryActivitySubcomponentImpl(arg0);
    }
  }

  private final class MaintenanceHistoryActivitySubcomponentImpl implements MaintenanceModule.MaintenanceHistoryActivitySubcomponent {
    private MaintenanceHistoryActivitySubcomponentImpl(MaintenanceHistoryActivity arg0) {
    }

    @Override
    public void inject(MaintenanceHistoryActivity arg0) {
      injectMaintenanceHistoryActivity(arg0);
    }

    private MaintenanceHistoryActivity injectMaintenanceHistoryActivity(MaintenanceHistoryActivity instance) {
      BaseDaggerActivityInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseDaggerV1Activity_MembersInjector.injectMUserRepository(instance, appSharedComponent.getUserRepository());
      return instance;
    }
  }

  private final class MaintenanceListFragmentSubcomponentFactory implements MaintenanceModule.MaintenanceListFragmentSubcomponent.MaintenanceListFragmentSubcomponentFactory {
    @Override
    public MaintenanceModule.MaintenanceListFragmentSubcomponent create(MaintenanceListFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new MaintenanceListFragmentSubcomponentImpl(arg0);
    }
  }

  private final class MaintenanceListFragmentSubcomponentImpl implements MaintenanceModule.MaintenanceListFragmentSubcomponent {
    private MaintenanceListFragmentSubcomponentImpl(MaintenanceListFragment arg0) {
    }

    @Override
    public void inject(MaintenanceListFragment arg0) {
      injectMaintenanceListFragment(arg0);
    }

    private MaintenanceListFragment injectMaintenanceListFragment(MaintenanceListFragment instance) {
      BaseDaggerDialogInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpPresenterInjector.injectPresenter(instance, new MaintenanceHistoryPresenter(instance, appSharedComponent.getUserRepository()));
      return instance;
    }
  }

  private final class MelreTraActivitySubcomponentFactory implements MaintenanceModule.MelreTraActivitySubcomponent.MelreTraActivitySubcomponentFactory {
    @Override
    public MaintenanceModule.MelreTraActivitySubcomponent create(MelreTraActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new MelreTraActivitySubcomponentImpl(arg0);
    }
  }

  private final class MelreTraActivitySubcomponentImpl implements MaintenanceModule.MelreTraActivitySubcomponent {
    private MelreTraActivitySubcomponentImpl(MelreTraActivity arg0) {
    }

    @Override
    public void inject(MelreTraActivity arg0) {
      injectMelreTraActivity(arg0);
    }

    private MelreTraActivity injectMelreTraActivity(MelreTraActivity instance) {
      BaseDaggerActivityInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseDaggerV1Activity_MembersInjector.injectMUserRepository(instance, appSharedComponent.getUserRepository());
      return instance;
    }
  }

  private final class MelreTraFragmentSubcomponentFactory implements MaintenanceModule.MelreTraFragmentSubcomponent.MelreTraFragmentSubcomponentFactory {
    @Override
    public MaintenanceModule.MelreTraFragmentSubcomponent create(MelreTraFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new MelreTraFragmentSubcomponentImpl(arg0);
    }
  }

  private final class MelreTraFragmentSubcomponentImpl implements MaintenanceModule.MelreTraFragmentSubcomponent {
    private MelreTraFragmentSubcomponentImpl(MelreTraFragment arg0) {
    }

    @Override
    public void inject(MelreTraFragment arg0) {
      injectMelreTraFragment(arg0);
    }

    private MelreTraFragment injectMelreTraFragment(MelreTraFragment instance) {
      BaseDaggerDialogInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpPresenterInjector.injectPresenter(instance, new MelreTraPresenter(instance, appSharedComponent.getUserRepository()));
      return instance;
    }
  }

  private final class AccidentHistoryActivitySubcomponentFactory implements MaintenanceModule.AccidentHistoryActivitySubcomponent.AccidentHistoryActivitySubcomponentFactory {
    @Override
    public MaintenanceModule.AccidentHistoryActivitySubcomponent create(AccidentHistoryActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AccidentHistoryActivitySubcomponentImpl(arg0);
    }
  }

  private final class AccidentHistoryActivitySubcomponentImpl implements MaintenanceModule.AccidentHistoryActivitySubcomponent {
    private AccidentHistoryActivitySubcomponentImpl(AccidentHistoryActivity arg0) {
    }

    @Override
    public void inject(AccidentHistoryActivity arg0) {
      injectAccidentHistoryActivity(arg0);
    }

    private AccidentHistoryActivity injectAccidentHistoryActivity(AccidentHistoryActivity instance) {
      BaseDaggerActivityInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseDaggerV1Activity_MembersInjector.injectMUserRepository(instance, appSharedComponent.getUserRepository());
      return instance;
    }
  }

  private final class AccidentHistoryFragmentSubcomponentFactory implements MaintenanceModule.AccidentHistoryFragmentSubcomponent.AccidentHistoryFragmentSubcomponentFactory {
    @Override
    public MaintenanceModule.AccidentHistoryFragmentSubcomponent create(AccidentHistoryFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new AccidentHistoryFragmentSubcomponentImpl(arg0);
    }
  }

  private final class AccidentHistoryFragmentSubcomponentImpl implements MaintenanceModule.AccidentHistoryFragmentSubcomponent {
    private AccidentHistoryFragmentSubcomponentImpl(AccidentHistoryFragment arg0) {
    }

    @Override
    public void inject(AccidentHistoryFragment arg0) {
      injectAccidentHistoryFragment(arg0);
    }

    private AccidentHistoryFragment injectAccidentHistoryFragment(AccidentHistoryFragment instance) {
      BaseDaggerDialogInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpPresenterInjector.injectPresenter(instance, new AccidentHistoryPresenter(instance, appSharedComponent.getUserRepository()));
      return instance;
    }
  }

  private final class SelectHotCityFragmentSubcomponentFactory implements DriverFragmentModules_ContributeSelectHotCityFragmentMudulesInjector.SelectHotCityFragmentSubcomponent.Factory {
    @Override
    public DriverFragmentModules_ContributeSelectHotCityFragmentMudulesInjector.SelectHotCityFragmentSubcomponent create(SelectHotCityFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SelectHotCityFragmentSubcomponentImpl(arg0);
    }
  }

  private final class SelectHotCityFragmentSubcomponentImpl implements DriverFragmentModules_ContributeSelectHotCityFragmentMudulesInjector.SelectHotCityFragmentSubcomponent {
    private SelectHotCityFragmentSubcomponentImpl(SelectHotCityFragment arg0) {
    }

    @Override
    public void inject(SelectHotCityFragment arg0) {
      injectSelectHotCityFragment(arg0);
    }

    private SelectHotCityFragment injectSelectHotCityFragment(SelectHotCityFragment instance) {
      BaseDaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpFragment_MembersInjector.injectPresenter(instance, new SelectHotCityPresenter(instance, appSharedComponent.getAMapManager()));
      return instance;
    }
  }

  private final class SelectCompanyFragmentSubcomponentFactory implements DriverFragmentModules_SelectCompanyFragment.SelectCompanyFragmentSubcomponent.Factory {
    @Override
    public DriverFragmentModules_SelectCompanyFragment.SelectCompanyFragmentSubcomponent create(SelectCompanyFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SelectCompanyFragmentSubcomponentImpl(arg0);
    }
  }

  private final class SelectCompanyFragmentSubcomponentImpl implements DriverFragmentModules_SelectCompanyFragment.SelectCompanyFragmentSubcomponent {
    private SelectCompanyFragmentSubcomponentImpl(SelectCompanyFragment arg0) {
    }

    @Override
    public void inject(SelectCompanyFragment arg0) {
      injectSelectCompanyFragment(arg0);
    }

    private SelectCompanyFragment injectSelectCompanyFragment(SelectCompanyFragment instance) {
      BaseDaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpFragment_MembersInjector.injectPresenter(instance, new SelectCompanyPresenter(instance, appSharedComponent.getAMapManager()));
      return instance;
    }
  }

}
