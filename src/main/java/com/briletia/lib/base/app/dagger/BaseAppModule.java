/*
 * Supplies one SP per component, built from the Context that the included AppModule provides.
 */
package com.briletia.lib.base.app.dagger;

import android.content.Context;

import com.briletia.base.dagger.module.AppModule;
import com.briletia.lib.utils.SP;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(includes = AppModule.class)
public class BaseAppModule {

    @Provides
    @Singleton
    public SP provideSP(Context context) {
        return new SP(context);
    }

}
