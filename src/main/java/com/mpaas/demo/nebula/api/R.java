package com.mpaas.demo.nebula.api;

import com.mpaas.demo.nebula.R$drawable;
import com.mpaas.demo.nebula.R$id;
import com.mpaas.demo.nebula.R$layout;
import com.mpaas.demo.nebula.R$string;
import com.mpaas.demo.nebula.R$style;

public final class R {
    
    public static final class string {
        public static final int not_implemented = R$string.not_implemented;
        public static final int tip_embedded_webview = R$string.tip_embedded_webview;
        public static final int start_landscape = R$string.start_landscape;
        public static final int show_titlebar = R$string.show_titlebar;
        public static final int show_process_bar = R$string.show_process_bar;
        public static final int progress_setting_tips = R$string.progress_setting_tips;
        public static final int scan_open_page = R$string.scan_open_page;
        public static final int error_scan_code = R$string.error_scan_code;
        public static final int can_pull_down = R$string.can_pull_down;
        public static final int pull_refresh_setting = R$string.pull_refresh_setting;
        public static final int nebula_app = R$string.nebula_app;
        public static final int verify_app_setting = R$string.verify_app_setting;
        public static final int title_setting = R$string.title_setting;
        public static final int title_jsapi_permission = R$string.title_jsapi_permission;
        public static final int jsapi_permission_tips = R$string.jsapi_permission_tips;
        public static final int update_success = R$string.update_success;
        public static final int update_failure = R$string.update_failure;
        public static final int update_app = R$string.update_app;
        public static final int mini_preview_tips = R$string.mini_preview_tips;
        public static final int open_mini_preview = R$string.open_mini_preview;
        public static final int title_plugin_register = R$string.title_plugin_register;
        public static final int title_plugin_url_intercept = R$string.title_plugin_url_intercept;
        public static final int url_intercept_tips = R$string.url_intercept_tips;
        public static final int open_mini_app = R$string.open_mini_app;
        public static final int open_h5_app = R$string.open_h5_app;
        public static final int open_h5_app_2 = R$string.open_h5_app_2;
        public static final int menu_setting = R$string.menu_setting;
        public static final int menu_setting_tips = R$string.menu_setting_tips;
        public static final int bg_setting = R$string.bg_setting;
        public static final int bg_setting_tips = R$string.bg_setting_tips;
        public static final int progress_setting = R$string.progress_setting;
        public static final int ua_setting = R$string.ua_setting;
        public static final int other_function = R$string.other_function;
        public static final int customize = R$string.customize;
        public static final int customized_bg = R$string.customized_bg;
        public static final int mp_nebula_demo_title = R$string.mp_nebula_demo_title;
        public static final int update_specific_app = R$string.update_specific_app;
        public static final int setting_success = R$string.setting_success;
    }

    
    public static final class id {
        public static final int btn_open_app = R$id.btn_open_app;
        public static final int btn_open_mini_app = R$id.btn_open_mini_app;
        public static final int btn_open_preview_debug = R$id.btn_open_preview_debug;
        public static final int btn_open_app_2 = R$id.btn_open_app_2;
        public static final int btn_update_app = R$id.btn_update_app;
        public static final int titlebar = R$id.titlebar;
        public static final int cb_pull_down = R$id.cb_pull_down;
        public static final int cb_progress = R$id.cb_progress;
        public static final int btn_jsapi_permission = R$id.btn_jsapi_permission;
        public static final int btn_update_specific_app = R$id.btn_update_specific_app;
        public static final int btn_verify_setting = R$id.btn_verify_setting;
        public static final int btn_title_setting = R$id.btn_title_setting;
        public static final int cb_title = R$id.cb_title;
        public static final int cb_landscape = R$id.cb_landscape;
        public static final int btn_ua_setting = R$id.btn_ua_setting;
        public static final int tv_uploadThirdTokenTips = R$id.tv_uploadThirdTokenTips;
        public static final int btn_scan_open_page = R$id.btn_scan_open_page;
        public static final int btn_pullrefresh_setting = R$id.btn_pullrefresh_setting;
        public static final int btn_progress_setting = R$id.btn_progress_setting;
        public static final int tv_menu_setting_tips = R$id.tv_menu_setting_tips;
        public static final int tv_bg_setting_tips = R$id.tv_bg_setting_tips;
        public static final int tv_name = R$id.tv_name;
        public static final int tv_tips = R$id.tv_tips;
        public static final int btn_menu_setting = R$id.btn_menu_setting;
        public static final int btn_bg_setting = R$id.btn_bg_setting;
        public static final int btn_plugin_register = R$id.btn_plugin_register;
        public static final int btn_plugin_url_intercept = R$id.btn_plugin_url_intercept;
        public static final int h5_pc_container = R$id.h5_pc_container;
        public static final int h5_title_bar_layout = R$id.h5_title_bar_layout;
        public static final int h5_status_bar_adjust_view = R$id.h5_status_bar_adjust_view;
        public static final int h5_rl_title_bar = R$id.h5_rl_title_bar;
        public static final int h5_tv_title = R$id.h5_tv_title;
        public static final int h5_ll_title = R$id.h5_ll_title;
        public static final int h5_bt_image = R$id.h5_bt_image;
        public static final int h5_tv_title_img = R$id.h5_tv_title_img;
        public static final int h5_v_divider = R$id.h5_v_divider;
        public static final int h5_tv_subtitle = R$id.h5_tv_subtitle;
        public static final int h5_rl_title = R$id.h5_rl_title;
        public static final int h5_nav_close = R$id.h5_nav_close;
        public static final int h5_bt_text = R$id.h5_bt_text;
        public static final int h5_bt_options = R$id.h5_bt_options;
        public static final int h5_title_bar = R$id.h5_title_bar;
        public static final int h5_tv_nav_back = R$id.h5_tv_nav_back;
        public static final int h5_nav_options = R$id.h5_nav_options;
        public static final int h5_bt_text1 = R$id.h5_bt_text1;
        public static final int h5_bt_options1 = R$id.h5_bt_options1;
        public static final int h5_bt_image1 = R$id.h5_bt_image1;
        public static final int h5_nav_options1 = R$id.h5_nav_options1;
        public static final int h5_h_divider_intitle = R$id.h5_h_divider_intitle;
        public static final int h5_h_divider = R$id.h5_h_divider;
        public static final int h5_web_content = R$id.h5_web_content;
        public static final int h5_fl_customized_bg = R$id.h5_fl_customized_bg;
        public static final int h5_pb_progress = R$id.h5_pb_progress;
        public static final int h5_ly_provider_layout = R$id.h5_ly_provider_layout;
        public static final int embedded_webview_parent = R$id.embedded_webview_parent;
        public static final int h5_loading_view = R$id.h5_loading_view;
    }

    
    public static final class layout {
        public static final int mp_nebula_demo_activity_main = R$layout.mp_nebula_demo_activity_main;
        public static final int mp_nebula_demo_activity_other_function = R$layout.mp_nebula_demo_activity_other_function;
        public static final int mp_nebula_demo_activity_nebula_app = R$layout.mp_nebula_demo_activity_nebula_app;
        public static final int mp_nebula_demo_activity_mini_app = R$layout.mp_nebula_demo_activity_mini_app;
        public static final int mp_nebula_demo_h5_navigation_bar = R$layout.mp_nebula_demo_h5_navigation_bar;
        public static final int mp_nebula_demo_h5_navigation_menu_item = R$layout.mp_nebula_demo_h5_navigation_menu_item;
        public static final int mp_nebula_demp_activity_customize = R$layout.mp_nebula_demp_activity_customize;
        public static final int mp_nebula_demo_h5_web_content = R$layout.mp_nebula_demo_h5_web_content;
    }

    
    public static final class drawable {
        public static final int h5_progress = R$drawable.h5_progress;
        public static final int h5_pull_progress = R$drawable.h5_pull_progress;
        public static final int back = R$drawable.back;
        public static final int close = R$drawable.close;
        public static final int h5_title_bar_progress_bg_gold = R$drawable.h5_title_bar_progress_bg_gold;
        public static final int smile = R$drawable.smile;
        public static final int nebula_demo_h5_wv_progress = R$drawable.nebula_demo_h5_wv_progress;
    }

    
    public static final class style {
        public static final int mp_nebula_demo_h5_wb_progress = R$style.mp_nebula_demo_h5_wb_progress;
    }

}
