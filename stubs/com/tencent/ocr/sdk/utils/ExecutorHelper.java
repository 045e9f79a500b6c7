// Stand-in for the Tencent Cloud OCR SDK's ExecutorHelper (local AAR, not served): one background
// thread for image decoding work.
package com.tencent.ocr.sdk.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorHelper {

    public static final class Holder {
        public static final ExecutorHelper INSTANCE = new ExecutorHelper();
    }

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
