/*
 * Connects the driver app's activities, fragments and dialogs to their presenters, repositories
 * and helpers through Dagger's Android injection. Builder takes a BaseAppComponent, the
 * constructor stores it, and initialize fills one provider field per screen class.
 * mapOfClassOfAndProviderOfFactoryOf keys those providers by class, and
 * dispatchingAndroidInjectorOfObject wraps the map in a DispatchingAndroidInjector that is handed
 * to the Application and to every injected screen. When a screen is injected, the matching
 * factory's create builds a per-screen object that holds the screen, and that object's inject
 * fetches services from BaseAppComponent, builds a presenter and sets the screen's fields. Every
 * service is fetched and null-checked at the moment of injection, so nothing built for one screen
 * is reused by another.
 */
package com.briletia.taxiNewDriver.driver.common;

import com.google.common.collect.ImmutableMap;
import com.briletia.base.dagger.BaseDaggerActivity_MembersInjector;
import com.briletia.base.dagger.BaseDaggerFragment_MembersInjector;
import com.briletia.base.mvp.BaseMvpActivity_MembersInjector;
import com.briletia.base.mvp.BaseMvpFragment_MembersInjector;
import com.briletia.camera.take.CameraDoingFragment;
import com.briletia.camera.take.CaptureImageNewActivity;
import com.briletia.camera.take.CaptureImageNewPresenter;
import com.briletia.camera.take.CapturePrepareFragment;
import com.briletia.camera.take.CapturePreviewFragment;
import com.briletia.car.driver.grab.GrabDialogActivity;
import com.briletia.car.driver.grab.GrabDialogActivity_MembersInjector;
import com.briletia.car.driver.grab.GrabDialogPresenter;
import com.briletia.car.driver.grab.GrabDialogPresenter_Factory;
import com.briletia.car.driver.grab.GrabDialogPresenter_MembersInjector;
import com.briletia.car.driver.login.LoginFragmentMudules_ContributeT3LoginFragmentVerifyCaptchaInjector;
import com.briletia.car.driver.login.LoginFragmentMudules_ContributeT3LoginFragmentVerifyMobileInjector;
import com.briletia.car.driver.login.LoginFragmentMudules_ContributeT3LoginFragmentVerifySmsCodeInjector;
import com.briletia.car.driver.login.LoginFragmentMudules_ContributeT3LoginVerifyInfoFragmentInjector;
import com.briletia.car.driver.login.v2.fragment.LoginCaptchaPresenter;
import com.briletia.car.driver.login.v2.fragment.LoginVerifyInfoPresenter;
import com.briletia.car.driver.login.v2.fragment.LoginVerifyMobilePresenter;
import com.briletia.car.driver.login.v2.fragment.LoginVerifySmsCodePresenter;
import com.briletia.car.driver.login.v2.fragment.LoginVerifySmsCodePresenter_Factory;
import com.briletia.car.driver.login.v2.fragment.LoginVerifySmsCodePresenter_MembersInjector;
import com.briletia.car.driver.login.v2.fragment.T3LoginFragmentVerifyCaptcha;
import com.briletia.car.driver.login.v2.fragment.T3LoginFragmentVerifyMobile;
import com.briletia.car.driver.login.v2.fragment.T3LoginFragmentVerifySmsCode;
import com.briletia.car.driver.login.v2.fragment.T3LoginVerifyInfoFragment;
import com.briletia.car.driver.msglib.MessageFragmentMudules_ContributeComplainFragmentMudulesInjector;
import com.briletia.car.driver.msglib.MessageFragmentMudules_ContributeConversationFragmentMudulesInjector;
import com.briletia.car.driver.msglib.complain.ComplainFragment;
import com.briletia.car.driver.msglib.complain.ComplainPresenter;
import com.briletia.car.driver.msglib.complain.ComplainPresenter_Factory;
import com.briletia.car.driver.msglib.complain.ComplainPresenter_MembersInjector;
import com.briletia.car.driver.msglib.complain.ComplainRepository;
import com.briletia.car.driver.msglib.conversation.ConversationFragment;
import com.briletia.car.driver.msglib.conversation.ConversationPresenter;
import com.briletia.car.driver.order.bill.end.BillEndNewFragment;
import com.briletia.car.driver.order.bill.end.BillEndNewPresenter;
import com.briletia.car.driver.order.bill.end.BillEndNewPresenter_Factory;
import com.briletia.car.driver.order.bill.end.BillEndNewPresenter_MembersInjector;
import com.briletia.car.driver.order.detail.OrderDetailFragment;
import com.briletia.car.driver.order.detail.OrderDetailFragment_MembersInjector;
import com.briletia.car.driver.order.detail.OrderDetailPresenter;
import com.briletia.car.driver.order.detail.OrderDetailPresenter_Factory;
import com.briletia.car.driver.order.detail.OrderDetailPresenter_MembersInjector;
import com.briletia.car.driver.order.list.NewOrderListFragment;
import com.briletia.car.driver.order.modules.OrderActivityModules_GrabDialogActivity;
import com.briletia.car.driver.order.modules.OrderFragmentModules_ContributeBillEndNewFragmentInjector;
import com.briletia.car.driver.order.modules.OrderFragmentModules_ContributeNewOrderListFragmentInjector;
import com.briletia.car.driver.order.modules.OrderFragmentModules_ContributeOrderDetailFragmentInjector;
import com.briletia.lib.base.app.dagger.BaseAppComponent;
import com.briletia.lib.common.dialog.BaseMvpBottomSheetDialogFragment_MembersInjector;
import com.briletia.lib.data.h5.H5Repository;
import com.briletia.taxiNewDriver.driver.DriverActivityModules_CaptureImageNewActivity;
import com.briletia.taxiNewDriver.driver.DriverActivityModules_ContributeAddHomeAddressActivityMudulesInjector;
import com.briletia.taxiNewDriver.driver.DriverActivityModules_ContributeLaunchActivityMudulesInjector;
import com.briletia.taxiNewDriver.driver.DriverActivityModules_ContributeProtocolWebActivityMudulesInjector;
import com.briletia.taxiNewDriver.driver.DriverActivityModules_ContributeWebActivityMudulesInjector;
import com.briletia.taxiNewDriver.driver.DriverActivityModules_RegisterWebActivity;
import com.briletia.taxiNewDriver.driver.DriverActivityModules_SettingActivity;
import com.briletia.taxiNewDriver.driver.DriverFragmentModules_CameraDoingFragment;
import com.briletia.taxiNewDriver.driver.DriverFragmentModules_CapturePrepareFragment;
import com.briletia.taxiNewDriver.driver.DriverFragmentModules_CapturePreviewFragment;
import com.briletia.taxiNewDriver.driver.DriverFragmentModules_ContributeFeedBackFragmentMudulesInjector;
import com.briletia.taxiNewDriver.driver.DriverFragmentModules_ContributeZalvoViaDialogFragmentMudulesInjector;
import com.briletia.taxiNewDriver.driver.DriverFragmentModules_ContributeSelectHotCityFragmentMudulesInjector;
import com.briletia.taxiNewDriver.driver.DriverFragmentModules_SelectCompanyFragment;
import com.briletia.taxiNewDriver.driver.DriverFragmentModules_TeamShareDialogFragment;
import com.briletia.taxiNewDriver.driver.module.launch.LaunchActivity;
import com.briletia.taxiNewDriver.driver.module.launch.LaunchActivity_MembersInjector;
import com.briletia.taxiNewDriver.driver.module.launch.LaunchPresenter;
import com.briletia.taxiNewDriver.driver.module.mine.help.feedback.FeedBackFragment;
import com.briletia.taxiNewDriver.driver.module.mine.help.feedback.FeedBackFragment_MembersInjector;
import com.briletia.taxiNewDriver.driver.module.mine.help.feedback.FeedbackPresenter;
import com.briletia.taxiNewDriver.driver.module.mine.setting.SettingActivity;
import com.briletia.taxiNewDriver.driver.module.mine.setting.SettingActivity_MembersInjector;
import com.briletia.taxiNewDriver.driver.module.mine.setting.SettingPresenter;
import com.briletia.taxiNewDriver.driver.module.mine.setting.address.AddHomeAddressActivity;
import com.briletia.taxiNewDriver.driver.module.mine.setting.address.AddHomeAddressActivity_MembersInjector;
import com.briletia.taxiNewDriver.driver.module.mine.setting.address.AddHomeAddressPresenter;
import com.briletia.taxiNewDriver.driver.module.mine.setting.detect.ZalvoViaDialogFragment;
import com.briletia.taxiNewDriver.driver.module.mine.setting.detect.ZalvoViaDialogFragment_MembersInjector;
import com.briletia.taxiNewDriver.driver.module.mine.setting.detect.ZalvoViaPresenter;
import com.briletia.taxiNewDriver.driver.module.register.SelectHotCityFragment;
import com.briletia.taxiNewDriver.driver.module.register.SelectHotCityPresenter;
import com.briletia.taxiNewDriver.driver.module.register.SelectHotCityPresenter_Factory;
import com.briletia.taxiNewDriver.driver.module.register.SelectHotCityPresenter_MembersInjector;
import com.briletia.taxiNewDriver.driver.module.register.selectCompany.SelectCompanyFragment;
import com.briletia.taxiNewDriver.driver.module.register.selectCompany.SelectCompanyPresenter;
import com.briletia.taxiNewDriver.driver.module.web.common.RegisterWebActivity;
import com.briletia.taxiNewDriver.driver.module.web.common.RegisterWebActivity_MembersInjector;
import com.briletia.taxiNewDriver.driver.module.web.common.ResgiterWebPresenter;
import com.briletia.taxiNewDriver.driver.module.web.common.WebActivity;
import com.briletia.taxiNewDriver.driver.module.web.common.WebActivity_MembersInjector;
import com.briletia.taxiNewDriver.driver.module.web.common.WebPresenter;
import com.briletia.taxiNewDriver.driver.module.web.protocol.ProtocolWebActivity;
import com.briletia.taxiNewDriver.driver.module.web.protocol.ProtocolWebActivity_MembersInjector;
import com.briletia.taxiNewDriver.driver.module.web.protocol.ProtocolWebPresenter;
import com.briletia.taxiNewDriver.driver.module.web.share.team.TeamShareDialogFragment;
import com.briletia.taxiNewDriver.driver.module.web.share.team.TeamSharePresenter;
import com.briletia.taxiNewDriver.driver.module.web.share.team.TeamShareRepository;
import com.briletia.taxidriver.home.HomeActivityModules_ContributePDFActivityMudulesInjector;
import com.briletia.taxidriver.home.HomeActivityModules_ContributeStudyImageActivityModulesInjector;
import com.briletia.taxidriver.home.HomeActivityModules_ContributeVideoPlayerActivityMudulesInjector;
import com.briletia.taxidriver.home.HomeFragmentModules_AchievementsFragment;
import com.briletia.taxidriver.home.HomeFragmentModules_ContributeHomeFragmentNewMudulesInjector;
import com.briletia.taxidriver.home.HomeFragmentModules_StudyDialogFragment;
import com.briletia.taxidriver.home.HomeFragmentModules_T3MenuFragment;
import com.briletia.taxidriver.home.achievements.AchievementsFragment;
import com.briletia.taxidriver.home.achievements.AchievementsPresenter;
import com.briletia.taxidriver.home.activity.HomeFragmentNew;
import com.briletia.taxidriver.home.activity.HomeFragmentNew_MembersInjector;
import com.briletia.taxidriver.home.activity.HomeNewPresenter;
import com.briletia.taxidriver.home.activity.HomeNewPresenter_Factory;
import com.briletia.taxidriver.home.activity.HomeNewPresenter_MembersInjector;
import com.briletia.taxidriver.home.activity.HomeRepository;
import com.briletia.taxidriver.home.activity.MenuPresenter;
import com.briletia.taxidriver.home.activity.MenuPresenter_Factory;
import com.briletia.taxidriver.home.activity.MenuPresenter_MembersInjector;
import com.briletia.taxidriver.home.activity.MenuRepository;
import com.briletia.taxidriver.home.activity.T3MenuFragment;
import com.briletia.taxidriver.home.activity.T3MenuFragment_MembersInjector;
import com.briletia.taxidriver.home.driverstudy.image.StudyImageActivity;
import com.briletia.taxidriver.home.driverstudy.oldstudy.StudyDialogFragment;
import com.briletia.taxidriver.home.driverstudy.oldstudy.StudyPresenter;
import com.briletia.taxidriver.home.driverstudy.oldstudy.StudyRepository;
import com.briletia.taxidriver.home.driverstudy.pdf.PDFActivity;
import com.briletia.taxidriver.home.driverstudy.pdf.PDFActivity_MembersInjector;
import com.briletia.taxidriver.home.driverstudy.pdf.PDFPresenter;
import com.briletia.taxidriver.home.driverstudy.video.VideoPresenter;
import com.briletia.taxidriver.home.driverstudy.video.VideoStudyPlayerActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * The only state kept for the component's lifetime is baseAppComponent and the 32 provider fields.
 * Presenters, per-screen objects and locally built repositories are created fresh for each
 * injection and never stored here, so two screens never share a presenter through this class.
 */
