/*
 * Lets the user pick a crop area on an image and returns that area as a Base64 JPEG. The image
 * comes from the shared ClipImageHolder, either as a byte array or as a content URI. onCreate
 * decodes a downsampled copy that fits the GL texture limit and shows it in the clip view, and a
 * background task adds a default crop region. On confirm, cropAndFinish scales the selection back
 * to source pixels using sampleSize, and decodeRegionCrop reads that region from the
 * full-resolution source off the UI thread. It then scales, rotates and compresses the result, and
 * deliverResult hands it to the holder's callback on the UI thread, while errors go through
 * reportError, which also finishes the activity.
 */
package com.tencent.ocr.sdk.clip;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.opengl.GLES10;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.ocr.sdk.activity.BaseActivity;
import com.tencent.ocr.sdk.base.R;
import com.tencent.ocr.sdk.common.OcrCompressLevel;
import com.tencent.ocr.sdk.common.OcrSDKConfig;
import com.tencent.ocr.sdk.common.OcrSdkContext;
import com.tencent.ocr.sdk.utils.ExecutorHelper;
import com.tencent.ocr.sdk.utils.LogHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ClipImageActivity extends BaseActivity {
    public ClipImageView clipView;
    public ClipBitmapHolder sourceImage;
    public ClipRegion selectedRegion;
    /**
     * Power-of-two factor by which the displayed bitmap was downsampled; selection coordinates are
     * multiplied by it to address the full-size source.
     */
    public int sampleSize;
    /**
     * Degrees of display rotation; decodeRegionCrop maps the crop back with -rotation and turns
     * the cropped result by +rotation.
     */
    public int rotation = 0;
    /**
     * Set once a crop has started so a second confirm does nothing.
     */
    public boolean closing;

    @Override
    public void setup() {
    }

    public final void cropAndFinish() {
        if (selectedRegion == null || closing) {
            return;
        }

        // 裁剪 recycle
        if (clipView != null) {
            clipView.regions.clear();
            clipView.setImage(new ClipBitmapHolder(null, 0), true);
        }
        if (sourceImage != null && sourceImage.bitmap != null) {
            sourceImage.bitmap.recycle();
            sourceImage.bitmap = null;
        }
        System.gc();

        closing = true;
        // scale the selection back to the full-size source image
        final float scale = sampleSize;
        final RectF selection = selectedRegion.cropRect;
        // Example: with sampleSize 4 and selection left 10.6, the source left is (int) 42.4 = 42;
        // the cast truncates each edge.
        final Rect cropRect = new Rect((int) (selection.left * scale), (int) (selection.top * scale),
                (int) (selection.right * scale), (int) (selection.bottom * scale));
        // Captured before any rotation mapping; they become the target bounds for downscaling
        // unless the minimum-compression setting replaces them.
        final int width = cropRect.width();
        final int height = cropRect.height();

        try {
            ClipCallback callback = ClipImageHolder.Holder.INSTANCE.callback;
            if (callback != null) {
                callback.showLoading();
            }
            // The decode runs on the executor while the activity finishes at once, so the callback
            // receives the result asynchronously after the screen has closed.
            ExecutorHelper.Holder.INSTANCE.execute(() -> decodeRegionCrop(cropRect, width, height));
            finish();
        } catch (IllegalArgumentException ex) {
            reportError("error：" + ex.getLocalizedMessage());
        }
    }


    @Override
    public void onBackPressed() {
        // The cancel notice follows super, which has already started closing the activity.
        super.onBackPressed();
        //代表activity被销毁，并通知给任务
        ClipCallback callback = ClipImageHolder.Holder.INSTANCE.callback;
        if (callback != null) {
            callback.onCancel();
        }
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        setContentView(R.layout.txy_activity_clip_image);

        clipView = findViewById(R.id.txy_clip_view);
        clipView.infoListener = this;
        clipView.setRecycler(new BitmapRecycler(this));

        findViewById(R.id.txy_clip_cancel).setOnClickListener(new CancelClickListener(this));
        findViewById(R.id.txy_clip_ok).setOnClickListener(new ConfirmClickListener(this));
        findViewById(R.id.txy_clip_rotate).setOnClickListener(new RotateClickListener(this));

        // grab the dimensions of the source image
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only pass: no pixels are allocated, only outWidth and outHeight are filled.
            options.inJustDecodeBounds = true;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            decodeSourceBitmap(options);

            int[] maxResolution = new int[1];
            //Get system-allowed texture maximum value
            GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxResolution, 0);
            int maxSize = maxResolution[0];
            // A zero result falls back to 1024; otherwise the limit is capped at 2048.
            if (maxSize == 0) {
                maxSize = 1024;
            } else {
                maxSize = Math.min(maxSize, 2048);
            }

            sampleSize = 1;
            // Example: a 5000x3000 image with maxSize 2048 tries 1 (5000 is too large), then 2
            // (2500 is too large), then 4 (1250 fits), so sampleSize becomes 4.
            while (options.outHeight / sampleSize > maxSize || options.outWidth / sampleSize > maxSize) {
                sampleSize = sampleSize << 1;
            }

            // now read the bitmap for real
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            options.inPreferredConfig = Bitmap.Config.RGB_565;

            Bitmap bitmap = decodeSourceBitmap(options);
            if (bitmap != null) {
                sourceImage = new ClipBitmapHolder(bitmap, rotation);
                LogHelper.Holder.INSTANCE.log("ClipImageActivity", "after loading");
            }
        } catch (OutOfMemoryError e) {
            reportError("loadInput reading image: " + e.getLocalizedMessage());
        }

        if (sourceImage == null) {
            finish();
            return;
        }

        // reportError may already have called finish during loading, so the view is filled only
        // when the activity is still alive.
        if (!isFinishing()) {
            if (clipView != null) {
                clipView.setImage(sourceImage, true);
            }

            ExecutorHelper.Holder.INSTANCE.execute(new AddCropRegionTask(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cropAndFinish may already have recycled and cleared the bitmap, hence the null check.
        if (sourceImage != null && sourceImage.bitmap != null) {
            sourceImage.bitmap.recycle();
            sourceImage.bitmap = null;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public boolean onSearchRequested() {
        // Returning false suppresses the search UI on this screen.
        return false;
    }

    public static void notifyCancel(ClipImageActivity activity) {
        ClipCallback callback = ClipImageHolder.Holder.INSTANCE.callback;
        if (callback != null) {
            callback.onCancel();
        }
    }

    public static void confirmCrop(ClipImageActivity activity) {
        activity.cropAndFinish();
    }

    private void addRegion() {
        if (sourceImage != null) {
            clipView.regions.add(createDefaultRegion());
            clipView.invalidate();
        }

        // Only when exactly one region exists does it become selected and draggable; later
        // additions leave the selection unchanged.
        if (clipView.regions.size() == 1) {
            selectedRegion = clipView.regions.get(0);
            selectedRegion.drag = true;
        }
    }

    public void postAddRegion() {
        // Posts to the UI thread because addRegion changes the view, so this can be called from a
        // background thread.
        runOnUiThread(this::addRegion);
    }

    public final ClipRegion createDefaultRegion() {
        final ClipRegion region = new ClipRegion(clipView);

        final int width = sourceImage.width();
        final int height = sourceImage.height();
        final Rect imageRect = new Rect(0, 0, width, height);

        // Example: a 1000x800 bitmap gives an 850x680 crop at left 75, top 60, centred with a 7.5%
        // margin on each side; the coordinates are in displayed-bitmap pixels.
        final int cropWidth = width * 85 / 100;
        final int cropHeight = height * 85 / 100;

        final int left = (width - cropWidth) / 2;
        final int top = (height - cropHeight) / 2;

        final RectF cropRect = new RectF(left, top, left + cropWidth, top + cropHeight);
        Matrix matrix = clipView.getUnrotatedMatrix();
        // Copied, so later changes to the view's matrix do not move the region.
        region.matrix = new Matrix(matrix);
        region.cropRect = cropRect;
        region.imageRect = new RectF(imageRect);
        region.keepAspectRatio = false;
        region.aspectRatio = region.cropRect.width() / region.cropRect.height();
        // Called only after matrix, cropRect and imageRect are assigned.
        region.drawRect = region.computeLayout();
        region.outsidePaint.setARGB(125, 50, 50, 50);
        region.outlinePaint.setStyle(Paint.Style.STROKE);
        region.outlinePaint.setAntiAlias(true);
        // Multiplying by density makes the outline 2dp and the handle radius 7dp on any screen.
        region.outlineWidth = region.view.getResources().getDisplayMetrics().density * 2.0F;
        region.handlePaint.setColor(region.handleColor);
        region.handlePaint.setStyle(Paint.Style.FILL);
        region.handlePaint.setAntiAlias(true);
        region.handleRadius = region.view.getResources().getDisplayMetrics().density * 7.0F;
        region.mode = ClipRegion.Mode.None;
        return region;
    }

    public final Bitmap decodeSourceBitmap(BitmapFactory.Options options) {
        ClipImageHolder holder = ClipImageHolder.Holder.INSTANCE;
        // Each call reads the source from the start, and a URI is reopened every time, because the
        // bounds pass and the pixel pass each consume a stream.
        if (!holder.isUri) {
            byte[] bytes = holder.data;
            if (bytes == null) {
                reportError("loadInput reading image! sourceUri == null");
                return null;
            }
            // With inJustDecodeBounds set, this returns null by design; the caller reads only the
            // options fields.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        }
        Uri sourceUri = holder.uri;
        if (sourceUri == null) {
            reportError("loadInput reading image! sourceUri == null");
            return null;
        }
        ContentResolver contentResolver = getContentResolver();
        try (InputStream is = contentResolver.openInputStream(sourceUri)) {
            return BitmapFactory.decodeStream(is, null, options);
        } catch (Exception e) {
            reportError("loadInput reading image: " + e.getLocalizedMessage());
            reportError("loadInput reading image: bitmap isnull ");
        }
        return null;
    }


    private void decodeRegionCrop(Rect rect, int width, int height) {
        Bitmap croppedBitmap = null;
        try {
            BitmapRegionDecoder decoder = null;
            try {
                ClipImageHolder holder = ClipImageHolder.Holder.INSTANCE;
                if (!holder.isUri) {
                    byte[] bytes = holder.data;
                    // The region decoder works on the full-resolution source, not the sampled
                    // display bitmap.
                    decoder = BitmapRegionDecoder.newInstance(bytes, 0, bytes.length, false);
                } else {
                    try (InputStream is = getContentResolver().openInputStream(holder.uri)) {
                        decoder = BitmapRegionDecoder.newInstance(is, false);
                    } catch (Exception e) {
                        reportError("decodeRegionCrop error: " + e.getLocalizedMessage());
                    }
                }
            } catch (Exception e) {
                reportError("decodeRegionCrop error: " + e.getLocalizedMessage());
                return;
            }

            try {
                int decoderWidth = decoder.getWidth();
                int decoderHeight = decoder.getHeight();

                // check rotation
                if (rotation != 0) {
                    Matrix matrix = new Matrix();
                    matrix.setRotate(-rotation);
                    RectF rotatedRect = new RectF();
                    matrix.mapRect(rotatedRect, new RectF(rect));
                    rotatedRect.offset(
                            rotatedRect.left < 0 ? decoderWidth : 0,
                            rotatedRect.top < 0 ? decoderHeight : 0
                    );
                    rect = new Rect((int) rotatedRect.left, (int) rotatedRect.top, (int) rotatedRect.right, (int) rotatedRect.bottom);
                }

                BitmapFactory.Options opts = new BitmapFactory.Options();
                // RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888, halving the memory
                // for the crop.
                opts.inPreferredConfig = Bitmap.Config.RGB_565;
                croppedBitmap = decoder.decodeRegion(rect, opts);

                //增加极致压缩的逻辑
                OcrSdkContext sdkContext = OcrSdkContext.Holder.INSTANCE;
                OcrSDKConfig sdkConfig = sdkContext.ocrSDKConfig;
                if (sdkConfig != null && sdkConfig.getCompressLevel() == OcrCompressLevel.MINIMUM_LEVEL) {
                    Point minCompressSize = sdkConfig.getMinCompressSize();
                    if (null == minCompressSize)
                        minCompressSize = new Point(516, 380);
                    // For a portrait crop the bounds are swapped (width 380, height 516), so the
                    // longer side gets the larger limit.
                    if (width < height) {
                        width = minCompressSize.y;
                        height = minCompressSize.x;
                    } else {
                        width = minCompressSize.x;
                        height = minCompressSize.y;
                    }
                }

                if (croppedBitmap != null && (rect.width() > width || rect.height() > height || rotation != 0)) {
                    Matrix matrix = new Matrix();
                    // check scale
                    if (rect.width() > width || rect.height() > height) {
                        // The larger ratio is used, so the result covers both bounds: a 2000x1000
                        // rect with bounds 516x380 picks 0.38 over 0.258 and becomes 760x380.
                        float ratio = Math.max((float) width / (float) rect.width(), (float) height / (float) rect.height());
                        matrix.postScale(ratio, ratio);
                    }
                    // check rotate
                    if (rotation != 0) {
                        // The rotation is applied after scaling to restore the orientation the
                        // user saw on screen.
                        matrix.postRotate(rotation);
                    }
                    // Filtering is enabled for smoother downscaling.
                    croppedBitmap = Bitmap.createBitmap(croppedBitmap, 0, 0, croppedBitmap.getWidth(), croppedBitmap.getHeight(), matrix, true);
                }
            } catch (Exception e) {
                reportError("decodeRegionCrop error: " + e.getLocalizedMessage());
            }

        } catch (OutOfMemoryError e) {
            reportError("decodeRegionCrop error: " + e.getLocalizedMessage());
        }

        if (croppedBitmap != null) {
            encodeToBase64(croppedBitmap);
        }
    }

    private void deliverResult(String result, Bitmap bitmap) {
        ClipCallback callback = ClipImageHolder.Holder.INSTANCE.callback;
        if (callback == null) {
            return;
        }
        // An empty string means compression or encoding produced nothing.
        if (TextUtils.isEmpty(result)) {
            callback.onError("result is null");
        } else {
            callback.onSuccess(result);
        }
        // The view is emptied before the bitmap is recycled, for the same reason as in
        // cropAndFinish.
        clipView.setImage(new ClipBitmapHolder(null, 0), true);
        bitmap.recycle();
    }

    public final void reportError(String reason) {
        ClipCallback callback = ClipImageHolder.Holder.INSTANCE.callback;
        if (callback != null) {
            callback.onError(reason);
        }
        finish();
    }

    private static final String TAG = "ClipUtil";
    public final void encodeToBase64(Bitmap bitmap) {
        String result = "";

        // The limit is in kilobytes: 1024 KB unless minimum compression supplies its own upper
        // limit.
        int maxLimitSize = 1 * 1024;
        OcrSdkContext sdkContext = OcrSdkContext.Holder.INSTANCE;
        OcrSDKConfig sdkConfig = sdkContext.ocrSDKConfig;
        if (sdkConfig != null && sdkConfig.getCompressLevel() == OcrCompressLevel.MINIMUM_LEVEL) {
            maxLimitSize = sdkConfig.getMinCompressUpperLimitKb();
        }

        try (ByteArrayOutputStream baos = new ByteArrayOutputStream()){
            int quality = 95;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            while (true) {
                byte[] b = baos.toByteArray();
                // Integer division truncates, so 1500 bytes counts as 1 KB.
                long usedVolume = b.length / 1024;
                // Quality steps down by 5 from 95 until the output fits or quality reaches 5, so
                // there are at most 19 compressions.
                if (usedVolume <= maxLimitSize || quality <= 5) {
                    break;
                }
                baos.reset();
                quality = quality - 5;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            }
            byte[] res = baos.toByteArray();
            // NO_WRAP produces a single line with no newline characters.
            result = Base64.encodeToString(res, Base64.NO_WRAP);
        } catch (IOException e) {
            LogHelper.Holder.INSTANCE.log(TAG, "changeBitMapToString error: " + e.getLocalizedMessage());
        }

        String data = result;
        // Delivered on the UI thread because deliverResult touches clipView.
        runOnUiThread(() -> deliverResult(data, bitmap));
    }
}
