/*
 * Builds one lane-guidance bitmap from a lane info. createLaneBitmap loads one icon per lane item
 * from the app's assets, then composeLaneBitmap draws the icons side by side on a filled strip.
 * The strip has 1dp dividers between cells and a vertical gradient behind each recommended lane.
 * Sizes and the divider paint are computed once in the static block and shared by every call. Any
 * missing input, size mismatch, out-of-memory error or other exception gives null instead of a
 * bitmap.
 */
package com.tencent.navix.core.lane;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

import com.tencent.navix.core.NavigatorContext;
import com.tencent.navix.core.common.jce.navcore.JCLaneInfo;
import com.tencent.navix.core.common.jce.navcore.JCLaneItem;
import com.tencent.navix.core.util.DimenUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;

public class LaneBitmapFactory {
    private static final int DIVIDER_INSET;
    private static final Paint dividerPaint;
    private static final int ITEM_HEIGHT;
    private static final int ITEM_PADDING;
    private static final int ITEM_WIDTH;

    static {
        // All sizes pass through DimenUtil.dp once, when the class loads. A cell is 38 wide and 56
        // high, dividers stop 11 short of the top and bottom, and a 3 padding frames the icons.
        int dp = DimenUtil.dp(38.0f);
        ITEM_WIDTH = dp;
        int dp2 = DimenUtil.dp(56.0f);
        ITEM_HEIGHT = dp2;
        DIVIDER_INSET = DimenUtil.dp(11.0f);
        ITEM_PADDING = DimenUtil.dp(3.0f);
        Paint paint = new Paint();
        dividerPaint = paint;
        paint.setColor(Color.parseColor("#33FFFFFF"));
        paint.setStrokeWidth(DimenUtil.dp(1.0f));
    }

    /**
     * Returns null for null info, a null item list or an empty one. Otherwise the icon array has
     * exactly one slot per item, in item order, so the size check in composeLaneBitmap passes.
     */
    public static Bitmap createLaneBitmap(JCLaneInfo laneInfo) {
        if (laneInfo == null || laneInfo.getItems_() == null || laneInfo.getItems_().size() == 0) {
            return null;
        }
        int size = laneInfo.getItems_().size();
        Bitmap[] laneIcons = new Bitmap[size];
        for (int i = 0; i < laneInfo.getItems_().size(); i++) {
            // A lane whose asset cannot be opened leaves a null slot. That cell is still drawn,
            // but without an icon.
            laneIcons[i] = loadLaneImage(laneInfo.getItems_().get(i).getLane_name_());
        }
        return composeLaneBitmap(laneIcons, laneInfo.getItems_());
    }

    private static Bitmap composeLaneBitmap(Bitmap[] bitmaps, List<JCLaneItem> laneItems) {
        int cellLeft;
        if (bitmaps == null || bitmaps.length < 1) {
            return null;
        }
        int laneItemSize = bitmaps.length;
        if (laneItemSize != laneItems.size()) {
            return null;
        }
        // One cell per lane plus padding on both ends. For 3 lanes in dp this gives 38*3 + 3*2 =
        // 120.
        int bitmapWidth = (ITEM_WIDTH * laneItemSize) + (ITEM_PADDING * 2);
        try {
            // RGB_565 has no alpha channel, so the result is opaque and icon transparency blends
            // only against the fill drawn below.
            Bitmap photo = Bitmap.createBitmap(bitmapWidth, ITEM_HEIGHT, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(photo);
            canvas.drawARGB(255, 29, 115, 251);
            for (int j = 0; j < laneItemSize; j++) {
                if (j != 0) {
                    // Divider j sits at the left edge of cell j. For j = 1 that is 38 + 3 = 41 dp
                    // and for j = 2 it is 79 dp; the first cell gets none.
                    float f = (ITEM_WIDTH * j) + ITEM_PADDING;
                    canvas.drawLine(f, DIVIDER_INSET, f, ITEM_HEIGHT - DIVIDER_INSET, dividerPaint);
                }
                if (laneItems.get(j).recommend_) {
                    Paint paint = new Paint();
                    Shader mShader = new LinearGradient(0.0f, 0.0f, 0.0f, ITEM_HEIGHT, Color.parseColor("#0080FF"), Color.parseColor("#1DB1FB"), Shader.TileMode.CLAMP);
                    paint.setDither(true);
                    paint.setShader(mShader);
                    // The first highlight starts at 0 so it also covers the left padding. The last
                    // one extends by a second padding to cover the right edge. Middle cells span
                    // exactly their own width. For 3 lanes the highlights are 0–41, 41–79 and
                    // 79–120 dp.
                    if (j == 0) {
                        canvas.drawRect(new Rect(0, 0, (j + 1) * ITEM_WIDTH + ITEM_PADDING, ITEM_HEIGHT), paint);
                    } else {
                        if (j == laneItemSize - 1) {
                            cellLeft = j * ITEM_WIDTH;
                            canvas.drawRect(new Rect(cellLeft + ITEM_PADDING, 0, ((j + 1) * ITEM_WIDTH) + (ITEM_PADDING * 2), ITEM_HEIGHT), paint);
                        } else {
                            cellLeft = j * ITEM_WIDTH;
                            canvas.drawRect(new Rect(cellLeft + ITEM_PADDING, 0, ((j + 1) * ITEM_WIDTH) + ITEM_PADDING, ITEM_HEIGHT), paint);
                        }
                    }
                }
                Bitmap mBitmap = bitmaps[j];
                if (mBitmap != null) {
                    // Each icon is scaled into its cell, inset by the padding at the top and
                    // bottom. The null source rect means the whole icon is used.
                    canvas.drawBitmap(mBitmap, (Rect) null, new Rect((ITEM_WIDTH * j) + ITEM_PADDING, ITEM_PADDING, (ITEM_WIDTH * (j + 1)) + ITEM_PADDING, ITEM_HEIGHT - ITEM_PADDING), (Paint) null);
                }
            }
            canvas.save();
            canvas.restore();
            return photo;
        } catch (OutOfMemoryError outOfMemoryError) {
            return null;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * The lane name is inserted into a fixed asset path. A missing asset throws IOException and
     * returns null. A stream that cannot be decoded also yields null from decodeStream.
     */
    private static Bitmap loadLaneImage(String laneName) {
        AssetManager mAssetManager;
        String feature = "com/tencent/navix/lane/navix_ui_lane_%s.png";
        String str = String.format(Locale.getDefault(), feature, laneName);
        InputStream mInputStream = null;
        try {
            mAssetManager = NavigatorContext.share().getApplicationContext().getResources().getAssets();
            mInputStream = mAssetManager.open(str);
            return BitmapFactory.decodeStream(mInputStream);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (mInputStream != null) {
                try {
                    mInputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
}
