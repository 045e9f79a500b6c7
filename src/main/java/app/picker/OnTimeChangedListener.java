package app.picker;

/**
 * 1. [时间选择回调事件]
 */
public interface OnTimeChangedListener {
    /**
     * 1. [改变]
     */
    void onChanged(int hour, int minute, int second);
}
