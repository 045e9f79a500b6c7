package app.picker;

import android.view.View;

/**
 * 1. [按钮点击回调]
 */
public interface OnViewClickListener {
    /**
     * 1. [点击事件]
     *
     * @param v [view]
     */
    void onClick(View v);
}
