package com.mpaas.demo.safekeyboard.api;

import com.mpaas.demo.safekeyboard.R$id;
import com.mpaas.demo.safekeyboard.R$layout;
import com.mpaas.demo.safekeyboard.R$string;
import com.mpaas.demo.safekeyboard.R$xml;

public final class R {
    
    public static final class string {
        public static final int finish = R$string.finish;
        public static final int numkeyboard_normal_customed = R$string.numkeyboard_normal_customed;
        public static final int clear = R$string.clear;
        public static final int clear_keyboard = R$string.clear_keyboard;
        public static final int alphabetkeyboard_normal_customed = R$string.alphabetkeyboard_normal_customed;
        public static final int keyboard_logo_name = R$string.keyboard_logo_name;
        public static final int numkeyboard_normal = R$string.numkeyboard_normal;
        public static final int alphabetkeyboard_normal = R$string.alphabetkeyboard_normal;
        public static final int numkeyboard_random_customed = R$string.numkeyboard_random_customed;
        public static final int numkeyboard_random = R$string.numkeyboard_random;
        public static final int decryption_addr = R$string.decryption_addr;
        public static final int decryption_addr_hint = R$string.decryption_addr_hint;
    }

    
    public static final class xml {
        public static final int keyboard_num_only = R$xml.keyboard_num_only;
    }

    
    public static final class id {
        public static final int safe_edit1 = R$id.safe_edit1;
        public static final int safe_edit2 = R$id.safe_edit2;
        public static final int safe_edit3 = R$id.safe_edit3;
        public static final int safe_edit4 = R$id.safe_edit4;
        public static final int edit1_decryption_result = R$id.edit1_decryption_result;
        public static final int edit2_decryption_result = R$id.edit2_decryption_result;
        public static final int edit3_decryption_result = R$id.edit3_decryption_result;
        public static final int encrypt_result_clear = R$id.encrypt_result_clear;
        public static final int root = R$id.root;
        public static final int safe_edit1_clear = R$id.safe_edit1_clear;
        public static final int safe_edit2_clear = R$id.safe_edit2_clear;
        public static final int safe_edit3_clear = R$id.safe_edit3_clear;
        public static final int btn_clear = R$id.btn_clear;
        public static final int safe_edit1_finish = R$id.safe_edit1_finish;
        public static final int safe_edit2_finish = R$id.safe_edit2_finish;
        public static final int safe_edit3_finish = R$id.safe_edit3_finish;
        public static final int hide = R$id.hide;
        public static final int keyboard = R$id.keyboard;
        public static final int tv_clear = R$id.tv_clear;
        public static final int tv_finish = R$id.tv_finish;
        public static final int tv_name = R$id.tv_name;
        public static final int et_num_normal = R$id.et_num_normal;
        public static final int et_num_normal_customed = R$id.et_num_normal_customed;
        public static final int et_alphabet_normal = R$id.et_alphabet_normal;
        public static final int et_alphabet_normal_customed = R$id.et_alphabet_normal_customed;
        public static final int et_num_random_customed = R$id.et_num_random_customed;
        public static final int et_num_random = R$id.et_num_random;
        public static final int tv_encrypt_result = R$id.tv_encrypt_result;
        public static final int tv_encrypt_result_hint = R$id.tv_encrypt_result_hint;
        public static final int ll_decryption = R$id.ll_decryption;
        public static final int ll_num_normal = R$id.ll_num_normal;
        public static final int ll_num_normal_customed = R$id.ll_num_normal_customed;
        public static final int ll_alphabet_normal = R$id.ll_alphabet_normal;
        public static final int ll_alphabet_normal_customed = R$id.ll_alphabet_normal_customed;
        public static final int ll_num_random_customed = R$id.ll_num_random_customed;
        public static final int ll_num_random = R$id.ll_num_random;
        public static final int et_decryption_addr = R$id.et_decryption_addr;
    }

    
    public static final class layout {
        public static final int layout_keyboard = R$layout.layout_keyboard;
        public static final int keyboard_all = R$layout.keyboard_all;
        public static final int mp_safekeyboard_demo_activity_main = R$layout.mp_safekeyboard_demo_activity_main;
        public static final int mp_safekeyboard_demo_activity_poc = R$layout.mp_safekeyboard_demo_activity_poc;
    }

}
