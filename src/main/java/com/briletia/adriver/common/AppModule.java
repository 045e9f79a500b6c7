/*
 * Dagger module that only aggregates other modules, giving the application component one place to
 * list the binding sets it uses: fragment, order, navigation, home, message, maintenance, and
 * driver activity and fragment injector modules. It declares no bindings of its own, so adding a
 * screen's injector means adding its module to the include list; a screen whose module is left out
 * has no injector bound when it asks the application for one.
 */
package com.briletia.adriver.common;

import app.di.android.OrderBindingsModule;

import com.briletia.car.driver.home.HomeModule;
import com.briletia.car.driver.order.modules.OrderActivityModules_GrabDialogActivity;
import com.briletia.car.driver.msglib.MessageFragmentMudules_ContributeComplainFragmentMudulesInjector;
import com.briletia.car.driver.msglib.MessageFragmentMudules_ContributeConversationFragmentMudulesInjector;
import com.briletia.taxiNewDriver.driver.DriverActivityModules_CaptureImageNewActivity;
import com.briletia.taxiNewDriver.driver.DriverActivityModules_RegisterWebActivity;
import com.briletia.taxiNewDriver.driver.DriverFragmentModules_ContributeSelectHotCityFragmentMudulesInjector;
import com.briletia.taxiNewDriver.driver.DriverFragmentModules_SelectCompanyFragment;

import dagger.Module;

import app.fragmentbinding.FragmentBindingsModule;

import navi.NaviModule;

import order.OrderModule;

import selmeria.injection.SelmeRiaActivityModule;

@Module(includes = {FragmentBindingsModule.class, OrderModule.class, NaviModule.class, OrderBindingsModule.class, HomeModule.class,
        MessageModule.class, MessageFragmentMudules_ContributeComplainFragmentMudulesInjector.class,
        MessageFragmentMudules_ContributeConversationFragmentMudulesInjector.class, DriverActivityModules_CaptureImageNewActivity.class,
        OrderActivityModules_GrabDialogActivity.class, DriverActivityModules_RegisterWebActivity.class,
        MaintenanceModule.class, DriverFragmentModules_ContributeSelectHotCityFragmentMudulesInjector.class,
        DriverFragmentModules_SelectCompanyFragment.class, SelmeRiaActivityModule.class})
public abstract class AppModule {

}
