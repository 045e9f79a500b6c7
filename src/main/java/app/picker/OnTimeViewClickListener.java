package app.picker;

import android.view.View;

/**
 * 1. [点击回调]
 */
public interface OnTimeViewClickListener {
    /**
     * 1. [点击时间回调]
     */
    void onItemClick(int hour, int minute, int second, View v);
}
