/*
 * The constructor takes an Android Context but discards it, so the class keeps no state.
 */
package rich;

import android.content.Context;

public class ContextHolder {

    public ContextHolder(Context context) {
    }
}
