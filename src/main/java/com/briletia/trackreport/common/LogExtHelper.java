/*
 * Writes a tagged log line, putting a fixed placeholder in place of a null or empty message so a
 * line is written either way.
 */
package com.briletia.trackreport.common;

import android.text.TextUtils;

import com.melberen.common.utils.LogExtKt;

public class LogExtHelper {
    public static void write(String tag,String msg){
        if (!TextUtils.isEmpty(msg)){
            LogExtKt.log(tag,msg );
        } else {
            LogExtKt.log(tag,"current msg is null ");
        }
    }

}
