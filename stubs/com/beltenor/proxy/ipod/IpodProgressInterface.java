// Stand-in for the car head-unit proxy library's listener interface IpodProgressInterface (library not served);
// only the callbacks the in-tree proxies use.
package com.beltenor.proxy.ipod;

public interface IpodProgressInterface {
    void onProgress(int progress);
}
