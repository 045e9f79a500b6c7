package com.briletia.driver.order.api.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.briletia.lib.data.entity.PreOrderEntity;

import java.util.List;

import app.phone.CallPassengerHelper;

/**
 * 预约订单轮播view的基类：订单服务用它展示预约单列表，抢单与刷新经由下面的监听回调给宿主
 */
public abstract class AbsPreOrderViewPager extends LinearLayout {

    public interface GrabOrderListener {
        void onGrabOrder(PreOrderEntity entity);
    }

    public interface RefreshListener {
        void onRefresh();
    }

    public AbsPreOrderViewPager(Context context) {
        this(context, null);
    }

    public AbsPreOrderViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsPreOrderViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置预约单列表，返回展示的条数
     */
    public abstract int setPreOrders(boolean refresh, List<PreOrderEntity> list);

    public abstract void notifyRefresh();

    public abstract void notifyPoolChanged();

    public abstract void notifyRouteChanged();

    public abstract void removePreOrder(PreOrderEntity preOrderEntity);

    public abstract void setCallPassengerHelper(CallPassengerHelper callPassengerHelper);

    public abstract void setGrabOrderButClickListener(GrabOrderListener listener);

    public abstract void setOnRefreshListener(RefreshListener listener);
}
