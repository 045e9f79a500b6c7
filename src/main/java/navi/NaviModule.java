package navi;

import com.briletia.adriver.module.agreement.PDFActivity;
import com.briletia.adriver.module.heatmap.HeatMapFragment;
import com.briletia.adriver.module.launch.LaunchActivity;
import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.base.dagger.scope.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Injectors of the app's own pages that the program navigates to: the launch page (/app/launch),
 * the PDF/agreement page and the heat-map panel.
 */
@Module(subcomponents = {
        NaviModule.LaunchActivitySubcomponent.class,
        NaviModule.PDFActivitySubcomponent.class,
        NaviModule.HeatMapFragmentSubcomponent.class})
public abstract class NaviModule {

    @Binds
    @IntoMap
    @ClassKey(LaunchActivity.class)
    public abstract AndroidInjector.Factory<?> bindLaunchActivityInjectorFactory(
            LaunchActivitySubcomponent.LaunchActivitySubcomponentFactory factory);

    @Binds
    @IntoMap
    @ClassKey(PDFActivity.class)
    public abstract AndroidInjector.Factory<?> bindPDFActivityInjectorFactory(
            PDFActivitySubcomponent.PDFActivitySubcomponentFactory factory);

    @Binds
    @IntoMap
    @ClassKey(HeatMapFragment.class)
    public abstract AndroidInjector.Factory<?> bindHeatMapFragmentInjectorFactory(
            HeatMapFragmentSubcomponent.HeatMapFragmentSubcomponentFactory factory);

    @ActivityScope
    @Subcomponent
    public interface LaunchActivitySubcomponent extends AndroidInjector<LaunchActivity> {
        @Subcomponent.Factory
        interface LaunchActivitySubcomponentFactory extends AndroidInjector.Factory<LaunchActivity> {
        }
    }

    @ActivityScope
    @Subcomponent
    public interface PDFActivitySubcomponent extends AndroidInjector<PDFActivity> {
        @Subcomponent.Factory
        interface PDFActivitySubcomponentFactory extends AndroidInjector.Factory<PDFActivity> {
        }
    }

    @FragmentScope
    @Subcomponent
    public interface HeatMapFragmentSubcomponent extends AndroidInjector<HeatMapFragment> {
        @Subcomponent.Factory
        interface HeatMapFragmentSubcomponentFactory extends AndroidInjector.Factory<HeatMapFragment> {
        }
    }
}
