/*
 * Static helpers that convert bitmaps to and from Base64 and save bitmaps as JPEG files in an
 * app-named folder on external storage. They also re-encode image files larger than 1 MiB and cut
 * bitmaps into circles. compressImageFile decodes the file and passes the result to
 * saveBitmapToFile, which writes into the shared storageDirectory. toScreenCircleBitmap first
 * scales to a size derived from the display width, then passes the result to toCircleBitmap.
 */
package com.briletia.car.driver.login.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;
import android.util.Base64;
import android.view.WindowManager;

import com.t3.common.ApplicationKt;
import com.briletia.car.driver.R;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    /**
     * Evaluated once, when the class initializes, from the external storage root plus the app name
     * string. The global context must therefore already be available the first time any member of
     * this class is touched.
     */
    public static String storageDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
            + ApplicationKt.getContextGlobal().getResources().getString(R.string.app_name);

    /**
     * Base64.decode throws IllegalArgumentException on malformed input. decodeByteArray returns
     * null when the bytes are not a decodable image.
     */
    public static Bitmap decodeBase64Bitmap(String bitmapBase64) {
        byte[] buffer = android.util.Base64.decode(bitmapBase64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
    }

    public static String encodeBitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 is ignored and transparency is kept.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        byte[] bytes = outputStream.toByteArray();
        // With DEFAULT flags the encoded string contains line breaks, which decodeBase64Bitmap
        // accepts on the way back.
        return android.util.Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * 将bitmap保存为文件
     */
    public static File saveBitmapToFile(Bitmap bt, int quality) throws IOException {
        File file = null;
        // A null bitmap writes nothing, and the method returns null.
        if (bt != null) {
            File fileDirectory = new File(storageDirectory);
            if (!fileDirectory.exists()) {
                // mkdir creates only the last path segment. If a parent folder is missing, the
                // FileOutputStream below throws IOException.
                fileDirectory.mkdir();
            }
            // The file name is the current time in milliseconds, for example 1700000000000.jpg.
            String filename = System.currentTimeMillis() + ".jpg";
            file = new File(fileDirectory, filename);
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            // Output is JPEG to match the .jpg name; quality sets the lossy encoding level.
            bt.compress(Bitmap.CompressFormat.JPEG, quality, bos); //图片品质度
            bos.flush();
            // The stream is flushed and closed only on success. If compress or flush throws, the
            // exception propagates to the caller.
            bos.close();
        }
        return file;
    }

    public static File compressImageFile(File imageFile) {
        File result = imageFile;
        try {
            // Only existing regular files larger than 1,048,576 bytes are re-encoded. A
            // 2,000,000-byte file is decoded again, while a 500,000-byte or missing file is
            // returned unchanged.
            if (imageFile.exists() && imageFile.isFile() && imageFile.length() > 1 * 1048576L) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // RGB_565 stores 2 bytes per pixel instead of 4, halving decode memory and
                // dropping any alpha channel.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
                // The result is a new JPEG at quality 100 in storageDirectory, and the source file
                // stays in place. If decodeFile returns null, saveBitmapToFile returns null and so
                // does this method.
                result = saveBitmapToFile(bitmap, 100);
            }
        } catch (IOException e) {
            // On IOException the result falls back to the original file.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * change bitmap to a circle bitmap
     */

    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float roundPx;
        float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
        // Crops a square whose side is the shorter edge. A 200x300 portrait keeps its top 200x200
        // region, while a 300x200 landscape is trimmed equally on the left and right.
        if (width <= height) {
            // The halving is integer division done before the cast, so a width of 201 gives a
            // corner radius of 100.
            roundPx = (float) (width / 2);
            top = 0;
            bottom = width;
            left = 0;
            right = width;
            height = width;
            dst_left = 0;
            dst_top = 0;
            dst_right = width;
            dst_bottom = width;
        } else {
            roundPx = (float) (height / 2);
            // For a 301x200 bitmap the clip is 50, so the source spans x = 50..251, which is 201
            // px drawn into a 200 px destination.
            float clip = (width - height) / 2;
            left = clip;
            right = width - clip;
            top = 0;
            bottom = height;
            width = height;
            dst_left = 0;
            dst_top = 0;
            dst_right = height;
            dst_bottom = height;
        }

        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
        final Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);
        final RectF rectF = new RectF(dst);

        paint.setAntiAlias(true);

        // Clears the new bitmap to fully transparent, so everything outside the circle stays
        // see-through.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // A rounded rectangle whose radius is half the side draws a filled circle. That circle is
        // the mask for the next draw.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // SRC_IN keeps source pixels only where the mask is already opaque, which cuts the photo
        // to the circle.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);
        return output;
    }

    /**
     * change the bmp to display on screen as a circle bitmap
     */
    public static Bitmap toScreenCircleBitmap(Context context, Bitmap bmp) {
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        int width = point.x;
        // The target size is one twentieth of the display width, so a 1080 px wide display gives a
        // 54x54 bitmap.
        int displayWidth = width / 20;
        return toCircleBitmap(scaleBitmap(bmp, displayWidth, displayWidth));
    }

    /**
     * 按比例放大缩小图片
     *
     * @param origin    原图
     * @param newWidth  缩放后宽度
     * @param newHeight 缩放后高度
     * @return 返回缩放后的Bitmap
     */
    public static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        if (origin == null) {
            return null;
        }
        int height = origin.getHeight();
        int width = origin.getWidth();
        // Each axis is scaled independently, so the aspect ratio can change. For example, 100x200
        // scaled to 50x50 uses factors 0.5 and 0.25.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);// 使用后乘
        // The filter flag is false, so pixels are sampled without bilinear smoothing.
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
    }
}
