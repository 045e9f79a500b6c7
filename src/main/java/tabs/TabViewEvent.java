package tabs;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

/**
 * Base of the tab events: the TabLayout that sent the event and the tab it is about.
 */
public abstract class TabViewEvent {

    @NonNull
    public abstract TabLayout view();

    @NonNull
    public abstract TabLayout.Tab tab();
}
