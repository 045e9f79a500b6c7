package com.tencent.ocr.sdk;

public final class R {
    private R() {
    }

    public static final class anim {

        public static final int txy_left_in = 2130772052;

        public static final int txy_left_out = 2130772053;

        public static final int txy_loading_animation = 2130772054;

        public static final int txy_right_in = 2130772055;

        public static final int txy_right_out = 2130772056;

        private anim() {
        }
    }

    public static final class attr {

        public static final int txy_back_emblem_icon = 2130970347;

        public static final int txy_back_emblem_margin_left = 2130970348;

        public static final int txy_back_emblem_margin_top = 2130970349;

        public static final int txy_bar_title = 2130970350;

        public static final int txy_bottom_tip_color = 2130970351;

        public static final int txy_bottom_tip_margin_top = 2130970352;

        public static final int txy_bottom_tip_show = 2130970353;

        public static final int txy_bottom_tip_size = 2130970354;

        public static final int txy_bottom_tips_textStyle = 2130970355;

        public static final int txy_bottom_tips_txt = 2130970356;

        public static final int txy_front_head_icon = 2130970357;

        public static final int txy_front_head_margin_right = 2130970358;

        public static final int txy_front_head_margin_top = 2130970359;

        public static final int txy_is_show_scanline = 2130970360;

        public static final int txy_left_image = 2130970361;

        public static final int txy_left_image_visible = 2130970362;

        public static final int txy_left_text = 2130970363;

        public static final int txy_line_color = 2130970364;

        public static final int txy_line_error_color = 2130970365;

        public static final int txy_line_length = 2130970366;

        public static final int txy_line_light_color = 2130970367;

        public static final int txy_line_margin = 2130970368;

        public static final int txy_line_padding = 2130970369;

        public static final int txy_line_width = 2130970370;

        public static final int txy_maskView_view_type = 2130970371;

        public static final int txy_mask_color = 2130970372;

        public static final int txy_mask_margin = 2130970373;

        public static final int txy_mask_view_use_type = 2130970374;

        public static final int txy_position_flag = 2130970375;

        public static final int txy_rect_height_weight_hor = 2130970376;

        public static final int txy_right_image_visible = 2130970377;

        public static final int txy_right_text = 2130970378;

        public static final int txy_scanline_animator_time = 2130970379;

        public static final int txy_scanline_end_color = 2130970380;

        public static final int txy_scanline_mid_color = 2130970381;

        public static final int txy_scanline_start_color = 2130970382;

        public static final int txy_scanline_start_color_size_range = 2130970383;

        public static final int txy_scanline_start_to_mid_color_size_range = 2130970384;

        public static final int txy_tip_color = 2130970385;

        public static final int txy_tip_error_color = 2130970386;

        public static final int txy_tip_light_color = 2130970387;

        public static final int txy_tip_margin = 2130970388;

        public static final int txy_tip_show = 2130970389;

        public static final int txy_tip_size = 2130970390;

        public static final int txy_tip_text = 2130970391;

        public static final int txy_tip_textStyle = 2130970392;

        private attr() {
        }
    }

    public static final class color {

        public static final int colorAccent = 2131099819;

        public static final int colorPrimary = 2131099822;

        public static final int colorPrimaryDark = 2131099823;

        public static final int txy_action_bg = 2131100874;

        public static final int txy_black = 2131100875;

        public static final int txy_black_text = 2131100876;

        public static final int txy_blue = 2131100877;

        public static final int txy_btn_unable = 2131100878;

        public static final int txy_button_color_press = 2131100879;

        public static final int txy_divider_color = 2131100880;

        public static final int txy_dlg_no_btn_text = 2131100881;

        public static final int txy_dlg_text = 2131100882;

        public static final int txy_gray_60_color = 2131100883;

        public static final int txy_gray_gap = 2131100884;

        public static final int txy_grey_bg = 2131100885;

        public static final int txy_grey_text = 2131100886;

        public static final int txy_line_color = 2131100887;

        public static final int txy_ocr_black_tip_red = 2131100888;

        public static final int txy_ocr_btn_bg = 2131100889;

        public static final int txy_ocr_btn_bg_disable = 2131100890;

        public static final int txy_ocr_button_color_press = 2131100891;

        public static final int txy_ocr_solid_btn = 2131100892;

        public static final int txy_permission_dialog = 2131100893;

        public static final int txy_red = 2131100894;

        public static final int txy_result_text = 2131100895;

