/*
 * Bundles the order activity and fragment injector modules so a component can include both at
 * once.
 */
package com.briletia.car.driver.order.modules;

import dagger.Module;

@Module(includes = {
        OrderActivityModules.class,
    OrderFragmentModules.class})
public abstract class OrderModules {
}
