package com.briletia.camera.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.hardware.Camera;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;

/**
 * Picture and video helpers of the capture pages: rotate and save shots, draw the watermark,
 * take a video's first frame and join recorded parts into one mp4.
 */
public class BitmapTools {

    /**
     * 相机传感器相对屏幕的旋转：后置 90°，前置 270° 且左右镜像
     */
    private static Matrix cameraMatrix(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Matrix matrix = new Matrix();
        try {
            Camera.getCameraInfo(cameraId, info);
            matrix.postRotate(info.orientation);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                matrix.postScale(-1, 1);
            }
        } catch (RuntimeException e) {
            matrix.postRotate(90);
        }
        return matrix;
    }

    public static Bitmap rotateBitmapByDegree(int cameraId, String filePath) {
        Bitmap source = BitmapFactory.decodeFile(filePath);
        if (source == null) {
            return null;
        }
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), cameraMatrix(cameraId), true);
    }

    /**
     * 把拍到的照片转正后写回原文件
     */
    public static void createBitmapAndSave(int cameraId, String path) {
        Bitmap bitmap = rotateBitmapByDegree(cameraId, path);
        if (bitmap != null) {
            saveBitmap(bitmap, path);
        }
    }

    /**
     * 预览与照片比例不同时，先按预览比例居中裁剪照片，再转正写回原文件
     */
    public static void createBitmapAndSave(int cameraId, String path, double scalePreview, double scalePicture,
                                           Camera.Size previewSize, Camera.Size picSize) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            return;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        if (scalePicture > scalePreview) {
            cropWidth = (int) (height * scalePreview);
        } else {
            cropHeight = (int) (width / scalePreview);
        }
        Bitmap bitmap = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2,
                cropWidth, cropHeight, cameraMatrix(cameraId), true);
        saveBitmap(bitmap, path);
    }

    public static Bitmap scaleMatrix(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * 在照片左下角逐行画上水印文字，空行跳过
     */
    public static Bitmap drawTextToBitmap(String path, String[] texts) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            return null;
        }
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(2, 1, 1, Color.BLACK);
        paint.setTextSize(bitmap.getWidth() / 30f);
        float lineHeight = paint.getTextSize() * 1.4f;
        float x = paint.getTextSize();
        float y = bitmap.getHeight() - lineHeight * texts.length;
        for (String text : texts) {
            if (text != null && !text.isEmpty()) {
                canvas.drawText(text, x, y, paint);
            }
            y += lineHeight;
        }
        return bitmap;
    }

    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 取录像首帧存为 FileManager.DEFAULT_SAVE_VIDEO_FRAME_PATH，返回该路径；取不到返回 null
     */
    public static String getFrameAtTime(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime(0);
            File out = new File(FileManager.DEFAULT_SAVE_VIDEO_FRAME_PATH);
            if (frame == null || !FileManager.createFolder(out.getParent())) {
                return null;
            }
            return saveBitmap(frame, out.getAbsolutePath()) ? out.getAbsolutePath() : null;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public static String getFrameAtTime(int cameraId, String videoPath) {
        return getFrameAtTime(videoPath);
    }

    /**
     * 按顺序把多段录像拼成 folderPath 下的一个 mp4，返回其路径；失败返回 null
     */
    @SuppressLint("WrongConstant")
    public static String startComposeVideos(String folderPath, List<String> videoPaths) {
        if (videoPaths == null || videoPaths.isEmpty()) {
            return null;
        }
        File out = new File(folderPath, "compose_" + System.currentTimeMillis() + ".mp4");
        MediaMuxer muxer = null;
        try {
            muxer = new MediaMuxer(out.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            HashMap<String, Integer> tracks = new HashMap<>();
            MediaExtractor first = new MediaExtractor();
            first.setDataSource(videoPaths.get(0));
            for (int i = 0; i < first.getTrackCount(); i++) {
                MediaFormat format = first.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                String kind = mime != null && mime.startsWith("video/") ? "video" : "audio";
                if (!tracks.containsKey(kind)) {
                    tracks.put(kind, muxer.addTrack(format));
                }
            }
            first.release();
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(2 * 1024 * 1024);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long offsetUs = 0;
            for (String path : videoPaths) {
                MediaExtractor extractor = new MediaExtractor();
                extractor.setDataSource(path);
                long lastUs = 0;
                for (int i = 0; i < extractor.getTrackCount(); i++) {
                    String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                    Integer track = tracks.get(mime != null && mime.startsWith("video/") ? "video" : "audio");
                    if (track == null) {
                        continue;
                    }
                    extractor.selectTrack(i);
                    int size;
                    while ((size = extractor.readSampleData(buffer, 0)) >= 0) {
                        info.set(0, size, offsetUs + extractor.getSampleTime(), extractor.getSampleFlags());
                        muxer.writeSampleData(track, buffer, info);
                        lastUs = Math.max(lastUs, extractor.getSampleTime());
                        extractor.advance();
                    }
                    extractor.unselectTrack(i);
                    extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                }
                extractor.release();
                offsetUs += lastUs + 33_000;
            }
            muxer.stop();
            return out.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            out.delete();
            return null;
        } finally {
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (RuntimeException ignored) {
                }
            }
        }
    }
}
