/*
 * Value type for a tab-unselected event; create wraps the TabLayout and the tab in the
 * AutoValue-generated class, and its result is meant to be used.
 */
package tabs;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

public abstract class TabUnselectionEvent extends TabViewEvent {


    @CheckResult
    @NonNull
    public static TabUnselectionEvent create(@NonNull TabLayout view,
                                             @NonNull TabLayout.Tab tab) {
        return new AutoValue_TabUnselectionEvent(view, tab);
    }
}
