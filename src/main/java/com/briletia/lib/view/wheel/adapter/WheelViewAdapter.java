package com.briletia.lib.view.wheel.adapter;

/**
 * 滚轮数据源：条目个数与每项显示的文字
 */
public interface WheelViewAdapter {

    int getItemsCount();

    CharSequence getItemText(int index);
}
