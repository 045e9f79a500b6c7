package app.callback;

import android.graphics.Bitmap;

/**
 * Bitmap回调处理
 */
public interface BitmapCallback {

    /**
     * 加载完成
     *
     * @param bitmap 位图
     */
    void onBitmapLoaded(Bitmap bitmap);

    /**
     * bitmap 回调处理
     *
     * @param path   图片对应的路径
     * @param bitmap 图片
     */
    void onBitmapCached(String path, Bitmap bitmap);
}
