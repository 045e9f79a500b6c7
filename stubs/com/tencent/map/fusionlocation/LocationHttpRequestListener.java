// Stand-in for the Tencent fusion-location SDK's LocationHttpRequestListener (not served): the app's hook for the
// statistics of the location SDK's HTTP requests, one HttpRequestModel per request.
package com.tencent.map.fusionlocation;

public interface LocationHttpRequestListener {

    void onHttpRequestStatusDataChanged(HttpRequestModel httpRequestModel);

    class HttpRequestModel {
        public String urlStr;
        public long requestTime;
        public long uploadsize;
        public long downloadsize;
        public long consume;
        public boolean isOK;

        public HttpRequestModel(String urlStr, long requestTime, long uploadsize, long downloadsize,
                                long consume, boolean isOK) {
            this.urlStr = urlStr;
            this.requestTime = requestTime;
            this.uploadsize = uploadsize;
            this.downloadsize = downloadsize;
            this.consume = consume;
            this.isOK = isOK;
        }
    }
}
