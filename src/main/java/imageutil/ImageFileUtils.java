/*
 * Helpers for image files on disk. createUniqueFile picks a free name in a directory and creates
 * the file. getExifRotation turns the EXIF orientation tag into degrees, and rotateBitmap turns a
 * bitmap by that angle with a matrix. rotateImageFile chains these: it decodes a file, rotates it
 * by its EXIF angle, and writes the result as JPEG through saveBitmap into FileUtil.SAVE_DIR under
 * a unique name. getRotatedImageSize uses the same angle to report the width and height after
 * rotation, decoding a subsampled copy when a rotation is needed.
 */
package imageutil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import androidx.annotation.Nullable;

import com.briletia.lib.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageFileUtils {

    /**
     * 创建唯一的文件。
     *
     * @return 如果创建文件成功，返回该文件；否则返回null。
     */
    @Nullable
    public static File createUniqueFile(@Nullable String mediaFile,String path) {
        // A null name gives null without touching the file system.
        if (mediaFile == null) {
            return null;
        }

        File file = new File(path, mediaFile);
        if (!file.exists()) {
            try {
                // createNewFile returns false if the file appeared between the exists check and
                // this call, and that case is reported as null.
                if (!file.createNewFile()) {
                    return null;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            String extensionName = "";

            // A dot counts as the start of an extension only after the first character, so a name
            // like ".nomedia" keeps its whole text as the base and gets no extension.
            int extensionPosition = mediaFile.lastIndexOf('.');
            if (extensionPosition > 0) {
                extensionName = mediaFile.substring(extensionPosition);
                mediaFile = mediaFile.substring(0, extensionPosition);
            }

            int n = 0;
            // A growing counter is added before the extension until a free name turns up; with
            // "a.jpg" and "a(1).jpg" present, "a.jpg" becomes "a(2).jpg".
            while (file.exists()) {
                ++n;
                String newName = mediaFile + "(" + n + ")" + extensionName;

                file = new File(path, newName);
            }
            try {
                // 创建文件
                if (!file.createNewFile()) {
                    return null;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        return file;
    }

    public static int getExifRotation(String filePath) {
        int rotation = 0;//图片角度
        try {
            ExifInterface exif = new ExifInterface(filePath);
            // Only the three plain rotation orientations map to an angle; mirrored orientations, a
            // missing tag and unknown values all leave 0.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (IOException e) {
            // A file whose EXIF data cannot be read is treated as unrotated.
            e.printStackTrace();
        }

        return rotation;
    }

    public static String rotateImageFile(String filePath){

        try{
            Bitmap bm = BitmapFactory.decodeFile(filePath, null);

            // When the angle is 0, the original path comes back unchanged and no new file is
            // written.
            int rotation = getExifRotation(filePath);//图片角度
            if(rotation==0)
                return filePath;//无需旋转

            Bitmap originBmp = rotateBitmap(bm, rotation);

            // The rotated copy goes to FileUtil.SAVE_DIR under the source's file name,
            // de-duplicated by createUniqueFile, so the source file stays where it is.
            File imageFile = createUniqueFile(FileUtil.getFileName(filePath),FileUtil.SAVE_DIR);
            if(imageFile==null)
                return  filePath;

            saveBitmap(imageFile,originBmp);
            // The bitmap is recycled once it has been written and must not be used after this
            // point.
            originBmp.recycle();

            filePath = imageFile.getAbsolutePath();
        }catch (Exception e){

        }
        // Any failure leaves filePath as it was passed in, so callers get either the new file's
        // absolute path or the original one.
        return filePath;
    }
    public static int[] getRotatedImageSize(String filePath){
        int[] size=new int[2];
        try{

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true; // 这个值设置为true。表示我们不加载图片。只返回图片的宽高信息和类型。
            BitmapFactory.decodeFile(filePath, options);
            float srcWidth = options.outWidth; // 原始宽
            float srcHeight = options.outHeight; //源始高
            int inSampleSize = 1; // 压缩比例。缺省为1，即原始大小

            int rotation = getExifRotation(filePath);//图片角度

            // With no rotation, the size from the header comes back directly, with no pixel
            // decode.
            if(rotation==0) {
                size[0]=(int) srcWidth;
                size[1]=(int) srcHeight;
                return size;
            } else {

                //缺省支持WVGA = 480 * 800;
                float requestWidth = 480f;
                float requestHeight = 800f;

                //角度是90或270时宽高互换
                if(rotation==90||rotation==270){
                    requestWidth = 800f;
                    requestHeight = 480f;
                }

                // The sample size is the whole-number ratio of the longer side to its target; a
                // 1600x1200 landscape source with rotation 90 has target width 800, so
                // inSampleSize = 1600 / 800 = 2. Square images match neither branch and keep 1.
                if (srcWidth > srcHeight && srcWidth>requestWidth) {
                    inSampleSize = (int) (srcWidth / requestWidth);
                } else if (srcWidth < srcHeight && srcHeight>requestHeight) {
                    inSampleSize = (int) (srcHeight / requestHeight);
                }

                // Keeps the value handed to the decoder at least 1.
                if(inSampleSize<=0){
                    inSampleSize = 1;
                }

                BitmapFactory.Options newOpts = new BitmapFactory.Options();
                newOpts.inSampleSize = inSampleSize;// 这个值是一个整数。如果等于4，那么预览图为原图的高和宽各1/4，像素个数则为原图的1/16
                newOpts.inDither = true;
                newOpts.inPreferredConfig = Bitmap.Config.ARGB_8888; //该模式是默认的,可不设
                Bitmap smallBitmap = BitmapFactory.decodeFile(filePath, newOpts);

                smallBitmap = rotateBitmap(smallBitmap, rotation);//根据角度旋转图片
                // The size reported is that of the subsampled, rotated bitmap, not the full image;
                // the 1600x1200 source at rotation 90 with sample 2 decodes to 800x600 and comes
                // back as 600x800.
                size[0]=smallBitmap.getWidth();
                size[1]=smallBitmap.getHeight();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On an exception the array keeps whatever was already filled in, zeros if nothing was.
        return size;
    }
    /**
     * Rotates about the origin with filtering; on OutOfMemoryError the source comes back
     * unrotated. When a new bitmap is made, the source is recycled, so callers must use only the
     * returned bitmap.
     */
    public static Bitmap rotateBitmap(Bitmap origin, int alpha) {
        Bitmap bitmap=null;
        Matrix matrix = new Matrix();
        matrix.postRotate(alpha);
        try {
            bitmap= Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
        }

        if(bitmap==null)
            bitmap=origin;

        // createBitmap can hand back the source itself, and the fallback above does too; recycling
        // is skipped then so the returned bitmap stays usable.
        if (origin != bitmap) {
            origin.recycle();
        }
        return bitmap;
    }
    public static File saveBitmap(File file,Bitmap bitmap) {
        // Parent directories are made before writing whenever the target does not exist yet.
        if (!file.exists()||file.isDirectory()) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream stream = null;
        try{
            file.deleteOnExit();
            file.createNewFile();
            stream = new FileOutputStream(file);
            // Writes JPEG at quality 100 whatever the file's extension.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
        } catch (IOException e) {
            file.deleteOnExit();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    file.deleteOnExit();
                }
            }
        }
        // The same File comes back whether or not the write succeeded.
        return file;
    }
}
