/*
 * Shows a full-width popup with a passenger's avatar and the last four digits of their mobile
 * number, then closes itself. bindOrder fills the views from an order. showAtLocation posts a 3000
 * ms dismiss on a new main-thread handler. The dismiss listener removes that post and drops the
 * handler, whether the popup closed from the timer or from a touch outside.
 */
package com.briletia.car.driver.order.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.data.vo.OrderBean;
import com.briletia.lib.utils.DisplayUtil;
import com.briletia.lib.utils.GlideUtil;
import com.briletia.lib.utils.gson.GsonUtils;
import com.briletia.lib.utils.ResUtils;
import com.briletia.lib.utils.TLogExtKt;

/**
 * 司机到达上车点附近50m的提示弹窗
 */
public class OrderToDepartPointLess50mPop extends PopupWindow {
    private Context context;
    private RoundedImageView avatarView;
    private TextView infoView;

    /**
     * Kept as a field so that the same instance that was posted can later be removed.
     */
    private Runnable dismissRunnable = this::dismiss;
    /**
     * Non-null only between showAtLocation and dismissal.
     */
    private Handler handler;

    public OrderToDepartPointLess50mPop(Context context) {
        super(context);
        this.context = context;

        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.pop_order_to_start_point_notify, null);
        avatarView = rootView.findViewById(R.id.iv_avatar);
        infoView = rootView.findViewById(R.id.tv_info);

        setAnimationStyle(R.style.dialogAnimFromTop);
        // An empty ColorDrawable gives the popup a transparent background.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        setTouchable(true);
        setContentView(rootView);
        int pad = DisplayUtil.b(context, 10.0F);
        rootView.setPadding(pad, pad, pad, pad);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        // Runs on every dismissal, so a manual close also cancels the pending timer.
        setOnDismissListener(() -> removeDismissCallback());
    }

    private void removeDismissCallback() {
        if (handler != null) {
            handler.removeCallbacks(dismissRunnable);
            handler = null;
        }
    }

    public void bindOrder(OrderBean orderBean) {
        TLogExtKt.debugLog(GsonUtils.toJson(orderBean));
        if (orderBean != null) {
            String actualPasFace = orderBean.actualPasFace;
            String actualPasMob = orderBean.actualPasMob;
            // The number is shown only when it has exactly 11 characters; substring(7) then keeps
            // the last four, so "12345678901" gives "8901". Otherwise the info text is left as it
            // was.
            if (!TextUtils.isEmpty(actualPasMob) && 11 == actualPasMob.length()) {
                actualPasMob = actualPasMob.substring(7);
                String info = ResUtils.getFormattedString(R.string.format_order_detail_route_change_user_info, actualPasMob);
                infoView.setText(info);
            }
            // The avatar loads even when the number check fails.
            GlideUtil.c(context, actualPasFace, true, ResUtils.getDrawable(R.drawable.ic_avator_order_default), ResUtils.getDrawable(R.drawable.ic_avator_order_default), -1, avatarView);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // A fresh handler is made for each show; the dismiss listener clears it again.
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(dismissRunnable, 3000);
    }
}
