package com.mpaas.demo.cdp.api;

public final class R {

    public final static class id {

        public final static int feature_show_adcode = com.mpaas.demo.cdp.R.id.feature_show_adcode;

        public final static int feature_add_feature = com.mpaas.demo.cdp.R.id.feature_add_feature;

        public final static int feature_new_activity = com.mpaas.demo.cdp.R.id.feature_new_activity;

        public final static int location_full_btn = com.mpaas.demo.cdp.R.id.location_full_btn;

        public final static int v_show_id = com.mpaas.demo.cdp.R.id.v_show_id;

        public final static int location_bottom_btn = com.mpaas.demo.cdp.R.id.location_bottom_btn;

        public final static int title_atb = com.mpaas.demo.cdp.R.id.title_atb;

        public final static int test_upload_log_btn = com.mpaas.demo.cdp.R.id.test_upload_log_btn;

        public final static int title_text = com.mpaas.demo.cdp.R.id.title_text;

        public final static int multi_style_announcement_btn = com.mpaas.demo.cdp.R.id.multi_style_announcement_btn;

        public final static int test_content_1_btn = com.mpaas.demo.cdp.R.id.test_content_1_btn;

        public final static int location_float_top_btn = com.mpaas.demo.cdp.R.id.location_float_top_btn;

        public final static int test_content_2_btn = com.mpaas.demo.cdp.R.id.test_content_2_btn;

        public final static int test_content_3_btn = com.mpaas.demo.cdp.R.id.test_content_3_btn;

        public final static int test_list_1_btn = com.mpaas.demo.cdp.R.id.test_list_1_btn;

        public final static int test_list_2_btn = com.mpaas.demo.cdp.R.id.test_list_2_btn;

        public final static int test_list_3_btn = com.mpaas.demo.cdp.R.id.test_list_3_btn;

        public final static int pit_cdp_cav = com.mpaas.demo.cdp.R.id.pit_cdp_cav;

        public final static int pit_cdp_cav_top = com.mpaas.demo.cdp.R.id.pit_cdp_cav_top;

        public final static int pit_cdp_cav_bottom = com.mpaas.demo.cdp.R.id.pit_cdp_cav_bottom;

        public final static int pit_cdp_cav_center = com.mpaas.demo.cdp.R.id.pit_cdp_cav_center;

        public final static int pit_cdp_cav_center_two = com.mpaas.demo.cdp.R.id.pit_cdp_cav_center_two;

        public final static int pit_content_rl = com.mpaas.demo.cdp.R.id.pit_content_rl;

        public final static int pit_content_tv = com.mpaas.demo.cdp.R.id.pit_content_tv;

        public final static int dynamic_content_rl = com.mpaas.demo.cdp.R.id.dynamic_content_rl;

        public final static int test_custom_space_code = com.mpaas.demo.cdp.R.id.test_custom_space_code;

        public final static int dynamic_content_tv = com.mpaas.demo.cdp.R.id.dynamic_content_tv;

        public final static int multi_style_splash_btn = com.mpaas.demo.cdp.R.id.multi_style_splash_btn;

        public final static int cdp_test_ui_view = com.mpaas.demo.cdp.R.id.cdp_test_ui_view;

        public final static int cdp_test_ui_view_txt = com.mpaas.demo.cdp.R.id.cdp_test_ui_view_txt;

        public final static int dynamic_content_lv = com.mpaas.demo.cdp.R.id.dynamic_content_lv;

        public final static int multi_style_list_btn = com.mpaas.demo.cdp.R.id.multi_style_list_btn;

        public final static int request_start_up_page = com.mpaas.demo.cdp.R.id.request_start_up_page;

        public final static int location_footer_btn = com.mpaas.demo.cdp.R.id.location_footer_btn;

        public final static int mock_bank_feature_show = com.mpaas.demo.cdp.R.id.mock_bank_feature_show;

        public final static int mock_bank_feature_show2 = com.mpaas.demo.cdp.R.id.mock_bank_feature_show2;

        public final static int multi_style_rotation_btn = com.mpaas.demo.cdp.R.id.multi_style_rotation_btn;

        public final static int location_top_btn = com.mpaas.demo.cdp.R.id.location_top_btn;

        public final static int multi_style_h5_btn = com.mpaas.demo.cdp.R.id.multi_style_h5_btn;

        public final static int multi_style_h5_native_btn = com.mpaas.demo.cdp.R.id.multi_style_h5_native_btn;

        public final static int multi_style_single_best_practice = com.mpaas.demo.cdp.R.id.multi_style_single_best_practice;

        public final static int multi_style_banner_best_practice = com.mpaas.demo.cdp.R.id.multi_style_banner_best_practice;

        public final static int multi_style_announcement_best_practice = com.mpaas.demo.cdp.R.id.multi_style_announcement_best_practice;

        public final static int multi_style_banner_btn = com.mpaas.demo.cdp.R.id.multi_style_banner_btn;

        public final static int location_header_btn = com.mpaas.demo.cdp.R.id.location_header_btn;

        public final static int feature_show_adcode_center = com.mpaas.demo.cdp.R.id.feature_show_adcode_center;

        public final static int feature_show_adcode_top = com.mpaas.demo.cdp.R.id.feature_show_adcode_top;

        public final static int feature_show_adcode_bottom = com.mpaas.demo.cdp.R.id.feature_show_adcode_bottom;
    }

