// Stand-in for the car head-unit proxy library's listener interface IpodStateInterface (library not served);
// only the callbacks the in-tree proxies use.
package com.beltenor.proxy.ipod;

public interface IpodStateInterface {
    void onPlayModeStateChanged(IpodManager.PlayMode mode);
    void onPlayerStateChanged(int state);
    void onTrackChanged();
}
