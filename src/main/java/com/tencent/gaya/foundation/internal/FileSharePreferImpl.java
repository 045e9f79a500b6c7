/*
 * Wraps one named, app-private SharedPreferences file as a string key-value store. The prefs
 * handle is opened once in the constructor and reused by every read and write.
 */
package com.tencent.gaya.foundation.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.tencent.gaya.foundation.api.comps.tools.files.FileSharePrefer;
import com.tencent.gaya.framework.tools.FileUtil;

import java.io.File;

public final class FileSharePreferImpl implements FileSharePrefer {

    private final String shareName;
    private final SharedPreferences prefs;

    public FileSharePreferImpl(Context context, String shareName) {
        this.shareName = shareName;
        this.prefs = context.getSharedPreferences(shareName, Context.MODE_PRIVATE);
    }

    @Override
    public final void deleteShare(Context context) {
        // On API 24 and later the platform deletes the file. Earlier versions clear the entries,
        // then delete shareName.xml under the app's shared_prefs directory.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.deleteSharedPreferences(shareName);
        } else {
            prefs.edit().clear().apply();
            File sharedDir = new File(context.getApplicationInfo().dataDir, "shared_prefs");
            File file = new File(sharedDir, shareName + ".xml");
            FileUtil.delete(file);
        }
    }

    @Override
    public final String getShareValue(String key) {
        // A missing key yields "" rather than null.
        return prefs.getString(key, "");
    }

    @Override
    public final void saveShareValue(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // apply commits asynchronously, so the write is not guaranteed to be on disk when this
        // returns.
        editor.apply();
    }
}
