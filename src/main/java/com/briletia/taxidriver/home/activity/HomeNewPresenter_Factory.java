/*
 * Builds HomeNewPresenter instances for dependency injection in two stages. get first passes six
 * dependencies to the presenter constructor through newInstance. It then sets the user repository
 * and home repository on the new instance using HomeNewPresenter_MembersInjector's static methods.
 * Each get call creates a fresh presenter and calls every provider's get once.
 */
package com.briletia.taxidriver.home.activity;

import com.briletia.lib.data.amap.AMapManager;
import com.briletia.lib.data.config.ConfigRepository;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.data.picture.PictureRepository;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.taxidriver.home.driverstudy.oldstudy.StudyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeNewPresenter_Factory implements Factory<HomeNewPresenter> {
  private final Provider<HomeFragmentNew> viewProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<AMapManager> aMapManagerProvider;

  private final Provider<PictureRepository> pictureRepositoryProvider;

  private final Provider<StudyRepository> studyRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * The last two providers feed field injection, not the constructor, which is why newInstance
   * takes only six arguments.
   */
  private final Provider<HomeRepository> homeRepositoryProvider;

  public HomeNewPresenter_Factory(
      Provider<HomeFragmentNew> viewProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<AMapManager> aMapManagerProvider,
      Provider<PictureRepository> pictureRepositoryProvider,
      Provider<StudyRepository> studyRepositoryProvider,
      Provider<UserRepository> mUserRepositoryProvider,
      Provider<HomeRepository> mHomeRepositoryProvider) {
    // mUserRepositoryProvider and mHomeRepositoryProvider map to fields without the m prefix;
    // parameters are paired with fields by position.
    this.viewProvider = viewProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.aMapManagerProvider = aMapManagerProvider;
    this.pictureRepositoryProvider = pictureRepositoryProvider;
    this.studyRepositoryProvider = studyRepositoryProvider;
    this.userRepositoryProvider = mUserRepositoryProvider;
    this.homeRepositoryProvider = mHomeRepositoryProvider;
  }

  @Override
  public HomeNewPresenter get() {
    // The presenter is constructed before the two fields are assigned, so its constructor sees
    // userRepository and homeRepository still unset and must not rely on them.
    HomeNewPresenter instance = newInstance(viewProvider.get(), orderRepositoryProvider.get(), configRepositoryProvider.get(), aMapManagerProvider.get(), pictureRepositoryProvider.get(), studyRepositoryProvider.get());
    HomeNewPresenter_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    HomeNewPresenter_MembersInjector.injectHomeRepository(instance, homeRepositoryProvider.get());
    return instance;
  }

  /**
   * create only stores the eight providers; nothing is built until get is called.
   */
  public static HomeNewPresenter_Factory create(
      Provider<HomeFragmentNew> viewProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<AMapManager> aMapManagerProvider,
      Provider<PictureRepository> pictureRepositoryProvider,
      Provider<StudyRepository> studyRepositoryProvider,
      Provider<UserRepository> mUserRepositoryProvider,
      Provider<HomeRepository> mHomeRepositoryProvider) {
    return new HomeNewPresenter_Factory(viewProvider, orderRepositoryProvider, configRepositoryProvider, aMapManagerProvider, pictureRepositoryProvider, studyRepositoryProvider, mUserRepositoryProvider, mHomeRepositoryProvider);
  }

  /**
   * A caller using newInstance directly gets a presenter without userRepository and
   * homeRepository, and must then set them itself, for example through the members injector.
   */
  public static HomeNewPresenter newInstance(HomeFragmentNew view,
      OrderRepository orderRepository, ConfigRepository configRepository,
      AMapManager aMapManager, PictureRepository pictureRepository,
      StudyRepository studyRepository) {
    return new HomeNewPresenter(view, orderRepository, configRepository, aMapManager, pictureRepository, studyRepository);
  }
}
