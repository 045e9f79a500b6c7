// Stand-in for the Tencent map foundation SDK (gaya monitor API, not served): the report component and its options.
package com.tencent.gaya.foundation.api.comps.monitor;

import android.os.Looper;

import com.tencent.gaya.framework.Component;
import com.tencent.gaya.framework.annotation.SDKComp;
import com.tencent.gaya.framework.interfaces.IKVOptions;

import java.util.concurrent.TimeUnit;

@SDKComp
public interface SDKReport extends Component {

    enum Kernel {
        Beacon,
        CLS
    }

    /** No caller names a report type. */
    enum Type {
    }

    interface Options extends IKVOptions {
        enum Attribute {
            EXTRA_PARAM,
            INTERVAL_DURATION_MILLIS,
            KERNEL,
            LOOPER,
            OPEN_LOG,
            PRODUCT_KEY,
            TYPE
        }

        Options extraParams(String key, String value);

        Options intervalDuration(long interval, TimeUnit unit);

        Options kernel(Kernel kernel);

        Options kernels(Kernel... kernels);

        Options looper(Looper looper);

        Options openLog(boolean open);

        Options productKey(String productKey);

        Options type(Type type);
    }

    void report(RecordData data);

    void report(ReportData data);
}
