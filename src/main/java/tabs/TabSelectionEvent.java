/*
 * Value type for a tab-selected event; create wraps the TabLayout and the tab in the
 * AutoValue-generated class, and its result is meant to be used.
 */
package tabs;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

public abstract class TabSelectionEvent extends TabViewEvent {

    @CheckResult
    @NonNull
    public static TabSelectionEvent create(@NonNull TabLayout view,
                                           @NonNull TabLayout.Tab tab) {
        return new AutoValue_TabSelectionEvent(view, tab);
    }
}
