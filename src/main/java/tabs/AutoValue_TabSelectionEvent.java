package tabs;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

/**
 * Value class behind TabSelectionEvent.create: holds the view and the tab, equal when both are.
 */
final class AutoValue_TabSelectionEvent extends TabSelectionEvent {

    private final TabLayout view;
    private final TabLayout.Tab tab;

    AutoValue_TabSelectionEvent(TabLayout view, TabLayout.Tab tab) {
        if (view == null) {
            throw new NullPointerException("Null view");
        }
        this.view = view;
        if (tab == null) {
            throw new NullPointerException("Null tab");
        }
        this.tab = tab;
    }

    @NonNull
    @Override
    public TabLayout view() {
        return view;
    }

    @NonNull
    @Override
    public TabLayout.Tab tab() {
        return tab;
    }

    @Override
    public String toString() {
        return "TabSelectionEvent{view=" + view + ", tab=" + tab + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TabSelectionEvent) {
            TabSelectionEvent that = (TabSelectionEvent) o;
            return view.equals(that.view()) && tab.equals(that.tab());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (view.hashCode() * 1000003) ^ tab.hashCode();
    }
}
