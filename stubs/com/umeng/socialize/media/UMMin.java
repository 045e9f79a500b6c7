// Stand-in for Umeng share's UMMin (share SDK not served): a WeChat mini program link to share.
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {
    public final String url;
    public String userName;
    public String path;

    public UMMin(String url) {
        this.url = url;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
