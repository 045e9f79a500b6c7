package com.briletia.lib.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 图片压缩：超过大小限制的图片按比例缩小并以 JPEG 重新保存到目标目录；
 * 未超过限制或被 filter 排除的图片原样返回。压缩在后台线程进行，回调在主线程。
 */
public class CompressUtil {

    /**
     * 判断某个路径的文件是否需要压缩
     */
    public interface CompressionPredicate {
        boolean apply(String path);
    }

    private static final int DEFAULT_SIZE_LIMIT_KB = 100;
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    private final Context context;
    private File source;
    private int sizeLimitKb = DEFAULT_SIZE_LIMIT_KB;
    private String targetDir;
    private CompressionPredicate predicate;
    private OnCompressListener listener;

    private CompressUtil(Context context) {
        this.context = context;
    }

    public static CompressUtil with(Context context) {
        return new CompressUtil(context);
    }

    public CompressUtil load(File file) {
        this.source = file;
        return this;
    }

    /**
     * 不超过 kb 的图片不压缩
     */
    public CompressUtil ignoreBy(int kb) {
        this.sizeLimitKb = kb;
        return this;
    }

    public CompressUtil setSizeLimit(int kb) {
        return ignoreBy(kb);
    }

    public CompressUtil setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public CompressUtil filter(CompressionPredicate predicate) {
        this.predicate = predicate;
        return this;
    }

    public CompressUtil setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        if (listener != null) {
            mainHandler.post(listener::onStart);
        }
        new Thread(() -> {
            try {
                File result = compress();
                if (listener != null) {
                    mainHandler.post(() -> listener.onSuccess(result));
                }
            } catch (Exception e) {
                if (listener != null) {
                    mainHandler.post(() -> listener.onError(e));
                }
            }
        }, "CompressUtil").start();
    }

    private File compress() throws Exception {
        if (source == null || !source.exists()) {
            throw new IllegalArgumentException("file not found: " + source);
        }
        String path = source.getAbsolutePath();
        if ((predicate != null && !predicate.apply(path)) || source.length() <= sizeLimitKb * 1024L) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IllegalStateException("cannot decode image: " + path);
        }
        File dir = new File(TextUtils.isEmpty(targetDir) ? context.getCacheDir().getAbsolutePath() : targetDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File target = new File(dir, "compress_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            bitmap.recycle();
        }
        return target;
    }
}
