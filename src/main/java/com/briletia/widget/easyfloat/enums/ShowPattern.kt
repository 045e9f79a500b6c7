package com.briletia.widget.easyfloat.enums

/**
 * Description：展示展示模式
 */
enum class ShowPattern {

    /** 只在当前页面显示 */
    CURRENT_ACTIVITY,
    /** 全局显示，应用在前台的时候才显示 */
    FOREGROUND,
    /** 全局显示，应用在前台、后台的时候都显示 */
    BACKGROUND
}
