/*
 * Turns a nine-patch PNG from the assets, with its one-pixel marker border still present, into a
 * drawable. loadBitmap opens the asset, and decodeNinePatch calls buildChunk to read the top and
 * left borders into a chunk byte array; setPadding then fills in padding from the bottom and right
 * borders. The border is cropped off and the chunk is attached to the bitmap.
 * loadNinePatchDrawable reads the padding back with readPadding. All chunk integers are
 * little-endian.
 */
package app.map.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class NinePatchUtil {

  public static int readInt(byte[] chunk, int offset) {
    // Rebuilds an int from four bytes in the order putInt writes them; the bytes 05 00 00 00 at
    // the offset give 5.
    return (chunk[offset + 3] << 24) | ((chunk[offset + 0] & 0xFF) | (chunk[offset + 1] << 8) | (chunk[offset + 2] << 16));
  }

  public static Bitmap decodeNinePatch(InputStream in) throws Exception {
    Bitmap source = BitmapFactory.decodeStream(in);
    byte[] chunk = buildChunk(source);
    // An image whose chunk fails this check is returned whole, border included.
    if (NinePatch.isNinePatchChunk(chunk)) {
      // Drops one pixel on every side, so a 12x12 source yields 10x10; the source then goes to
      // AuthConfig.releaseBitmap and is not used again here.
      Bitmap bitmap = Bitmap.createBitmap(source, 1, 1, source.getWidth() - 2, source.getHeight() - 2);
      AuthConfig.releaseBitmap(source);
      // Both branches use reflection: the setNinePatchChunk method from API 28 on, and the
      // mNinePatchChunk field before that.
      if (Build.VERSION.SDK_INT >= 28) {
        Method method = bitmap.getClass().getDeclaredMethod("setNinePatchChunk", byte[].class);
        method.setAccessible(true);
        method.invoke(bitmap, chunk);
      } else {
        Field field = bitmap.getClass().getDeclaredField("mNinePatchChunk");
        field.setAccessible(true);
        field.set(bitmap, chunk);
      }
      return bitmap;
    }
    return source;
  }

  public static Drawable loadNinePatchDrawable(Context context, String path) throws Exception {
    Bitmap bitmap = loadBitmap(context, path);
    if (bitmap.getNinePatchChunk() == null) {
      return new BitmapDrawable(context.getResources(), bitmap);
    }
    Rect rect = new Rect();
    readPadding(bitmap.getNinePatchChunk(), rect);
    return new NinePatchDrawable(context.getResources(), bitmap, bitmap.getNinePatchChunk(), rect, null);
  }

  public static void setPadding(Bitmap bitmap, byte[] chunk) {
    int width = bitmap.getWidth() - 2;
    int[] pixels = new int[width];
    bitmap.getPixels(pixels, 0, width, 1, bitmap.getHeight() - 1, width, 1);
    int paddingLeft = 0;
    int paddingRight = 0;
    int paddingTop = 0;
    int paddingBottom;

    for (int x = 0; x < width; x++) {
      // -16777216 is 0xFF000000, opaque black in ARGB; only exactly that value counts as a marker.
      if (-16777216 == pixels[x]) {
        paddingLeft = x;
        putInt(chunk, 12, paddingLeft);
        break;
      }
    }

    for (paddingLeft = width - 1; paddingLeft >= 0; paddingLeft--) {
      if (-16777216 == pixels[paddingLeft]) {
        // Traced: with an inner width of 10 and the last black marker at 6, this writes 10 - 6 - 2
        // = 2. When no marker is found, the offset keeps the zero from the chunk header.
        paddingRight = width - paddingLeft - 2;
        putInt(chunk, 16, paddingRight);
        break;
      }
    }

    int height = bitmap.getHeight() - 2;
    pixels = new int[height];
    bitmap.getPixels(pixels, 0, 1, bitmap.getWidth() - 1, 0, 1, height);

    for (int y = 0; y < height; y++) {
      if (-16777216 == pixels[y]) {
        paddingTop = y;
        putInt(chunk, 20, paddingTop);
        break;
      }
    }

    for (paddingTop = height - 1; paddingTop >= 0; paddingTop--) {
      if (-16777216 == pixels[paddingTop]) {
        paddingBottom = height - paddingTop - 2;
        putInt(chunk, 24, paddingBottom);
        break;
      }
    }
  }

  public static void writeInt(OutputStream os, int i) throws IOException {
    os.write((i >> 0) & 0xFF);
    os.write((i >> 8) & 0xFF);
    os.write((i >> 16) & 0xFF);
    os.write((i >> 24) & 0xFF);
  }

  public static void putInt(byte[] chunk, int offset, int i) {
    chunk[offset + 0] = (byte) (i >> 0);
    chunk[offset + 1] = (byte) (i >> 8);
    chunk[offset + 2] = (byte) (i >> 16);
    chunk[offset + 3] = (byte) (i >> 24);
  }

  public static void readPadding(byte[] buf, Rect rect) {
    rect.left = readInt(buf, 12);
    rect.right = readInt(buf, 16);
    rect.top = readInt(buf, 20);
    rect.bottom = readInt(buf, 24);
  }

  public static byte[] buildChunk(Bitmap bitmap) throws IOException {
    final int width = bitmap.getWidth();
    final int height = bitmap.getHeight();
    final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    // Reserves a 32-byte header. Bytes 0 to 3 are filled in once the divs are counted, and offsets
    // 12 to 27 receive the four padding ints from setPadding.
    for (int i = 0; i < 32; ++i) {
      byteArrayOutputStream.write(0);
    }

    // stretch markers on the top border
    final int innerWidth = width - 2;
    int[] pixels = new int[innerWidth];
    bitmap.getPixels(pixels, 0, width, 1, 0, innerWidth, 1);
    // Needs a bitmap at least 3 pixels wide, since an inner width of 0 makes pixels[0] throw.
    final boolean startsStretchX = pixels[0] == -16777216;
    final boolean endsStretchX = pixels[innerWidth - 1] == -16777216;
    int lastColor = 0;
    int xDivCount = 0;
    for (int x = 0; x < innerWidth; ++x) {
      // Starting from lastColor 0, every colour change writes its index as a div. An inner width
      // of 10 with black at 3 to 5 writes 3 and 6, so xDivCount is 2.
      if (lastColor != pixels[x]) {
        ++xDivCount;
        writeInt(byteArrayOutputStream, x);
        lastColor = pixels[x];
      }
    }
    if (endsStretchX) {
      ++xDivCount;
      writeInt(byteArrayOutputStream, innerWidth);
    }
    // Regions are divs plus one, minus one for each edge a stretch touches; in the example above
    // neither edge is touched, giving 3.
    int xRegions = xDivCount + 1;
    if (startsStretchX) {
      --xRegions;
    }
    if (endsStretchX) {
      --xRegions;
    }

    // stretch markers on the left border
    final int innerHeight = height - 2;
    pixels = new int[innerHeight];
    bitmap.getPixels(pixels, 0, 1, 0, 1, 1, innerHeight);
    final boolean startsStretchY = pixels[0] == -16777216;
    final boolean endsStretchY = pixels[innerHeight - 1] == -16777216;
    lastColor = 0;
    int yDivCount = 0;
    for (int y = 0; y < innerHeight; ++y) {
      if (lastColor != pixels[y]) {
        ++yDivCount;
        writeInt(byteArrayOutputStream, y);
        lastColor = pixels[y];
      }
    }
    if (endsStretchY) {
      ++yDivCount;
      writeInt(byteArrayOutputStream, innerHeight);
    }
    int yRegions = yDivCount + 1;
    if (startsStretchY) {
      --yRegions;
    }
    if (endsStretchY) {
      --yRegions;
    }

    final int colorCount = xRegions * yRegions;
    // Writes one int of value 1 per region; for example, one stretch band on each axis gives 3 x 3
    // = 9 ints.
    for (int i = 0; i < colorCount; ++i) {
      writeInt(byteArrayOutputStream, 1);
    }
    byte[] byteArray = byteArrayOutputStream.toByteArray();
    byteArray[0] = 1;
    byteArray[1] = (byte) xDivCount;
    byteArray[2] = (byte) yDivCount;
    byteArray[3] = (byte) colorCount;
    // Must run after toByteArray, because setPadding writes into this array in place and not into
    // the stream.
    setPadding(bitmap, byteArray);
    return byteArray;
  }

  public static Bitmap loadBitmap(final Context context, final String path) throws Exception {
    final InputStream stream = context.getAssets().open(path);
    final Bitmap bitmap = decodeNinePatch(stream);
    stream.close();
    return bitmap;
  }
}
