// Stand-in for the Youtu SDK kit framework's YtNetworkManager (engine, not served): its request
// threads by id. No requests are made in this build.
package com.tencent.youtu.sdkkitframework.ocrframework.net;

import java.util.HashMap;

public class YtNetworkManager {

    public static YtNetworkManager instance;

    public final HashMap<Integer, Thread> threadMap = new HashMap<>();
}