        public static final int txy_scan_line_end = 2131100896;

        public static final int txy_scan_line_mid = 2131100897;

        public static final int txy_scan_line_start = 2131100898;

        public static final int txy_sdk_base_blue = 2131100899;

        public static final int txy_sdk_base_blue_white = 2131100900;

        public static final int txy_sdk_guide_bg = 2131100901;

        public static final int txy_sdk_verify_bg = 2131100902;

        public static final int txy_tips_error = 2131100903;

        public static final int txy_white = 2131100904;

        private color() {
        }
    }

    public static final class dimen {

        public static final int txy_ocr_land_margin_end = 2131166497;

        public static final int txy_ocr_land_margin_end_take = 2131166498;

        public static final int txy_ocr_land_margin_top = 2131166499;

        private dimen() {
        }
    }

    public static final class drawable {

        public static final int txy_action_back = 2131233424;

        public static final int txy_button_bg = 2131233425;

        public static final int txy_button_bg_cancle = 2131233426;

        public static final int txy_circle = 2131233427;

        public static final int txy_detect_tips_bg = 2131233428;

        public static final int txy_face_words_bg = 2131233429;

        public static final int txy_icon_loading = 2131233430;

        public static final int txy_ocr_common_dialog_bg = 2131233431;

        public static final int txy_ocr_complete = 2131233432;

        public static final int txy_ocr_config_dialog_bg = 2131233433;

        public static final int txy_ocr_default_btn_common_bg = 2131233434;

        public static final int txy_ocr_default_btn_selected_bg = 2131233435;

        public static final int txy_ocr_default_btn_state_disenable_bg = 2131233436;

        public static final int txy_ocr_error_tips = 2131233437;

        public static final int txy_ocr_huiyan_check_bg = 2131233438;

        public static final int txy_ocr_huiyan_check_success = 2131233439;

        public static final int txy_ocr_huiyan_checkbox_bg = 2131233440;

        public static final int txy_ocr_huiyan_default_button_bg = 2131233441;

        public static final int txy_ocr_light = 2131233442;

        public static final int txy_ocr_light_off = 2131233443;

        public static final int txy_ocr_light_on = 2131233444;

        public static final int txy_ocr_loading_bg = 2131233445;

        public static final int txy_ocr_national_emblem = 2131233446;

        public static final int txy_ocr_photo_album = 2131233447;

        public static final int txy_ocr_portrait = 2131233448;

        public static final int txy_ocr_take_pictures = 2131233449;

        public static final int txy_ocr_waiting_dialog_txt_bg = 2131233450;

        public static final int txy_ocr_warning = 2131233451;

        public static final int txy_permission_dialog_background = 2131233452;

        public static final int txy_progress_bar_background = 2131233453;

        public static final int txy_round_corner_bg = 2131233454;

        public static final int txy_round_corner_bg_cancel = 2131233455;

        public static final int txy_round_corner_bg_press = 2131233456;

        public static final int txy_timeout_prg_bar = 2131233457;

        public static final int txy_timeout_prg_bg = 2131233458;

        private drawable() {
        }
    }

    public static final class id {

        public static final int album_image_button = 2131361906;

        public static final int album_image_button_land = 2131361907;

        public static final int camera_surface_land_view = 2131362065;

        public static final int camera_surface_view = 2131362066;

        public static final int center = 2131362086;

        public static final int ekyc_dialog_default_text = 2131362286;

        public static final int ekyc_waiting_p_bar_loading = 2131362287;

        public static final int light_image_button = 2131362736;

        public static final int loading_txt = 2131362872;

        public static final int loading_view = 2131362873;

        public static final int margin = 2131362895;

        public static final int ocr_hor_mask_view = 2131363413;

        public static final int ocr_mask_view = 2131363414;

        public static final int ocr_tips_tv = 2131363415;

        public static final int ocr_tips_tv_land = 2131363416;

        public static final int permission_dialog_layout = 2131363473;

        public static final int permission_layout = 2131363474;

        public static final int take_picture_button = 2131363932;

        public static final int take_picture_button_land = 2131363933;

        public static final int tips_icon_imgView = 2131363985;

        public static final int tips_text_tv = 2131363986;

        public static final int tv_detail = 2131364203;

        public static final int tv_title = 2131364560;

        public static final int txy_action_bar_rl = 2131364626;

        public static final int txy_action_left_ib = 2131364627;

