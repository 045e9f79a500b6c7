package com.briletia.adriver.common;

import com.briletia.adriver.module.maintenance.detail.MaintenanceDetailActivity;
import com.briletia.adriver.module.maintenance.detail.MaintenanceDetailFragment;
import com.briletia.adriver.module.maintenance.home.MaintenanceHomeActivity;
import com.briletia.adriver.module.maintenance.home.MaintenanceHomeFragment;
import com.briletia.adriver.module.maintenance.fix.FixDetailActivity;
import com.briletia.adriver.module.maintenance.fix.FixDetailFragment;
import com.briletia.adriver.module.maintenance.mhistory.MaintenanceHistoryActivity;
import app.maintenance.MaintenanceListFragment;
import com.briletia.adriver.module.maintenance.fhistory.MelreTraActivity;
import com.briletia.adriver.module.maintenance.fhistory.MelreTraFragment;
import com.briletia.adriver.module.maintenance.ahistory.AccidentHistoryActivity;
import adriver.accident.AccidentHistoryFragment;
import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.base.dagger.scope.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Injectors of the maintenance pages: home (/app/maintenance), order detail (/app/maintenance_detail),
 * repair order detail (/app/fix_detail), maintenance, repair and accident report records.
 */
@Module(subcomponents = {
        MaintenanceModule.MaintenanceDetailActivitySubcomponent.class,
        MaintenanceModule.MaintenanceDetailFragmentSubcomponent.class,
        MaintenanceModule.MaintenanceHomeActivitySubcomponent.class,
        MaintenanceModule.MaintenanceHomeFragmentSubcomponent.class,
        MaintenanceModule.FixDetailActivitySubcomponent.class,
        MaintenanceModule.FixDetailFragmentSubcomponent.class,
        MaintenanceModule.MaintenanceHistoryActivitySubcomponent.class,
        MaintenanceModule.MaintenanceListFragmentSubcomponent.class,
        MaintenanceModule.MelreTraActivitySubcomponent.class,
        MaintenanceModule.MelreTraFragmentSubcomponent.class,
        MaintenanceModule.AccidentHistoryActivitySubcomponent.class,
        MaintenanceModule.AccidentHistoryFragmentSubcomponent.class})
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

    @Binds
    @IntoMap
    @ClassKey(MaintenanceHomeActivity.class)
    public abstract AndroidInjector.Factory<?> bindMaintenanceHomeActivityInjectorFactory(
            MaintenanceHomeActivitySubcomponent.MaintenanceHomeActivitySubcomponentFactory factory);

    @ActivityScope
    @Subcomponent
    public interface MaintenanceHomeActivitySubcomponent extends AndroidInjector<MaintenanceHomeActivity> {
        @Subcomponent.Factory
        interface MaintenanceHomeActivitySubcomponentFactory extends AndroidInjector.Factory<MaintenanceHomeActivity> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(MaintenanceHomeFragment.class)
    public abstract AndroidInjector.Factory<?> bindMaintenanceHomeFragmentInjectorFactory(
            MaintenanceHomeFragmentSubcomponent.MaintenanceHomeFragmentSubcomponentFactory factory);

    @FragmentScope
    @Subcomponent
    public interface MaintenanceHomeFragmentSubcomponent extends AndroidInjector<MaintenanceHomeFragment> {
        @Subcomponent.Factory
        interface MaintenanceHomeFragmentSubcomponentFactory extends AndroidInjector.Factory<MaintenanceHomeFragment> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(FixDetailActivity.class)
    public abstract AndroidInjector.Factory<?> bindFixDetailActivityInjectorFactory(
            FixDetailActivitySubcomponent.FixDetailActivitySubcomponentFactory factory);

    @ActivityScope
    @Subcomponent
    public interface FixDetailActivitySubcomponent extends AndroidInjector<FixDetailActivity> {
        @Subcomponent.Factory
        interface FixDetailActivitySubcomponentFactory extends AndroidInjector.Factory<FixDetailActivity> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(FixDetailFragment.class)
    public abstract AndroidInjector.Factory<?> bindFixDetailFragmentInjectorFactory(
            FixDetailFragmentSubcomponent.FixDetailFragmentSubcomponentFactory factory);

    @FragmentScope
    @Subcomponent
    public interface FixDetailFragmentSubcomponent extends AndroidInjector<FixDetailFragment> {
        @Subcomponent.Factory
        interface FixDetailFragmentSubcomponentFactory extends AndroidInjector.Factory<FixDetailFragment> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(MaintenanceHistoryActivity.class)
    public abstract AndroidInjector.Factory<?> bindMaintenanceHistoryActivityInjectorFactory(
            MaintenanceHistoryActivitySubcomponent.MaintenanceHistoryActivitySubcomponentFactory factory);

    @ActivityScope
    @Subcomponent
    public interface MaintenanceHistoryActivitySubcomponent extends AndroidInjector<MaintenanceHistoryActivity> {
        @Subcomponent.Factory
        interface MaintenanceHistoryActivitySubcomponentFactory extends AndroidInjector.Factory<MaintenanceHistoryActivity> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(MaintenanceListFragment.class)
    public abstract AndroidInjector.Factory<?> bindMaintenanceListFragmentInjectorFactory(
            MaintenanceListFragmentSubcomponent.MaintenanceListFragmentSubcomponentFactory factory);

    @FragmentScope
    @Subcomponent
    public interface MaintenanceListFragmentSubcomponent extends AndroidInjector<MaintenanceListFragment> {
        @Subcomponent.Factory
        interface MaintenanceListFragmentSubcomponentFactory extends AndroidInjector.Factory<MaintenanceListFragment> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(MelreTraActivity.class)
    public abstract AndroidInjector.Factory<?> bindMelreTraActivityInjectorFactory(
            MelreTraActivitySubcomponent.MelreTraActivitySubcomponentFactory factory);

    @ActivityScope
    @Subcomponent
    public interface MelreTraActivitySubcomponent extends AndroidInjector<MelreTraActivity> {
        @Subcomponent.Factory
        interface MelreTraActivitySubcomponentFactory extends AndroidInjector.Factory<MelreTraActivity> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(MelreTraFragment.class)
    public abstract AndroidInjector.Factory<?> bindMelreTraFragmentInjectorFactory(
            MelreTraFragmentSubcomponent.MelreTraFragmentSubcomponentFactory factory);

    @FragmentScope
    @Subcomponent
    public interface MelreTraFragmentSubcomponent extends AndroidInjector<MelreTraFragment> {
        @Subcomponent.Factory
        interface MelreTraFragmentSubcomponentFactory extends AndroidInjector.Factory<MelreTraFragment> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(AccidentHistoryActivity.class)
    public abstract AndroidInjector.Factory<?> bindAccidentHistoryActivityInjectorFactory(
            AccidentHistoryActivitySubcomponent.AccidentHistoryActivitySubcomponentFactory factory);

    @ActivityScope
    @Subcomponent
    public interface AccidentHistoryActivitySubcomponent extends AndroidInjector<AccidentHistoryActivity> {
        @Subcomponent.Factory
        interface AccidentHistoryActivitySubcomponentFactory extends AndroidInjector.Factory<AccidentHistoryActivity> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(AccidentHistoryFragment.class)
    public abstract AndroidInjector.Factory<?> bindAccidentHistoryFragmentInjectorFactory(
            AccidentHistoryFragmentSubcomponent.AccidentHistoryFragmentSubcomponentFactory factory);

    @FragmentScope
    @Subcomponent
    public interface AccidentHistoryFragmentSubcomponent extends AndroidInjector<AccidentHistoryFragment> {
        @Subcomponent.Factory
        interface AccidentHistoryFragmentSubcomponentFactory extends AndroidInjector.Factory<AccidentHistoryFragment> {
        }
    }
}
