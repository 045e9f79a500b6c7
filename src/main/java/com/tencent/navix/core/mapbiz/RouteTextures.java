/*
 * Builds one small colour-table bitmap for each of four route styles: day main, night main, day
 * backup and night backup. Each bitmap has a name that the map layer uses to ask for it. The
 * constructor renders all four bitmaps up front. getBitmapByKey maps a requested name back to its
 * bitmap and returns null for any other name.
 */
package com.tencent.navix.core.mapbiz;

import android.graphics.Bitmap;
import android.os.SystemClock;

import com.tencent.navix.api.config.RouteStyleConfig;

// 路线 path 资源
class RouteTextures {

  public Bitmap dayMainBitmap;
  public Bitmap nightMainBitmap;
  public Bitmap dayBackupBitmap;
  public Bitmap nightBackupBitmap;
  /**
   * Each key ends with SystemClock.elapsedRealtime() read as the instance is created. Instances
   * made at different moments therefore have different names, while all of them keep the
   * "navix_route" prefix that the loader in RouteStyleController checks.
   */
  public String dayMainKey = "navix_route_color_main_day_" + SystemClock.elapsedRealtime();
  public String nightMainKey = "navix_route_color_main_night_" + SystemClock.elapsedRealtime();
  public String dayBackupKey = "navix_route_color_assist_day_" + SystemClock.elapsedRealtime();
  public String nightBackupKey = "navix_route_color_assit_night_" + SystemClock.elapsedRealtime();

  public RouteTextures(RouteStyleConfig config) {
    dayMainBitmap = createStyleBitmap(config.getDayMainRouteStyle());
    nightMainBitmap = createStyleBitmap(config.getNightMainRouteStyle());
    dayBackupBitmap = createStyleBitmap(config.getDayBackupRouteStyle());
    nightBackupBitmap = createStyleBitmap(config.getNightBackupRouteStyle());
  }

  /**
   * Only exact matches against this instance's four keys return a bitmap, so keys from an older
   * instance give null.
   */
  public Bitmap getBitmapByKey(String key) {
    if (key.equals(dayMainKey)) {
      return dayMainBitmap;
    } else if (key.equals(nightMainKey)) {
      return nightMainBitmap;
    } else if (key.equals(dayBackupKey)) {
      return dayBackupBitmap;
    } else if (key.equals(nightBackupKey)) {
      return nightBackupBitmap;
    }
    return null;
  }

  /**
   * Renders a 14-by-12 ARGB_8888 bitmap from one RouteStyle. Each row uses one fill colour in
   * columns 2 to 11 and one stroke colour in columns 0, 1, 12 and 13. For example, pixel (5, 9)
   * gets getJam() and pixel (13, 9) gets getJamStroke(). Rows 0 and 10 both use the erase colours,
   * and rows 1, 5, 6, 8 and 11 all use the unknown colours.
   */
  private Bitmap createStyleBitmap(RouteStyleConfig.RouteStyle style) {
    // 每一行对应一种路况颜色，第 2~11 列为填充色，两侧各 2 列为描边色：
    //  0 erase
    //  1 unknown
    //  2 very_slow
    //  3 slow
    //  4 smooth
    //  5 unknown
    //  6 unknown
    //  7 transparent
    //  8 unknown
    //  9 jam
    //  10 erase
    //  11 unknown

    int width = 14;
    int height = 12;
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    // Each loop walks columns 0 to 13 of a single row and picks fill or stroke by the column
    // range.
    for (int i = 0; i < width; i++) {
      if (i >= 2 && i <= 11) {
        bitmap.setPixel(i, 0, style.getErase());
      } else {
        bitmap.setPixel(i, 0, style.getEraseStroke());
      }
    }
    for (int i = 0; i < width; i++) {
      if (i >= 2 && i <= 11) {
        bitmap.setPixel(i, 1, style.getUnknown());
      } else {
        bitmap.setPixel(i, 1, style.getUnknownStroke());
      }
    }
    for (int i = 0; i < width; i++) {
      if (i >= 2 && i <= 11) {
        bitmap.setPixel(i, 2, style.getVerySlow());
      } else {
        bitmap.setPixel(i, 2, style.getVerySlowStroke());
      }
    }
    for (int i = 0; i < width; i++) {
      if (i >= 2 && i <= 11) {
        bitmap.setPixel(i, 3, style.getSlow());
      } else {
        bitmap.setPixel(i, 3, style.getSlowStroke());
      }
    }
    for (int i = 0; i < width; i++) {
      if (i >= 2 && i <= 11) {
        bitmap.setPixel(i, 4, style.getSmooth());
      } else {
        bitmap.setPixel(i, 4, style.getSmoothStroke());
      }
    }
    for (int i = 0; i < width; i++) {
      if (i >= 2 && i <= 11) {
        bitmap.setPixel(i, 5, style.getUnknown());
      } else {
        bitmap.setPixel(i, 5, style.getUnknownStroke());
      }
    }
    for (int i = 0; i < width; i++) {
      if (i >= 2 && i <= 11) {
        bitmap.setPixel(i, 6, style.getUnknown());
      } else {
        bitmap.setPixel(i, 6, style.getUnknownStroke());
      }
    }
    for (int i = 0; i < width; i++) {
      if (i >= 2 && i <= 11) {
        // Row 7 is set to 0 in both fill and stroke columns, which in ARGB is fully transparent.
        bitmap.setPixel(i, 7, 0);
      } else {
        bitmap.setPixel(i, 7, 0);
      }
    }
    for (int i = 0; i < width; i++) {
      if (i >= 2 && i <= 11) {
        bitmap.setPixel(i, 8, style.getUnknown());
      } else {
        bitmap.setPixel(i, 8, style.getUnknownStroke());
      }
    }
    for (int i = 0; i < width; i++) {
      if (i >= 2 && i <= 11) {
        bitmap.setPixel(i, 9, style.getJam());
      } else {
        bitmap.setPixel(i, 9, style.getJamStroke());
      }
    }
    for (int i = 0; i < width; i++) {
      if (i >= 2 && i <= 11) {
        bitmap.setPixel(i, 10, style.getErase());
      } else {
        bitmap.setPixel(i, 10, style.getEraseStroke());
      }
    }
    for (int i = 0; i < width; i++) {
      if (i >= 2 && i <= 11) {
        bitmap.setPixel(i, 11, style.getUnknown());
      } else {
        bitmap.setPixel(i, 11, style.getUnknownStroke());
      }
    }
    // Each of the 168 pixels has been written exactly once, with the rows covered in order from 0
    // to 11.
    return bitmap;
  }
}
