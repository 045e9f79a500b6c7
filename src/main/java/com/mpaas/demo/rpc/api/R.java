package com.mpaas.demo.rpc.api;

import com.mpaas.demo.rpc.R$id;
import com.mpaas.demo.rpc.R$layout;
import com.mpaas.demo.rpc.R$string;

public final class R {
    
    public static final class string {
        public static final int rpc_title = R$string.rpc_title;
        public static final int rpc_get_btn = R$string.rpc_get_btn;
        public static final int rpc_post_btn = R$string.rpc_post_btn;
        public static final int rpc_exception_btn = R$string.rpc_exception_btn;
        public static final int rpc_exception_toast = R$string.rpc_exception_toast;
        public static final int rpc_exception_text = R$string.rpc_exception_text;
        public static final int rpc_interceptor = R$string.rpc_interceptor;
        public static final int rpc_self_encrypt = R$string.rpc_self_encrypt;
    }

    
    public static final class id {
        public static final int user_active_intro = R$id.user_active_intro;
        public static final int btn_get = R$id.btn_get;
        public static final int btn_post = R$id.btn_post;
        public static final int btn_exception = R$id.btn_exception;
        public static final int rpc_title = R$id.rpc_title;
    }

    
    public static final class layout {
        public static final int activity_rpc = R$layout.activity_rpc;
    }

}
