/*
 * Shows a full-screen, semi-transparent popup where the user picks one of two pay ways and
 * confirms it. The constructor builds the views, then starts a PaySwitchLoader whose result comes
 * back through showPayWays to hide ways that are not enabled. payType holds the choice, with 0
 * meaning none. On submit, onClick passes payType and extraParam to the listener and closes the
 * popup.
 */
package deposit.pay;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.briletia.driver.pay.R;
import com.briletia.lib.data.entity.PaySwitchEntity;

import toast.ToastUtils;

/**
 * 选择支付方式-弹框
 */
public class PayWayPopup extends PopupWindow {
    public static final int PAY_TYPE_ALIPAY = 1;
    public static final int PAY_TYPE_WECHAT = 2;
    public TextView alipayView;
    public TextView wechatView;
    public TextView submitView;
    public OnPaySelectListener listener;
    /**
     * 0 when no way is chosen, otherwise PAY_TYPE_ALIPAY or PAY_TYPE_WECHAT; submit refuses 0.
     */
    public int payType;
    public String extraParam;
    public String submitText;
    public PaySwitchLoader loader;

    public PayWayPopup(Context context) {
        super(context);
        // initView must run before the load, because showPayWays and setSubmitText dereference the
        // view fields it fills.
        initView(context);
        loader = new PaySwitchLoader(this);
        loader.loadPaySwitch();
    }

    public final void initView(Context context) {
        //弹窗布局
        View view = LayoutInflater.from(context).inflate(R.layout.pop_deposit_pay_way, null);
        alipayView = view.findViewById(R.id.tv_alipay);
        wechatView = view.findViewById(R.id.tv_pay_wx);
        submitView = view.findViewById(R.id.tv_pay_submit);

        // Alipay is the pay type until the user taps WeChat or Alipay is hidden, so submitting
        // without a tap pays with Alipay while it is offered.
        payType = PAY_TYPE_ALIPAY;
        alipayView.setOnClickListener(this::onClick);
        wechatView.setOnClickListener(this::onClick);
        view.findViewById(R.id.view_mask).setOnClickListener(this::onClick);
        view.findViewById(R.id.tv_pay_submit).setOnClickListener(this::onClick);
        // 设置弹窗背景颜色-半透明
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#6a000000")));
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        //设置动画
        setAnimationStyle(R.style.dialogAnim);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(view);
    }

    @SensorsDataInstrumented
    public final void onClick(View v) {
        // A tap that isFastClick reports as too quick is ignored but still reported to click
        // tracking, as is every other exit path below.
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();

        if (id == R.id.view_mask || id == R.id.iv_pay_close) {
            dismiss();
        } else if (id == R.id.tv_alipay) {
            payType = PAY_TYPE_ALIPAY;
            alipayView.setSelected(true);
            wechatView.setSelected(false);
        } else if (id == R.id.tv_pay_wx) {
            payType = PAY_TYPE_WECHAT;
            wechatView.setSelected(true);
            alipayView.setSelected(false);
        } else if (id == R.id.tv_pay_submit) {
            // Reached when the enabled-way result hid the default choice and no way has been
            // tapped since; the popup stays open so the user can pick.
            if (payType == 0) {
                ToastUtils.showToast(R.string.pls_select_recharge_way);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Without a listener, submit only closes the popup.
            if (listener != null) {
                listener.onPaySelected(payType, extraParam);
            }
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * A null entity, which the loader passes for a non-200 or empty response, hides both ways.
     */
    public void showPayWays(PaySwitchEntity data) {
        if (data != null) {
            // 是否开通支付宝
            if (data.isOpenAlipay()) {
                alipayView.setVisibility(View.VISIBLE);
            } else {
                alipayView.setVisibility(View.GONE);
                // Clearing the default forces an explicit tap before submit; for example, with
                // only the second way enabled, submitting without a tap shows the select-a-way
                // toast.
                if (payType == PAY_TYPE_ALIPAY) {
                    payType = 0;
                    alipayView.setSelected(false);
                }
            }
            // 是否开通微信
            if (data.isWeChatPay()) {
                wechatView.setVisibility(View.VISIBLE);
            } else {
                wechatView.setVisibility(View.GONE);
            }
        } else {
            wechatView.setVisibility(View.GONE);
            alipayView.setVisibility(View.GONE);
            if (payType == PAY_TYPE_ALIPAY) {
                payType = 0;
                alipayView.setSelected(false);
            }
        }
    }

    public void setOnPaySelectListener(OnPaySelectListener listener) {
        this.listener = listener;
    }

    public void setExtraParam(String extra) {
        this.extraParam = extra;
    }

    /**
     * Stores the text and shows it on the submit button at once; the button is bound in initView,
     * which the constructor runs first.
     */
    public void setSubmitText(String submit) {
        this.submitText = submit;
        submitView.setText(submit);
    }

    public interface OnPaySelectListener {
        void onPaySelected(int payType, String extraParam);
    }
}
