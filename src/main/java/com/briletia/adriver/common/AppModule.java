package com.briletia.adriver.common;

import app.di.android.OrderBindingsModule;

import com.briletia.car.driver.home.HomeModule;

import dagger.Module;

import app.fragmentbinding.FragmentBindingsModule;

import navi.NaviModule;

import order.OrderModule;

/**
 * Only aggregates the binding modules for AppComponent; it declares no bindings itself.
 */
@Module(includes = {FragmentBindingsModule.class, OrderModule.class, NaviModule.class, OrderBindingsModule.class, HomeModule.class})
public abstract class AppModule {

}
