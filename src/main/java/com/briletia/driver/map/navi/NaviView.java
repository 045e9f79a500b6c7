/*
 * Defines the contract a navigation screen implements on top of MapView2, covering the map and
 * host view, unified NaviViewOptions, layout insets such as notch, safe-area height and overlay
 * bottom, and injected or exposed child views. Callers register a settings listener, a speech
 * listener, an over-speed listener and a screenshot callback, and the screen reports back through
 * them. The int constants are the shared vocabulary for view mode, orientation, performance level
 * and button style.
 */
package com.briletia.driver.map.navi;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.LayoutRes;

import com.briletia.car.driver.order.widget.AlarmParkingView;
import com.briletia.car.driver.navi.view.CommonButtonView;

import map.overlay.MapView2;
import map.overlay.T3Map;

public interface NaviView extends MapView2 {

    /**
     * 设置设置项的监听器
     */
    void setOnSettingListener(SettingListener listener);

    /**
     * 设置项回调，默认不做处理
     */
    interface SettingListener {
        /**
         * 恢复视图时调用
         */
        default void onResetRequested() {
        }
        /**
         * 当语音变化时调用
         */
        default void onMuteChanged(boolean isChecked) {
        }
        /**
         * 当模式变化时调用
         */
        default void onMapModeChanged(int position) {
        }
        /**
         * 展示设置页面的回调
         */
        default void onSettingsOpened() {
        }
        /**
         * 设置页面关闭的回调
         */
        default void onSettingsClosed() {
        }
        /**
         * 设置页面的显示尺寸
         */
        default void onSizeChanged(int position) {
        }
    }

    /**
     * 设置语音播报
     */
    void setTts(SpeechListener textListener);

    void setGuideMode(int mode);
    /**
     * The host view is typed as Object, so callers must cast what getHostView returns back to the
     * type they stored.
     */
    void setHostView(Object hostView);
    Object getHostView();
    T3Map getMap();
    // Options 统一配置
    void setOptions(NaviViewOptions options);
    NaviViewOptions getOptions();
    
    // 可配置底部留白高度/安全区
    void setSafetyPlaceholderHeight(int px);
    
    View inflateView(@LayoutRes int layoutResId);
    // 刘海屏区域
    void setNotchRect(Rect notchRect);

    /**
     * 安全胶片画面
     */
    void setSecurityView(View securityView);

    void setFeatureEnabled(int feature, boolean enabled);

    /**
     * 全览模式时按钮的位置
     */
    void setOverlayBottom(int bottomPx);

    /**
     * 上报按钮
     */
    CommonButtonView getReportButton();

    /**
     * 主动安全告警回调
     */
    interface OverSpeedListener {
        /** 超速状态变化时回调 */
        void onOverSpeedStateChanged(boolean isOverSpeed, boolean bOverSpeed);
        /** 超速告警回调 */
        void onOverSpeedAlarm(overspeed.OverSpeedInfo info);
    }

    /**
     * 注册主动安全告警回调
     */
    void setOnOverSpeedListener(OverSpeedListener listener);

    // 截图
    interface MapScreenShotCallback {
        /**
         * Single abstract method, so a lambda can be passed to setMapScreenShotListener.
         */
        void onMapScreenShot(Bitmap bitmap);
    }

    void setMapScreenShotListener(MapScreenShotCallback callback);

    /**
     * 常量
     */
    // 视图模式
    int VIEW_MODE_PREVIEW = 0;
    /**
     * TxNaviUiController passes NAVIGATING for 2D north-up and OVERVIEW for either overview mode.
     * It passes PREVIEW (0) for every other mode, including 3D heading-up.
     */
    int VIEW_MODE_NAVIGATING = 1;
    int VIEW_MODE_OVERVIEW = 2;
    // 视角模式
    int ORIENTATION_HEADING_UP = 0;
    int ORIENTATION_NORTH_UP = 1;
    // 性能等级
    int LEVEL_NORMAL = 1;
    int LEVEL_HIGH = 2;
    // 导航按钮样式
    int BUTTON_STYLE_TEXT = 1;
    int BUTTON_STYLE_ICON = 2;

    /**
     * 安全提醒内布局
     */
    AlarmParkingView getParkingView();

}
