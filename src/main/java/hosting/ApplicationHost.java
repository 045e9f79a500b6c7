package hosting;

import android.app.Activity;
import android.view.View;

/**
 * What the hosting Application offers to floating views: adding a view over the current activity
 * and removing it again.
 */
public interface ApplicationHost {

    /**
     * Adds the view to the DecorView of the current activity.
     */
    void addViewToActivity(View view);

    /**
     * Removes the view from the activity's DecorView if it is a direct child of it.
     */
    void removeViewFromActivity(Activity activity, View view);
}
