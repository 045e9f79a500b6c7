package navi;

import com.briletia.adriver.module.agreement.PDFActivity;
import com.briletia.adriver.module.heatmap.HeatMapActivity;
import com.briletia.adriver.module.heatmap.HeatMapFragment;
import com.briletia.adriver.module.launch.LaunchActivity;
import com.briletia.adriver.module.web.common.WebActivity;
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
 * the PDF/agreement page, the common web page (/web/common), the service map page (/app/heat_map)
 * and its heat-map panel.
 */
@Module(subcomponents = {
        NaviModule.LaunchActivitySubcomponent.class,
        NaviModule.PDFActivitySubcomponent.class,
        NaviModule.HeatMapFragmentSubcomponent.class,
        NaviModule.WebActivitySubcomponent.class,
        NaviModule.HeatMapActivitySubcomponent.class})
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

    @Binds
    @IntoMap
    @ClassKey(WebActivity.class)
    public abstract AndroidInjector.Factory<?> bindWebActivityInjectorFactory(
            WebActivitySubcomponent.WebActivitySubcomponentFactory factory);

    @Binds
    @IntoMap
    @ClassKey(HeatMapActivity.class)
    public abstract AndroidInjector.Factory<?> bindHeatMapActivityInjectorFactory(
            HeatMapActivitySubcomponent.HeatMapActivitySubcomponentFactory factory);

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

    @ActivityScope
    @Subcomponent
    public interface WebActivitySubcomponent extends AndroidInjector<WebActivity> {
        @Subcomponent.Factory
        interface WebActivitySubcomponentFactory extends AndroidInjector.Factory<WebActivity> {
        }
    }

    @ActivityScope
    @Subcomponent
    public interface HeatMapActivitySubcomponent extends AndroidInjector<HeatMapActivity> {
        @Subcomponent.Factory
        interface HeatMapActivitySubcomponentFactory extends AndroidInjector.Factory<HeatMapActivity> {
        }
    }
}
