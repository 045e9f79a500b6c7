/*
 * Dagger module that gives three activities their own injectors, each under ActivityScope so
 * scoped objects live as long as one activity instance. It also attaches BaseActivityComponent as
 * a subcomponent of whichever component includes it.
 */
package com.briletia.taxidriver.home;

import com.briletia.base.dagger.component.BaseActivityComponent;
import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.taxidriver.home.driverstudy.image.StudyImageActivity;
import com.briletia.taxidriver.home.driverstudy.pdf.PDFActivity;
import com.briletia.taxidriver.home.driverstudy.video.VideoStudyPlayerActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module(subcomponents = {
        BaseActivityComponent.class
})
public abstract class HomeActivityModules {

    @ActivityScope
    @ContributesAndroidInjector
    public abstract PDFActivity pdfActivity();

    @ActivityScope
    @ContributesAndroidInjector
    public abstract VideoStudyPlayerActivity videoStudyPlayerActivity();

    @ActivityScope
    @ContributesAndroidInjector
    public abstract StudyImageActivity studyImageActivity();
}
