/*
 * Emits TabLayout tabs as they are selected. Each subscription made on the main thread registers
 * its own listener on the layout and at once emits the tab already selected, if there is one. It
 * then forwards every selection until disposed, when the listener is removed. Each selection is
 * also passed to an analytics tracking helper.
 */
package tabs;

import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

import mainthread.MainThreadCheck;

public final class TabSelectionObservable extends Observable<TabLayout.Tab> {
    public final TabLayout tabLayout;

    public TabSelectionObservable(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void subscribeActual(Observer<? super TabLayout.Tab> observer) {
        // When the check fails, no listener is registered and no tab is emitted.
        if (!MainThreadCheck.checkMainThread(observer)) {
            return;
        }
        TabSelectionListener listener = new TabSelectionListener(tabLayout, observer);
        // onSubscribe comes before the listener is attached and before the first emission, so the
        // observer can dispose at any point.
        observer.onSubscribe(listener);
        tabLayout.addOnTabSelectedListener(listener);
        int selectedTabPosition = tabLayout.getSelectedTabPosition();
        // -1 means no tab is selected, and then nothing is emitted until the first selection.
        if (selectedTabPosition != -1) {
            observer.onNext(tabLayout.getTabAt(selectedTabPosition));
        }
    }

    public final static class TabSelectionListener extends MainThreadDisposable
            implements TabLayout.OnTabSelectedListener {
        public final TabLayout tabLayout;
        public final Observer<? super TabLayout.Tab> observer;

        public TabSelectionListener(TabLayout tabLayout, Observer<? super TabLayout.Tab> observer) {
            this.tabLayout = tabLayout;
            this.observer = observer;
        }

        @Override
        @SensorsDataInstrumented
        public void onTabSelected(TabLayout.Tab tab) {
            if (!isDisposed()) {
                observer.onNext(tab);
            }
            // The tracking call runs whether or not the subscription has been disposed.
            SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }

        /**
         * MainThreadDisposable runs this on the main thread, where the listener was added.
         */
        @Override public void onDispose() {
            tabLayout.removeOnTabSelectedListener(this);
        }
    }

}
