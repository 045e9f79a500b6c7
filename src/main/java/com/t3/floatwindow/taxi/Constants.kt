/*
 * Shared names of the float-window preferences file and its on/off switch key.
 */
package com.t3.floatwindow.taxi

class Constants{
    companion object{
        var preferenceName = "float_window_sp" //sp文件名字
        var switchKey = "float_window_switch" //浮窗开关字段，值为open表示开启
    }
}
