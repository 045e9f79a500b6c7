/*
 * Loads bitmaps from files and converts dp sizes to pixels. decodeScaledBitmap reads the image
 * bounds first. It then decodes again with a subsampling factor chosen from the longer side.
 * loadCachedFace decodes a per-number JPEG from the app cache directory at full size. Failures are
 * logged or printed and come back as a null result.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.melberen.common.utils.LogExtKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class BitmapUtils {

    /**
     * 把dp单位与pixal单位进行转换
     */
    public static int dpToPx(Context context,float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Description: 图像等比例缩放<br>
     */
    public static Bitmap decodeScaledBitmap(String filePath) {

        Bitmap bitmap = null;

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, only outWidth and outHeight are filled in. The flag
            // must be cleared before the second decode, or no pixels would be loaded.
            bitmap = BitmapFactory.decodeFile(filePath, options); // 此时返回bm为空
            options.inJustDecodeBounds = false;

            // 分辨率
            final int oldwidth = options.outWidth;
            final int oldheight = options.outHeight;
            LogExtKt.log("robotlog", "--zoomImage oldwidth:" + oldwidth +
                    "oldheight:" + oldheight);
            int scale = 1; // 缩放比例

            // The factor is the truncated ratio of the longer side to 1080 for landscape or 1920
            // for portrait. A 4000x3000 image gives 4000/1080 = 3.7, so 3. A 3000x4000 image gives
            // 4000/1920 = 2.08, so 2. Square images are never subsampled.
            if (oldwidth > oldheight) {
                if (oldwidth > 1080) {
                    scale = (int) (options.outWidth / 1080f);
                }
            } else if (oldwidth < oldheight) {
                // 缩到适合屏幕高
                if (oldheight > 1920) {
                    scale = (int) (options.outHeight / 1920f);
                }
            }
            if (scale <= 0) {
                scale = 1;
            }
            options.inSampleSize = scale;

            bitmap = BitmapFactory.decodeFile(filePath, options);
            // If the file cannot be decoded, bitmap is null here, the size log throws, and the
            // catch lets null be returned.
            LogExtKt.log("coderlog", "--zoomImage newwidth:" + bitmap.getWidth() +
                    "newheight:" + bitmap.getHeight());

        } catch (Exception e) {
            LogExtKt.logException("coderlog", e);
            LogExtKt.log("coderlog", "--file2BitmapUpload Exception");
        }
        return bitmap;
    }


    /**
     * Description: 加载脸部图片<br>
     */
    public static Bitmap loadCachedFace(Context context, String phoneNumber) {

        String fielpath = context.getCacheDir().getPath() + "/t3face/" + phoneNumber + ".jpg";
        File file = new File(fielpath);

        // A missing cache file returns null without opening a stream.
        if (!file.exists()) {
            return null;
        }

        InputStream in = null;
        Bitmap bitmap = null;
        try {
            in = new FileInputStream(fielpath);
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }

        return bitmap;
    }
}