        public static final int txy_action_title_tv = 2131364628;

        public static final int txy_avd_contain = 2131364629;

        public static final int txy_clip_cancel = 2131364630;

        public static final int txy_clip_ok = 2131364631;

        public static final int txy_clip_opt_layout = 2131364632;

        public static final int txy_clip_rotate = 2131364633;

        public static final int txy_clip_view = 2131364634;

        public static final int txy_detect_back = 2131364635;

        public static final int txy_dialog_bg_layout = 2131364636;

        public static final int txy_fragment_container = 2131364637;

        public static final int txy_land_back_action_btn = 2131364638;

        public static final int txy_ocr_dialog_confirm_button = 2131364639;

        public static final int txy_ocr_dialog_confirm_checked_box = 2131364640;

        public static final int txy_ocr_dialog_confirm_tv = 2131364641;

        public static final int txy_ocr_dialog_extraLayout = 2131364642;

        public static final int txy_ocr_dialog_msg = 2131364643;

        public static final int txy_ocr_dialog_msgLayout = 2131364644;

        public static final int txy_ocr_dialog_no_positive = 2131364645;

        public static final int txy_ocr_dialog_positive = 2131364646;

        public static final int txy_ocr_dialog_title = 2131364647;

        public static final int txy_ocr_dialog_titleLayout = 2131364648;

        public static final int txy_ocr_light_off_land = 2131364649;

        public static final int txy_tips_background = 2131364650;

        public static final int wbcf_avd_button_no = 2131364756;

        public static final int wbcf_avd_button_yes = 2131364757;

        public static final int wbcf_avd_dialog_tip = 2131364758;

        public static final int wbcf_avd_dialog_title = 2131364759;

        public static final int wbcf_avd_root_view = 2131364760;

        private id() {
        }
    }

    public static final class layout {

        public static final int txy_activity_clip_image = 2131558984;

        public static final int txy_base_activity_layout = 2131558985;

        public static final int txy_base_fragment_layout = 2131558986;

        public static final int txy_dect_title_bar = 2131558987;

        public static final int txy_detect_text_tips = 2131558988;

        public static final int txy_dialog_layout = 2131558989;

        public static final int txy_ocr_detect_fragment = 2131558990;

        public static final int txy_ocr_detect_hor_fragment = 2131558991;

        public static final int txy_ocr_dialog_ocr_confirm_layout = 2131558992;

        public static final int txy_ocr_progressbar_waiting_dialog = 2131558993;

        public static final int txy_ocr_view_common_dialog = 2131558994;

        public static final int txy_ocr_view_loading_dialog = 2131558995;

        public static final int txy_popup_permission_dialog = 2131558996;

        private layout() {
        }
    }

    public static final class string {

        public static final int msg_cam_error = 2131821426;

        public static final int msg_inner_error = 2131821427;

        public static final int msg_light_bright = 2131821428;

        public static final int msg_light_dark = 2131821429;

        public static final int msg_light_norm = 2131821430;

        public static final int msg_net_error = 2131821431;

        public static final int msg_param_error = 2131821432;

        public static final int msg_user_cancel = 2131821433;

        public static final int net_fetch_data = 2131821481;

        public static final int net_fetch_failed = 2131821482;

        public static final int net_reporting = 2131821483;

        public static final int ocr_auto_succeed = 2131821518;

        public static final int ocr_auto_timeout = 2131821519;

        public static final int ocr_cam_begin_focus = 2131821520;

        public static final int ocr_cam_blur = 2131821521;

        public static final int ocr_cam_end_focus = 2131821522;

        public static final int ocr_card_closer = 2131821523;

        public static final int ocr_card_copy = 2131821524;

        public static final int ocr_card_cover = 2131821525;

        public static final int ocr_card_farer = 2131821526;

        public static final int ocr_card_miss = 2131821527;

        public static final int ocr_card_orientation_badge_side = 2131821528;

        public static final int ocr_card_orientation_error = 2131821529;

        public static final int ocr_card_orientation_head_side = 2131821530;

        public static final int ocr_card_reflect = 2131821531;

        public static final int ocr_card_remake = 2131821532;

        public static final int ocr_manual_succeed = 2131821533;

        public static final int ocr_no_card = 2131821534;

        public static final int ocr_pose_keep = 2131821535;

        public static final int ocr_switch_to_auto = 2131821536;

        public static final int ocr_switch_to_manual = 2131821537;

