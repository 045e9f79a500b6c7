/*
 * Gathers the fragment and activity injector modules so one include brings in both.
 */
package com.briletia.taxiNewDriver.driver;

import dagger.Module;

@Module(includes = {DriverFragmentModules.class, DriverActivityModules.class})
public abstract class DriverModules {

}
