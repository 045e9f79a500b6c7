/*
 * Shows a small centered tip whose icon and text reflect whether the network is connected.
 * initView applies fixed styling and size, and setNetworkState then swaps the left drawable and
 * the string between the connected and disconnected cases.
 */
package com.briletia.lib.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.t3.car.driver.base.lib.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class NetworkTipView extends AppCompatTextView {

    /**
     * Only this constructor calls initView, after the chain to the three-argument constructor
     * finishes. Instances built through the other constructors keep their default styling unless
     * initView is called.
     */
    public NetworkTipView(Context context) {
        this(context, null);
        initView();
    }

    public NetworkTipView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void initView() {
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setTextColor(getResources().getColor(R.color.color_ff8533));
        setCompoundDrawablePadding(AutoSizeUtils.dp2px(getContext(), 4));
        // Replaces any existing layout params with wrap-content width and a fixed 30 dp height.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, AutoSizeUtils.dp2px(getContext(), 30));
        setLayoutParams(layoutParams);
    }

    public void setNetworkState(boolean isNetworkConnected) {
        int drawableId;
        int textId;
        if (!isNetworkConnected) {
            drawableId = R.drawable.ic_network_status_disconnect;
            textId = R.string.network_home_disconnect_hint;
        } else {
            drawableId = R.drawable.ic_network_status_connect;
            textId = R.string.network_home_connect_hint;
        }
        Drawable drawable = getResources().getDrawable(drawableId);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic size here; without them the icon would have zero size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        setCompoundDrawables(drawable,null,null,null);
        setText(textId);
    }
}
