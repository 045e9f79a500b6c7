/*
 * A source-retained annotation type that groups home page switch preference keys with the mode
 * codes 0, 1 and 2; its constants stay usable after the annotation itself is discarded at
 * compilation.
 */
package com.briletia.lib.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 首页切换的灰度开关
 */
@Retention(RetentionPolicy.SOURCE)
public @interface HomePageSwitch {


    String SWITCH_HOME_PAGE = "homePageSwitchKey";
    /**
     * 记录是否已经弹过气泡框
     */
    String IS_HOME_PAGE_SWITCH_DIALOG_SHOWN = "is_homepage_switch_dialog_shown";
    /**
     * 隐藏模式
     */
    int HIDE_MODE = 0;
    /**
     * 老版本
     */
    int OLD_HOME_MODE = 1;
    /**
     * 新版本
     */
    int NEW_HOME_MODE = 2;
}
