// Stand-in for the Tencent route-match SDK's NetResponse (not in the tree): the bytes a route-data download
// answered.
package com.tencent.map.geolocation.routematch.net;

public class NetResponse {
    public byte[] responseData;
}
