/*
 * Groups the home fragment and home activity Dagger modules, so a single include brings in both.
 */
package com.briletia.taxidriver.home;

import dagger.Module;

@Module(includes = {HomeFragmentModules.class, HomeActivityModules.class})
public abstract class HomeModules {
}
