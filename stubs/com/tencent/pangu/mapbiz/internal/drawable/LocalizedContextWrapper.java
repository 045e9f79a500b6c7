// Stand-in for the Tencent navigation SDK's pangu map-business LocalizedContextWrapper (not served): a context
// whose resources are laid out at the map's density instead of the device's.
package com.tencent.pangu.mapbiz.internal.drawable;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

final class LocalizedContextWrapper extends ContextWrapper {
    private LocalizedContextWrapper(Context base) {
        super(base);
    }

    static ContextWrapper wrap(Context context, int densityDpi) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        if (densityDpi > 0) {
            configuration.densityDpi = densityDpi;
        }
        return new LocalizedContextWrapper(context.createConfigurationContext(configuration));
    }
}
