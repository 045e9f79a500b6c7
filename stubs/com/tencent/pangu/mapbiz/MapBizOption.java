// Stand-in for the Tencent navigation SDK's pangu MapBizOption (not served): what a map-business manager is
// created with (context, map instance name, the map engine it draws on).
package com.tencent.pangu.mapbiz;

import android.content.Context;

public class MapBizOption {
    private final Context context;
    private String mapInstanceName;
    private long mainMapEngineHandler;

    public MapBizOption(Context context) {
        this.context = context;
    }

    public void setMapInstanceName(String mapInstanceName) {
        this.mapInstanceName = mapInstanceName;
    }

    public void setMainMapEngineHandler(long mainMapEngineHandler) {
        this.mainMapEngineHandler = mainMapEngineHandler;
    }
}
