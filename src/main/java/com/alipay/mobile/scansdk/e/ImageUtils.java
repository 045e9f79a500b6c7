/*
 * Decodes an image from a file descriptor or a file into a downscaled, upright bitmap, and maps
 * points from a rotated work frame into preview coordinates. Both decode paths read the EXIF
 * orientation, decode bounds only, get a sample size from computeSampleSize against a 1500-pixel
 * long side, decode for real, then pass the bitmap through rotateThumbnail and record original and
 * final sizes. Either path returns null when the input is missing or decoding yields no bitmap.
 */
package com.alipay.mobile.scansdk.e;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.os.Build;

import com.alipay.mobile.bqcscanservice.Logger;

import java.io.File;
import java.io.FileDescriptor;

public class ImageUtils {
  private static final String TAG = "ImageUtils_SCAN";
  /**
   * Target long side for downsampling; images whose long side is below this decode at full size.
   */
  private static final int MAX_SIDE = 1500; 

    /**
     * Carries the decoded bitmap with its sizes: originalWidth and originalHeight are the
     * undecoded, unrotated image size, while width and height are read from the final bitmap after
     * sampling and rotation.
     */
    public static class Thumbnail{
        public Bitmap bitmap;
        public int rotation;
        public int sampleSize;
        public int originalHeight;
        public int originalWidth;
        public int height;
        public int width;
    }

