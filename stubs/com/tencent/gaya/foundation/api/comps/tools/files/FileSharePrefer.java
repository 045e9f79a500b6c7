// Stand-in for the Tencent map foundation SDK (gaya tools API, not served): a small key/value store kept in a file.
package com.tencent.gaya.foundation.api.comps.tools.files;

import android.content.Context;

public interface FileSharePrefer {
    String getShareValue(String key);

    void saveShareValue(String key, String value);

    void deleteShare(Context context);
}
