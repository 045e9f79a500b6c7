package com.briletia.lib.data.amap;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AMapManager_Factory implements Factory<AMapManager> {
  private final Provider<Context> contextProvider;

  public AMapManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AMapManager get() {
    return newInstance(contextProvider.get());
  }

  public static AMapManager_Factory create(Provider<Context> contextProvider) {
    return new AMapManager_Factory(contextProvider);
  }

  public static AMapManager newInstance(Context context) {
    return new AMapManager(context);
  }
}