    /**
     * 直接使用解码图片，防止内存不够
     */
    public static final ImageUtils.Thumbnail decodeThumbnail(FileDescriptor descriptor){
        Bitmap bitmap = null;
        int rotation = 0;
        if (descriptor == null){
            return null;
        }

        // The FileDescriptor constructor of ExifInterface exists only from API 24, so on older
        // devices rotation stays 0 and the image is returned as stored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                ExifInterface exif = new ExifInterface(descriptor);
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotation = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotation = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotation = 270;
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                rotation = 0;
            }
        }
        
    	try {
    		//创建解码选项
    		BitmapFactory.Options options = new BitmapFactory.Options();
    		// A bounds-only pass fills outWidth and outHeight without allocating pixels, so the
    		// sample size can be chosen before memory is spent.
    		options.inJustDecodeBounds = true;
    		
    		//通过文件解码bitmap，利用options选项
    		BitmapFactory.decodeFileDescriptor(descriptor,null, options);
    		
    		//获得原始图片尺寸
    		int originalWidth = options.outWidth;
    		int originalHeight = options.outHeight;
    		
    		//计算inSampleSize值
    		int sampleSize = computeSampleSize(options, MAX_SIDE);
    		options.inSampleSize = sampleSize;
    		options.inInputShareable = true;
    		options.inPurgeable = true;
    		options.inJustDecodeBounds = false;
    		
    		//根据options值创建bitmap
    		bitmap = BitmapFactory.decodeFileDescriptor(descriptor,null,options);
    		if(bitmap == null){
    			Logger.d(TAG, new Object[]{"createThumbBitmapFromFd: decodeFile=null"});
    			return null;
    		}
            Bitmap.Config config = bitmap.getConfig();
            Logger.d(TAG, new Object[]{"createThumbBitmapFromFd, Width= ", originalWidth,", Height=" , originalHeight
                     , ", rotation=",rotation,",longSide=",MAX_SIDE,", type=",config.name()});

            ImageUtils.Thumbnail thumbnail = new ImageUtils.Thumbnail();
            thumbnail.bitmap = bitmap;
            thumbnail.rotation = rotation;
            thumbnail.sampleSize = sampleSize;
            thumbnail = rotateThumbnail(thumbnail);
            thumbnail.originalHeight = originalHeight;
            thumbnail.originalWidth = originalWidth;
            // For 90 or 270 degrees width and height swap. Example: a 4000x3000 image with sample
            // size 4 decodes to about 1000x750, and after a 90-degree turn width becomes 750 and
            // height 1000, while originalWidth stays 4000.
            thumbnail.height = thumbnail.bitmap.getHeight();
            thumbnail.width = thumbnail.bitmap.getWidth();
            
            return  thumbnail;
    	} catch (Throwable e) {
    		Logger.e(TAG, new Object[]{"createThumbnail error:",e.getMessage()});
    		return null;
    	}    	
    }    
    
    /**
     * 直接使用解码图片，防止内存不够
     */
    public static final ImageUtils.Thumbnail decodeThumbnail(File imgFile){
        // A null or nonexistent file returns null before any EXIF or decode work.
        if (null == imgFile || !imgFile.exists()){
            return  null;
        }
        int rotation = 0;
        Bitmap bitmap = null;
        try {
            ExifInterface exif = new ExifInterface(imgFile.getAbsolutePath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            rotation = 0;
        }
        //创建解码选项
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        //通过文件解码bitmap，利用options选项
        BitmapFactory.decodeFile(imgFile.getPath(),options);

        //获得原始图片尺寸
        int originalWidth = options.outWidth;
        int originalHeight = options.outHeight;

        //计算inSampleSize值
        int sampleSize = computeSampleSize(options, MAX_SIDE);
        options.inSampleSize = sampleSize;
        options.inInputShareable = true;
        options.inPurgeable = true;
        options.inJustDecodeBounds = false;

        // Failures in the full decode are only logged here; bitmap stays null and the method falls
        // through to return null below.
        try{
            //根据options值创建bitmap
            bitmap = BitmapFactory.decodeFile(imgFile.getPath(),options);
            if(bitmap == null){
                Logger.d(TAG, new Object[]{"createThumbBitmapFromFile: decodeFile=null"});
                return null;
            }
            Bitmap.Config config = bitmap.getConfig();
            Logger.d(TAG, new Object[]{"createThumbBitmapFromFile, Width=", originalWidth,", Height=" , originalHeight
                    , ", rotation=",rotation,",longSide=",MAX_SIDE,", type=",config.name()});
        }catch (Throwable e){
            Logger.d(TAG, new Object[]{"createThumbBitmapFromFile",e.getLocalizedMessage()});
        }


        if (null!=bitmap){
            ImageUtils.Thumbnail thumbnail = new ImageUtils.Thumbnail();
            thumbnail.bitmap = bitmap;
            thumbnail.rotation = rotation;
            thumbnail.sampleSize = sampleSize;
            thumbnail = rotateThumbnail(thumbnail);
            thumbnail.originalHeight = originalHeight;
            thumbnail.originalWidth = originalWidth;
            thumbnail.height = thumbnail.bitmap.getHeight();
            thumbnail.width = thumbnail.bitmap.getWidth();

            return  thumbnail;
        } else {
            return null;
        }
    }

    /**
     * Returns the same object untouched for a zero rotation, otherwise a rotated copy replaces its
     * bitmap.
     */
    private static ImageUtils.Thumbnail rotateThumbnail(ImageUtils.Thumbnail thumbnail) {
        if (thumbnail == null || thumbnail.rotation == 0){
            return thumbnail;
        }
        
        Matrix matrix = new Matrix();
        // The pivot uses integer halves of the size; Bitmap.createBitmap with a matrix sizes the
        // output to the rotated bounds, so the pivot does not change the resulting dimensions.
        matrix.postRotate(thumbnail.rotation, thumbnail.bitmap.getWidth()/2, thumbnail.bitmap.getHeight() / 2);

        Bitmap rotatedBitmap = Bitmap.createBitmap(thumbnail.bitmap, 0, 0, thumbnail.bitmap.getWidth(), thumbnail.bitmap.getHeight(), matrix, true);

        // The source bitmap is recycled here, so any caller holding the pre-rotation bitmap must
        // not draw or read it after this call.
        thumbnail.bitmap.recycle();

        if (rotatedBitmap != null){
        	thumbnail.bitmap = rotatedBitmap;
        } else{
        	thumbnail = null;
        }

        return  thumbnail;
    }
    
    /**
     * Returns the smallest power of two strictly greater than the ratio when the ratio is at most
     * 8, otherwise the ratio rounded up to a multiple of 8; BitmapFactory rounds a
     * non-power-of-two sample size down to a power of two.
     */
    private static final int computeSampleSize(BitmapFactory.Options options, int placardDetectLongSide){
      int width = options.outWidth;
      int height = options.outHeight;
      Object[] logArgs = new Object[4]; logArgs[0] = "computeInitialSampleSize w="; logArgs[1] = Integer.valueOf(width); logArgs[2] = ",h="; logArgs[3] = Integer.valueOf(height); Logger.d(TAG, logArgs);

      int longSide = Math.max(width, height);
      // Failed bounds decodes report -1 sizes, which land here and give a sample size of 1.
      if (longSide < placardDetectLongSide)
        return 1;
      // only the width decides whether the long side is divided down
      int ratio = width > placardDetectLongSide ? longSide / placardDetectLongSide : 1;
      int roundedSize;
      // Worked values: 4000x3000 gives ratio 4000/1500 = 2 and the loop goes 1, 2, 4, returning 4;
      // a 1000x3000 portrait gives ratio 1 and returns 2; ratio 8 returns 16; ratio 9 gives 16 and
      // ratio 17 gives 24.
      if (ratio <= 8) {
        roundedSize = 1;
        while (roundedSize <= ratio) {
          roundedSize <<= 1;
        }
      } else {
        roundedSize = 8 * ((ratio + 7) / 8);
      }
      return roundedSize;
    }
    
    /**
     * Maps (x, y) from the work frame into the preview by moving the work centre to the origin,
     * rotating by angle, scaling to the preview size and moving to the preview centre; the result
     * is truncated toward zero.
     */
    public static final Point mapPoint(int x, int y, 
    		int workWidth,int workHeight,int angle,final int previewWidth ,final int previewHeight ){
    	final float scaleX;
    	final float scaleY;
    	// For 90 and 270 degrees the rotated work frame has its width and height swapped, so each
    	// preview side is divided by the opposite work side; any other angle uses the unswapped
    	// sizes.
    	if ( angle != 90 && angle != 270 ){
    		scaleX = previewWidth * 1.f / workWidth;
        	scaleY = previewHeight * 1.f / workHeight;	
    	}else{
    		scaleX = previewWidth * 1.f / workHeight;
        	scaleY = previewHeight * 1.f / workWidth;
    	}
    	
    	Matrix matrix = new Matrix();
        matrix.postTranslate(-workWidth/2, -workHeight/2);
        matrix.postRotate(angle);
        matrix.postScale(scaleX, scaleY);
        matrix.postTranslate(previewWidth/2, previewHeight/2);	      
        // Example with work 640x480, angle 90 and preview 1080x1440: both scales are 2.25, the
        // centre (320, 240) maps to (540, 720), and the corner (0, 0) goes to (-320, -240),
        // rotates to (240, -320), scales to (540, -720) and ends at (1080, 0).
        float[] p = {x, y};
        matrix.mapPoints(p);
        
        Point point = new Point();
        point.x = (int) p[0];
        point.y = (int) p[1];
        return point;
    }
}
