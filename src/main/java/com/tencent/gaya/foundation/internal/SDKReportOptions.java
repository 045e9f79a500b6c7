package com.tencent.gaya.foundation.internal;

import android.os.Looper;

import com.tencent.gaya.foundation.api.comps.models.OptionsModel;
import com.tencent.gaya.foundation.api.comps.monitor.SDKReport;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("unused")
public final class SDKReportOptions extends OptionsModel implements SDKReport.Options {

    /**
     * One map is shared by all extraParams calls and is stored again under EXTRA_PARAM each time,
     * so the bundle always holds every pair added so far. A repeated key overwrites the earlier
     * value.
     */
    private final Map<String, String> params = new HashMap<>();

    /**
     * 设置额外参数
     *
     * @param key   参数key
     * @param value 参数值
     * @return 选项构造器
     */
    @Override
    public final SDKReport.Options extraParams(final String key, final String value) {
        params.put(key, value);
        asBundle().set(SDKReport.Options.Attribute.EXTRA_PARAM, params);
        return this;
    }

    /**
     * 设置每次上报的时间间隔
     *
     * @param interval 时长数值
     * @param unit     时长单位
     * @return 选项构造器
     * @see TimeUnit
     */
    @Override
    public final SDKReport.Options intervalDuration(final long interval, final TimeUnit unit) {
        // Stored in milliseconds only, so callers never see the unit. For example, 2 with
        // TimeUnit.MINUTES stores 120000. The unit must be non-null.
        asBundle().set(SDKReport.Options.Attribute.INTERVAL_DURATION_MILLIS, unit.toMillis(interval));
        return this;
    }

    /**
     * 设置内核类型
     *
     * @param kernel {@link SDKReport.Kernel} 内核类型
     * @return 选项构造器
     */
    @Override
    public final SDKReport.Options kernel(final SDKReport.Kernel kernel) {
        // A single kernel is wrapped in a one-element array so that KERNEL always holds an array,
        // the same shape kernels() stores.
        asBundle().set(SDKReport.Options.Attribute.KERNEL, new SDKReport.Kernel[]{kernel});
        return this;
    }

    /**
     * 设置内核类型
     *
     * @param kernel {@link SDKReport.Kernel}数组 内核类型
     * @return 选项构造器
     */
    @Override
    public final SDKReport.Options kernels(final SDKReport.Kernel... kernel) {
        // The varargs array replaces any earlier KERNEL value instead of being merged with it. The
        // last kernel or kernels call wins.
        asBundle().set(SDKReport.Options.Attribute.KERNEL, kernel);
        return this;
    }

    /**
     * 设置数据上报Loop线程
     *
     * @param looper Looper
     * @return 选项构造器
     */
    @Override
    public final SDKReport.Options looper(final Looper looper) {
        asBundle().set(SDKReport.Options.Attribute.LOOPER, looper);
        return this;
    }

    @Override
    public final SDKReport.Options openLog(final boolean open) {
        asBundle().set(SDKReport.Options.Attribute.OPEN_LOG, open);
        return this;
    }

    /**
     * 设置数据上报产品标识
     *
     * @param productKey 标识
     * @return 选项构造器
     */
    @Override
    public final SDKReport.Options productKey(final String productKey) {
        asBundle().set(SDKReport.Options.Attribute.PRODUCT_KEY, productKey);
        return this;
    }

    /**
     * 设置数据上报类型
     *
     * @param type 上报类型
     * @return 选项构造器
     */
    @Override
    public final SDKReport.Options type(final SDKReport.Type type) {
        asBundle().set(SDKReport.Options.Attribute.TYPE, type);
        return this;
    }
}
