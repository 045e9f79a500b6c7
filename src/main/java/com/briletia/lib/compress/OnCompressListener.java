package com.briletia.lib.compress;

import java.io.File;

/**
 * 图片压缩回调（主线程）
 */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
