/*
 * Builds the built-in table of configuration defaults as string keys mapped to string values.
 * Every flag is stored as the text "true" or "false", and every number, list or area is stored as
 * plain text for the reader to parse. A fresh map is built on each call, so a caller may overwrite
 * or add keys without changing later results. The only value taken from outside is the anti-mock
 * app list, copied from AntiMockConfig when the map is built.
 */
package c.t.m.location;

import java.util.HashMap;

public class ConfigDefaults {
    /**
     * Each call allocates and fills a new map of several dozen entries. Callers that look up
     * defaults often should keep the returned map rather than call this again.
     */
    public static HashMap<String, String> defaultConfig() {
        HashMap<String, String> defaultConfig = new HashMap<>();
        // Boolean.toString yields exactly "true" or "false", so readers can compare the text or
        // use Boolean.parseBoolean and get the same answer.
        defaultConfig.put("https", Boolean.toString(true));
        defaultConfig.put("start_daemon", Boolean.toString(true));
        // Numeric defaults are held as decimal text, not numbers. A reader must parse them and
        // decide what to do when an override holds text that does not parse.
        defaultConfig.put("up_daemon_delay", "300000");
        defaultConfig.put("gps_kalman", Boolean.toString(false));
        defaultConfig.put("callback_wifis", Boolean.toString(false));
        defaultConfig.put("min_wifi_scan_interval", "8000");
        defaultConfig.put("collect_bles", Boolean.toString(true));
        defaultConfig.put("is_coll_gps_status", Boolean.toString(false));
        defaultConfig.put("f_coll_item", "2");
        defaultConfig.put("f_coll_up_net", "w");
        defaultConfig.put("f_coll_up_gps_for_navi", Boolean.toString(false));
        defaultConfig.put("upload_loc_core_log", Boolean.toString(true));
        defaultConfig.put("upload_loc_core_offline_log", Boolean.toString(false));
        defaultConfig.put("write_req_2_core_log", Boolean.toString(true));
        defaultConfig.put("enable_nav_projection", Boolean.toString(false));
        // One string holding a comma-separated list of hex tokens. The list contains both
        // lower-case and upper-case forms, so whether a lookup matches depends on how the reader
        // compares letter case.
        defaultConfig.put("app_list_md5s", "2e0111e09cc76bbd,060AE9E1B8E88240,B2E6AD38C9EA55FC,8B51908CDE852ABE,6F350C90F0B8C2F7,18A9EF1D9AFDB74D,B0F7B644A29E1C82,2E0111E09CC76BBD,8FFA91856B5C9ED1,569EA369CE0CE6BE,490A7AD1901C1407,15A805FD6A78BF07,92DFF18D49ED5200,D80FF7253FEDC748,2044A6443164DDC8,488324C2DC64A6D5,E0EC01B2D80C2E57,C505F1AF9DDBDA31,9BC326803615560F,D7720B83ABB4ADAF,2A7FCF621E306378,8B9ABE092A8E4922,BEC35D6CA30F8A87,75D3F775C2C12F27,8789AB7E85D21A18,3024030908DFCCA0,645C86D7A7D43692,63DA9E93FCE3E64A,F3DDB05B836DCE88,802A978F3F8E151A,E6157EC39960AC49,BB1C16B94BD6B6EE,020DFAE07052DFE2,556F35CD285DBCF8,EDE8DBECBE6AD141,9FA788A899C33EFE,532B6A75D264B452");
        defaultConfig.put("enable_auto_restart_gps", Boolean.toString(true));
        defaultConfig.put("set_ndr_allow_start", Boolean.toString(true));
        defaultConfig.put("set_ndr_use_gps_from_nlp", Boolean.toString(true));
        // These two values carry a fractional part, so they must be parsed as floating-point, not
        // as integers.
        defaultConfig.put("set_ndr_deny_navi_start", "200.0");
        defaultConfig.put("set_ndr_deny_navi_start_2", "300.0");
        defaultConfig.put("set_ndr_allow_component_switch", Boolean.toString(true));
        defaultConfig.put("set_ndr_output_accuracy", Boolean.toString(false));
        defaultConfig.put("set_ndr_force_upload_core_log", Boolean.toString(false));
        defaultConfig.put("set_vdr_allow_start", Boolean.toString(false));
        defaultConfig.put("set_vdr_max_dr_time", "60000");
        defaultConfig.put("set_vdr_allow_auto_evaluator", Boolean.toString(false));
        defaultConfig.put("enable_nav_model_download", Boolean.toString(true));
        defaultConfig.put("enable_vehicle_activity", Boolean.toString(false));
        defaultConfig.put("enable_vehicle_speed_estimate", Boolean.toString(false));
        defaultConfig.put("enable_mount_detect", Boolean.toString(true));
        defaultConfig.put("enable_turn_angle_detect", Boolean.toString(true));
        defaultConfig.put("enable_wifi_native_sort", Boolean.toString(true));
        defaultConfig.put("enable_nav_gps_direction", Boolean.toString(true));
        defaultConfig.put("enable_nav_fused_direction", Boolean.toString(true));
        defaultConfig.put("enable_gps_net_selector", Boolean.toString(true));
        defaultConfig.put("gps_filter_when_still", Boolean.toString(true));
        defaultConfig.put("gps_speed_filter", Boolean.toString(true));
        defaultConfig.put("enable_subway_ar", Boolean.toString(true));
        defaultConfig.put("enable_shadow_matching", Boolean.toString(false));
        defaultConfig.put("enable_satellite_callback", Boolean.toString(false));
        defaultConfig.put("enable_walk_cycle_simple_dr", Boolean.toString(false));
        defaultConfig.put("use_walk_cycle_simple_dr", Boolean.toString(false));
        defaultConfig.put("enable_wb_navi_dr", Boolean.toString(false));
        defaultConfig.put("use_wb_navi_dr", Boolean.toString(false));
        defaultConfig.put("use_wb_long_time_dr", Boolean.toString(false));
        defaultConfig.put("gps_lock_when_still", Boolean.toString(true));
        defaultConfig.put("set_enable_mag_conf", Boolean.toString(false));
        defaultConfig.put("set_enable_sensor_direction_background", Boolean.toString(false));
        defaultConfig.put("enable_gps_qulity_eva", Boolean.toString(false));
        defaultConfig.put("enable_viaduct", Boolean.toString(false));
        // Four comma-separated decimal numbers in a single string. A reader has to split on the
        // commas and parse each part in order.
        defaultConfig.put("area_via_valid", "30.732336,121.013108,31.51488,122.056958");

        defaultConfig.put("set_enable_halley", Boolean.toString(false));
        defaultConfig.put("deny_secret_info",Boolean.toString(false));
        defaultConfig.put("deny_secret_info",Boolean.toString(false));
        defaultConfig.put("set_enable_halley", Boolean.toString(false));
        defaultConfig.put("deny_secret_info",Boolean.toString(false));

        defaultConfig.put("set_allow_cityCode","1101");
        // Multi-entry values in this map use a bare comma with no spaces as the separator, as this
        // two-token list shows.
        defaultConfig.put("set_allow_phoneModel","ELS-TN00,RTX3687");

        // Two UUID-formatted strings joined by a comma and kept as one value.
        defaultConfig.put("bluetooth_uuid_list","AB8190D5-D11E-4941-ACC4-42F30510B408,FDA50693-A4E2-4FB1-AFCF-C6EB07647825");

        defaultConfig.put("start_pdr", Boolean.toString(true));

        defaultConfig.put("ar_detect_interval", "1000");
        defaultConfig.put("enable_yunxi", Boolean.toString(true));
        defaultConfig.put("enable_yxxjd", Boolean.toString(false));
        defaultConfig.put("enable_spd_filter", Boolean.toString(true));
        defaultConfig.put("enable_backflow_log", Boolean.toString(false));
        defaultConfig.put("enable_ture_yaw_smooth", Boolean.toString(true));
        defaultConfig.put("enable_reckon_pos", Boolean.toString(true));
        defaultConfig.put("enable_desbound_rph", Boolean.toString(false));
        defaultConfig.put("enable_wifi_rtt", Boolean.toString(false));
        defaultConfig.put("enable_upload_press_10", Boolean.toString(false));
        // This integer is larger than the int range, so it has to be parsed as a long.
        defaultConfig.put("sensor_stop_time", "1649156887000");
        defaultConfig.put("sensor_valid_city", "110000");
        // The list ends with a comma. String.split(",") drops the trailing empty token, but other
        // ways of splitting may keep it.
        defaultConfig.put("yunxin_backlist_models", "PEMM00,PECM30,PECM30,7d4ed13b,a3f02d8f,PDYM20,PEQM00,441ff0f8,V2002A,PEMM00,V2057A,PEAM00,ad921d60,V2036A,PFVM10,199da33a,7634b1c4,V2057A,097989f3,PELM00,PEMM20,f4dbdfcd,b493bc47,ebe7cf9a,be88e281,PDYT20,a84955eb,691bb715,68b8129b,97196256,95817e8c,2d4befca,eda1887c,edc955c4,55848455,fc037be8,PEPM00,a3b55694,02da1ec2,a95aee72,c5914856,feaa42f9,");
        // The key is present with an empty value, so a lookup finds the key instead of falling
        // back to some other default.
        defaultConfig.put("yunxin_backlist_adcodes", "");
        defaultConfig.put("enable_yxlstm", Boolean.toString(true));
        defaultConfig.put("enable_yx2se_lstm", Boolean.toString(true));

        defaultConfig.put("enable_yxxgb", Boolean.toString(false));

        defaultConfig.put("enable_rpy_rejecter", Boolean.toString(true));
        defaultConfig.put("enable_as_rpy_rejecter", Boolean.toString(false));
        // Copied from AntiMockConfig.defaultBlackApps when the map is built. Reassigning that
        // field later does not reach maps already returned.
        defaultConfig.put("back_anti_mock_apps",AntiMockConfig.defaultBlackApps);

        defaultConfig.put("enable_keep_alive", Boolean.toString(true));
        // Also stored with an empty value rather than left out of the map.
        defaultConfig.put("set_ban_rtk", "");
        defaultConfig.put("close_judge_loc_check", Boolean.toString(false));

        return defaultConfig;
    }

}