    public final static class string {

        public final static int dynamic_view_content_1 = com.mpaas.demo.cdp.R.string.dynamic_view_content_1;

        public final static int header = com.mpaas.demo.cdp.R.string.header;

        public final static int upload_log = com.mpaas.demo.cdp.R.string.upload_log;

        public final static int custom_space_code = com.mpaas.demo.cdp.R.string.custom_space_code;

        public final static int feature_add_feature = com.mpaas.demo.cdp.R.string.feature_add_feature;

        public final static int feature_new_activity = com.mpaas.demo.cdp.R.string.feature_new_activity;

        public final static int feature_new_activity_adcode = com.mpaas.demo.cdp.R.string.feature_new_activity_adcode;

        public final static int content_text = com.mpaas.demo.cdp.R.string.content_text;

        public final static int bottom = com.mpaas.demo.cdp.R.string.bottom;

        public final static int feature_add_feature_adcode = com.mpaas.demo.cdp.R.string.feature_add_feature_adcode;

        public final static int dynamic_view_list_3 = com.mpaas.demo.cdp.R.string.dynamic_view_list_3;

        public final static int input_space_code = com.mpaas.demo.cdp.R.string.input_space_code;

        public final static int list = com.mpaas.demo.cdp.R.string.list;

        public final static int location = com.mpaas.demo.cdp.R.string.location;

        public final static int announcement = com.mpaas.demo.cdp.R.string.announcement;

        public final static int dynamic_view_content_2 = com.mpaas.demo.cdp.R.string.dynamic_view_content_2;

        public final static int cdp_test_ui_view = com.mpaas.demo.cdp.R.string.cdp_test_ui_view;

        public final static int dynamic_view_content_3 = com.mpaas.demo.cdp.R.string.dynamic_view_content_3;

        public final static int dynamic_view_list_1 = com.mpaas.demo.cdp.R.string.dynamic_view_list_1;

        public final static int dynamic_view_list_2 = com.mpaas.demo.cdp.R.string.dynamic_view_list_2;

        public final static int cdp = com.mpaas.demo.cdp.R.string.cdp;

        public final static int cancel = com.mpaas.demo.cdp.R.string.cancel;

        public final static int float_top = com.mpaas.demo.cdp.R.string.float_top;

        public final static int footer = com.mpaas.demo.cdp.R.string.footer;

        public final static int top = com.mpaas.demo.cdp.R.string.top;

        public final static int full = com.mpaas.demo.cdp.R.string.full;

        public final static int popup = com.mpaas.demo.cdp.R.string.popup;

        public final static int h5_popup = com.mpaas.demo.cdp.R.string.h5_popup;

        public final static int h5_popup_native = com.mpaas.demo.cdp.R.string.h5_popup_native;

        public final static int banner = com.mpaas.demo.cdp.R.string.banner;

        public final static int splash = com.mpaas.demo.cdp.R.string.splash;

        public final static int multi_style = com.mpaas.demo.cdp.R.string.multi_style;

        public final static int ok = com.mpaas.demo.cdp.R.string.ok;

        public final static int rotation = com.mpaas.demo.cdp.R.string.rotation;

        public final static int cdp_test = com.mpaas.demo.cdp.R.string.cdp_test;

        public final static int show_user_id = com.mpaas.demo.cdp.R.string.show_user_id;
    }

    public final static class layout {
        public final static int mp_cdp_demo_text = com.mpaas.demo.cdp.R.layout.mp_cdp_demo_text;
        public final static int mp_cdp_demo_activity_test = com.mpaas.demo.cdp.R.layout.mp_cdp_demo_activity_test;
        public final static int mp_cdp_demo_activity_location = com.mpaas.demo.cdp.R.layout.mp_cdp_demo_activity_location;
        public final static int mp_cdp_demp_activity_feature_show2 = com.mpaas.demo.cdp.R.layout.mp_cdp_demp_activity_feature_show2;
        public final static int mp_cdp_demo_activity_feature = com.mpaas.demo.cdp.R.layout.mp_cdp_demo_activity_feature;
        public final static int mp_cdp_demo_activity_feature_new = com.mpaas.demo.cdp.R.layout.mp_cdp_demo_activity_feature_new;
        public final static int mcdp_demo_actiivty_annoucement_fulllocation = com.mpaas.demo.cdp.R.layout.mcdp_demo_actiivty_annoucement_fulllocation;
        public final static int mp_cdp_demo_activity_pit = com.mpaas.demo.cdp.R.layout.mp_cdp_demo_activity_pit;
        public final static int mp_cdp_demo_activity_dynamic = com.mpaas.demo.cdp.R.layout.mp_cdp_demo_activity_dynamic;
        public final static int mp_cdp_demo_activity_feature_show = com.mpaas.demo.cdp.R.layout.mp_cdp_demo_activity_feature_show;
        public final static int mcdp_activity_test_ui_view = com.mpaas.demo.cdp.R.layout.mcdp_activity_test_ui_view;
        public final static int mp_cdp_demo_activity_splash = com.mpaas.demo.cdp.R.layout.mp_cdp_demo_activity_splash;
        public final static int mp_cdp_demo_activity_multi_style = com.mpaas.demo.cdp.R.layout.mp_cdp_demo_activity_multi_style;
    }

}
