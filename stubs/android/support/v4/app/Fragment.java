// Stand-in for the pre-AndroidX support library's Fragment (support-v4, not on the class path): Glide 3 names it in its with(...) overloads; no fragment of this app is one.
package android.support.v4.app;

public class Fragment {
}
