/*
 * Dagger module that provides two app-wide singletons: a Handler bound to the main looper, and the
 * Context returned by getContext().
 */
package app.di

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.melberen.common.getContext
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * 全局依赖注入
 */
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
        return getContext()
    }
}
