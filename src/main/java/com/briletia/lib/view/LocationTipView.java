package com.briletia.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.t3.car.driver.base.lib.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 定位异常提示条，样式与 NetworkTipView 相同；状态取 NetworkMonitor 的 GPS 状态
 */
public class LocationTipView extends AppCompatTextView {

    public LocationTipView(Context context) {
        this(context, null);
        initView();
    }

    public LocationTipView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocationTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void initView() {
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setTextColor(getResources().getColor(R.color.color_ff8533));
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, AutoSizeUtils.dp2px(getContext(), 30));
        setLayoutParams(layoutParams);
    }

    /**
     * 1: GPS 已关闭  2: 无定位权限  其他: 定位信号弱
     */
    public void setGPSStatus(int status) {
        switch (status) {
            case 1:
                setText("GPS已关闭，请打开GPS定位");
                break;
            case 2:
                setText("未开启定位权限，请在设置中开启");
                break;
            default:
                setText("定位信号弱，请注意行车安全");
                break;
        }
    }
}
