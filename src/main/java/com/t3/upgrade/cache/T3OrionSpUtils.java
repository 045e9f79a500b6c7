/*
 * Persists strings and serializable objects in one key-value store reached through a single shared
 * instance. Objects go through Java serialization, then Base64 text, then putString, and getObject
 * reverses those steps from getString. Every method delegates to the one SpUtils built in the
 * private constructor, so all callers share the same store. The constants' string values, not
 * their names, are the stored keys, so changing a value leaves data saved under the old key
 * unreachable.
 */
package com.t3.upgrade.cache;

import android.text.TextUtils;
import android.util.Base64;

import com.melberen.common.ApplicationKt;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * orion 的存储工具类
 */
public class T3OrionSpUtils {
    /*终端的设备IMEI*/
    public final static String KEY_IMEI = "KEY_IMEI";
    /*终端的设备IMEI2*/
    public final static String KEY_IMEI2 = "KEY_IMEI2";
    /*终端的设备meid*/
    public final static String KEY_MEID = "KEY_MEID";
    // APP策略更新保存
    public static final String KEY_STRATEGY = "KEY_STRATEGY";
    // apk crash信息保存
    public final static String KEY_CRASH_INFO = "KEY_CRASH_INFO";
    //启动页配置
    public final static String KEY_LAUNCH_IMG = "KEY_LAUNCH_IMG";
    //主题图标
    public final static String KEY_THEME_ICON = "KEY_THEME_ICON";
    //缓存-key/value配置项
    public final static String KEY_DICTIONARY_LIST="KEY_DICTIONARY_LIST";
    //area_code
    public final static String KEY_AREA_CODE="key_area_code";
    //city_code
    public final static String KEY_CITY_CODE="key_city_code";

    /**
     * Bound to the context that ApplicationKt.getContext() returns when the instance is first
     * built.
     */
    private SpUtils mSpUtils;

    public static T3OrionSpUtils getInstance() {
        return T3SpUtilsHolder.INSTANCE;
    }

    /**
     * INSTANCE is built when this holder class is first initialized, which getInstance triggers,
     * so the store is opened only on first use.
     */
    public static class T3SpUtilsHolder {
        static T3OrionSpUtils INSTANCE = new T3OrionSpUtils();

        private T3SpUtilsHolder() {}
    }

    private T3OrionSpUtils() {
        mSpUtils = new SpUtils(ApplicationKt.getContext());
    }

    /**
     * 保存对象
     */
    public void putObject(String key, Object object) {

        // Any failure, such as an object graph with a member that is not Serializable, is only
        // printed, putString is skipped, and any earlier value under the key stays.
        try {

            //序列化
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            //最终的String类型的对象
            String objectVal = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            putString(key, objectVal);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    /***
     * 获取保存的Object对象
     */
    @SuppressWarnings("unchecked")
    public <T> T getObject(String key) {
        // Returns null both when nothing is stored under the key and when decoding or
        // deserialization fails. The cast to T is unchecked, so a stored type that does not match
        // the caller's variable raises ClassCastException at the call site, outside this catch.
        try {
            String wordBase64 = getString(key);

            if (TextUtils.isEmpty(wordBase64)) {

                return null;
            }
            //读取字节

            byte[] base64 = Base64.decode(wordBase64, Base64.DEFAULT);

            //封装到字节流
            ByteArrayInputStream bais = new ByteArrayInputStream(base64);
            //再次封装
            ObjectInputStream bis = new ObjectInputStream(bais);
            //读取对象
            return (T) bis.readObject();
        } catch (Exception e) {

            e.printStackTrace();
        }

        return null;
    }

    /**
     * 存String类型的值
     */
    public void putString(String key, String value) {
        mSpUtils.putString(key, value);
    }

    /**
     * 获取sp的String类型的值
     */
    public String getString(String key) {
        return mSpUtils.getString(key);
    }

    public void remove(String key) {
        mSpUtils.remove(key);
    }

}
