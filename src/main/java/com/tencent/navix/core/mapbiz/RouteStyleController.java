/*
 * Applies route line styles to a MapBizManager. Each call to applyRouteStyle builds a new
 * RouteTextures from a RouteStyleConfig. It then passes the textures' image names and the
 * configured line widths for day/night main and assist lines, plus the arrow spacing, to the
 * manager. The manager gets the bitmaps back through a registered image-loading callback that
 * looks up names in the current RouteTextures.
 */
package com.tencent.navix.core.mapbiz;

import android.graphics.Bitmap;
import android.util.Log;

import com.tencent.navix.api.config.RouteStyleConfig;
import com.tencent.pangu.mapbiz.MapBizManager;
import com.tencent.pangu.mapbiz.api.layer.ColorRouteStyleOption;
import com.tencent.pangu.mapbiz.api.layer.ColorRouteStyleOptionEx;
import com.tencent.pangu.mapbiz.api.listener.ILoadImageCallback;

import java.util.ArrayList;

/**
 * 路线底图样式控制器。
 */
public class RouteStyleController {

  public MapBizManager mapBizManager;
  public RouteTextures routeTextures;

  /**
   * Reads routeTextures at call time, so once applyRouteStyle replaces it, lookups resolve against
   * the newest textures only.
   */
  private final ILoadImageCallback loadImageCallback = new ILoadImageCallback() {
    @Override
    public Bitmap loadImage(String key, boolean isNight) {
      Log.d("jdoe", "mapbiz loadImage " + key + ", " + isNight);
      // Every key that RouteTextures generates starts with this prefix; names without it return
      // null here.
      if (key.startsWith("navix_route")) {
        return routeTextures.getBitmapByKey(key);
      }
      return null;
    }
  };

  public RouteStyleController(MapBizManager mapBizManager) {
    this.mapBizManager = mapBizManager;
    // The callback is registered before the first style is applied, and a default-built config
    // sets the initial look.
    this.mapBizManager.addLoadImageCallBack(loadImageCallback);
    applyRouteStyle(RouteStyleConfig.builder().build());
  }

  /**
   * Replacing routeTextures gives new image names each time, because the keys carry a time suffix,
   * so names from an earlier call no longer resolve.
   */
  public void applyRouteStyle(RouteStyleConfig routeStyleConfig) {
    // 1. 注册纹理
    routeTextures = new RouteTextures(routeStyleConfig);

    // 2. 自定义底图使用纹理
    ColorRouteStyleOptionEx opt = new ColorRouteStyleOptionEx();

    // Each list holds one entry, with an image name and a width. Main lines use the main styles
    // and assist lines use the backup styles.
    opt.route_line_textures_main_day = new ArrayList<>(1);
    ColorRouteStyleOptionEx.RouteTextureStyleAtScale dayMainStyle
        = new ColorRouteStyleOptionEx.RouteTextureStyleAtScale();
    dayMainStyle.image_name = routeTextures.dayMainKey;
    dayMainStyle.width = routeStyleConfig.getDayMainRouteStyle().getLineWidth();
    opt.route_line_textures_main_day.add(dayMainStyle);

    opt.route_line_textures_main_night = new ArrayList<>(1);
    ColorRouteStyleOptionEx.RouteTextureStyleAtScale nightMainStyle
        = new ColorRouteStyleOptionEx.RouteTextureStyleAtScale();
    nightMainStyle.image_name = routeTextures.nightMainKey;
    nightMainStyle.width = routeStyleConfig.getNightMainRouteStyle().getLineWidth();
    opt.route_line_textures_main_night.add(nightMainStyle);

    opt.route_line_textures_assist_day = new ArrayList<>(1);
    ColorRouteStyleOptionEx.RouteTextureStyleAtScale dayBackupStyle
        = new ColorRouteStyleOptionEx.RouteTextureStyleAtScale();
    dayBackupStyle.image_name = routeTextures.dayBackupKey;
    dayBackupStyle.width = routeStyleConfig.getDayBackupRouteStyle().getLineWidth();
    opt.route_line_textures_assist_day.add(dayBackupStyle);

    opt.route_line_textures_assist_night = new ArrayList<>(1);
    ColorRouteStyleOptionEx.RouteTextureStyleAtScale nightBackupStyle
        = new ColorRouteStyleOptionEx.RouteTextureStyleAtScale();
    nightBackupStyle.image_name = routeTextures.nightBackupKey;
    nightBackupStyle.width = routeStyleConfig.getNightBackupRouteStyle().getLineWidth();
    opt.route_line_textures_assist_night.add(nightBackupStyle);

    // 3. 箭头间距
    ColorRouteStyleOption opt2 = new ColorRouteStyleOption();
    // Arrow spacing goes through the separate ColorRouteStyleOption, which is why the code makes
    // two update calls.
    opt2.route_flow_arrow_spacing = routeStyleConfig.getArrowSpace();

    // The basic option is sent before the extended texture option.
    mapBizManager.updateCustomRouteStyle(opt2);
    mapBizManager.updateCustomRouteStyleEx(opt);
  }
}