public final class DaggerT3AppComponent implements T3AppComponent {
  /**
   * Holds the shared services: repositories, the map manager and preferences. It is set once in
   * the constructor and read by every nested per-screen class through the enclosing instance,
   * which is why those nested classes are inner rather than static.
   */
  private final BaseAppComponent baseAppComponent;

  /**
   * One provider per injectable screen class. All of them are assigned in initialize and read by
   * mapOfClassOfAndProviderOfFactoryOf. Each get() returns a new factory object instead of a
   * cached one, which is cheap because the factories hold no state of their own.
   */
  private Provider<HomeFragmentModules_ContributeHomeFragmentNewMudulesInjector.HomeFragmentNewSubcomponent.Factory>
      homeFragmentNewSubcomponentFactoryProvider;

  /**
   * Leads to the menu fragment's injector, which builds MenuPresenter and gives it a new
   * MenuRepository.
   */
  private Provider<HomeFragmentModules_T3MenuFragment.T3MenuFragmentSubcomponent.Factory>
      t3MenuFragmentSubcomponentFactoryProvider;

  private Provider<HomeFragmentModules_StudyDialogFragment.StudyDialogFragmentSubcomponent.Factory>
      studyDialogFragmentSubcomponentFactoryProvider;

  /**
   * Leads to the achievements fragment's injector, whose presenter needs only the fragment and the
   * user repository.
   */
  private Provider<HomeFragmentModules_AchievementsFragment.AchievementsFragmentSubcomponent.Factory>
      achievementsFragmentSubcomponentFactoryProvider;

  private Provider<HomeActivityModules_ContributePDFActivityMudulesInjector.PDFActivitySubcomponent.Factory>
      pDFActivitySubcomponentFactoryProvider;

  private Provider<HomeActivityModules_ContributeVideoPlayerActivityMudulesInjector.VideoStudyPlayerActivitySubcomponent.Factory>
      videoStudyPlayerActivitySubcomponentFactoryProvider;

  /**
   * Leads to an injector that sets only the activity's android injector and builds no presenter.
   */
  private Provider<HomeActivityModules_ContributeStudyImageActivityModulesInjector.StudyImageActivitySubcomponent.Factory>
      studyImageActivitySubcomponentFactoryProvider;

  /**
   * The four login providers lead to injectors that each build one presenter. The mobile step is
   * the only one that fetches no service from BaseAppComponent.
   */
  private Provider<LoginFragmentMudules_ContributeT3LoginFragmentVerifyMobileInjector.T3LoginFragmentVerifyMobileSubcomponent.Factory>
      t3LoginFragmentVerifyMobileSubcomponentFactoryProvider;

  private Provider<LoginFragmentMudules_ContributeT3LoginFragmentVerifyCaptchaInjector.T3LoginFragmentVerifyCaptchaSubcomponent.Factory>
      t3LoginFragmentVerifyCaptchaSubcomponentFactoryProvider;

  private Provider<LoginFragmentMudules_ContributeT3LoginFragmentVerifySmsCodeInjector.T3LoginFragmentVerifySmsCodeSubcomponent.Factory>
      t3LoginFragmentVerifySmsCodeSubcomponentFactoryProvider;

  private Provider<LoginFragmentMudules_ContributeT3LoginVerifyInfoFragmentInjector.T3LoginVerifyInfoFragmentSubcomponent.Factory>
      t3LoginVerifyInfoFragmentSubcomponentFactoryProvider;

  private Provider<MessageFragmentMudules_ContributeConversationFragmentMudulesInjector.ConversationFragmentSubcomponent.Factory>
      conversationFragmentSubcomponentFactoryProvider;

  private Provider<MessageFragmentMudules_ContributeComplainFragmentMudulesInjector.ComplainFragmentSubcomponent.Factory>
      complainFragmentSubcomponentFactoryProvider;

  private Provider<DriverFragmentModules_ContributeSelectHotCityFragmentMudulesInjector.SelectHotCityFragmentSubcomponent.Factory>
      selectHotCityFragmentSubcomponentFactoryProvider;

  private Provider<DriverFragmentModules_ContributeFeedBackFragmentMudulesInjector.FeedBackFragmentSubcomponent.Factory>
      feedBackFragmentSubcomponentFactoryProvider;

  private Provider<DriverFragmentModules_SelectCompanyFragment.SelectCompanyFragmentSubcomponent.Factory>
      selectCompanyFragmentSubcomponentFactoryProvider;

  private Provider<DriverFragmentModules_ContributeZalvoViaDialogFragmentMudulesInjector.ZalvoViaDialogFragmentSubcomponent.Factory>
      zalvoViaDialogFragmentSubcomponentFactoryProvider;

  private Provider<DriverFragmentModules_TeamShareDialogFragment.TeamShareDialogFragmentSubcomponent.Factory>
      teamShareDialogFragmentSubcomponentFactoryProvider;

  /**
   * This provider and the next two serve the capture fragments. Their injectors have a map entry
   * but set nothing on the fragment.
   */
  private Provider<DriverFragmentModules_CapturePrepareFragment.CapturePrepareFragmentSubcomponent.Factory>
      capturePrepareFragmentSubcomponentFactoryProvider;

  private Provider<DriverFragmentModules_CameraDoingFragment.CameraDoingFragmentSubcomponent.Factory>
      cameraDoingFragmentSubcomponentFactoryProvider;

  private Provider<DriverFragmentModules_CapturePreviewFragment.CapturePreviewFragmentSubcomponent.Factory>
      capturePreviewFragmentSubcomponentFactoryProvider;

  private Provider<DriverActivityModules_ContributeLaunchActivityMudulesInjector.LaunchActivitySubcomponent.Factory>
      launchActivitySubcomponentFactoryProvider;

  private Provider<DriverActivityModules_ContributeWebActivityMudulesInjector.WebActivitySubcomponent.Factory>
      webActivitySubcomponentFactoryProvider;

  private Provider<DriverActivityModules_ContributeProtocolWebActivityMudulesInjector.ProtocolWebActivitySubcomponent.Factory>
      protocolWebActivitySubcomponentFactoryProvider;

  private Provider<DriverActivityModules_ContributeAddHomeAddressActivityMudulesInjector.AddHomeAddressActivitySubcomponent.Factory>
      addHomeAddressActivitySubcomponentFactoryProvider;

  private Provider<DriverActivityModules_RegisterWebActivity.RegisterWebActivitySubcomponent.Factory>
      registerWebActivitySubcomponentFactoryProvider;

  private Provider<DriverActivityModules_SettingActivity.SettingActivitySubcomponent.Factory>
      settingActivitySubcomponentFactoryProvider;

  /**
   * Leads to the only injector here that builds an H5Repository.
   */
  private Provider<DriverActivityModules_CaptureImageNewActivity.CaptureImageNewActivitySubcomponent.Factory>
      captureImageNewActivitySubcomponentFactoryProvider;

  private Provider<OrderActivityModules_GrabDialogActivity.GrabDialogActivitySubcomponent.Factory>
      grabDialogActivitySubcomponentFactoryProvider;

  /**
   * Leads to an injector whose inject sets nothing on NewOrderListFragment.
   */
  private Provider<OrderFragmentModules_ContributeNewOrderListFragmentInjector.NewOrderListFragmentSubcomponent.Factory>
      newOrderListFragmentSubcomponentFactoryProvider;

  private Provider<OrderFragmentModules_ContributeBillEndNewFragmentInjector.BillEndNewFragmentSubcomponent.Factory>
      billEndNewFragmentSubcomponentFactoryProvider;

  private Provider<OrderFragmentModules_ContributeOrderDetailFragmentInjector.OrderDetailFragmentSubcomponent.Factory>
      orderDetailFragmentSubcomponentFactoryProvider;

  /**
   * Private, so instances come only from Builder.build, which has already rejected a missing
   * BaseAppComponent. The field is assigned before initialize runs. The providers built there
   * reach baseAppComponent only later, when a screen is actually injected.
   */
  private DaggerT3AppComponent(BaseAppComponent baseAppComponentParam) {
    this.baseAppComponent = baseAppComponentParam;
    // This call must run inside the constructor. mapOfClassOfAndProviderOfFactoryOf reads every
    // provider field, and Guava's ImmutableMap builder rejects null values, so building the map
    // before these fields are filled would throw NullPointerException.
    initialize(baseAppComponentParam);
  }

