/*
 * Asks a vendor device-identifier library for an OAID string and reports it through a callback;
 * fetchOaidBlocking waits up to two seconds for that callback. When the device reports no support,
 * the supported flag is cleared and the callback gets an empty string instead of the value. The
 * blocking form returns whatever was stored when the wait ends, and that starts out as an empty
 * string.
 */
package com.tencent.gaya.foundation.internal;

import android.content.Context;

import com.tencent.gaya.framework.tools.Streams;
import com.tencent.tmsqmsp.oaid2.VendorManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class OaidProvider {

    boolean supported = true;

    private boolean isSupported() {
        return supported;
    }

    public final void fetchOaid(Context context, Streams.Callback<String> cb) {
        try {
            VendorManager vm = new VendorManager();
            synchronized (this) {
                vm.getVendorInfo(context, (supp, code, oaid) -> onVendorResult(cb, supp, code, oaid));
            }
        } catch (Exception e) {
            // Failures are printed and swallowed, so the callback may never fire.
            e.printStackTrace();
        }
    }

    private void onVendorResult(Streams.Callback<String> cb, boolean supp, String code,
                                String oaid) {
        // Records the device's answer from the latest lookup, which isSupported() reports.
        supported = supp;
        if (!supp) {
            oaid = "";
        }
        if (cb != null) {
            cb.callback(oaid);
        }
    }

    public final String fetchOaidBlocking(Context context, Streams.Callback<String> cb) {
        CountDownLatch downLatch = new CountDownLatch(1);

        AtomicReference<String> result = new AtomicReference<>("");
        try {
            fetchOaid(context, oaid -> storeAndNotify(result, downLatch, cb, oaid));
        } catch (Exception e) {
            // Releases the latch so that the wait below does not run out its full timeout.
            downLatch.countDown();
        }
        try {
            // Waits at most two seconds, and an interrupt also ends the wait. A callback that
            // arrives after this method returns still sets result and still calls cb.
            downLatch.await(2, TimeUnit.SECONDS);
        } catch (InterruptedException ignore) {
        }
        return result.get();
    }

    private static void storeAndNotify(AtomicReference<String> result, CountDownLatch downLatch,
                                       Streams.Callback<String> cb, String oaid) {
        result.set(oaid);
        // The latch is released before cb runs, so the blocked caller does not also wait for cb.
        downLatch.countDown();
        if (cb != null) {
            cb.callback(oaid);
        }
    }
}
