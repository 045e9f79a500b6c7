package com.briletia.adriver.common;

import com.briletia.adriver.module.maintenance.detail.MaintenanceDetailActivity;
import com.briletia.adriver.module.maintenance.detail.MaintenanceDetailFragment;
import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.base.dagger.scope.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Injectors of the maintenance order detail page (/app/maintenance_detail) and its fragment.
 */
@Module(subcomponents = {
        MaintenanceModule.MaintenanceDetailActivitySubcomponent.class,
        MaintenanceModule.MaintenanceDetailFragmentSubcomponent.class})
public abstract class MaintenanceModule {

    @Binds
    @IntoMap
    @ClassKey(MaintenanceDetailActivity.class)
    public abstract AndroidInjector.Factory<?> bindMaintenanceDetailActivityInjectorFactory(
            MaintenanceDetailActivitySubcomponent.MaintenanceDetailActivitySubcomponentFactory factory);

    @Binds
    @IntoMap
    @ClassKey(MaintenanceDetailFragment.class)
    public abstract AndroidInjector.Factory<?> bindMaintenanceDetailFragmentInjectorFactory(
            MaintenanceDetailFragmentSubcomponent.MaintenanceDetailFragmentSubcomponentFactory factory);

    @ActivityScope
    @Subcomponent
    public interface MaintenanceDetailActivitySubcomponent extends AndroidInjector<MaintenanceDetailActivity> {
        @Subcomponent.Factory
        interface MaintenanceDetailActivitySubcomponentFactory extends AndroidInjector.Factory<MaintenanceDetailActivity> {
        }
    }

    @FragmentScope
    @Subcomponent
    public interface MaintenanceDetailFragmentSubcomponent extends AndroidInjector<MaintenanceDetailFragment> {
        @Subcomponent.Factory
        interface MaintenanceDetailFragmentSubcomponentFactory extends AndroidInjector.Factory<MaintenanceDetailFragment> {
        }
    }
}