  /**
   * Entry point for creating the component: call baseAppComponent(...) and then build() on the
   * returned builder.
   */
  public static T3AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new DispatchingAndroidInjector on every call, from a fresh class-keyed map and an
   * empty string-keyed map. The Application and each injected screen therefore get their own
   * dispatcher object, but every one of them uses the same 32 keys. dagger.android's dispatcher
   * looks up the injected object's own runtime class, not its superclasses. A class with no key
   * makes the dispatcher's inject throw IllegalArgumentException.
   */
  private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfFactoryOf(), ImmutableMap.of());
  }

  // Maps each injectable class to the provider of its subcomponent factory.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfFactoryOf() {
    // The chained puts add 32 entries, matching the expected size given to the builder. Adding a
    // screen means a new provider field, an assignment in initialize and a put here. The raw
    // (Provider) cast lets each typed provider sit under the wildcard value type, since
    // Provider<X> is not a subtype of Provider<AndroidInjector.Factory<?>>. Guava's build() throws
    // IllegalArgumentException if the same class is put twice, so every key must be unique.
    return  ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(32).put(HomeFragmentNew.class, (Provider) homeFragmentNewSubcomponentFactoryProvider).put(T3MenuFragment.class, (Provider) t3MenuFragmentSubcomponentFactoryProvider).put(StudyDialogFragment.class, (Provider) studyDialogFragmentSubcomponentFactoryProvider).put(AchievementsFragment.class, (Provider) achievementsFragmentSubcomponentFactoryProvider).put(PDFActivity.class, (Provider) pDFActivitySubcomponentFactoryProvider).put(VideoStudyPlayerActivity.class, (Provider) videoStudyPlayerActivitySubcomponentFactoryProvider).put(StudyImageActivity.class, (Provider) studyImageActivitySubcomponentFactoryProvider).put(T3LoginFragmentVerifyMobile.class, (Provider) t3LoginFragmentVerifyMobileSubcomponentFactoryProvider).put(T3LoginFragmentVerifyCaptcha.class, (Provider) t3LoginFragmentVerifyCaptchaSubcomponentFactoryProvider).put(T3LoginFragmentVerifySmsCode.class, (Provider) t3LoginFragmentVerifySmsCodeSubcomponentFactoryProvider).put(T3LoginVerifyInfoFragment.class, (Provider) t3LoginVerifyInfoFragmentSubcomponentFactoryProvider).put(ConversationFragment.class, (Provider) conversationFragmentSubcomponentFactoryProvider).put(ComplainFragment.class, (Provider) complainFragmentSubcomponentFactoryProvider).put(SelectHotCityFragment.class, (Provider) selectHotCityFragmentSubcomponentFactoryProvider).put(FeedBackFragment.class, (Provider) feedBackFragmentSubcomponentFactoryProvider).put(SelectCompanyFragment.class,  (Provider) selectCompanyFragmentSubcomponentFactoryProvider).put(ZalvoViaDialogFragment.class, (Provider) zalvoViaDialogFragmentSubcomponentFactoryProvider).put(TeamShareDialogFragment.class, (Provider) teamShareDialogFragmentSubcomponentFactoryProvider).put(CapturePrepareFragment.class, (Provider) capturePrepareFragmentSubcomponentFactoryProvider).put(CameraDoingFragment.class, (Provider) cameraDoingFragmentSubcomponentFactoryProvider).put(CapturePreviewFragment.class, (Provider) capturePreviewFragmentSubcomponentFactoryProvider).put(LaunchActivity.class, (Provider) launchActivitySubcomponentFactoryProvider).put(WebActivity.class, (Provider) webActivitySubcomponentFactoryProvider).put(ProtocolWebActivity.class, (Provider) protocolWebActivitySubcomponentFactoryProvider).put(AddHomeAddressActivity.class, (Provider) addHomeAddressActivitySubcomponentFactoryProvider).put(RegisterWebActivity.class, (Provider) registerWebActivitySubcomponentFactoryProvider).put(SettingActivity.class, (Provider) settingActivitySubcomponentFactoryProvider).put(CaptureImageNewActivity.class, (Provider) captureImageNewActivitySubcomponentFactoryProvider).put(GrabDialogActivity.class, (Provider) grabDialogActivitySubcomponentFactoryProvider).put(NewOrderListFragment.class, (Provider) newOrderListFragmentSubcomponentFactoryProvider).put(BillEndNewFragment.class, (Provider) billEndNewFragmentSubcomponentFactoryProvider).put(OrderDetailFragment.class, (Provider) orderDetailFragmentSubcomponentFactoryProvider).build();
  }

  /**
   * Assigns all 32 provider fields, each as an anonymous Provider whose get() returns a new inner
   * factory. The factories are inner classes, so they can later reach baseAppComponent and
   * dispatchingAndroidInjectorOfObject through this component. The parameter is not read here;
   * services are fetched from the field only at injection time.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final BaseAppComponent baseAppComponentParam) {
    // The home fragment's injector builds HomeNewPresenter from five BaseAppComponent services
    // plus a new StudyRepository, then sets four more fields on the fragment itself.
    this.homeFragmentNewSubcomponentFactoryProvider =
        new Provider<HomeFragmentModules_ContributeHomeFragmentNewMudulesInjector.HomeFragmentNewSubcomponent.Factory>() {
          @Override
          public HomeFragmentModules_ContributeHomeFragmentNewMudulesInjector.HomeFragmentNewSubcomponent.Factory get() {
            return new HomeFragmentNewSubcomponentFactory();
          }
        };
    this.t3MenuFragmentSubcomponentFactoryProvider =
        new Provider<HomeFragmentModules_T3MenuFragment.T3MenuFragmentSubcomponent.Factory>() {
          @Override
          public HomeFragmentModules_T3MenuFragment.T3MenuFragmentSubcomponent.Factory get() {
            return new T3MenuFragmentSubcomponentFactory();
          }
        };
    // Leads to an injector for a bottom-sheet dialog, which builds its own StudyRepository for
    // each injection.
    this.studyDialogFragmentSubcomponentFactoryProvider =
        new Provider<HomeFragmentModules_StudyDialogFragment.StudyDialogFragmentSubcomponent.Factory>() {
          @Override
          public HomeFragmentModules_StudyDialogFragment.StudyDialogFragmentSubcomponent.Factory get() {
            return new StudyDialogFragmentSubcomponentFactory();
          }
        };
    this.achievementsFragmentSubcomponentFactoryProvider =
        new Provider<HomeFragmentModules_AchievementsFragment.AchievementsFragmentSubcomponent.Factory>() {
          @Override
          public HomeFragmentModules_AchievementsFragment.AchievementsFragmentSubcomponent.Factory get() {
            return new AchievementsFragmentSubcomponentFactory();
          }
        };
    // The PDF and video activity injectors both give their presenter a user repository and a file
    // repository.
    this.pDFActivitySubcomponentFactoryProvider =
        new Provider<HomeActivityModules_ContributePDFActivityMudulesInjector.PDFActivitySubcomponent.Factory>() {
          @Override
          public HomeActivityModules_ContributePDFActivityMudulesInjector.PDFActivitySubcomponent.Factory get() {
            return new PDFActivitySubcomponentFactory();
          }
        };
    this.videoStudyPlayerActivitySubcomponentFactoryProvider =
        new Provider<HomeActivityModules_ContributeVideoPlayerActivityMudulesInjector.VideoStudyPlayerActivitySubcomponent.Factory>() {
          @Override
          public HomeActivityModules_ContributeVideoPlayerActivityMudulesInjector.VideoStudyPlayerActivitySubcomponent.Factory get() {
            return new VideoStudyPlayerActivitySubcomponentFactory();
          }
        };
    this.studyImageActivitySubcomponentFactoryProvider =
        new Provider<HomeActivityModules_ContributeStudyImageActivityModulesInjector.StudyImageActivitySubcomponent.Factory>() {
          @Override
          public HomeActivityModules_ContributeStudyImageActivityModulesInjector.StudyImageActivitySubcomponent.Factory get() {
            return new StudyImageActivitySubcomponentFactory();
          }
        };
    // The providers from here to complain serve the login steps and the message screens. Each
    // one's get() only constructs a stateless factory.
    this.t3LoginFragmentVerifyMobileSubcomponentFactoryProvider =
        new Provider<LoginFragmentMudules_ContributeT3LoginFragmentVerifyMobileInjector.T3LoginFragmentVerifyMobileSubcomponent.Factory>() {
          @Override
          public LoginFragmentMudules_ContributeT3LoginFragmentVerifyMobileInjector.T3LoginFragmentVerifyMobileSubcomponent.Factory get() {
            return new T3LoginFragmentVerifyMobileSubcomponentFactory();
          }
        };
    this.t3LoginFragmentVerifyCaptchaSubcomponentFactoryProvider =
        new Provider<LoginFragmentMudules_ContributeT3LoginFragmentVerifyCaptchaInjector.T3LoginFragmentVerifyCaptchaSubcomponent.Factory>() {
          @Override
          public LoginFragmentMudules_ContributeT3LoginFragmentVerifyCaptchaInjector.T3LoginFragmentVerifyCaptchaSubcomponent.Factory get() {
            return new T3LoginFragmentVerifyCaptchaSubcomponentFactory();
          }
        };
    this.t3LoginFragmentVerifySmsCodeSubcomponentFactoryProvider =
        new Provider<LoginFragmentMudules_ContributeT3LoginFragmentVerifySmsCodeInjector.T3LoginFragmentVerifySmsCodeSubcomponent.Factory>() {
          @Override
          public LoginFragmentMudules_ContributeT3LoginFragmentVerifySmsCodeInjector.T3LoginFragmentVerifySmsCodeSubcomponent.Factory get() {
            return new T3LoginFragmentVerifySmsCodeSubcomponentFactory();
          }
        };
    this.t3LoginVerifyInfoFragmentSubcomponentFactoryProvider =
        new Provider<LoginFragmentMudules_ContributeT3LoginVerifyInfoFragmentInjector.T3LoginVerifyInfoFragmentSubcomponent.Factory>() {
          @Override
          public LoginFragmentMudules_ContributeT3LoginVerifyInfoFragmentInjector.T3LoginVerifyInfoFragmentSubcomponent.Factory get() {
            return new T3LoginVerifyInfoFragmentSubcomponentFactory();
          }
        };
    this.conversationFragmentSubcomponentFactoryProvider =
        new Provider<MessageFragmentMudules_ContributeConversationFragmentMudulesInjector.ConversationFragmentSubcomponent.Factory>() {
          @Override
          public MessageFragmentMudules_ContributeConversationFragmentMudulesInjector.ConversationFragmentSubcomponent.Factory get() {
            return new ConversationFragmentSubcomponentFactory();
          }
        };
    this.complainFragmentSubcomponentFactoryProvider =
        new Provider<MessageFragmentMudules_ContributeComplainFragmentMudulesInjector.ComplainFragmentSubcomponent.Factory>() {
          @Override
          public MessageFragmentMudules_ContributeComplainFragmentMudulesInjector.ComplainFragmentSubcomponent.Factory get() {
            return new ComplainFragmentSubcomponentFactory();
          }
        };
    this.selectHotCityFragmentSubcomponentFactoryProvider =
        new Provider<DriverFragmentModules_ContributeSelectHotCityFragmentMudulesInjector.SelectHotCityFragmentSubcomponent.Factory>() {
          @Override
          public DriverFragmentModules_ContributeSelectHotCityFragmentMudulesInjector.SelectHotCityFragmentSubcomponent.Factory get() {
            return new SelectHotCityFragmentSubcomponentFactory();
          }
        };
    this.feedBackFragmentSubcomponentFactoryProvider =
        new Provider<DriverFragmentModules_ContributeFeedBackFragmentMudulesInjector.FeedBackFragmentSubcomponent.Factory>() {
          @Override
          public DriverFragmentModules_ContributeFeedBackFragmentMudulesInjector.FeedBackFragmentSubcomponent.Factory get() {
            return new FeedBackFragmentSubcomponentFactory();
          }
        };
    this.selectCompanyFragmentSubcomponentFactoryProvider =
        new Provider<DriverFragmentModules_SelectCompanyFragment.SelectCompanyFragmentSubcomponent.Factory>() {
          @Override
          public DriverFragmentModules_SelectCompanyFragment.SelectCompanyFragmentSubcomponent.Factory get() {
            return new SelectCompanyFragmentSubcomponentFactory();
          }
        };
    // Leads to a bottom-sheet dialog injector that also sets a map manager on the dialog itself.
    this.zalvoViaDialogFragmentSubcomponentFactoryProvider =
        new Provider<DriverFragmentModules_ContributeZalvoViaDialogFragmentMudulesInjector.ZalvoViaDialogFragmentSubcomponent.Factory>() {
          @Override
          public DriverFragmentModules_ContributeZalvoViaDialogFragmentMudulesInjector.ZalvoViaDialogFragmentSubcomponent.Factory get() {
            return new ZalvoViaDialogFragmentSubcomponentFactory();
          }
        };
    this.teamShareDialogFragmentSubcomponentFactoryProvider =
        new Provider<DriverFragmentModules_TeamShareDialogFragment.TeamShareDialogFragmentSubcomponent.Factory>() {
          @Override
          public DriverFragmentModules_TeamShareDialogFragment.TeamShareDialogFragmentSubcomponent.Factory get() {
            return new TeamShareDialogFragmentSubcomponentFactory();
          }
        };
    this.capturePrepareFragmentSubcomponentFactoryProvider =
        new Provider<DriverFragmentModules_CapturePrepareFragment.CapturePrepareFragmentSubcomponent.Factory>() {
          @Override
          public DriverFragmentModules_CapturePrepareFragment.CapturePrepareFragmentSubcomponent.Factory get() {
            return new CapturePrepareFragmentSubcomponentFactory();
          }
        };
    this.cameraDoingFragmentSubcomponentFactoryProvider =
        new Provider<DriverFragmentModules_CameraDoingFragment.CameraDoingFragmentSubcomponent.Factory>() {
          @Override
          public DriverFragmentModules_CameraDoingFragment.CameraDoingFragmentSubcomponent.Factory get() {
            return new CameraDoingFragmentSubcomponentFactory();
          }
        };
    this.capturePreviewFragmentSubcomponentFactoryProvider =
        new Provider<DriverFragmentModules_CapturePreviewFragment.CapturePreviewFragmentSubcomponent.Factory>() {
          @Override
          public DriverFragmentModules_CapturePreviewFragment.CapturePreviewFragmentSubcomponent.Factory get() {
            return new CapturePreviewFragmentSubcomponentFactory();
          }
        };
    this.launchActivitySubcomponentFactoryProvider =
        new Provider<DriverActivityModules_ContributeLaunchActivityMudulesInjector.LaunchActivitySubcomponent.Factory>() {
          @Override
          public DriverActivityModules_ContributeLaunchActivityMudulesInjector.LaunchActivitySubcomponent.Factory get() {
            return new LaunchActivitySubcomponentFactory();
          }
        };
    // The web and register web injectors each call their presenter-building method twice per
    // injection.
    this.webActivitySubcomponentFactoryProvider =
        new Provider<DriverActivityModules_ContributeWebActivityMudulesInjector.WebActivitySubcomponent.Factory>() {
          @Override
          public DriverActivityModules_ContributeWebActivityMudulesInjector.WebActivitySubcomponent.Factory get() {
            return new WebActivitySubcomponentFactory();
          }
        };
    this.protocolWebActivitySubcomponentFactoryProvider =
        new Provider<DriverActivityModules_ContributeProtocolWebActivityMudulesInjector.ProtocolWebActivitySubcomponent.Factory>() {
          @Override
          public DriverActivityModules_ContributeProtocolWebActivityMudulesInjector.ProtocolWebActivitySubcomponent.Factory get() {
            return new ProtocolWebActivitySubcomponentFactory();
          }
        };
    this.addHomeAddressActivitySubcomponentFactoryProvider =
        new Provider<DriverActivityModules_ContributeAddHomeAddressActivityMudulesInjector.AddHomeAddressActivitySubcomponent.Factory>() {
          @Override
          public DriverActivityModules_ContributeAddHomeAddressActivityMudulesInjector.AddHomeAddressActivitySubcomponent.Factory get() {
            return new AddHomeAddressActivitySubcomponentFactory();
          }
        };
    this.registerWebActivitySubcomponentFactoryProvider =
        new Provider<DriverActivityModules_RegisterWebActivity.RegisterWebActivitySubcomponent.Factory>() {
          @Override
          public DriverActivityModules_RegisterWebActivity.RegisterWebActivitySubcomponent.Factory get() {
            return new RegisterWebActivitySubcomponentFactory();
          }
        };
    this.settingActivitySubcomponentFactoryProvider =
        new Provider<DriverActivityModules_SettingActivity.SettingActivitySubcomponent.Factory>() {
          @Override
          public DriverActivityModules_SettingActivity.SettingActivitySubcomponent.Factory get() {
            return new SettingActivitySubcomponentFactory();
          }
        };
    this.captureImageNewActivitySubcomponentFactoryProvider =
        new Provider<DriverActivityModules_CaptureImageNewActivity.CaptureImageNewActivitySubcomponent.Factory>() {
          @Override
          public DriverActivityModules_CaptureImageNewActivity.CaptureImageNewActivitySubcomponent.Factory get() {
            return new CaptureImageNewActivitySubcomponentFactory();
          }
        };
    // Leads to the grab dialog injector, which adds order, user and map services to its presenter
    // after construction.
    this.grabDialogActivitySubcomponentFactoryProvider =
        new Provider<OrderActivityModules_GrabDialogActivity.GrabDialogActivitySubcomponent.Factory>() {
          @Override
          public OrderActivityModules_GrabDialogActivity.GrabDialogActivitySubcomponent.Factory get() {
            return new GrabDialogActivitySubcomponentFactory();
          }
        };
    this.newOrderListFragmentSubcomponentFactoryProvider =
        new Provider<OrderFragmentModules_ContributeNewOrderListFragmentInjector.NewOrderListFragmentSubcomponent.Factory>() {
          @Override
          public OrderFragmentModules_ContributeNewOrderListFragmentInjector.NewOrderListFragmentSubcomponent.Factory get() {
            return new NewOrderListFragmentSubcomponentFactory();
          }
        };
    this.billEndNewFragmentSubcomponentFactoryProvider =
        new Provider<OrderFragmentModules_ContributeBillEndNewFragmentInjector.BillEndNewFragmentSubcomponent.Factory>() {
          @Override
          public OrderFragmentModules_ContributeBillEndNewFragmentInjector.BillEndNewFragmentSubcomponent.Factory get() {
            return new BillEndNewFragmentSubcomponentFactory();
          }
        };
    // The last provider; its factory's per-screen object gives the order detail presenter user and
    // order repositories after construction.
    this.orderDetailFragmentSubcomponentFactoryProvider =
        new Provider<OrderFragmentModules_ContributeOrderDetailFragmentInjector.OrderDetailFragmentSubcomponent.Factory>() {
          @Override
          public OrderFragmentModules_ContributeOrderDetailFragmentInjector.OrderDetailFragmentSubcomponent.Factory get() {
            return new OrderDetailFragmentSubcomponentFactory();
          }
        };
  }

  /**
   * Only this method injects the Application directly. Application is not a key in the class map,
   * so it cannot go through the dispatcher. It receives the dispatcher that code holding the
   * Application can then use to inject screens by class.
   */
  @Override
  public void inject(Application application) {
    injectApplication(application);
  }

  /**
   * Returns the same instance so callers can chain calls. The dispatcher set here is built fresh
   * by dispatchingAndroidInjectorOfObject and is a different object from the ones given to
   * screens.
   */
  private Application injectApplication(Application instance) {
    Application_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    return instance;
  }

  /**
   * Collects the component's single required dependency. Its private constructor means an instance
   * comes only from DaggerT3AppComponent.builder().
   */
  public static final class Builder implements T3AppComponent.Builder {
    private BaseAppComponent baseAppComponent;

    private Builder() {}

    @Override
    public T3AppComponent build() {
      // Throws IllegalStateException if baseAppComponent(...) was never called, so a component
      // never exists without its shared services.
      Preconditions.checkBuilderRequirement(baseAppComponent, BaseAppComponent.class);
      // Each call to build makes a separate component. Calling it twice yields two components
      // backed by the same BaseAppComponent.
      return new DaggerT3AppComponent(baseAppComponent);
    }

    @Override
    public Builder baseAppComponent(BaseAppComponent baseAppComponent) {
      // Rejects null at once with NullPointerException, so the error points at the caller rather
      // than at build. A second call replaces the earlier value.
      this.baseAppComponent = Preconditions.checkNotNull(baseAppComponent);
      return this;
    }
  }

  /**
   * Holds no state. dagger.android's dispatcher calls create and then inject on the result with
   * the same AchievementsFragment.
   */
  public final class AchievementsFragmentSubcomponentFactory implements HomeFragmentModules_AchievementsFragment.AchievementsFragmentSubcomponent.Factory {
    private AchievementsFragmentSubcomponentFactory() {}

    @Override
    public HomeFragmentModules_AchievementsFragment.AchievementsFragmentSubcomponent create(AchievementsFragment instance) {
      // The null check comes before construction. A null fragment throws NullPointerException here
      // rather than yielding an injector whose presenter would get a null view.
      Preconditions.checkNotNull(instance);
      return new AchievementsFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Keeps the fragment given to create. inject passes this stored fragment, not its own argument,
   * to the presenter as the view; through the dispatcher the two are the same object.
   */
  public final class AchievementsFragmentSubcomponentImpl implements HomeFragmentModules_AchievementsFragment.AchievementsFragmentSubcomponent {
    private final AchievementsFragment fragment;

    private AchievementsFragmentSubcomponentImpl(AchievementsFragment instance) {
      this.fragment = instance;
    }

    @Override
    public void inject(AchievementsFragment achievementsFragment) {
      injectAchievementsFragment(achievementsFragment);
    }

    private AchievementsFragment injectAchievementsFragment(AchievementsFragment instance) {
      BaseDaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpFragment_MembersInjector.injectPresenter(instance, new AchievementsPresenter(fragment,
          Preconditions.checkNotNull(baseAppComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }
  }

  /**
   * Wraps a BillEndNewFragment in a new per-screen injector. Each call to create makes a separate
   * object with no shared state.
   */
  public final class BillEndNewFragmentSubcomponentFactory implements OrderFragmentModules_ContributeBillEndNewFragmentInjector.BillEndNewFragmentSubcomponent.Factory {
    private BillEndNewFragmentSubcomponentFactory() {}

    @Override
    public OrderFragmentModules_ContributeBillEndNewFragmentInjector.BillEndNewFragmentSubcomponent create(BillEndNewFragment instance) {
      Preconditions.checkNotNull(instance);
      return new BillEndNewFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Stores the fragment so that BillEndNewPresenter_Factory.newInstance can receive it as the
   * presenter's only constructor argument.
   */
  public final class BillEndNewFragmentSubcomponentImpl implements OrderFragmentModules_ContributeBillEndNewFragmentInjector.BillEndNewFragmentSubcomponent {
    private final BillEndNewFragment fragment;

    private BillEndNewFragmentSubcomponentImpl(BillEndNewFragment instance) {
      this.fragment = instance;
    }

    @Override
    public void inject(BillEndNewFragment billEndNewFragment) {
      injectBillEndNewFragment(billEndNewFragment);
    }

    /**
     * The presenter is built in two steps. newInstance takes only the fragment, then
     * injectBillEndNewPresenter fills its fields before the presenter is handed over, so the
     * fragment never holds a half-filled presenter.
     */
    private BillEndNewFragment injectBillEndNewFragment(BillEndNewFragment instance) {
      BaseDaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpFragment_MembersInjector.injectPresenter(instance, injectBillEndNewPresenter(BillEndNewPresenter_Factory.newInstance(fragment)));
      return instance;
    }

    /**
     * Sets the map manager, then the order repository, then the user repository, after
     * construction. A constructor in the presenter therefore cannot see these fields. A null from
     * any getter stops injection partway, and the presenter is never attached.
     */
    private BillEndNewPresenter injectBillEndNewPresenter(BillEndNewPresenter instance) {
      BillEndNewPresenter_MembersInjector.injectAMapManager(instance,
          Preconditions.checkNotNull(baseAppComponent.getAMapManager(), "Cannot return null from a non-@Nullable component method"));
      BillEndNewPresenter_MembersInjector.injectOrderRepository(instance,
          Preconditions.checkNotNull(baseAppComponent.getOrderRepository(), "Cannot return null from a non-@Nullable component method"));
      BillEndNewPresenter_MembersInjector.injectUserRepository(instance,
          Preconditions.checkNotNull(baseAppComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }
  }

  /**
   * Gives CameraDoingFragment its class-map entry. create still rejects a null fragment even
   * though the per-screen object keeps nothing.
   */
  public final class CameraDoingFragmentSubcomponentFactory implements DriverFragmentModules_CameraDoingFragment.CameraDoingFragmentSubcomponent.Factory {
    private CameraDoingFragmentSubcomponentFactory() {}

    @Override
    public DriverFragmentModules_CameraDoingFragment.CameraDoingFragmentSubcomponent create(CameraDoingFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CameraDoingFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * The constructor ignores its argument and stores no field, so nothing from create reaches
   * inject.
   */
  public final class CameraDoingFragmentSubcomponentImpl implements DriverFragmentModules_CameraDoingFragment.CameraDoingFragmentSubcomponent {
    private CameraDoingFragmentSubcomponentImpl(CameraDoingFragment instance) {
    }

    /**
     * Leaves the fragment untouched: no android injector, no presenter and no other field is set
     * through this component.
     */
    @Override
    public void inject(CameraDoingFragment cameraDoingFragment) {
    }
  }

  /**
   * Gives CapturePrepareFragment its class-map entry. Like the other factories, it throws
   * NullPointerException on a null fragment before constructing anything.
   */
  public final class CapturePrepareFragmentSubcomponentFactory implements DriverFragmentModules_CapturePrepareFragment.CapturePrepareFragmentSubcomponent.Factory {
    private CapturePrepareFragmentSubcomponentFactory() {}

    @Override
    public DriverFragmentModules_CapturePrepareFragment.CapturePrepareFragmentSubcomponent create(CapturePrepareFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CapturePrepareFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Stores nothing from create, so the per-screen object carries no reference to the fragment.
   */
  public final class CapturePrepareFragmentSubcomponentImpl implements DriverFragmentModules_CapturePrepareFragment.CapturePrepareFragmentSubcomponent {
    private CapturePrepareFragmentSubcomponentImpl(CapturePrepareFragment instance) {
    }

    /**
     * Sets no members on the fragment, so any field it declares stays as the fragment initialised
     * it.
     */
    @Override
    public void inject(CapturePrepareFragment capturePrepareFragment) {
    }
  }

  /**
   * Gives CapturePreviewFragment its class-map entry, which lets the dispatcher's lookup for this
   * class succeed instead of throwing.
   */
  public final class CapturePreviewFragmentSubcomponentFactory implements DriverFragmentModules_CapturePreviewFragment.CapturePreviewFragmentSubcomponent.Factory {
    private CapturePreviewFragmentSubcomponentFactory() {}

    @Override
    public DriverFragmentModules_CapturePreviewFragment.CapturePreviewFragmentSubcomponent create(CapturePreviewFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CapturePreviewFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Like the other two capture fragments, it keeps nothing from create.
   */
  public final class CapturePreviewFragmentSubcomponentImpl implements DriverFragmentModules_CapturePreviewFragment.CapturePreviewFragmentSubcomponent {
    private CapturePreviewFragmentSubcomponentImpl(CapturePreviewFragment instance) {
    }

    /**
     * Performs no injection. The call only confirms that a factory exists for the class.
     */
    @Override
    public void inject(CapturePreviewFragment capturePreviewFragment) {
    }
  }

  /**
   * Creates a per-screen injector for CaptureImageNewActivity after rejecting a null activity.
   */
  public final class CaptureImageNewActivitySubcomponentFactory implements DriverActivityModules_CaptureImageNewActivity.CaptureImageNewActivitySubcomponent.Factory {
    private CaptureImageNewActivitySubcomponentFactory() {}

    @Override
    public DriverActivityModules_CaptureImageNewActivity.CaptureImageNewActivitySubcomponent create(CaptureImageNewActivity instance) {
      Preconditions.checkNotNull(instance);
      return new CaptureImageNewActivitySubcomponentImpl(instance);
    }
  }

  /**
   * Keeps the activity given to create as the view for CaptureImageNewPresenter.
   */
  public final class CaptureImageNewActivitySubcomponentImpl implements DriverActivityModules_CaptureImageNewActivity.CaptureImageNewActivitySubcomponent {
    private final CaptureImageNewActivity activity;

    private CaptureImageNewActivitySubcomponentImpl(CaptureImageNewActivity instance) {
      this.activity = instance;
    }

    @Override
    public void inject(CaptureImageNewActivity captureImageNewActivity) {
      injectCaptureImageNewActivity(captureImageNewActivity);
    }

    /**
     * CaptureImageNewPresenter receives, in order, the stored activity, a new H5Repository, the
     * user repository, the map manager and the picture repository. Reordering the presenter's
     * constructor parameters means changing this call to match.
     */
    private CaptureImageNewActivity injectCaptureImageNewActivity(CaptureImageNewActivity instance) {
      BaseDaggerActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpActivity_MembersInjector.injectPresenter(instance, new CaptureImageNewPresenter(activity, h5Repository(),
          Preconditions.checkNotNull(baseAppComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(baseAppComponent.getAMapManager(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(baseAppComponent.getPictureRepository(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }

    /**
     * Builds a new H5Repository with no arguments on every call. Nothing here caches it, so two
     * injections of the activity get two separate repositories.
     */
    private H5Repository h5Repository() {
      return new H5Repository();
    }
  }

  /**
   * Turns a ComplainFragment into its per-screen injector after the usual null check.
   */
  public final class ComplainFragmentSubcomponentFactory implements MessageFragmentMudules_ContributeComplainFragmentMudulesInjector.ComplainFragmentSubcomponent.Factory {
    private ComplainFragmentSubcomponentFactory() {}

    @Override
    public MessageFragmentMudules_ContributeComplainFragmentMudulesInjector.ComplainFragmentSubcomponent create(ComplainFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ComplainFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Stores the fragment, which becomes the first constructor argument of ComplainPresenter.
   */
  public final class ComplainFragmentSubcomponentImpl implements MessageFragmentMudules_ContributeComplainFragmentMudulesInjector.ComplainFragmentSubcomponent {
    private final ComplainFragment fragment;

    private ComplainFragmentSubcomponentImpl(ComplainFragment instance) {
      this.fragment = instance;
    }

    @Override
    public void inject(ComplainFragment complainFragment) {
      injectComplainFragment(complainFragment);
    }

    /**
     * ComplainPresenter_Factory.newInstance receives the fragment, the user repository and the
     * picture repository through the constructor. The complain repository is set afterwards by
     * injectComplainPresenter, so constructor logic in the presenter cannot see it.
     */
    private ComplainFragment injectComplainFragment(ComplainFragment instance) {
      BaseDaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpFragment_MembersInjector.injectPresenter(instance, injectComplainPresenter(ComplainPresenter_Factory.newInstance(fragment,
          Preconditions.checkNotNull(baseAppComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(baseAppComponent.getPictureRepository(), "Cannot return null from a non-@Nullable component method"))));
      return instance;
    }

    /**
     * Supplies a new ComplainRepository for each injection. It takes no arguments and does not
     * come from BaseAppComponent, so every complain screen has its own.
     */
    private ComplainPresenter injectComplainPresenter(ComplainPresenter instance) {
      ComplainPresenter_MembersInjector.injectComplainRepository(instance, new ComplainRepository());
      return instance;
    }
  }

  /**
   * Creates the per-screen injector for ConversationFragment; a null fragment throws here.
   */
  public final class ConversationFragmentSubcomponentFactory implements MessageFragmentMudules_ContributeConversationFragmentMudulesInjector.ConversationFragmentSubcomponent.Factory {
    private ConversationFragmentSubcomponentFactory() {}

    @Override
    public MessageFragmentMudules_ContributeConversationFragmentMudulesInjector.ConversationFragmentSubcomponent create(ConversationFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ConversationFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Keeps the fragment to pass as the view to ConversationPresenter.
   */
  public final class ConversationFragmentSubcomponentImpl implements MessageFragmentMudules_ContributeConversationFragmentMudulesInjector.ConversationFragmentSubcomponent {
    private final ConversationFragment fragment;

    private ConversationFragmentSubcomponentImpl(ConversationFragment instance) {
      this.fragment = instance;
    }

    @Override
    public void inject(ConversationFragment conversationFragment) {
      injectConversationFragment(conversationFragment);
    }

    /**
     * ConversationPresenter receives the stored fragment, the user repository and the config
     * repository in a single constructor call. No member fields are set on the presenter
     * afterwards, and nothing beyond the android injector and the presenter is set on the
     * fragment.
     */
    private ConversationFragment injectConversationFragment(ConversationFragment instance) {
      BaseDaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpFragment_MembersInjector.injectPresenter(instance, new ConversationPresenter(fragment,
          Preconditions.checkNotNull(baseAppComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(baseAppComponent.getConfigRepository(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }
  }

  /**
   * Creates the per-screen injector for AddHomeAddressActivity; the null check runs before the
   * activity is stored.
   */
  public final class AddHomeAddressActivitySubcomponentFactory implements DriverActivityModules_ContributeAddHomeAddressActivityMudulesInjector.AddHomeAddressActivitySubcomponent.Factory {
    private AddHomeAddressActivitySubcomponentFactory() {}

    @Override
    public DriverActivityModules_ContributeAddHomeAddressActivityMudulesInjector.AddHomeAddressActivitySubcomponent create(AddHomeAddressActivity instance) {
      Preconditions.checkNotNull(instance);
      return new AddHomeAddressActivitySubcomponentImpl(instance);
    }
  }

  /**
   * Keeps the activity so AddHomeAddressPresenter can take it as its view.
   */
  public final class AddHomeAddressActivitySubcomponentImpl implements DriverActivityModules_ContributeAddHomeAddressActivityMudulesInjector.AddHomeAddressActivitySubcomponent {
    private final AddHomeAddressActivity activity;

    private AddHomeAddressActivitySubcomponentImpl(AddHomeAddressActivity instance) {
      this.activity = instance;
    }

    @Override
    public void inject(AddHomeAddressActivity arg0) {
      injectAddHomeAddressActivity(arg0);
    }

    /**
     * The user repository is fetched twice, once for the presenter and once for the activity's own
     * field. They are the same object only if BaseAppComponent returns the same one each time. The
     * activity's map manager and user repository are set after the presenter, so code in the
     * activity should not read them during presenter setup.
     */
    private AddHomeAddressActivity injectAddHomeAddressActivity(AddHomeAddressActivity instance) {
      BaseDaggerActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpActivity_MembersInjector.injectPresenter(instance, new AddHomeAddressPresenter(activity,
          Preconditions.checkNotNull(baseAppComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method")));
      AddHomeAddressActivity_MembersInjector.injectAMapManager(instance,
          Preconditions.checkNotNull(baseAppComponent.getAMapManager(), "Cannot return null from a non-@Nullable component method"));
      AddHomeAddressActivity_MembersInjector.injectUserRepository(instance,
          Preconditions.checkNotNull(baseAppComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }
  }

  /**
   * Creates the per-screen injector for FeedBackFragment after the null check.
   */
  public final class FeedBackFragmentSubcomponentFactory implements DriverFragmentModules_ContributeFeedBackFragmentMudulesInjector.FeedBackFragmentSubcomponent.Factory {
    private FeedBackFragmentSubcomponentFactory() {}

    @Override
    public DriverFragmentModules_ContributeFeedBackFragmentMudulesInjector.FeedBackFragmentSubcomponent create(FeedBackFragment instance) {
      Preconditions.checkNotNull(instance);
      return new FeedBackFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Keeps the fragment, which FeedbackPresenter takes as its last constructor argument rather than
   * its first.
   */
  public final class FeedBackFragmentSubcomponentImpl implements DriverFragmentModules_ContributeFeedBackFragmentMudulesInjector.FeedBackFragmentSubcomponent {
    private final FeedBackFragment fragment;

    private FeedBackFragmentSubcomponentImpl(FeedBackFragment instance) {
      this.fragment = instance;
    }

    @Override
    public void inject(FeedBackFragment arg0) {
      injectFeedBackFragment(arg0);
    }

    /**
     * FeedbackPresenter's arguments run picture repository, user repository, then the stored
     * fragment, unlike most presenters here, which take the view first. The fragment then receives
     * its own user repository and map manager, each fetched again from BaseAppComponent.
     */
    private FeedBackFragment injectFeedBackFragment(FeedBackFragment instance) {
      BaseDaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpFragment_MembersInjector.injectPresenter(instance, new FeedbackPresenter(
          Preconditions.checkNotNull(baseAppComponent.getPictureRepository(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(baseAppComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"),
          fragment));
      FeedBackFragment_MembersInjector.injectUserRepository(instance,
          Preconditions.checkNotNull(baseAppComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"));
      FeedBackFragment_MembersInjector.injectAMapManager(instance,
          Preconditions.checkNotNull(baseAppComponent.getAMapManager(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }
  }

  /**
   * Creates the per-screen injector for GrabDialogActivity; a null activity throws
   * NullPointerException.
   */
  public final class GrabDialogActivitySubcomponentFactory implements OrderActivityModules_GrabDialogActivity.GrabDialogActivitySubcomponent.Factory {
    private GrabDialogActivitySubcomponentFactory() {}

    @Override
    public OrderActivityModules_GrabDialogActivity.GrabDialogActivitySubcomponent create(GrabDialogActivity instance) {
      Preconditions.checkNotNull(instance);
      return new GrabDialogActivitySubcomponentImpl(instance);
    }
  }

  /**
   * Keeps the activity, the only argument GrabDialogPresenter_Factory.newInstance needs.
   */
  public final class GrabDialogActivitySubcomponentImpl implements OrderActivityModules_GrabDialogActivity.GrabDialogActivitySubcomponent {
    private final GrabDialogActivity activity;

    private GrabDialogActivitySubcomponentImpl(GrabDialogActivity instance) {
      this.activity = instance;
    }

    @Override
    public void inject(GrabDialogActivity grabDialogActivity) {
      injectGrabDialogActivity(grabDialogActivity);
    }

    /**
     * The presenter is fully built and filled by injectGrabDialogPresenter before it is attached.
     * Only then does the activity get its map manager and its preferences object, which comes from
     * getSP.
     */
    private GrabDialogActivity injectGrabDialogActivity(GrabDialogActivity instance) {
      BaseDaggerActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpActivity_MembersInjector.injectPresenter(instance, injectGrabDialogPresenter(GrabDialogPresenter_Factory.newInstance(activity)));
      GrabDialogActivity_MembersInjector.injectAMapManager(instance,
          Preconditions.checkNotNull(baseAppComponent.getAMapManager(), "Cannot return null from a non-@Nullable component method"));
      GrabDialogActivity_MembersInjector.injectSpUtils(instance,
          Preconditions.checkNotNull(baseAppComponent.getSP(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Sets the order repository, the user repository and the map manager as fields after
     * construction. The map manager is fetched again here, separately from the one set on the
     * activity.
     */
    private GrabDialogPresenter injectGrabDialogPresenter(GrabDialogPresenter instance) {
      GrabDialogPresenter_MembersInjector.injectOrderRepository(instance,
          Preconditions.checkNotNull(baseAppComponent.getOrderRepository(), "Cannot return null from a non-@Nullable component method"));
      GrabDialogPresenter_MembersInjector.injectUserRepository(instance,
          Preconditions.checkNotNull(baseAppComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"));
      GrabDialogPresenter_MembersInjector.injectAMapManager(instance,
          Preconditions.checkNotNull(baseAppComponent.getAMapManager(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }
  }

  /**
   * Creates the per-screen injector for HomeFragmentNew after rejecting a null fragment.
   */
  public final class HomeFragmentNewSubcomponentFactory implements HomeFragmentModules_ContributeHomeFragmentNewMudulesInjector.HomeFragmentNewSubcomponent.Factory {
    private HomeFragmentNewSubcomponentFactory() {}

    @Override
    public HomeFragmentModules_ContributeHomeFragmentNewMudulesInjector.HomeFragmentNewSubcomponent create(HomeFragmentNew instance) {
      Preconditions.checkNotNull(instance);
      return new HomeFragmentNewSubcomponentImpl(instance);
    }
  }

  /**
   * Keeps the fragment, which HomeNewPresenter_Factory.newInstance receives as its first argument.
   */
  public final class HomeFragmentNewSubcomponentImpl implements HomeFragmentModules_ContributeHomeFragmentNewMudulesInjector.HomeFragmentNewSubcomponent {
    private final HomeFragmentNew fragment;

    private HomeFragmentNewSubcomponentImpl(HomeFragmentNew instance) {
      this.fragment = instance;
    }

    @Override
    public void inject(HomeFragmentNew homeFragmentNew) {
      injectHomeFragmentNew(homeFragmentNew);
    }

    /**
     * The largest graph here. newInstance takes the stored fragment, the order repository, the
     * config repository, the map manager, the picture repository and a new StudyRepository
     * wrapping the user repository, in that order. injectHomeNewPresenter then adds fields before
     * the presenter is attached. Only after that does the fragment get its own user repository,
     * preferences, config repository and map manager.
     */
    private HomeFragmentNew injectHomeFragmentNew(HomeFragmentNew instance) {
      BaseDaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpFragment_MembersInjector.injectPresenter(instance, injectHomeNewPresenter(HomeNewPresenter_Factory.newInstance(fragment,
          Preconditions.checkNotNull(baseAppComponent.getOrderRepository(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(baseAppComponent.getConfigRepository(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(baseAppComponent.getAMapManager(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(baseAppComponent.getPictureRepository(), "Cannot return null from a non-@Nullable component method"),
          new StudyRepository(
              Preconditions.checkNotNull(baseAppComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method")))));
      HomeFragmentNew_MembersInjector.injectUserRepository(instance,
          Preconditions.checkNotNull(baseAppComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"));
      HomeFragmentNew_MembersInjector.injectSpUtils(instance,
          Preconditions.checkNotNull(baseAppComponent.getSP(), "Cannot return null from a non-@Nullable component method"));
      HomeFragmentNew_MembersInjector.injectConfigRepository(instance,
          Preconditions.checkNotNull(baseAppComponent.getConfigRepository(), "Cannot return null from a non-@Nullable component method"));
      HomeFragmentNew_MembersInjector.injectAMapManager(instance,
          Preconditions.checkNotNull(baseAppComponent.getAMapManager(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Adds the user repository and a new no-argument HomeRepository as fields once the constructor
     * has run. The HomeRepository is not shared with any other screen or injection.
     */
    private HomeNewPresenter injectHomeNewPresenter(HomeNewPresenter instance) {
      HomeNewPresenter_MembersInjector.injectUserRepository(instance,
          Preconditions.checkNotNull(baseAppComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"));
      HomeNewPresenter_MembersInjector.injectHomeRepository(instance, new HomeRepository());
      return instance;
    }
  }

  /**
   * Creates the per-screen injector for LaunchActivity; the null check runs first.
   */
  public final class LaunchActivitySubcomponentFactory implements DriverActivityModules_ContributeLaunchActivityMudulesInjector.LaunchActivitySubcomponent.Factory {
    private LaunchActivitySubcomponentFactory() {}

    @Override
    public DriverActivityModules_ContributeLaunchActivityMudulesInjector.LaunchActivitySubcomponent create(LaunchActivity instance) {
      Preconditions.checkNotNull(instance);
      return new LaunchActivitySubcomponentImpl(instance);
    }
  }

  /**
   * Keeps the activity as the view for LaunchPresenter.
   */
  public final class LaunchActivitySubcomponentImpl implements DriverActivityModules_ContributeLaunchActivityMudulesInjector.LaunchActivitySubcomponent {
    private final LaunchActivity activity;

    private LaunchActivitySubcomponentImpl(LaunchActivity instance) {
      this.activity = instance;
    }

    @Override
    public void inject(LaunchActivity launchActivity) {
      injectLaunchActivity(launchActivity);
    }

    /**
     * LaunchPresenter is built from the stored activity and the user repository. The activity then
     * receives preferences from getSP and its own user repository, each fetched separately after
     * the presenter is set.
     */
    private LaunchActivity injectLaunchActivity(LaunchActivity instance) {
      BaseDaggerActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpActivity_MembersInjector.injectPresenter(instance, new LaunchPresenter(activity,
          Preconditions.checkNotNull(baseAppComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method")));
      LaunchActivity_MembersInjector.injectSpUtils(instance,
          Preconditions.checkNotNull(baseAppComponent.getSP(), "Cannot return null from a non-@Nullable component method"));
      LaunchActivity_MembersInjector.injectUserRepository(instance,
          Preconditions.checkNotNull(baseAppComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }
  }

  /**
   * Gives NewOrderListFragment its class-map entry, rejecting a null fragment in create.
   */
  public final class NewOrderListFragmentSubcomponentFactory implements OrderFragmentModules_ContributeNewOrderListFragmentInjector.NewOrderListFragmentSubcomponent.Factory {
    private NewOrderListFragmentSubcomponentFactory() {}

    @Override
    public OrderFragmentModules_ContributeNewOrderListFragmentInjector.NewOrderListFragmentSubcomponent create(NewOrderListFragment instance) {
      Preconditions.checkNotNull(instance);
      return new NewOrderListFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Ignores the fragment passed to create and holds no fields.
   */
  public final class NewOrderListFragmentSubcomponentImpl implements OrderFragmentModules_ContributeNewOrderListFragmentInjector.NewOrderListFragmentSubcomponent {
    private NewOrderListFragmentSubcomponentImpl(NewOrderListFragment instance) {
    }

    /**
     * Sets nothing on the fragment, so the dispatcher's call succeeds without filling any member.
     */
    @Override
    public void inject(NewOrderListFragment arg0) {
    }
  }

  /**
   * Creates the per-screen injector for OrderDetailFragment after the null check.
   */
  public final class OrderDetailFragmentSubcomponentFactory implements OrderFragmentModules_ContributeOrderDetailFragmentInjector.OrderDetailFragmentSubcomponent.Factory {
    private OrderDetailFragmentSubcomponentFactory() {}

    @Override
    public OrderFragmentModules_ContributeOrderDetailFragmentInjector.OrderDetailFragmentSubcomponent create(OrderDetailFragment instance) {
      Preconditions.checkNotNull(instance);
      return new OrderDetailFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Keeps the fragment for OrderDetailPresenter_Factory.newInstance.
   */
  public final class OrderDetailFragmentSubcomponentImpl implements OrderFragmentModules_ContributeOrderDetailFragmentInjector.OrderDetailFragmentSubcomponent {
    private final OrderDetailFragment fragment;

    private OrderDetailFragmentSubcomponentImpl(OrderDetailFragment instance) {
      this.fragment = instance;
    }

    @Override
    public void inject(OrderDetailFragment orderDetailFragment) {
      injectOrderDetailFragment(orderDetailFragment);
    }

    /**
     * newInstance takes the fragment and the map manager through the constructor.
     * injectOrderDetailPresenter then adds the user and order repositories. The fragment's own
     * user repository and map manager are set only after the presenter is attached.
     */
    private OrderDetailFragment injectOrderDetailFragment(OrderDetailFragment instance) {
      BaseDaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpFragment_MembersInjector.injectPresenter(instance, injectOrderDetailPresenter(OrderDetailPresenter_Factory.newInstance(fragment,
          Preconditions.checkNotNull(baseAppComponent.getAMapManager(), "Cannot return null from a non-@Nullable component method"))));
      OrderDetailFragment_MembersInjector.injectUserRepository(instance,
          Preconditions.checkNotNull(baseAppComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"));
      OrderDetailFragment_MembersInjector.injectAMapManager(instance,
          Preconditions.checkNotNull(baseAppComponent.getAMapManager(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Sets the user repository before the order repository. A null from either getter throws, and
     * the fragment then never receives this presenter.
     */
    private OrderDetailPresenter injectOrderDetailPresenter(OrderDetailPresenter instance) {
      OrderDetailPresenter_MembersInjector.injectUserRepository(instance,
          Preconditions.checkNotNull(baseAppComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"));
      OrderDetailPresenter_MembersInjector.injectOrderRepository(instance,
          Preconditions.checkNotNull(baseAppComponent.getOrderRepository(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }
  }

  /**
   * Creates the per-screen injector for ZalvoViaDialogFragment; a null dialog throws
   * NullPointerException.
   */
  public final class ZalvoViaDialogFragmentSubcomponentFactory implements DriverFragmentModules_ContributeZalvoViaDialogFragmentMudulesInjector.ZalvoViaDialogFragmentSubcomponent.Factory {
    private ZalvoViaDialogFragmentSubcomponentFactory() {}

    @Override
    public DriverFragmentModules_ContributeZalvoViaDialogFragmentMudulesInjector.ZalvoViaDialogFragmentSubcomponent create(ZalvoViaDialogFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ZalvoViaDialogFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Keeps the dialog fragment as the view for ZalvoViaPresenter.
   */
  public final class ZalvoViaDialogFragmentSubcomponentImpl implements DriverFragmentModules_ContributeZalvoViaDialogFragmentMudulesInjector.ZalvoViaDialogFragmentSubcomponent {
    private final ZalvoViaDialogFragment fragment;

    private ZalvoViaDialogFragmentSubcomponentImpl(ZalvoViaDialogFragment instance) {
      this.fragment = instance;
    }

    @Override
    public void inject(ZalvoViaDialogFragment zalvoViaDialogFragment) {
      injectZalvoViaDialogFragment(zalvoViaDialogFragment);
    }

    /**
     * Sets both the android injector and the presenter through
     * BaseMvpBottomSheetDialogFragment_MembersInjector, not the fragment injectors the other
     * fragments use. ZalvoViaPresenter takes the dialog, the map manager and the user repository.
     * The dialog then gets its own map manager as well.
     */
    private ZalvoViaDialogFragment injectZalvoViaDialogFragment(ZalvoViaDialogFragment instance) {
      BaseMvpBottomSheetDialogFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpBottomSheetDialogFragment_MembersInjector.injectPresenter(instance, new ZalvoViaPresenter(fragment,
          Preconditions.checkNotNull(baseAppComponent.getAMapManager(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(baseAppComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method")));
      ZalvoViaDialogFragment_MembersInjector.injectAMapManager(instance,
          Preconditions.checkNotNull(baseAppComponent.getAMapManager(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }
  }

  /**
   * Creates the per-screen injector for PDFActivity after the null check.
   */
  public final class PDFActivitySubcomponentFactory implements HomeActivityModules_ContributePDFActivityMudulesInjector.PDFActivitySubcomponent.Factory {
    private PDFActivitySubcomponentFactory() {}

    @Override
    public HomeActivityModules_ContributePDFActivityMudulesInjector.PDFActivitySubcomponent create(PDFActivity instance) {
      Preconditions.checkNotNull(instance);
      return new PDFActivitySubcomponentImpl(instance);
    }
  }

  /**
   * Keeps the activity as the first argument of PDFPresenter.
   */
  public final class PDFActivitySubcomponentImpl implements HomeActivityModules_ContributePDFActivityMudulesInjector.PDFActivitySubcomponent {
    private final PDFActivity activity;

    private PDFActivitySubcomponentImpl(PDFActivity instance) {
      this.activity = instance;
    }

    @Override
    public void inject(PDFActivity pdfActivity) {
      injectPDFActivity(pdfActivity);
    }

    /**
     * PDFPresenter receives the stored activity, the user repository and the file repository. The
     * activity also gets its own user repository, fetched after the presenter is attached.
     */
    private PDFActivity injectPDFActivity(PDFActivity instance) {
      BaseDaggerActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpActivity_MembersInjector.injectPresenter(instance, new PDFPresenter(activity,
          Preconditions.checkNotNull(baseAppComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(baseAppComponent.getFileRepository(), "Cannot return null from a non-@Nullable component method")));
      PDFActivity_MembersInjector.injectUserRepository(instance,
          Preconditions.checkNotNull(baseAppComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }
  }

  /**
   * Creates the per-screen injector for ProtocolWebActivity; a null activity throws here.
   */
  public final class ProtocolWebActivitySubcomponentFactory implements DriverActivityModules_ContributeProtocolWebActivityMudulesInjector.ProtocolWebActivitySubcomponent.Factory {
    private ProtocolWebActivitySubcomponentFactory() {}

    @Override
    public DriverActivityModules_ContributeProtocolWebActivityMudulesInjector.ProtocolWebActivitySubcomponent create(ProtocolWebActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ProtocolWebActivitySubcomponentImpl(instance);
    }
  }

  /**
   * Keeps the activity as the view for ProtocolWebPresenter.
   */
  public final class ProtocolWebActivitySubcomponentImpl implements DriverActivityModules_ContributeProtocolWebActivityMudulesInjector.ProtocolWebActivitySubcomponent {
    private final ProtocolWebActivity activity;

    private ProtocolWebActivitySubcomponentImpl(ProtocolWebActivity instance) {
      this.activity = instance;
    }

    @Override
    public void inject(ProtocolWebActivity arg0) {
      injectProtocolWebActivity(arg0);
    }

    /**
     * ProtocolWebPresenter takes the activity, the user repository, the config repository and the
     * map manager, in that order. The only field set directly on the activity afterwards is its
     * user repository.
     */
    private ProtocolWebActivity injectProtocolWebActivity(ProtocolWebActivity instance) {
      BaseDaggerActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpActivity_MembersInjector.injectPresenter(instance, new ProtocolWebPresenter(activity,
          Preconditions.checkNotNull(baseAppComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(baseAppComponent.getConfigRepository(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(baseAppComponent.getAMapManager(), "Cannot return null from a non-@Nullable component method")));
      ProtocolWebActivity_MembersInjector.injectUserRepository(instance,
          Preconditions.checkNotNull(baseAppComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }
  }

  /**
   * Creates the per-screen injector for RegisterWebActivity after rejecting a null activity.
   */
  public final class RegisterWebActivitySubcomponentFactory implements DriverActivityModules_RegisterWebActivity.RegisterWebActivitySubcomponent.Factory {
    private RegisterWebActivitySubcomponentFactory() {}

    @Override
    public DriverActivityModules_RegisterWebActivity.RegisterWebActivitySubcomponent create(RegisterWebActivity instance) {
      Preconditions.checkNotNull(instance);
      return new RegisterWebActivitySubcomponentImpl(instance);
    }
  }

  /**
   * Keeps the activity, which each call to resgiterWebPresenter() passes to a new presenter.
   */
  public final class RegisterWebActivitySubcomponentImpl implements DriverActivityModules_RegisterWebActivity.RegisterWebActivitySubcomponent {
    private final RegisterWebActivity activity;

    private RegisterWebActivitySubcomponentImpl(RegisterWebActivity instance) {
      this.activity = instance;
    }

    @Override
    public void inject(RegisterWebActivity arg0) {
      injectRegisterWebActivity(arg0);
    }

    /**
     * resgiterWebPresenter() is called twice, and each call builds a new ResgiterWebPresenter. The
     * base presenter field and the activity's register web presenter field therefore hold two
     * separate objects with the same inputs. The user repository, preferences and map manager are
     * then set on the activity.
     */
    private RegisterWebActivity injectRegisterWebActivity(RegisterWebActivity instance) {
      BaseDaggerActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpActivity_MembersInjector.injectPresenter(instance, resgiterWebPresenter());
      RegisterWebActivity_MembersInjector.injectRegisterWebPresenter(instance, resgiterWebPresenter());
      RegisterWebActivity_MembersInjector.injectUserRepository(instance,
          Preconditions.checkNotNull(baseAppComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"));
      RegisterWebActivity_MembersInjector.injectSpUtils(instance,
          Preconditions.checkNotNull(baseAppComponent.getSP(), "Cannot return null from a non-@Nullable component method"));
      RegisterWebActivity_MembersInjector.injectAMapManager(instance,
          Preconditions.checkNotNull(baseAppComponent.getAMapManager(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Builds a new presenter on every call from the stored activity, the user repository and the
     * picture repository. Nothing is cached in this object.
     */
    private ResgiterWebPresenter resgiterWebPresenter() {
      return new ResgiterWebPresenter(activity,
          Preconditions.checkNotNull(baseAppComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(baseAppComponent.getPictureRepository(), "Cannot return null from a non-@Nullable component method"));
    }
  }

  /**
   * Creates the per-screen injector for SelectCompanyFragment; the null check runs before
   * construction.
   */
  public final class SelectCompanyFragmentSubcomponentFactory implements DriverFragmentModules_SelectCompanyFragment.SelectCompanyFragmentSubcomponent.Factory {
    private SelectCompanyFragmentSubcomponentFactory() {}

    @Override
    public DriverFragmentModules_SelectCompanyFragment.SelectCompanyFragmentSubcomponent create(SelectCompanyFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SelectCompanyFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Keeps the fragment as the view for SelectCompanyPresenter.
   */
  public final class SelectCompanyFragmentSubcomponentImpl implements DriverFragmentModules_SelectCompanyFragment.SelectCompanyFragmentSubcomponent {
    private final SelectCompanyFragment fragment;

    private SelectCompanyFragmentSubcomponentImpl(SelectCompanyFragment instance) {
      this.fragment = instance;
    }

    @Override
    public void inject(SelectCompanyFragment arg0) {
      injectSelectCompanyFragment(arg0);
    }

    /**
     * SelectCompanyPresenter needs only the stored fragment and the map manager. The fragment
     * receives no other fields from here.
     */
    private SelectCompanyFragment injectSelectCompanyFragment(SelectCompanyFragment instance) {
      BaseDaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpFragment_MembersInjector.injectPresenter(instance, new SelectCompanyPresenter(fragment,
          Preconditions.checkNotNull(baseAppComponent.getAMapManager(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }
  }

  /**
   * Creates the per-screen injector for SelectHotCityFragment after the null check.
   */
  public final class SelectHotCityFragmentSubcomponentFactory implements DriverFragmentModules_ContributeSelectHotCityFragmentMudulesInjector.SelectHotCityFragmentSubcomponent.Factory {
    private SelectHotCityFragmentSubcomponentFactory() {}

    @Override
    public DriverFragmentModules_ContributeSelectHotCityFragmentMudulesInjector.SelectHotCityFragmentSubcomponent create(SelectHotCityFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SelectHotCityFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Keeps the fragment for SelectHotCityPresenter_Factory.newInstance.
   */
  public final class SelectHotCityFragmentSubcomponentImpl implements DriverFragmentModules_ContributeSelectHotCityFragmentMudulesInjector.SelectHotCityFragmentSubcomponent {
    private final SelectHotCityFragment fragment;

    private SelectHotCityFragmentSubcomponentImpl(SelectHotCityFragment instance) {
      this.fragment = instance;
    }

    @Override
    public void inject(SelectHotCityFragment arg0) {
      injectSelectHotCityFragment(arg0);
    }

    /**
     * newInstance receives the fragment and the map manager. The user repository arrives
     * afterwards through injectSelectHotCityPresenter, before the presenter is attached to the
     * fragment.
     */
    private SelectHotCityFragment injectSelectHotCityFragment(SelectHotCityFragment instance) {
      BaseDaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpFragment_MembersInjector.injectPresenter(instance, injectSelectHotCityPresenter(SelectHotCityPresenter_Factory.newInstance(fragment,
          Preconditions.checkNotNull(baseAppComponent.getAMapManager(), "Cannot return null from a non-@Nullable component method"))));
      return instance;
    }

    /**
     * Adds the user repository as a field. Because it is set after construction, it is unavailable
     * inside the presenter's constructor.
     */
    private SelectHotCityPresenter injectSelectHotCityPresenter(SelectHotCityPresenter instance) {
      SelectHotCityPresenter_MembersInjector.injectUserRepository(instance,
          Preconditions.checkNotNull(baseAppComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }
  }

  /**
   * Creates the per-screen injector for SettingActivity; a null activity throws
   * NullPointerException.
   */
  public final class SettingActivitySubcomponentFactory implements DriverActivityModules_SettingActivity.SettingActivitySubcomponent.Factory {
    private SettingActivitySubcomponentFactory() {}

    @Override
    public DriverActivityModules_SettingActivity.SettingActivitySubcomponent create(SettingActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SettingActivitySubcomponentImpl(instance);
    }
  }

  /**
   * Keeps the activity as the first argument to SettingPresenter.
   */
  public final class SettingActivitySubcomponentImpl implements DriverActivityModules_SettingActivity.SettingActivitySubcomponent {
    private final SettingActivity activity;

    private SettingActivitySubcomponentImpl(SettingActivity instance) {
      this.activity = instance;
    }

    @Override
    public void inject(SettingActivity arg0) {
      injectSettingActivity(arg0);
    }

    /**
     * SettingPresenter takes the stored activity, the user repository and the map manager. The
     * activity then gets its own user repository, fetched again from BaseAppComponent.
     */
    private SettingActivity injectSettingActivity(SettingActivity instance) {
      BaseDaggerActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpActivity_MembersInjector.injectPresenter(instance, new SettingPresenter(activity,
          Preconditions.checkNotNull(baseAppComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(baseAppComponent.getAMapManager(), "Cannot return null from a non-@Nullable component method")));
      SettingActivity_MembersInjector.injectUserRepository(instance,
          Preconditions.checkNotNull(baseAppComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }
  }

  /**
   * Creates the per-screen injector for StudyDialogFragment after the null check.
   */
  public final class StudyDialogFragmentSubcomponentFactory implements HomeFragmentModules_StudyDialogFragment.StudyDialogFragmentSubcomponent.Factory {
    private StudyDialogFragmentSubcomponentFactory() {}

    @Override
    public HomeFragmentModules_StudyDialogFragment.StudyDialogFragmentSubcomponent create(StudyDialogFragment instance) {
      Preconditions.checkNotNull(instance);
      return new StudyDialogFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Keeps the dialog fragment as the view for StudyPresenter.
   */
  public final class StudyDialogFragmentSubcomponentImpl implements HomeFragmentModules_StudyDialogFragment.StudyDialogFragmentSubcomponent {
    private final StudyDialogFragment fragment;

    private StudyDialogFragmentSubcomponentImpl(StudyDialogFragment instance) {
      this.fragment = instance;
    }

    @Override
    public void inject(StudyDialogFragment studyDialogFragment) {
      injectStudyDialogFragment(studyDialogFragment);
    }

    /**
     * Like the other bottom-sheet dialogs, it sets the android injector and the presenter through
     * BaseMvpBottomSheetDialogFragment_MembersInjector. StudyPresenter takes the dialog and a
     * repository from studyRepository().
     */
    private StudyDialogFragment injectStudyDialogFragment(StudyDialogFragment instance) {
      BaseMvpBottomSheetDialogFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpBottomSheetDialogFragment_MembersInjector.injectPresenter(instance, new StudyPresenter(fragment, studyRepository()));
      return instance;
    }

    /**
     * Wraps the user repository in a new StudyRepository on each call. This instance is separate
     * from the one the home fragment's presenter receives, even though both are built the same
     * way.
     */
    private StudyRepository studyRepository() {
      return new StudyRepository(
          Preconditions.checkNotNull(baseAppComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"));
    }
  }

  /**
   * Creates the per-screen injector for StudyImageActivity; the null check is the only work create
   * does.
   */
  public final class StudyImageActivitySubcomponentFactory implements HomeActivityModules_ContributeStudyImageActivityModulesInjector.StudyImageActivitySubcomponent.Factory {
    private StudyImageActivitySubcomponentFactory() {}

    @Override
    public HomeActivityModules_ContributeStudyImageActivityModulesInjector.StudyImageActivitySubcomponent create(StudyImageActivity instance) {
      Preconditions.checkNotNull(instance);
      return new StudyImageActivitySubcomponentImpl(instance);
    }
  }

  /**
   * Stores nothing, since the only member set later needs no reference to the activity.
   */
  public final class StudyImageActivitySubcomponentImpl implements HomeActivityModules_ContributeStudyImageActivityModulesInjector.StudyImageActivitySubcomponent {
    private StudyImageActivitySubcomponentImpl(StudyImageActivity instance) {
    }

    @Override
    public void inject(StudyImageActivity studyImageActivity) {
      injectStudyImageActivity(studyImageActivity);
    }

    /**
     * Sets only the activity's android injector; no presenter or other field is provided by this
     * component.
     */
    private StudyImageActivity injectStudyImageActivity(StudyImageActivity instance) {
      BaseDaggerActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  /**
   * Creates the per-screen injector for T3LoginFragmentVerifyCaptcha after rejecting a null
   * fragment.
   */
  public final class T3LoginFragmentVerifyCaptchaSubcomponentFactory implements LoginFragmentMudules_ContributeT3LoginFragmentVerifyCaptchaInjector.T3LoginFragmentVerifyCaptchaSubcomponent.Factory {
    private T3LoginFragmentVerifyCaptchaSubcomponentFactory() {}

    @Override
    public LoginFragmentMudules_ContributeT3LoginFragmentVerifyCaptchaInjector.T3LoginFragmentVerifyCaptchaSubcomponent create(T3LoginFragmentVerifyCaptcha instance) {
      Preconditions.checkNotNull(instance);
      return new T3LoginFragmentVerifyCaptchaSubcomponentImpl(instance);
    }
  }

  /**
   * Keeps the fragment as the view for LoginCaptchaPresenter.
   */
  public final class T3LoginFragmentVerifyCaptchaSubcomponentImpl implements LoginFragmentMudules_ContributeT3LoginFragmentVerifyCaptchaInjector.T3LoginFragmentVerifyCaptchaSubcomponent {
    private final T3LoginFragmentVerifyCaptcha fragment;

    private T3LoginFragmentVerifyCaptchaSubcomponentImpl(T3LoginFragmentVerifyCaptcha instance) {
      this.fragment = instance;
    }

    @Override
    public void inject(T3LoginFragmentVerifyCaptcha arg0) {
      injectT3LoginFragmentVerifyCaptcha(arg0);
    }

    /**
     * LoginCaptchaPresenter takes the stored fragment and the config repository. No user
     * repository is fetched for this step.
     */
    private T3LoginFragmentVerifyCaptcha injectT3LoginFragmentVerifyCaptcha(T3LoginFragmentVerifyCaptcha instance) {
      BaseDaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpFragment_MembersInjector.injectPresenter(instance, new LoginCaptchaPresenter(fragment,
          Preconditions.checkNotNull(baseAppComponent.getConfigRepository(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }
  }

  /**
   * Creates the per-screen injector for T3LoginFragmentVerifyMobile; a null fragment throws here.
   */
  public final class T3LoginFragmentVerifyMobileSubcomponentFactory implements LoginFragmentMudules_ContributeT3LoginFragmentVerifyMobileInjector.T3LoginFragmentVerifyMobileSubcomponent.Factory {
    private T3LoginFragmentVerifyMobileSubcomponentFactory() {}

    @Override
    public LoginFragmentMudules_ContributeT3LoginFragmentVerifyMobileInjector.T3LoginFragmentVerifyMobileSubcomponent create(T3LoginFragmentVerifyMobile instance) {
      Preconditions.checkNotNull(instance);
      return new T3LoginFragmentVerifyMobileSubcomponentImpl(instance);
    }
  }

  /**
   * Keeps the fragment, the only input LoginVerifyMobilePresenter receives.
   */
  public final class T3LoginFragmentVerifyMobileSubcomponentImpl implements LoginFragmentMudules_ContributeT3LoginFragmentVerifyMobileInjector.T3LoginFragmentVerifyMobileSubcomponent {
    private final T3LoginFragmentVerifyMobile fragment;

    private T3LoginFragmentVerifyMobileSubcomponentImpl(T3LoginFragmentVerifyMobile instance) {
      this.fragment = instance;
    }

    @Override
    public void inject(T3LoginFragmentVerifyMobile arg0) {
      injectT3LoginFragmentVerifyMobile(arg0);
    }

    /**
     * LoginVerifyMobilePresenter is built from the fragment alone. This injection makes no
     * BaseAppComponent call and so cannot fail on a null service.
     */
    private T3LoginFragmentVerifyMobile injectT3LoginFragmentVerifyMobile(T3LoginFragmentVerifyMobile instance) {
      BaseDaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpFragment_MembersInjector.injectPresenter(instance, new LoginVerifyMobilePresenter(fragment));
      return instance;
    }
  }

  /**
   * Creates the per-screen injector for T3LoginFragmentVerifySmsCode after the null check.
   */
  public final class T3LoginFragmentVerifySmsCodeSubcomponentFactory implements LoginFragmentMudules_ContributeT3LoginFragmentVerifySmsCodeInjector.T3LoginFragmentVerifySmsCodeSubcomponent.Factory {
    private T3LoginFragmentVerifySmsCodeSubcomponentFactory() {}

    @Override
    public LoginFragmentMudules_ContributeT3LoginFragmentVerifySmsCodeInjector.T3LoginFragmentVerifySmsCodeSubcomponent create(T3LoginFragmentVerifySmsCode instance) {
      Preconditions.checkNotNull(instance);
      return new T3LoginFragmentVerifySmsCodeSubcomponentImpl(instance);
    }
  }

  /**
   * Keeps the fragment for LoginVerifySmsCodePresenter_Factory.newInstance.
   */
  public final class T3LoginFragmentVerifySmsCodeSubcomponentImpl implements LoginFragmentMudules_ContributeT3LoginFragmentVerifySmsCodeInjector.T3LoginFragmentVerifySmsCodeSubcomponent {
    private final T3LoginFragmentVerifySmsCode fragment;

    private T3LoginFragmentVerifySmsCodeSubcomponentImpl(T3LoginFragmentVerifySmsCode instance) {
      this.fragment = instance;
    }

    @Override
    public void inject(T3LoginFragmentVerifySmsCode arg0) {
      injectT3LoginFragmentVerifySmsCode(arg0);
    }

    /**
     * newInstance receives the fragment and the user repository. injectLoginVerifySmsCodePresenter
     * then adds the map manager before the presenter is attached.
     */
    private T3LoginFragmentVerifySmsCode injectT3LoginFragmentVerifySmsCode(T3LoginFragmentVerifySmsCode instance) {
      BaseDaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpFragment_MembersInjector.injectPresenter(instance, injectLoginVerifySmsCodePresenter(LoginVerifySmsCodePresenter_Factory.newInstance(fragment,
          Preconditions.checkNotNull(baseAppComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"))));
      return instance;
    }

    /**
     * Sets the map manager as a field after construction; it is not available to the presenter's
     * constructor.
     */
    private LoginVerifySmsCodePresenter injectLoginVerifySmsCodePresenter(LoginVerifySmsCodePresenter instance) {
      LoginVerifySmsCodePresenter_MembersInjector.injectAMapManager(instance,
          Preconditions.checkNotNull(baseAppComponent.getAMapManager(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }
  }

  /**
   * Creates the per-screen injector for T3LoginVerifyInfoFragment; the null check runs first.
   */
  public final class T3LoginVerifyInfoFragmentSubcomponentFactory implements LoginFragmentMudules_ContributeT3LoginVerifyInfoFragmentInjector.T3LoginVerifyInfoFragmentSubcomponent.Factory {
    private T3LoginVerifyInfoFragmentSubcomponentFactory() {}

    @Override
    public LoginFragmentMudules_ContributeT3LoginVerifyInfoFragmentInjector.T3LoginVerifyInfoFragmentSubcomponent create(T3LoginVerifyInfoFragment instance) {
      Preconditions.checkNotNull(instance);
      return new T3LoginVerifyInfoFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Keeps the fragment as the view for LoginVerifyInfoPresenter.
   */
  public final class T3LoginVerifyInfoFragmentSubcomponentImpl implements LoginFragmentMudules_ContributeT3LoginVerifyInfoFragmentInjector.T3LoginVerifyInfoFragmentSubcomponent {
    private final T3LoginVerifyInfoFragment fragment;

    private T3LoginVerifyInfoFragmentSubcomponentImpl(T3LoginVerifyInfoFragment instance) {
      this.fragment = instance;
    }

    @Override
    public void inject(T3LoginVerifyInfoFragment arg0) {
      injectT3LoginVerifyInfoFragment(arg0);
    }

    /**
     * LoginVerifyInfoPresenter takes the stored fragment and the user repository. Nothing else is
     * set on the fragment besides the android injector.
     */
    private T3LoginVerifyInfoFragment injectT3LoginVerifyInfoFragment(T3LoginVerifyInfoFragment instance) {
      BaseDaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpFragment_MembersInjector.injectPresenter(instance, new LoginVerifyInfoPresenter(fragment,
          Preconditions.checkNotNull(baseAppComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }
  }

  /**
   * Creates the per-screen injector for T3MenuFragment after rejecting a null fragment.
   */
  public final class T3MenuFragmentSubcomponentFactory implements HomeFragmentModules_T3MenuFragment.T3MenuFragmentSubcomponent.Factory {
    private T3MenuFragmentSubcomponentFactory() {}

    @Override
    public HomeFragmentModules_T3MenuFragment.T3MenuFragmentSubcomponent create(T3MenuFragment instance) {
      Preconditions.checkNotNull(instance);
      return new T3MenuFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Keeps the fragment, the only constructor argument MenuPresenter_Factory.newInstance takes.
   */
  public final class T3MenuFragmentSubcomponentImpl implements HomeFragmentModules_T3MenuFragment.T3MenuFragmentSubcomponent {
    private final T3MenuFragment fragment;

    private T3MenuFragmentSubcomponentImpl(T3MenuFragment instance) {
      this.fragment = instance;
    }

    @Override
    public void inject(T3MenuFragment t3MenuFragment) {
      injectT3MenuFragment(t3MenuFragment);
    }

    /**
     * The presenter is built and filled by injectMenuPresenter before it is attached. The fragment
     * then gets its user repository and the preferences from getSP.
     */
    private T3MenuFragment injectT3MenuFragment(T3MenuFragment instance) {
      BaseDaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpFragment_MembersInjector.injectPresenter(instance, injectMenuPresenter(MenuPresenter_Factory.newInstance(fragment)));
      T3MenuFragment_MembersInjector.injectUserRepository(instance,
          Preconditions.checkNotNull(baseAppComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"));
      T3MenuFragment_MembersInjector.injectSpUtils(instance,
          Preconditions.checkNotNull(baseAppComponent.getSP(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Sets the user repository and a new no-argument MenuRepository as fields. The menu repository
     * is local to this injection and does not come from BaseAppComponent.
     */
    private MenuPresenter injectMenuPresenter(MenuPresenter instance) {
      MenuPresenter_MembersInjector.injectUserRepository(instance,
          Preconditions.checkNotNull(baseAppComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"));
      MenuPresenter_MembersInjector.injectMenuRepository(instance, new MenuRepository());
      return instance;
    }
  }

  /**
   * Creates the per-screen injector for TeamShareDialogFragment; a null dialog throws
   * NullPointerException.
   */
  public final class TeamShareDialogFragmentSubcomponentFactory implements DriverFragmentModules_TeamShareDialogFragment.TeamShareDialogFragmentSubcomponent.Factory {
    private TeamShareDialogFragmentSubcomponentFactory() {}

    @Override
    public DriverFragmentModules_TeamShareDialogFragment.TeamShareDialogFragmentSubcomponent create(TeamShareDialogFragment instance) {
      Preconditions.checkNotNull(instance);
      return new TeamShareDialogFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Keeps the dialog fragment as the view for TeamSharePresenter.
   */
  public final class TeamShareDialogFragmentSubcomponentImpl implements DriverFragmentModules_TeamShareDialogFragment.TeamShareDialogFragmentSubcomponent {
    private final TeamShareDialogFragment fragment;

    private TeamShareDialogFragmentSubcomponentImpl(TeamShareDialogFragment instance) {
      this.fragment = instance;
    }

    @Override
    public void inject(TeamShareDialogFragment teamShareDialogFragment) {
      injectTeamShareDialogFragment(teamShareDialogFragment);
    }

    /**
     * Uses the bottom-sheet member injector for both the android injector and the presenter.
     * TeamSharePresenter gets the dialog and a new TeamShareRepository, and no BaseAppComponent
     * service is fetched.
     */
    private TeamShareDialogFragment injectTeamShareDialogFragment(TeamShareDialogFragment instance) {
      BaseMvpBottomSheetDialogFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpBottomSheetDialogFragment_MembersInjector.injectPresenter(instance, new TeamSharePresenter(fragment, new TeamShareRepository()));
      return instance;
    }
  }

  /**
   * Creates the per-screen injector for VideoStudyPlayerActivity after the null check.
   */
  public final class VideoStudyPlayerActivitySubcomponentFactory implements HomeActivityModules_ContributeVideoPlayerActivityMudulesInjector.VideoStudyPlayerActivitySubcomponent.Factory {
    private VideoStudyPlayerActivitySubcomponentFactory() {}

    @Override
    public HomeActivityModules_ContributeVideoPlayerActivityMudulesInjector.VideoStudyPlayerActivitySubcomponent create(VideoStudyPlayerActivity instance) {
      Preconditions.checkNotNull(instance);
      return new VideoStudyPlayerActivitySubcomponentImpl(instance);
    }
  }

  /**
   * Keeps the activity as the first argument of VideoPresenter.
   */
  public final class VideoStudyPlayerActivitySubcomponentImpl implements HomeActivityModules_ContributeVideoPlayerActivityMudulesInjector.VideoStudyPlayerActivitySubcomponent {
    private final VideoStudyPlayerActivity activity;

    private VideoStudyPlayerActivitySubcomponentImpl(VideoStudyPlayerActivity instance) {
      this.activity = instance;
    }

    @Override
    public void inject(VideoStudyPlayerActivity arg0) {
      injectVideoStudyPlayerActivity(arg0);
    }

    /**
     * VideoPresenter takes the stored activity, the user repository and the file repository. No
     * other field is set on the activity.
     */
    private VideoStudyPlayerActivity injectVideoStudyPlayerActivity(VideoStudyPlayerActivity instance) {
      BaseDaggerActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpActivity_MembersInjector.injectPresenter(instance, new VideoPresenter(activity,
          Preconditions.checkNotNull(baseAppComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(baseAppComponent.getFileRepository(), "Cannot return null from a non-@Nullable component method")));
      return instance;
    }
  }

  /**
   * Creates the per-screen injector for WebActivity; a null activity throws here.
   */
  public final class WebActivitySubcomponentFactory implements DriverActivityModules_ContributeWebActivityMudulesInjector.WebActivitySubcomponent.Factory {
    private WebActivitySubcomponentFactory() {}

    @Override
    public DriverActivityModules_ContributeWebActivityMudulesInjector.WebActivitySubcomponent create(WebActivity instance) {
      Preconditions.checkNotNull(instance);
      return new WebActivitySubcomponentImpl(instance);
    }
  }

  /**
   * Keeps the activity, which each call to webPresenter() passes to a new presenter.
   */
  public final class WebActivitySubcomponentImpl implements DriverActivityModules_ContributeWebActivityMudulesInjector.WebActivitySubcomponent {
    private final WebActivity activity;

    private WebActivitySubcomponentImpl(WebActivity instance) {
      this.activity = instance;
    }

    @Override
    public void inject(WebActivity arg0) {
      injectWebActivity(arg0);
    }

    /**
     * webPresenter() is called twice, so the base presenter field and the activity's web presenter
     * field hold two separately built WebPresenter objects. The user repository, preferences and
     * map manager are then set on the activity itself.
     */
    private WebActivity injectWebActivity(WebActivity instance) {
      BaseDaggerActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseMvpActivity_MembersInjector.injectPresenter(instance, webPresenter());
      WebActivity_MembersInjector.injectWebPresenter(instance, webPresenter());
      WebActivity_MembersInjector.injectUserRepository(instance,
          Preconditions.checkNotNull(baseAppComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"));
      WebActivity_MembersInjector.injectSpUtils(instance,
          Preconditions.checkNotNull(baseAppComponent.getSP(), "Cannot return null from a non-@Nullable component method"));
      WebActivity_MembersInjector.injectAMapManager(instance,
          Preconditions.checkNotNull(baseAppComponent.getAMapManager(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Builds a new WebPresenter on each call from the stored activity and five services: user
     * repository, map manager, picture repository, file repository and order repository, in that
     * order. Each service is fetched and null-checked again on every call.
     */
    private WebPresenter webPresenter() {
      return new WebPresenter(activity,
          Preconditions.checkNotNull(baseAppComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(baseAppComponent.getAMapManager(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(baseAppComponent.getPictureRepository(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(baseAppComponent.getFileRepository(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(baseAppComponent.getOrderRepository(), "Cannot return null from a non-@Nullable component method"));
    }
  }
}
