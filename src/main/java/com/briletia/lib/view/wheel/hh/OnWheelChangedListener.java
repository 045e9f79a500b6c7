package com.briletia.lib.view.wheel.hh;

/**
 * 滚轮选中项改变的回调
 */
public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