        public static final int rst_failed = 2131821739;

        public static final int rst_succeed = 2131821740;

        public static final int txt_inner_sdk_ocr = 2131822102;

        public static final int txt_select_image_error = 2131822103;

        public static final int txt_user_cancel_ocr = 2131822104;

        public static final int txy_ai_camera_close_error = 2131822105;

        public static final int txy_ai_camera_open_error = 2131822106;

        public static final int txy_ai_camera_preview_error = 2131822107;

        public static final int txy_auto_mode_time_out_error = 2131822108;

        public static final int txy_clip_cancel = 2131822109;

        public static final int txy_doubule_side_dialog_title = 2131822110;

        public static final int txy_doubule_side_dialog_title_info = 2131822111;

        public static final int txy_oc_rotate = 2131822112;

        public static final int txy_ocr_back = 2131822113;

        public static final int txy_ocr_cancel = 2131822114;

        public static final int txy_ocr_change_mode = 2131822115;

        public static final int txy_ocr_change_mode_info = 2131822116;

        public static final int txy_ocr_change_mode_manual = 2131822117;

        public static final int txy_ocr_confirm_dialog_checkbox = 2131822118;

        public static final int txy_ocr_confirm_txt = 2131822119;

        public static final int txy_ocr_error_result_txt = 2131822120;

        public static final int txy_ocr_exit_entry_hk_macao_card = 2131822121;

        public static final int txy_ocr_hk_idcard_03 = 2131822122;

        public static final int txy_ocr_hk_idcard_18 = 2131822123;

        public static final int txy_ocr_indonesia_driver_license = 2131822124;

        public static final int txy_ocr_indonesia_idcard = 2131822125;

        public static final int txy_ocr_japan_driver_license = 2131822126;

        public static final int txy_ocr_japan_idcard = 2131822127;

        public static final int txy_ocr_korea_driver_license = 2131822128;

        public static final int txy_ocr_korea_idcard = 2131822129;

        public static final int txy_ocr_loading = 2131822130;

        public static final int txy_ocr_macau_idcard = 2131822131;

        public static final int txy_ocr_malaysia_idcard = 2131822132;

        public static final int txy_ocr_ml_driver_license = 2131822133;

        public static final int txy_ocr_mlid_passport = 2131822134;

        public static final int txy_ocr_ok = 2131822135;

        public static final int txy_ocr_permission_info = 2131822136;

        public static final int txy_ocr_phi_driver_license = 2131822137;

        public static final int txy_ocr_phi_sssid = 2131822138;

        public static final int txy_ocr_phi_tinid = 2131822139;

        public static final int txy_ocr_phi_umid = 2131822140;

        public static final int txy_ocr_phi_voteid = 2131822141;

        public static final int txy_ocr_pro_confirm_tips = 2131822142;

        public static final int txy_ocr_setting = 2131822143;

        public static final int txy_ocr_singapore_driver_license = 2131822144;

        public static final int txy_ocr_singapore_idcard = 2131822145;

        public static final int txy_ocr_thai_driver_license = 2131822146;

        public static final int txy_ocr_thailand_idcard = 2131822147;

        public static final int txy_ocr_tip_bank_card = 2131822148;

        public static final int txy_ocr_tip_business_card = 2131822149;

        public static final int txy_ocr_tip_car_card = 2131822150;

        public static final int txy_ocr_tip_car_vin = 2131822151;

        public static final int txy_ocr_tip_card = 2131822152;

        public static final int txy_ocr_tip_default_txt = 2131822153;

        public static final int txy_ocr_tip_driver_license = 2131822154;

        public static final int txy_ocr_tip_hold_in_kuang = 2131822155;

        public static final int txy_ocr_tip_id_card = 2131822156;

        public static final int txy_ocr_tip_please = 2131822157;

        public static final int txy_ocr_tip_vehicle_license = 2131822158;

        public static final int txy_ocr_tips = 2131822159;

        public static final int txy_ocr_title = 2131822160;

        public static final int txy_ocr_txt_identify = 2131822161;

        public static final int txy_permission_dialog_detail = 2131822162;

        public static final int txy_permission_dialog_title = 2131822163;

        private string() {
        }
    }

    public static final class style {

        public static final int PermissionDialogStyle = 2131886416;

        public static final int SDKDialog = 2131886453;

        public static final int TxyAlertButton_No = 2131886859;

        public static final int TxyAlertButton_Yes = 2131886860;

