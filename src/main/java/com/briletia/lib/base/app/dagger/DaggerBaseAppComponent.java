/*
 * Builds the object graph for BaseAppComponent: the builder supplies the two modules, initialize
 * wires a provider for each dependency, and each getter calls its provider. Most providers are
 * wrapped in DoubleCheck.provider, which creates the object on the first get and returns that same
 * instance afterwards, so objects are built lazily and shared for the life of this component.
 * Providers are assigned in dependency order because later factories capture earlier provider
 * fields when they are created.
 */
package com.briletia.lib.base.app.dagger;

import android.content.Context;

import com.briletia.base.dagger.module.AppModule;
import com.briletia.lib.data.amap.AMapManager;
import com.briletia.lib.data.amap.AMapManager_Factory;
import com.briletia.lib.data.config.ConfigRepository;
import com.briletia.lib.data.config.ConfigRepository_Factory;
import com.briletia.lib.data.file.FileRepository;
import com.briletia.lib.data.file.FileRepository_Factory;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.data.order.OrderRepository_Factory;
import com.briletia.lib.data.order.OrderRepository_MembersInjector;
import com.briletia.lib.data.picture.PictureRepository;
import com.briletia.lib.data.picture.PictureRepository_Factory;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.data.user.UserRepository_Factory;
import com.briletia.lib.data.user.local.UserLocalSource;
import com.briletia.lib.data.user.local.UserLocalSource_Factory;
import com.briletia.lib.data.user.remote.UserRemoteSource;
import com.briletia.lib.data.user.remote.UserRemoteSource_Factory;
import com.briletia.lib.utils.SP;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBaseAppComponent implements BaseAppComponent {
  private Provider<Context> contextProvider;

  private Provider<UserLocalSource> userLocalSourceProvider;

  private Provider<UserRemoteSource> userRemoteSourceProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<AMapManager> aMapManagerProvider;

  private Provider<OrderRepository> orderRepositoryProvider;

  private Provider<ConfigRepository> configRepositoryProvider;

  private Provider<PictureRepository> pictureRepositoryProvider;

  private Provider<FileRepository> fileRepositoryProvider;

  private Provider<SP> spProvider;

  private DaggerBaseAppComponent(BaseAppModule baseAppModuleParam, AppModule appModuleParam) {

    initialize(baseAppModuleParam, appModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static BaseAppComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final BaseAppModule baseAppModuleParam, final AppModule appModuleParam) {
    // Context comes first because SP, the user remote source and the map manager depend on it. The
    // cast makes the method reference a Provider so it can be memoized.
    contextProvider =
        DoubleCheck.provider((Provider<Context>) appModuleParam::provideContext);

    // SP needs contextProvider to be set already, which is why it follows it. DoubleCheck makes SP
    // a single shared instance, matching its @Singleton binding.
    spProvider =
        DoubleCheck.provider(
          BaseAppModule_ProvideSPFactory.create(
            baseAppModuleParam, contextProvider));

    // These two user source providers are not wrapped in DoubleCheck, so each get on them builds a
    // new instance.
    userLocalSourceProvider = UserLocalSource_Factory.create(spProvider);

    userRemoteSourceProvider = UserRemoteSource_Factory.create(contextProvider);

    userRepositoryProvider =
        DoubleCheck.provider(UserRepository_Factory.create((Provider) spProvider));

    aMapManagerProvider =
        DoubleCheck.provider(AMapManager_Factory.create(contextProvider));

    // The lambda reads aMapManagerProvider only when the order repository is first requested,
    // after initialize has assigned it. It injects the same AMapManager singleton that
    // getAMapManager returns.
    orderRepositoryProvider =
        DoubleCheck.provider((Provider<OrderRepository>) () -> {
          OrderRepository repository = OrderRepository_Factory.newInstance();
          OrderRepository_MembersInjector.injectMAMapManager(repository, aMapManagerProvider.get());
          return repository;
        });

    configRepositoryProvider = DoubleCheck.provider(ConfigRepository_Factory.create((Provider) spProvider));

    pictureRepositoryProvider = DoubleCheck.provider(PictureRepository_Factory.create());

    fileRepositoryProvider = DoubleCheck.provider(FileRepository_Factory.create());
  }

  @Override
  public SP getSP() {
    return spProvider.get();
  }

  @Override
  public PictureRepository getPictureRepository() {
    return pictureRepositoryProvider.get();
  }

  @Override
  public AMapManager getAMapManager() {
    return aMapManagerProvider.get();
  }

  @Override
  public ConfigRepository getConfigRepository() {
    return configRepositoryProvider.get();
  }

  @Override
  public OrderRepository getOrderRepository() {
    return orderRepositoryProvider.get();
  }

  @Override
  public UserRepository getUserRepository() {
    return userRepositoryProvider.get();
  }

  @Override
  public FileRepository getFileRepository() {
    return fileRepositoryProvider.get();
  }

  @Override
  public Context getContext() {
    return contextProvider.get();
  }

  public static final class Builder {
    private BaseAppModule baseAppModule;

    private AppModule appModule;

    private Builder() {
    }

    public Builder setBaseAppModule(BaseAppModule baseAppModule) {
      this.baseAppModule = Preconditions.checkNotNull(baseAppModule);
      return this;
    }

    public Builder setAppModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Missing modules are replaced by new default instances, so build works without any setter.
     * The setters reject null through checkNotNull, and create() is the same as builder().build().
     */
    public BaseAppComponent build() {
      if (baseAppModule == null) {
        this.baseAppModule = new BaseAppModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      return new DaggerBaseAppComponent(baseAppModule, appModule);
    }
  }
}
