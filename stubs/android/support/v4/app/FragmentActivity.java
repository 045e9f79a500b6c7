// Stand-in for the pre-AndroidX support library's FragmentActivity (support-v4, not on the class path): Glide 3 names it in its with(...) overloads and tests a context against it; no activity of this app is one.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