        public static final int txy_full_screen_no_title = 2131887247;

        public static final int txy_ocr_asyn_waiting_dialog = 2131887248;

        public static final int txy_sdk_app_theme = 2131887249;

        public static final int txy_white_text_16sp_style = 2131887250;

        private style() {
        }
    }

    public static final class styleable {

        public static final int CameraMaskView_txy_back_emblem_icon = 0;

        public static final int CameraMaskView_txy_back_emblem_margin_left = 1;

        public static final int CameraMaskView_txy_back_emblem_margin_top = 2;

        public static final int CameraMaskView_txy_bottom_tip_color = 3;

        public static final int CameraMaskView_txy_bottom_tip_margin_top = 4;

        public static final int CameraMaskView_txy_bottom_tip_show = 5;

        public static final int CameraMaskView_txy_bottom_tip_size = 6;

        public static final int CameraMaskView_txy_bottom_tips_textStyle = 7;

        public static final int CameraMaskView_txy_bottom_tips_txt = 8;

        public static final int CameraMaskView_txy_front_head_icon = 9;

        public static final int CameraMaskView_txy_front_head_margin_right = 10;

        public static final int CameraMaskView_txy_front_head_margin_top = 11;

        public static final int CameraMaskView_txy_is_show_scanline = 12;

        public static final int CameraMaskView_txy_line_color = 13;

        public static final int CameraMaskView_txy_line_error_color = 14;

        public static final int CameraMaskView_txy_line_length = 15;

        public static final int CameraMaskView_txy_line_light_color = 16;

        public static final int CameraMaskView_txy_line_margin = 17;

        public static final int CameraMaskView_txy_line_padding = 18;

        public static final int CameraMaskView_txy_line_width = 19;

        public static final int CameraMaskView_txy_maskView_view_type = 20;

        public static final int CameraMaskView_txy_mask_color = 21;

        public static final int CameraMaskView_txy_mask_margin = 22;

        public static final int CameraMaskView_txy_mask_view_use_type = 23;

        public static final int CameraMaskView_txy_position_flag = 24;

        public static final int CameraMaskView_txy_rect_height_weight_hor = 25;

        public static final int CameraMaskView_txy_scanline_animator_time = 26;

        public static final int CameraMaskView_txy_scanline_end_color = 27;

        public static final int CameraMaskView_txy_scanline_mid_color = 28;

        public static final int CameraMaskView_txy_scanline_start_color = 29;

        public static final int CameraMaskView_txy_scanline_start_color_size_range = 30;

        public static final int CameraMaskView_txy_scanline_start_to_mid_color_size_range = 31;

        public static final int CameraMaskView_txy_tip_color = 32;

        public static final int CameraMaskView_txy_tip_error_color = 33;

        public static final int CameraMaskView_txy_tip_light_color = 34;

        public static final int CameraMaskView_txy_tip_margin = 35;

        public static final int CameraMaskView_txy_tip_show = 36;

        public static final int CameraMaskView_txy_tip_size = 37;

        public static final int CameraMaskView_txy_tip_text = 38;

        public static final int CameraMaskView_txy_tip_textStyle = 39;

        public static final int[] CameraMaskView = {
                2130970347, 2130970348, 2130970349, 2130970351, 2130970352,
                2130970353, 2130970354, 2130970355, 2130970356, 2130970357,
                2130970358, 2130970359, 2130970360, 2130970364, 2130970365,
                2130970366, 2130970367, 2130970368, 2130970369, 2130970370,
                2130970371, 2130970372, 2130970373, 2130970374, 2130970375,
                2130970376, 2130970379, 2130970380, 2130970381, 2130970382,
                2130970383, 2130970384, 2130970385, 2130970386, 2130970387,
                2130970388, 2130970389, 2130970390, 2130970391, 2130970392
        };

        public static final int TXYTitleBarAttr_txy_bar_title = 0;

        public static final int TXYTitleBarAttr_txy_left_image = 1;

        public static final int TXYTitleBarAttr_txy_left_image_visible = 2;

        public static final int TXYTitleBarAttr_txy_left_text = 3;

        public static final int TXYTitleBarAttr_txy_right_image_visible = 4;

        public static final int TXYTitleBarAttr_txy_right_text = 5;

        public static final int[] TXYTitleBarAttr = {
                2130970350, 2130970361, 2130970362, 2130970363, 2130970377,
                2130970378
        };

        private styleable() {
        }
    }
}
