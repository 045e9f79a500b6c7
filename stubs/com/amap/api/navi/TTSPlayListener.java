// Stand-in for the AMap navigation SDK's TTSPlayListener (in place of the served navi-3dmap, whose native navigation engine does not run on the JVM):
// a listener of the navigation: its calls the app implements.
package com.amap.api.navi;

public interface TTSPlayListener {
    void onPlayEnd(String string);
    void onPlayStart(String string);
}
