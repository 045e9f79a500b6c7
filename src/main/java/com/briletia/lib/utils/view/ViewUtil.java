package com.briletia.lib.utils.view;

import android.view.View;

/**
 * View 工具
 */
public class ViewUtil {

    private ViewUtil() {
    }

    /**
     * view 为空时忽略；可见性没变时不重复设置
     */
    public static void setVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }
}
