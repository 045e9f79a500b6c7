/*
 * Supplies app-wide singletons to the Dagger graph: a Handler that posts to the main thread, and
 * the shared contextGlobal as the Context.
 */
package com.briletia.base.dagger.module

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.t3.common.contextGlobal

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class AppModule {

    @Provides
    @Singleton
    fun provideHandler(): Handler {
        return Handler(Looper.getMainLooper())
    }

    @Provides
    @Singleton
    fun provideContext(): Context {
        return contextGlobal
    }

}
