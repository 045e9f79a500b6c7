/*
 * Drives an order panel whose rows (origin, waypoints, destination, flight or charter info,
 * contact buttons and tools) are shown, hidden and filled for each order stage by the
 * updateViewFor… methods, each of which calls setPassengerInfo. setPassengerInfo stores the order
 * in the order field, which the waypoint lookup, name masking, analytics, clicks and
 * showPeakingTime later read. Expanding and collapsing animate the route layout's height between
 * lazily measured sizes, guarded by routeViewState. Separately, a main-thread Handler timer and a
 * GestureDetector slide the whole panel away and record COLLAPSED in ExpressRouteView's static
 * state. Clicks lead to phone calls behind confirmation dialogs, the IM conversation, address
 * editing, report pages and a per-order offline flag kept in SP, and EventBus events refresh the
 * unread dots.
 */
package com.briletia.car.driver.order.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.briletia.car.driver.navi.utils.DayNightUtil;
import com.briletia.car.driver.orderlib.R;
import com.briletia.car.driver.orderlib.databinding.MenuServeUnfoldBinding;
import com.briletia.car.driver.utils.OrderTrackUtils;
import com.briletia.lib.api.ApiConfig;
import com.briletia.lib.base.app.BaseApp;
import app.im.TimHelper;
import com.briletia.lib.common.dialog.CounterBaseDialog;
import com.briletia.lib.common.sensor.SensorSDKUtils;
import com.briletia.lib.data.entity.PassingPointsEntity;
import com.briletia.lib.data.vo.OrderBean;
import com.briletia.lib.event.TimEvent;
import com.briletia.lib.utils.DateUtil;
import com.briletia.lib.utils.EmptyUtil;
import com.briletia.lib.utils.gson.GsonUtils;
import com.briletia.lib.utils.PermissionHelper;
import com.briletia.lib.utils.ResUtils;
import com.briletia.lib.utils.SP;
import com.briletia.lib.utils.SystemIntentUtil;
import com.briletia.lib.utils.TLogExtKt;
import com.briletia.lib.utils.ToastUtil;

import io.reactivex.functions.Action;

import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MenuRouteView extends LinearLayout implements View.OnClickListener {

    private static final String TAG = "<ORDER>MenuRouteView";

    /**
     * 自动收起的延迟时间（毫秒）
     */
    private static final int AUTO_COLLAPSE_DELAY = 5000;
    /**
     * What-code of the delayed collapse message; every path that posts it removes the pending one
     * first, so at most one timer is queued at a time.
     */
    private static final int MSG_AUTO_COLLAPSE = 100;

    /**
     * 初始的展开状态
     */
    private static RouteViewState defaultRouteViewState = RouteViewState.EXPANDED;

    private RelativeLayout addressLayout;
    private LinearLayout originLayout;
    private TextView startText;
    private ExpressRouteView.OnPhoneCallListener phoneCallListener;
    private LinearLayout passPointLayout;
    private LinearLayout destLayout;
    private TextView endText;
    private Context context;
    private RelativeLayout callLayout;
    private MenuServeUnfoldBinding binding;
    private LinearLayout flightNameLayout;
    private OrderBean order;
    private TextView flightNameText;
    private LinearLayout passengerShowLayout;
    private RelativeLayout planLineLayout;
    private View routeActionView;
    /**
     * Pixel height of navigateRouteChooseLayout when fully expanded; 0 means not yet measured, so
     * the first collapse measures it and resetRouteState sets it back to 0 to force a new measure.
     */
    private int expandedHeight;
    private View routeBackView;
    /**
     * Target height of a collapse, taken from callLayout's measured height; it follows the same
     * 0-means-unmeasured rule as expandedHeight.
     */
    private int collapsedHeight;
    private TextView routeTitleText;
    /**
     * Copied from the order in setPassengerInfo; it is the key for the unread queries, the
     * conversation peer and the argument to onCallPassenger.
     */
    private String passengerUuid;
    private View loadingLayout;
    private SP spCache;
    private View loadingIcon;
    /**
     * Set from outside through setMenuRouteView; handleMessage reads its visibility, and
     * autoCollapse hides and slides it, so it must be set before the first timer fires.
     */
    private MenuRouteView menuRouteView;
    private View retryView;
    private LinearLayout cancelOrderLayout;
    private GestureDetector gestureDetector;
    private TextView cancelOrderText;
    private TextView reportText;
    private LinearLayout reportLayout;
    private TextView offlineText;
    private LinearLayout offlineLayout;
    private TextView priceTypeFlagText;
    private View contactsFoldLayout;
    private TextView navigateDesFoldText;
    private TextView setDesFoldText;
    private ImageView callPhoneFoldIcon;
    private ImageView callImFoldIcon;
    private View unreadFoldView;
    private LinearLayout navigateRouteChooseLayout;
    private TextView destCircleText;
    private ExpressRouteView.OnExpressRouteListener expressRouteListener;
    private LinearLayout peakingLayout;
    private TextView peakingTimeText;
    private TextView routeDragStateText;
    private LinearLayout contactLayout;
    private ConstraintLayout passengerLayout;
    private TextView passengerNameText;
    private ImageView passengerMobileIcon;
    private TextView callNameText;
    private ImageView callImIcon;
    private View unreadView;
    private ImageView callPhoneIcon;
    private ExpressRouteView.OnCancelOrderListener cancelOrderListener;
    private RelativeLayout timeStatusLayout;
    private TextView timeText;
    private TextView charterNameText;
    private TextView flightStatusText;

    /**
     * Either EXPANDED, COLLAPSED, or DRAGGING while a height animation runs; DRAGGING is written
     * before an animation starts and replaced by the final state in onAnimationEnd.
     */
    private RouteViewState routeViewState = defaultRouteViewState;

    /**
     * Bound to the main looper, so autoCollapse runs on the UI thread whatever thread posts; a
     * timer that fires while the target view is not VISIBLE does nothing.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_AUTO_COLLAPSE && menuRouteView.getVisibility() == View.VISIBLE) {
                autoCollapse();
            }
        }
    };

    /**
     * Attached to the panel through onTouchEvent; a downward fling or a single tap slides the
     * panel away.
     */
    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Positive when the finger moved down, e.g. from y=100 to y=140 gives 40, above the
            // 25-pixel threshold, so the panel collapses; an upward fling gives a negative value
            // and is ignored.
            float mFlingY = e2.getY() - e1.getY();
            if (mFlingY > 25 && Math.abs(velocityY) > 0) {
                autoCollapse();
            }
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Any tap on the panel surface also slides it away, on top of the fling case.
            autoCollapse();
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true from onDown is what lets GestureDetector go on to report the fling
            // and tap of the same gesture.
            return true;
        }
    };

    /**
     * Read once at construction and updated by setNightMode; waypoint rows, endText and the drag
     * icon choose their colors and icons from it when they are built.
     */
    private boolean isNight = DayNightUtil.isNight();

    public MenuRouteView(Context context) {
        // Every constructor ends in the three-argument one, so init runs exactly once per
        // instance.
        this(context, null);
    }

    public MenuRouteView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuRouteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void setNavigateDesFold(OrderBean currentOrder) {
        // Chooses the one address shown in the folded bar: at status 310 the current waypoint,
        // else the destination, else the add-destination prompt; any other status shows the
        // origin.
        if (currentOrder.orderStatus == 310) {
            // 行程开始后优先获取当前途经点
            String currentPointAddress = getCurrentRoutePointAddress();
            // getCurrentRoutePointAddress reads the order field rather than currentOrder;
            // setPassengerInfo stores currentOrder there before calling this, so both refer to the
            // same order.
            if (!TextUtils.isEmpty(currentPointAddress)) {
                navigateDesFoldText.setText(currentPointAddress);
                showViews(navigateDesFoldText);
                hideViews(setDesFoldText);
            } else if (TextUtils.isEmpty(currentOrder.destAddress)) {
                // 无目的地显示添加目的地布局
                showViews(setDesFoldText);
                hideViews(navigateDesFoldText);
            } else {
                navigateDesFoldText.setText(currentOrder.destAddress);
                showViews(navigateDesFoldText);
                hideViews(setDesFoldText);
            }
        } else {
            navigateDesFoldText.setText(currentOrder.originAddress);
            showViews(navigateDesFoldText);
            hideViews(setDesFoldText);
        }
    }

    /**
     * 获取当前途经点
     * @return
     */
    private String getCurrentRoutePointAddress() {
        // Returns the address of the first passing point whose status is 1, in list order; a null
        // order, a null list or no matching point gives null, which the caller treats like an
        // empty string.
        if (order == null) {
            return null;
        }
        TLogExtKt.logInfo(TAG, "getCurrentRoutePointAddress : 获取当前途经点地址");
        List<PassingPointsEntity> passingPoints = order.passingPoints;
        if (passingPoints == null) {
            return null;
        }
        for (PassingPointsEntity point : passingPoints) {
            if (point.status == 1) {
                return point.address;
            }
        }
        return null;
    }

    private void bindUnreadStatus() {
        // Passes the stored passengerUuid to TimHelper's unread query and applies the boolean it
        // reports to both the folded and the expanded red dot.
        TimHelper.getInstance().hasUnreadMsgFromUser(passengerUuid, b -> setUnreadVisible(b));
    }

    /**
     * 设置图标红点状态
     *
     * @param isVisible
     */
    private void setUnreadVisible(boolean isVisible) {
        // Both dots always change together, so the folded and expanded bars never show different
        // unread states.
        if (isVisible) {
            unreadFoldView.setVisibility(View.VISIBLE);
            unreadView.setVisibility(View.VISIBLE);
        } else {
            unreadFoldView.setVisibility(View.GONE);
            unreadView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置图标红点状态
     *
     * @param isVisible
     */
    private void setUnreadFoldVisible(boolean isVisible) {
        // Applies the unread result from bindUnreadFoldStatus to both dots, the same way
        // setUnreadVisible does.
        if (isVisible) {
            unreadFoldView.setVisibility(View.VISIBLE);
            unreadView.setVisibility(View.VISIBLE);
        } else {
            unreadFoldView.setVisibility(View.GONE);
            unreadView.setVisibility(View.GONE);
        }
    }

    private void applyExpandHeight(ValueAnimator updatedAnimation) {
        // Per-frame callback: the animator is built with ofInt, so the animated value is an
        // Integer; re-setting the layout params makes the layout apply the new height on each
        // frame.
        ViewGroup.LayoutParams layoutParams1 = navigateRouteChooseLayout.getLayoutParams();
        layoutParams1.height = (int) updatedAnimation.getAnimatedValue();
        navigateRouteChooseLayout.setLayoutParams(layoutParams1);
    }

    private void applyCollapseHeight(ValueAnimator updatedAnimation) {
        // Per-frame callback of the collapse animator, writing the current int height the same way
        // as applyExpandHeight.
        ViewGroup.LayoutParams layoutParams = navigateRouteChooseLayout.getLayoutParams();
        layoutParams.height = (int) updatedAnimation.getAnimatedValue();
        navigateRouteChooseLayout.setLayoutParams(layoutParams);
    }

    /**
     * 接单
     */
    public void updateViewForPickUp(OrderBean currentOrder) {
        TLogExtKt.logInfo(TAG, "updateViewForPickUp");
        navigateRouteChooseLayout.setVisibility(View.VISIBLE);
        setPassengerInfo(currentOrder);
        // The cancel item is available only at status 220; INVISIBLE rather than GONE keeps its
        // space so the other tool items stay in place.
        if (currentOrder.orderStatus == 220) {
            cancelOrderLayout.setVisibility(View.VISIBLE);
        } else {
            cancelOrderLayout.setVisibility(View.INVISIBLE);
        }
        // Time, flight and plan-line rows are hidden up front; the branches below only add further
        // hides or, for typeTime 1, show origin and destination.
        hideViews(timeStatusLayout, flightNameLayout, planLineLayout);
        callLayout.setVisibility(View.VISIBLE);
        // typeTime 1 is tested first, so it wins over the charter and typeTrip checks.
        if (currentOrder.typeTime == 1) {
            hideViews(timeStatusLayout, flightNameLayout, planLineLayout);
            showViews(originLayout, destLayout);
        } else if (currentOrder.isCharterOrder()) {
            // 包车订单
            flightNameLayout.setVisibility(View.GONE);
            flightStatusText.setVisibility(View.GONE);
            planLineLayout.setVisibility(View.GONE);
            destLayout.setVisibility(View.GONE);
        } else {
            // The branches differ in which flight views and destLayout go away: typeTrip 4 hides
            // destLayout but leaves flightStatusText alone, typeTrip 5 hides both, and other trips
            // hide the flight views but keep destLayout.
            if (currentOrder.typeTrip == 4) {
                hideViews(charterNameText, planLineLayout, destLayout);
            } else if (currentOrder.typeTrip == 5) {
                hideViews(charterNameText, flightNameLayout, flightStatusText, planLineLayout, destLayout);
            } else {
                hideViews(charterNameText, flightNameLayout, flightStatusText, planLineLayout);
            }
        }
    }

    /**
     * 开启会话窗口
     */
    private void openConversation() {
        // The dots are cleared as soon as the conversation is requested, even when there is no
        // order; a later TimEvent re-queries them.
        unreadFoldView.setVisibility(View.GONE);
        unreadView.setVisibility(View.GONE);
        if (order != null) {
            String mobile = order.mobile;
            TLogExtKt.logDebug(TAG, GsonUtils.toJson(order) + " ; contactPhone : " + mobile);
            // With no mobile number, passengerShowName is used as the source of the tail passed
            // on.
            if (TextUtils.isEmpty(mobile)) {
                mobile = order.passengerShowName;
            }
            // Only the last two characters are passed on, e.g. "abcd" gives "cd"; null and values
            // shorter than two characters pass through unchanged.
            String phoneStr = (mobile != null && mobile.length() >= 2) ? mobile.substring(mobile.length() - 2) : mobile;
            // Opens the conversation route through ARouter with the order uuid, passengerUuid as
            // peer, the two-character tail, sending enabled and conversation type 0.
            ARouter.getInstance().build("/message/conversation")
                    .withString("message_conversation_extra_key_conversation_order_uuid", order.orderUuid)
                    .withString("message_conversation_extra_key_conversation_peer", passengerUuid)
                    .withString("message_conversation_extra_key_passenger_phone_num", phoneStr)
                    .withBoolean("message_conversation_extra_key_is_enable_send_msg", true)
                    .withInt("message_conversation_extra_key_conversation_type", 0)
                    .navigation();
        }
    }

    /**
     * Visibility switches for the host; true means GONE, so the row gives up its space rather than
     * leaving a blank gap.
     */
    public void setPassWayPointHide(boolean hide) {
        passPointLayout.setVisibility(hide ? GONE : VISIBLE);
    }

    public void setLyPlanLineHide(boolean hide) {
        planLineLayout.setVisibility(hide ? GONE : VISIBLE);
    }

    public void setDepartTimeHide(boolean hide) {
        timeText.setVisibility(hide ? GONE : VISIBLE);
    }

    private void setPasName(OrderBean currentOrder) {
        // typeTrip 4 reads aircraftBean, so that field must be non-null for such orders; the
        // flight line joins airline name and flight number with a space.
        if (currentOrder.typeTrip == 4) {
            flightNameText.setText(currentOrder.aircraftBean.airlineName + " " + currentOrder.aircraftBean.flightNo);
            flightStatusText.setText(getFlightStatusLabel(currentOrder.aircraftBean.flightStatus));
            // Only flight status 2 gets the alternate text color.
            if (currentOrder.aircraftBean.flightStatus == 2) {
                flightStatusText.setTextColor(getResources().getColor(R.color.color_df4d55));
            }
        }
        // Checked independently of the typeTrip test, so an order can fill both the flight and the
        // charter texts.
        if (currentOrder.isCharterOrder()) {
            charterNameText.setText(currentOrder.wrapName);
        }
    }

    /**
     * 行程开始
     */
    public void updateViewForRouteStart(OrderBean currentOrder) {
        TLogExtKt.logInfo(TAG, "updateViewForRouteStart");
        setPassengerInfo(currentOrder);
        cancelOrderLayout.setVisibility(View.INVISIBLE);
        // Plan line and destination are shown first; the order-type branches and the final source
        // check below can hide them again.
        showViews(navigateRouteChooseLayout, planLineLayout, destLayout);
        updatePassPointUI(currentOrder);
        bindUnreadFoldStatus();
        if (currentOrder.isRealOrder()) {//实时单
            hideViews(timeStatusLayout, flightNameLayout);
            showViews(planLineLayout, destLayout);
            // Real-time orders for which isYzOrderAndNoDest holds lose the plan line and
            // destination.
            if (currentOrder.isYzOrderAndNoDest()) {
                hideViews(planLineLayout, destLayout);
            }
        } else if (currentOrder.isCharterOrder()) {
            hideViews(timeStatusLayout, flightNameLayout,
                    originLayout, destLayout, planLineLayout);
        } else {
            // Orders that are neither real-time nor charter hide the time and flight rows and show
            // the plan line and destination, whatever their typeTrip.
            if (currentOrder.typeTrip != 4 && currentOrder.typeTrip != 5) {
                hideViews(timeStatusLayout, flightNameLayout);
                showViews(planLineLayout, destLayout);
            } else {
                hideViews(timeStatusLayout, flightNameLayout);
                showViews(planLineLayout, destLayout);
            }
        }
        // Runs last, so it decides destLayout for every order type, including charter orders
        // hidden above: source 6 with destLat exactly 0 hides it, anything else shows it.
        if (currentOrder.source == 6
                && currentOrder.destLat == 0) {
            hideViews(destLayout);
        } else {
            showViews(destLayout);
        }
    }

    private void bindUnreadFoldStatus() {
        // Same unread query as bindUnreadStatus; the stage updates and setPassengerInfo use this
        // one.
        TimHelper.getInstance().hasUnreadMsgFromUser(passengerUuid, b -> setUnreadFoldVisible(b));
    }

    public void updatePassPointUI(OrderBean order) {
        TLogExtKt.logInfo(TAG, "updatePassPointUI");
        // Rows are removed before anything else, so repeated calls never stack duplicates; a null
        // order leaves the list empty but keeps its current visibility.
        passPointLayout.removeAllViews();
        if (order == null) {
            return;
        }
        TLogExtKt.logDebug(TAG, GsonUtils.toJson(order));
        List<PassingPointsEntity> passingPoints = order.passingPoints;
        if (passingPoints == null || passingPoints.isEmpty()) {
            TLogExtKt.logDebug(TAG, "加载途经点 不存在途经点");
            passPointLayout.setVisibility(GONE);
        } else {
            // 上海城市乘客上车前不展示途经点
            if (BaseApp.getInstance().getAppComponent().getUserRepository().isShanghaiCity() && order.orderStatus <= 220) {
                // Under the city flag, waypoints stay hidden while orderStatus is 220 or lower;
                // the numeric comparison covers every lower status as well.
                TLogExtKt.logInfo(TAG, "上海城市乘客上车前不展示途经点");
                passPointLayout.setVisibility(GONE);
                return;
            }

            TLogExtKt.logDebug(TAG, "加载途经点 存在途经点");
            passPointLayout.setVisibility(VISIBLE);
            // Each waypoint becomes a horizontal row with a 14dp round badge and a single-line,
            // end-ellipsized address 5dp to its right, with 6dp above each row; text color is
            // fixed from isNight at build time, so setNightMode does not recolor rows already
            // built.
            for (int i = 0; i < order.passingPoints.size(); i++) {
                LinearLayout layout = new LinearLayout(getContext());
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setGravity(Gravity.CENTER_VERTICAL);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = AutoSizeUtils.dp2px(getContext(), 6);
                layout.setLayoutParams(params);
                TextView flagView = new TextView(getContext());
                flagView.setBackgroundResource(R.drawable.shape_oval_green);
                flagView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                flagView.setText("途");
                flagView.setTextSize(10);
                flagView.setGravity(Gravity.CENTER);
                flagView.setWidth(AutoSizeUtils.dp2px(getContext(), 14));
                flagView.setHeight(AutoSizeUtils.dp2px(getContext(), 14));
                layout.addView(flagView);
                TextView pointView = new TextView(getContext());
                pointView.setTextColor(isNight ? ResUtils.getColor(R.color.color_c4c5c9) : ResUtils.getColor(R.color.color_1D2232));
                pointView.setText(order.passingPoints.get(i).address);
                pointView.setTextSize(16);
                pointView.setEllipsize(TextUtils.TruncateAt.END);
                pointView.setSingleLine();
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params1.leftMargin = AutoSizeUtils.dp2px(getContext(), 5);
                pointView.setLayoutParams(params1);
                layout.addView(pointView);
                passPointLayout.addView(layout);
            }
        }
    }


    /**
     * 接驾（司机已到达，但还没开单）
     */
    @SuppressLint("StringFormatMatches")
    public void updateViewForPendingService(OrderBean currentOrder) {
        TLogExtKt.logInfo(TAG, "updateViewForPendingService : " + currentOrder.typeTime);
        // Stored before anything else; setPassengerInfo stores the same object again, and
        // showPeakingTime at the end reads this field.
        this.order = currentOrder;
        showViews(navigateRouteChooseLayout, destLayout, cancelOrderLayout);
        updatePassPointUI(currentOrder);
        setPassengerInfo(currentOrder);
        bindUnreadFoldStatus();
        // Charter orders lose the flight views, plan line and destination; every other order ends
        // with destLayout shown, and typeTrip 4 leaves the flight views as they were.
        if (currentOrder.isCharterOrder()) {
            hideViews(flightNameLayout, flightStatusText, planLineLayout, destLayout);
        } else {
            if (currentOrder.typeTrip == 4) {
                hideViews(charterNameText, planLineLayout);
            } else if (currentOrder.typeTrip == 5) {
                hideViews(charterNameText, flightNameLayout, flightStatusText, planLineLayout);
            } else {
                hideViews(charterNameText, flightNameLayout, flightStatusText, planLineLayout);
            }
            showViews(destLayout);
        }
        // Only builds the colored peak-time text; whether its row shows is decided by
        // setPassengerInfo and setParkStatus.
        showPeakingTime();
    }

    /**
     * 到达并结束前
     */
    public void updateViewForRouteEnd(OrderBean currentOrder) {
        TLogExtKt.logInfo(TAG, "updateViewForRouteEnd");
        setPassengerInfo(currentOrder);
        updatePassPointUI(currentOrder);
        showViews(navigateRouteChooseLayout, destLayout);
        // typeTime 1 makes the cancel item INVISIBLE; the other branches leave it as set earlier.
        if (currentOrder.typeTime == 1) {
            cancelOrderLayout.setVisibility(View.INVISIBLE);
            hideViews(timeStatusLayout, flightNameLayout, planLineLayout);
            showViews(destLayout);
        } else if (currentOrder.isCharterOrder()) {
            //包车
            hideViews(timeStatusLayout, flightNameLayout, addressLayout, planLineLayout);
            // Charter orders hide the whole address block, while the outer route layout stays
            // visible.
            showViews(navigateRouteChooseLayout);
        } else {
            // Non-charter orders outside typeTime 1 all hide the time, flight and plan-line rows
            // and show the destination, whatever their typeTrip.
            if (currentOrder.typeTrip != 4 && currentOrder.typeTrip != 5) {
                hideViews(timeStatusLayout, flightNameLayout, planLineLayout);
                showViews(destLayout);
            } else {
                hideViews(timeStatusLayout, flightNameLayout, planLineLayout);
                showViews(destLayout);
            }
        }
        // Overrides what setDestAddr wrote through setPassengerInfo, with no city or status check:
        // an empty destination becomes a tappable prompt handled by onClick, and a set one becomes
        // plain text with its listener cleared.
        if (TextUtils.isEmpty(currentOrder.destAddress)) {
            endText.setText(context.getResources().getString(R.string.set_destination_for_passengers));
            endText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_CC6521));
            endText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(getContext(), R.drawable.icon_taxiflow_edit_dest), null);
            endText.setOnClickListener(this);
            invisibleViews(destCircleText);
        } else {
            endText.setText(currentOrder.destAddress);
            endText.setTextColor(isNight ? ResUtils.getColor(R.color.color_c4c5c9) : ResUtils.getColor(R.color.color_1D2232));
            endText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            endText.setOnClickListener(null);
            showViews(destCircleText);
        }
    }


    /**
     * 计算路径
     */
    public void calculateRoute() {
        // Three-state loading indicator: here a spinning icon, on failure a retry item whose click
        // reaches expressRouteListener.onRetry, on success the whole loading layout hidden.
        TLogExtKt.logInfo(TAG, "calculateRoute");
        loadingLayout.setVisibility(VISIBLE);
        loadingIcon.setVisibility(VISIBLE);
        Animation rotateAnim = AnimationUtils.loadAnimation(context, R.anim.anim_rotate_common);
        loadingIcon.startAnimation(rotateAnim);
        retryView.setVisibility(GONE);
    }

    /**
     * 计算路径失败
     */
    public void calculateRouteFail() {
        TLogExtKt.logInfo(TAG, "calculateRouteFail");
        loadingLayout.setVisibility(VISIBLE);
        // Stops the rotation started by calculateRoute before the icon is hidden.
        loadingIcon.clearAnimation();
        loadingIcon.setVisibility(GONE);
        retryView.setVisibility(VISIBLE);
    }

    /**
     * 计算路径成功
     */
    public void calculateRouteSuccess() {
        TLogExtKt.logInfo(TAG, "calculateRouteSuccess");
        loadingLayout.setVisibility(GONE);
        // The icon's visibility is not touched because its parent loading layout is already GONE.
        loadingIcon.clearAnimation();
        retryView.setVisibility(GONE);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching and then added explicitly; addView must come before
        // bindViews, because destCircleText is looked up from this view rather than from the
        // inflated one.
        View view = inflater.inflate(R.layout.menu_serve_unfold, this, false);
        spCache = new SP(this.context);
        addView(view);
        bindViews(view);

        // Data binding resolves the binding class from the root view's tag, so the tag is set
        // before DataBindingUtil.bind.
        view.setTag("layout/menu_serve_unfold_0");
        binding = DataBindingUtil.bind(view);
        // Registration pairs with the unregister in onDetachedFromWindow; TimEvent delivery to
        // onTimEvent depends on it.
        EventBus.getDefault().register(this);
        gestureDetector = new GestureDetector(context, gestureListener);
    }


    /**
     * 拨打乘客电话时，更新状态
     *
     * @param isCallPassenger
     */
    private void onCallPassengerConfirmed(boolean isCallPassenger) {
        // No dialing happens here; the choice and the stored passengerUuid are only forwarded to
        // expressRouteListener, and nothing happens without one.
        if (expressRouteListener != null) {
            expressRouteListener.onCallPassenger(passengerUuid, isCallPassenger);
        }
    }

    /**
     * 拨打乘客电话二次确认回调
     *
     * @param isCallPassenger
     * @param isSelfOrder
     * @throws Exception
     */
    private void showCallPassengerDialog(boolean isCallPassenger, boolean isSelfOrder) throws Exception {
        // The dialog builder needs a FragmentActivity; in any other context neither the dialog nor
        // the exposure event is produced.
        Context context = getContext();
        if (context instanceof FragmentActivity) {
            trackPlatformContentExposure(ResUtils.getString(R.string.con_desc_call_passenger));
            // Calling the passenger or a self order shows are_u_sure_passenger_msg, otherwise
            // are_u_sure_call_passenger_msg; the method declares Exception because it runs inside
            // an rx Action, whose run may throw.
            new CounterBaseDialog.Builder(((FragmentActivity) context))
                    .setCancelable(true)
                    .setContent(context.getString(isCallPassenger ? R.string.are_u_sure_passenger_msg : (isSelfOrder ? R.string.are_u_sure_passenger_msg : R.string.are_u_sure_call_passenger_msg)))
                    .setCancelText(context.getString(R.string.dialog_cancel))
                    .setConfirmText(context.getString(R.string.dialog_call_now))
                    .setConfirmListener(() -> onCallPassengerConfirmed(isCallPassenger))
                    .build();
        }
    }

    /**
     * Records COLLAPSED in ExpressRouteView's static state, so autoCollapse's EXPANDED check fails
     * until that state changes again; the view is GONE before the slide starts.
     */
    private void hideAndStartAnimation(TranslateAnimation translateAnimation) {
        menuRouteView.setVisibility(View.GONE);
        ExpressRouteView.currentRouteViewState = RouteViewState.COLLAPSED;
        menuRouteView.startAnimation(translateAnimation);
    }



    /**
     * Recolors only the fixed views of the panel; waypoint rows and endText prompts pick colors
     * from isNight when next built, and the drag icon is set to its expanded variant in both
     * modes.
     */
    public void setNightMode(boolean isNight){
        this.isNight = isNight;
        if (isNight) {
            binding.rootLayout.setBackgroundColor(ResUtils.getColor(R.color.color_222128));
            routeActionView.setBackgroundResource(R.drawable.shape_black_top_radius);
            routeTitleText.setTextColor(ResUtils.getColor(R.color.color_c4c5c9));
            routeDragStateText.setTextColor(ResUtils.getColor(R.color.color_c4c5c9));
            routeDragStateText.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getContext(), R.mipmap.icon_route_drag_expanded_night), null, null);
            navigateDesFoldText.setTextColor(ResUtils.getColor(R.color.color_c4c5c9));
            callImFoldIcon.setImageResource(R.mipmap.icon_taxiflow_message_night);
            callImIcon.setImageResource(R.mipmap.icon_taxiflow_message_night);
            callPhoneFoldIcon.setImageResource(R.mipmap.icon_taxiflow_call_night);
            passengerMobileIcon.setImageResource(R.mipmap.icon_taxiflow_call_night);
            callPhoneIcon.setImageResource(R.mipmap.icon_taxiflow_call_night);
            reportText.setTextColor(ResUtils.getColor(R.color.color_c4c5c9));
            offlineText.setTextColor(ResUtils.getColor(R.color.color_c4c5c9));
            cancelOrderText.setTextColor(ResUtils.getColor(R.color.color_c4c5c9));
            passengerNameText.setTextColor(ResUtils.getColor(R.color.color_c4c5c9));
            callNameText.setTextColor(ResUtils.getColor(R.color.color_c4c5c9));
            binding.orderAddressDetailLayout.setBackgroundResource(R.drawable.shape_black_top_radius);
            binding.orderToolsLayout.setBackgroundResource(R.drawable.bg_driver_report_night);
            binding.orderToolsContainerLayout.setBackgroundColor(ResUtils.getColor(R.color.color_16151A));
            timeText.setTextColor(ResUtils.getColor(R.color.color_c4c5c9));
            flightNameText.setTextColor(ResUtils.getColor(R.color.color_c4c5c9));
            binding.startOvalText.setBackgroundResource(R.drawable.shape_oval_gray);
            startText.setTextColor(ResUtils.getColor(R.color.color_c4c5c9));
            endText.setTextColor(ResUtils.getColor(R.color.color_c4c5c9));
        } else {
            binding.rootLayout.setBackgroundColor(ResUtils.getColor(R.color.white));
            routeActionView.setBackgroundResource(R.drawable.shape_grey_top_radius);
            routeTitleText.setTextColor(ResUtils.getColor(R.color.color_1D2232));
            routeDragStateText.setTextColor(ResUtils.getColor(R.color.color_1D2232));
            routeDragStateText.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getContext(), R.drawable.icon_route_drag_expanded), null, null);
            navigateDesFoldText.setTextColor(ResUtils.getColor(R.color.black));
            callImFoldIcon.setImageResource(R.drawable.icon_taxiflow_message);
            callImIcon.setImageResource(R.drawable.icon_taxiflow_message);
            callPhoneFoldIcon.setImageResource(R.drawable.icon_taxiflow_call);
            passengerMobileIcon.setImageResource(R.drawable.icon_taxiflow_call);
            callPhoneIcon.setImageResource(R.drawable.icon_taxiflow_call);
            reportText.setTextColor(ResUtils.getColor(R.color.color_1D2232));
            offlineText.setTextColor(ResUtils.getColor(R.color.color_1D2232));
            cancelOrderText.setTextColor(ResUtils.getColor(R.color.color_1D2232));
            passengerNameText.setTextColor(ResUtils.getColor(R.color.color_1D2232));
            callNameText.setTextColor(ResUtils.getColor(R.color.color_1D2232));
            binding.orderToolsLayout.setBackgroundResource(R.drawable.bg_driver_report);
            binding.orderToolsContainerLayout.setBackgroundColor(ResUtils.getColor(R.color.clolor_F7F8FC));
            binding.orderAddressDetailLayout.setBackgroundResource(R.drawable.shape_grey_top_radius);
            timeText.setTextColor(ResUtils.getColor(R.color.color_1D2232));
            flightNameText.setTextColor(ResUtils.getColor(R.color.color_1D2232));
            binding.startOvalText.setBackgroundResource(R.drawable.shape_oval_blue);
            startText.setTextColor(ResUtils.getColor(R.color.color_1D2232));
            endText.setTextColor(ResUtils.getColor(R.color.color_1D2232));
        }
    }

    /**
     * 取消自动收起
     */
    public void cancelAutoHide() {
        // A null token removes every pending message and posted runnable of this handler,
        // MSG_AUTO_COLLAPSE included.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 重置路由状态，判断是否需要自动收起
     *
     * @param needAutoHide
     */
    public void resetRouteState(boolean needAutoHide) {
        // From COLLAPSED it jumps back to expanded with no animation: label and icon reset, cached
        // heights zeroed so the next collapse measures again, and height back to WRAP_CONTENT;
        // EXPANDED and DRAGGING are left untouched.
        if (routeViewState == RouteViewState.COLLAPSED) {
            routeViewState = RouteViewState.EXPANDED;
            routeDragStateText.setText(R.string.route_state_expanded);
            routeDragStateText.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getContext(),
                    isNight ? R.mipmap.icon_route_drag_expanded_night : R.drawable.icon_route_drag_expanded), null, null);
            expandedHeight = 0;
            collapsedHeight = 0;
            ViewGroup.LayoutParams layoutParams = navigateRouteChooseLayout.getLayoutParams();
            layoutParams.height = LayoutParams.WRAP_CONTENT;
            navigateRouteChooseLayout.setLayoutParams(layoutParams);
        }
        // The pending timer is dropped first, so only a fresh 5000 ms one can be queued after the
        // call.
        handler.removeMessages(MSG_AUTO_COLLAPSE);
        //是否需要自动收起
        if (needAutoHide) {
            handler.sendEmptyMessageDelayed(MSG_AUTO_COLLAPSE, AUTO_COLLAPSE_DELAY);
        }
    }

    /**
     * Reads the order field, so setPassengerInfo stores the order before calling this.
     */
    private String maskShowName(String passengerShowName) {
        if (order != null
                && (order.orderStatus == 200
                || order.orderStatus == 210
                || order.orderStatus == 220)) {
            // At statuses 200, 210 and 220 only the last two characters are shown, e.g. "abcdef"
            // becomes "ef"; null, shorter names and all other statuses return the name as given.
            if (passengerShowName != null && passengerShowName.length() >= 2) {
                return passengerShowName.substring(passengerShowName.length() - 2);
            }
        }
        return passengerShowName;
    }

    /**
     * 设置抵达的乘客信息
     *
     * @param currentOrder
     */
    public void setPassengerInfo(OrderBean currentOrder) {
        // Stored first because updatePriceTypeFlag, maskShowName and setNavigateDesFold all read
        // the field; a null order only hides the price flag and changes nothing else.
        this.order = currentOrder;
        //加载接单方式标志
        updatePriceTypeFlag();
        TLogExtKt.logInfo(TAG, "setPassengerInfo: " + GsonUtils.toJson(currentOrder));
        if (currentOrder != null) {
            // The peak-time row is only ever hidden here, for any status other than 220;
            // setParkStatus is what shows it.
            if (currentOrder.orderStatus != 220) {
                peakingLayout.setVisibility(GONE);
            }
            callLayout.setVisibility(VISIBLE);
            passengerUuid = currentOrder.passengerUuid;
            boolean isSelfOrder = false;
            // typeSelf 1 is the only value that counts as a self order.
            if (currentOrder.typeSelf == 1) { //自己
                isSelfOrder = true;
            }
            if (!TextUtils.isEmpty(currentOrder.passengerShowName)) {
                callNameText.setText(maskShowName(currentOrder.passengerShowName));
            }
            // Self orders drop the passenger rows and show the folded IM icon; other orders get
            // the reverse.
            passengerLayout.setVisibility(isSelfOrder ? GONE : VISIBLE);
            passengerShowLayout.setVisibility(isSelfOrder ? GONE : VISIBLE);
            callImFoldIcon.setVisibility(isSelfOrder ? VISIBLE : GONE);
            if (!isSelfOrder && !TextUtils.isEmpty(currentOrder.actualShowName)) {
                passengerNameText.setText(maskShowName(currentOrder.actualShowName));
            }
            setPasName(currentOrder);
            // Contact row hidden at status 300, but the check below shows it again at 300 and 310
            // for isYzOrder orders.
            if (currentOrder.orderStatus == 300) {
                contactLayout.setVisibility(GONE);
            } else {
                contactLayout.setVisibility(VISIBLE);
            }
            // For those orders the phone icon is hidden and comes back only when passengerShowName
            // is non-empty.
            if (currentOrder.orderStatus == 300 || currentOrder.orderStatus == 310) {
                // 粤政订单只在有乘客展示名时显示拨打电话按钮
                if (currentOrder.isYzOrder()) {
                    contactLayout.setVisibility(View.VISIBLE);
                    showViews(contactLayout);
                    hideViews(callPhoneIcon);
                    if (currentOrder.passengerShowName != null && currentOrder.passengerShowName.length() > 0) {
                        showViews(callPhoneIcon);
                    }
                }
            }
            setNavigateDesFold(currentOrder);
            startText.setText(currentOrder.originAddress);
            setDestAddr(currentOrder);
            // A departTime of 0 counts as unset and falls back to arrTimestamp.
            if (currentOrder.departTime != 0) {
                timeText.setText(DateUtil.formatRelativeTime(currentOrder.departTime));
            } else {
                timeText.setText(DateUtil.formatRelativeTime(currentOrder.arrTimestamp));
            }
            showViews(navigateRouteChooseLayout);
            // The folded contact bar is hidden here and reappears only when a collapse animation
            // ends.
            hideViews(contactsFoldLayout);
            bindUnreadFoldStatus();
        }
    }


    /**
     * 更新接单方式标志
     */
    private void updatePriceTypeFlag() {
        // Any non-null order shows the flag, styled as one-price when isOnePrice holds and as
        // meter price otherwise; only a null order hides it.
        if (order != null) {
            if (order.isOnePrice()) {
                priceTypeFlagText.setVisibility(View.VISIBLE);
                priceTypeFlagText.setText(ResUtils.getString(R.string.grab_order_type_one_price));
                priceTypeFlagText.setTextColor(ResUtils.getColor(R.color.color_one_price_flag));
                priceTypeFlagText.setBackgroundResource(R.drawable.shape_one_price_flag_bg);
            } else { //展示计价标签
                priceTypeFlagText.setVisibility(View.VISIBLE);
                priceTypeFlagText.setText(ResUtils.getString(R.string.grab_order_type_meter_price));
                priceTypeFlagText.setTextColor(ResUtils.getColor(R.color.color_meter_price_flag));
                priceTypeFlagText.setBackgroundResource(R.drawable.shape_meter_price_flag_bg);
            }
        } else {
            priceTypeFlagText.setVisibility(GONE);
        }
    }

    /**
     * 切换路由视图状态
     */
    private void toggleRouteView() {
        // Only EXPANDED and COLLAPSED toggle; during DRAGGING neither branch runs, so no analytics
        // event is sent either.
        String desc;
        if (routeViewState == RouteViewState.EXPANDED) {
            setRouteViewStateInternal(RouteViewState.COLLAPSED);
            desc = ResUtils.getString(R.string.con_desc_order_info_collapse);
            trackPlatformIconClick(desc);
        } else if (routeViewState == RouteViewState.COLLAPSED) {
            setRouteViewStateInternal(RouteViewState.EXPANDED);
            desc = ResUtils.getString(R.string.con_desc_order_info_expand);
            trackPlatformIconClick(desc);
        }
    }

    /**
     * DRAGGING acts as a lock: a request made while an animation runs is dropped, not queued.
     */
    private void setRouteViewStateInternal(RouteViewState state) {
        if (routeViewState == RouteViewState.DRAGGING) {
            return;
        } // 如果正在执行动画则不做响应
        if (state == RouteViewState.EXPANDED) {
            routeViewState = RouteViewState.DRAGGING;
            // Expands between the heights measured by the last collapse, which is the only way
            // into COLLAPSED; e.g. with 600 and 120 the height runs 120 → 600 over 500 ms.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(collapsedHeight, expandedHeight);
            valueAnimator.setDuration(500);
            valueAnimator.addUpdateListener(this::applyExpandHeight);
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    routeDragStateText.setText(R.string.route_state_expanded);
                    routeDragStateText.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getContext(),
                            isNight ? R.mipmap.icon_route_drag_expanded_night : R.drawable.icon_route_drag_expanded), null, null);
                    routeViewState = RouteViewState.EXPANDED;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    // The folded bar goes away as expansion starts, whereas after a collapse it
                    // appears only once the animation ends.
                    contactsFoldLayout.setVisibility(GONE);
                }
            });
            valueAnimator.start();
            // Each expansion restarts the 5000 ms auto-collapse timer.
            handler.removeMessages(MSG_AUTO_COLLAPSE);
            handler.sendEmptyMessageDelayed(MSG_AUTO_COLLAPSE, AUTO_COLLAPSE_DELAY);
        } else if (state == RouteViewState.COLLAPSED) {
            routeViewState = RouteViewState.DRAGGING;
            // Measured only while 0, i.e. on the first collapse or after resetRouteState; the
            // layout then shrinks from its measured size down to the height of the call row.
            if (expandedHeight == 0) {
                expandedHeight = navigateRouteChooseLayout.getMeasuredHeight(); // 展开的高度
            }
            if (collapsedHeight == 0) {
                collapsedHeight = callLayout.getMeasuredHeight(); // 收起的高度
            }
            ValueAnimator valueAnimator = ValueAnimator.ofInt(expandedHeight, collapsedHeight);
            valueAnimator.setDuration(500);
            valueAnimator.addUpdateListener(this::applyCollapseHeight);
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    contactsFoldLayout.setVisibility(VISIBLE);
                    routeDragStateText.setText(R.string.route_state_collapsed);
                    routeDragStateText.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getContext(),
                            isNight ? R.mipmap.icon_route_drag_collapsed_night : R.drawable.icon_route_drag_collapsed), null, null);
                    routeViewState = RouteViewState.COLLAPSED;
                }
            });
            valueAnimator.start();
        }
    }

    public void requestCallPermission(@Nullable Action okAction, @Nullable Action cancelAction) {
        // Casts the context to FragmentActivity, so this view must live in one; either action may
        // be null, and a fixed request code goes to PermissionHelper.
        PermissionHelper permissionHelper = PermissionHelper.getInstance((FragmentActivity) getContext(), null);
        permissionHelper.requestPermissionsWithCallbacks(
                new String[]{"android.permission.CALL_PHONE"}, okAction, cancelAction, 1008);
    }


    /**
     * Takes ExpressRouteView's listener type; onClick calls it with the order uuid, or null
     * without an order, plus a null second argument.
     */
    public void setOnCancelOrderListener(ExpressRouteView.OnCancelOrderListener cancelOrderListener) {
        this.cancelOrderListener = cancelOrderListener;
    }

    /**
     * Declares a no-argument cancel callback; the stored listener is ExpressRouteView's type, not
     * this one.
     */
    public interface OnCancelOrderListener {
        void onCancelOrder();
    }

    /**
     * 拨打乘客电话
     *
     * @param isCallPassenger
     */
    private void callPassenger(boolean isCallPassenger) {
        // The self-order flag is computed now and captured by the lambda, so the dialog uses the
        // order as it was at tap time.
        boolean isSelf = order != null && order.typeSelf == 1;
        TLogExtKt.logInfo(TAG, "ExpressRouteView :  ;拨打乘客电话 : " + isCallPassenger);
        // The confirmation dialog appears only once CALL_PHONE is granted; the cancel action is
        // null, so a refusal leads to nothing here.
        requestCallPermission(() -> {
            showCallPassengerDialog(isCallPassenger, isSelf);
        }, null);
    }


    /**
     * 跟踪司机操作埋点
     *
     * @param elementName
     */
    private void trackPlatformIconClick(String elementName) {
        // Each event carries the element name and a stage text derived from the order field.
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("button_name", elementName);
        properties.put("driver_status", OrderTrackUtils.getOrderStatusText(order));
        SensorSDKUtils.INSTANCE.trackCustomEvent("B_DriverPlatformIconClick", properties);
    }

    private void trackPlatformContentExposure(String contentExposure) {
        // Same stage property as the click event, under a separate exposure event name.
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("content_name", contentExposure);
        properties.put("driver_status", OrderTrackUtils.getOrderStatusText(order));
        SensorSDKUtils.INSTANCE.trackCustomEvent("B_DriverPlatformContentExposure", properties);
    }

    private void showPeakingTime() {
        // limitStopSecond becomes whole minutes by integer division, e.g. 150 gives 2; reads the
        // order field, so an order must be stored first.
        String string = context.getString(R.string.order_peaking_time_tips, order.limitStopSecond / 60);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(string);
        ForegroundColorSpan numColorSpan = new ForegroundColorSpan(Color.parseColor("#CC6521"));
        ForegroundColorSpan numColorSpan1 = new ForegroundColorSpan(Color.parseColor("#FA5A5A"));
        // Colors are applied at fixed character positions, 0 to 14 and 15 to the end, so they
        // depend on the formatted text's layout; the second span is inclusive at both ends.
        stringBuilder.setSpan(numColorSpan, 0, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(numColorSpan1, 15, string.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        peakingTimeText.setText(stringBuilder);
    }

    private void autoCollapse() {
        // Runs only with menuRouteView set and ExpressRouteView's shared state EXPANDED; it
        // records a collapse click, then after 500 ms hides the view and starts the slide.
        if (menuRouteView != null && ExpressRouteView.currentRouteViewState == RouteViewState.EXPANDED) {
            String desc = ResUtils.getString(R.string.con_desc_order_info_collapse);
            trackPlatformIconClick(desc);
            // Type 1 is Animation.RELATIVE_TO_SELF: the view moves from its place down by 40% of
            // its own height, e.g. 250 px for a 625 px panel, over 500 ms.
            TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 0.0F, 1, 0.4F);
            translateAnimation.setDuration(500);
            menuRouteView.postDelayed(() -> hideAndStartAnimation(translateAnimation), 500);
        }
    }

    /**
     * 刷新按钮功能
     *
     * @param currentOrder
     */
    public void refreshTextStates(OrderBean currentOrder) {
        // Reads the same per-order SP keys that onClick writes, so the labels match the flags
        // saved for this orderUuid.
        if (spCache.getBoolean("key_cache_order_offline_" + currentOrder.orderUuid)) {
            offlineText.setText(ResUtils.getString(R.string.menu_offline_open));
        } else {
            offlineText.setText(ResUtils.getString(R.string.menu_offline_close));
        }
        if (spCache.getBoolean("key_cache_order_report_" + currentOrder.orderUuid)) {
            reportText.setText(ResUtils.getString(R.string.menu_report_already));
        } else {
            reportText.setText(ResUtils.getString(R.string.menu_report_ready));
        }
    }

    /**
     * 设置终点
     *
     * @param currentOrder
     */
    public void setDestAddr(OrderBean currentOrder) {
        // 上海进入接驾以前，不展示目的地
        if (BaseApp.getInstance().getAppComponent().getUserRepository().isShanghaiCity() &&
                currentOrder.orderStatus <= 220) {
            // City rule: while status is 220 or lower the destination is replaced by a
            // not-supported notice in normal style with no click action.
            endText.setText(ResUtils.getString(R.string.the_city_no_support_show_end_address));
            endText.setTextColor(isNight ? ResUtils.getColor(R.color.color_c4c5c9) : ResUtils.getColor(R.color.color_1D2232));
            endText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            endText.setOnClickListener(null);
            showViews(destCircleText);
            return;
        }
        // Empty destination: at status 310 it becomes a tappable add-destination prompt handled by
        // onClick, at other statuses a plain not-set notice; both make the destination dot
        // INVISIBLE so its space is kept.
        if (TextUtils.isEmpty(currentOrder.destAddress)) {
            if (currentOrder.orderStatus == 310) {
                //服务中未设置目的地
                endText.setText(context.getResources().getString(R.string.set_destination_for_passengers));
                endText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_CC6521));
                endText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(getContext(), R.drawable.icon_taxiflow_edit_dest), null);
                endText.setOnClickListener(this);
                invisibleViews(destCircleText);
            } else {
                //尚未设置目的地
                endText.setText(context.getResources().getString(R.string.have_not_yet_set_destination));
                endText.setTextColor(isNight ? ResUtils.getColor(R.color.color_c4c5c9) : ResUtils.getColor(R.color.color_1D2232));
                endText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                endText.setOnClickListener(null);
                invisibleViews(destCircleText);
            }
        } else {
            endText.setText(currentOrder.destAddress);
            endText.setTextColor(isNight ? ResUtils.getColor(R.color.color_c4c5c9) : ResUtils.getColor(R.color.color_1D2232));
            endText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            // Clearing the listener matters because an earlier prompt may have made endText
            // clickable.
            endText.setOnClickListener(null);
            showViews(destCircleText);
        }
    }


    /******************************************* 抽取方法 start ******************************************************/

    /**
     * 设置view 不可见 却占位置
     *
     * @param views
     */
    public void invisibleViews(View... views) {
        // INVISIBLE keeps layout space; showViews and hideViews below are the VISIBLE and GONE
        // counterparts.
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(INVISIBLE);
        }
    }

    /**
     * 设置view 可见
     *
     * @param views
     */
    public void showViews(View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(VISIBLE);
        }
    }

    /**
     * 设置view 不可见 不占位置
     *
     * @param views
     */
    public void hideViews(View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(GONE);
        }
    }

    /**
     * 实时呼叫电话 处理
     *
     * @param phoneNo
     */
    public void requestPhoneCall(String phoneNo) {
        // No permission is requested before this dialog, unlike callPassenger; dialNumber catches
        // the SecurityException raised when CALL_PHONE is missing.
        showPhoneCallDialog(phoneNo);
    }

    private void showPhoneCallDialog(String phoneNo) {
        Context context = getContext();
        // The number itself is the dialog text, and only a FragmentActivity context gets the
        // dialog.
        if (context instanceof FragmentActivity) {
            new CounterBaseDialog.Builder((FragmentActivity) context)
                    .setContent(phoneNo)
                    .setConfirmText(context.getString(R.string.call_now))
                    .setCancelText(context.getString(R.string.cancel))
                    .setConfirmListener(() -> dialPhoneAfterPermission(phoneNo, context))
                    .build();
        }
    }

    /**************************************************
     * 抽取方法部分 end
     ******************************************************/


    private void dialPhoneAfterPermission(String phoneNo, Context context) {
        // Passes straight through to dialNumber.
        dialNumber(phoneNo, context);
    }

    private void dialNumber(String phoneNo, Context context) {
        try {
            // ACTION_CALL dials directly; when no activity can handle it a toast appears instead,
            // and the listener hears the number before the call starts.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNo));
            boolean canStart = SystemIntentUtil.canResolveIntent(context, intent);
            if (canStart) {
                if (phoneCallListener != null) {
                    phoneCallListener.onPhoneCall(phoneNo);
                }
                context.startActivity(intent);
            } else {
                ToastUtil.showShortByResId(R.string.current_device_no_call_function);
            }
        } catch (SecurityException e) {
            TLogExtKt.logError(TAG, e);
            ToastUtil.showShort("拨打电话，请先同意拨打电话权限");
        }
    }

    private String getFlightStatusLabel(int flightStatus) {
        String flightStatusType = "";
        // Flight status codes 0 to 4 map to fixed labels; any other value gives an empty string.
        switch (flightStatus) {
            case 0:
                flightStatusType = "计划"; //计划
                break;
            case 1:
                flightStatusType = "起飞";  //起飞
                break;
            case 2:
                flightStatusType = "延误";  //延误
                break;
            case 3:
                flightStatusType = "到达";  //到达
                break;
            case 4:
                flightStatusType = "取消";  //取消
                break;
        }
        return flightStatusType;
    }

    private void bindViews(View view) {
        // Looks up every child once, and all click targets go to onClick; endText starts clickable
        // here, but setDestAddr and updateViewForRouteEnd later set or clear its listener per
        // order.
        peakingLayout = view.findViewById(R.id.ly_peaking);
        peakingTimeText = view.findViewById(R.id.tv_peaking_time);
        routeDragStateText = view.findViewById(R.id.tv_route_drag_state);
        contactLayout = view.findViewById(R.id.ll_contact);
        passengerLayout = view.findViewById(R.id.cl_passenger);
        passengerNameText = view.findViewById(R.id.tv_passenger_name);
        passengerMobileIcon = view.findViewById(R.id.iv_passenger_mobile);
        callNameText = view.findViewById(R.id.tv_call_name);
        callImIcon = view.findViewById(R.id.iv_call_im);
        unreadView = view.findViewById(R.id.view_unread);
        callPhoneIcon = view.findViewById(R.id.iv_call_phone);
        timeStatusLayout = view.findViewById(R.id.rl_time_status);
        timeText = view.findViewById(R.id.tv_time);
        charterNameText = view.findViewById(R.id.tv_charter_name);
        flightStatusText = view.findViewById(R.id.tv_flight_status);
        flightNameLayout = view.findViewById(R.id.ll_flight_name);
        flightNameText = view.findViewById(R.id.tv_flight_name);

        originLayout = view.findViewById(R.id.ll_origin);
        startText = view.findViewById(R.id.tv_start);
        passPointLayout = view.findViewById(R.id.ll_pass_point);
        destLayout = view.findViewById(R.id.ll_dest);
        endText = view.findViewById(R.id.tv_end);

        contactsFoldLayout = view.findViewById(R.id.cl_contacts_fold);
        navigateDesFoldText = view.findViewById(R.id.tv_navigate_des_fold);
        setDesFoldText = view.findViewById(R.id.tv_set_des_fold);
        callPhoneFoldIcon = view.findViewById(R.id.iv_call_phone_fold);
        unreadFoldView = view.findViewById(R.id.view_unread_fold);
        callImFoldIcon = view.findViewById(R.id.iv_call_im_fold);
        navigateRouteChooseLayout = view.findViewById(R.id.ll_navigate_route_choose);
        destCircleText = findViewById(R.id.tv_dest_circle);

        addressLayout = view.findViewById(R.id.ll_address);
        callLayout = view.findViewById(R.id.cl_call);
        planLineLayout = view.findViewById(R.id.rl_plan_line);

        loadingLayout = view.findViewById(R.id.rl_loading);
        loadingIcon = view.findViewById(R.id.iv_loading);
        retryView = view.findViewById(R.id.tv_retry);
        passengerShowLayout = view.findViewById(R.id.llcall_passenger_show);
        routeActionView = view.findViewById(R.id.cl_route_action);
        routeBackView = view.findViewById(R.id.iv_route_back);
        routeTitleText = view.findViewById(R.id.tv_route_title);

        cancelOrderLayout = view.findViewById(R.id.ll_cancel_order);
        cancelOrderText = view.findViewById(R.id.tv_cancel_order);

        reportLayout = view.findViewById(R.id.ll_report);
        reportText = view.findViewById(R.id.tv_report);
        offlineLayout = view.findViewById(R.id.ll_offline);
        offlineText = view.findViewById(R.id.tv_offline);
        priceTypeFlagText = view.findViewById(R.id.tv_price_type_flag);
        callImIcon.setOnClickListener(this);
        callPhoneIcon.setOnClickListener(this);
        passengerMobileIcon.setOnClickListener(this);
        retryView.setOnClickListener(this);
        cancelOrderLayout.setOnClickListener(this);
        endText.setOnClickListener(this);
        callImFoldIcon.setOnClickListener(this);
        callPhoneFoldIcon.setOnClickListener(this);
        setDesFoldText.setOnClickListener(this);
        routeBackView.setOnClickListener(this);
        reportLayout.setOnClickListener(this);
        offlineLayout.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        CharSequence contentDescription = view.getContentDescription();
        // Any view with a content description is tracked under that text before the id dispatch.
        if (EmptyUtil.isNotEmptyObject(contentDescription)) {
            trackPlatformIconClick(contentDescription.toString());
        }
        // iv_call_phone passes false, iv_passenger_mobile true and the folded phone icon true
        // unless the order is a self order; tv_end and tv_set_des_fold open the add-address route
        // with the order uuid, or an empty one with no order.
        if (id == R.id.iv_call_phone) {
            callPassenger(false);
        } else if (id == R.id.iv_call_phone_fold) {
            callPassenger(!(order != null && order.typeSelf == 1));
        } else if (id == R.id.iv_passenger_mobile) {
            callPassenger(true);
        } else if (id == R.id.iv_call_im || id == R.id.iv_call_im_fold) {
            openConversation();
        } else if (id == R.id.tv_retry) {
            if (expressRouteListener != null) {
                expressRouteListener.onRetry();
            }
        } else if (id == R.id.btn_cancel_order || id == R.id.ll_cancel_order) {
            // Without a listener the cancel tap does nothing here.
            if (cancelOrderListener != null) {
                cancelOrderListener.onCancelOrder(order != null ? order.orderUuid : null, null);
            }
        } else if (id == R.id.tv_end || id == R.id.tv_set_des_fold) {
            // 补充终点与添加目的地
            ARouter.getInstance().build("/app/add/address")
                    .withString("orderUuid", order != null ? order.orderUuid : "")
                    .withBoolean("isPlaceEdit", true)
                    .navigation();
        } else if (id == R.id.iv_route_back) {
            // Back finishes the host only when the stored context is an Activity.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        } else if (id == R.id.ll_report) {
            // A saved report flag plus work id opens that report's detail page, otherwise the
            // application page for this order; both keys are per orderUuid, and an order must be
            // stored.
            boolean openReport = spCache.getBoolean("key_cache_order_report_" + order.orderUuid);
            String workId = spCache.getString("key_cache_order_report_id_" + order.orderUuid, "");
            if (openReport && !TextUtils.isEmpty(workId)) {
                ARouter.getInstance().build("/web/common")
                        .withString("common_key_url", ApiConfig.REPORT_DETAIL_URL + workId)
                        .navigation();
            } else {
                ARouter.getInstance().build("/web/common")
                        .withString("common_key_url", ApiConfig.REPORT_APPLICATION_URL + order.orderUuid)
                        .navigation();
            }
        } else if (id == R.id.ll_offline) {
            // Flips the per-order offline flag in SP and updates its label to match, using the
            // keys refreshTextStates reads.
            boolean openOffline = spCache.getBoolean("key_cache_order_offline_" + order.orderUuid);
            if (openOffline) {
                spCache.put("key_cache_order_offline_" + order.orderUuid, Boolean.FALSE);
                offlineText.setText(ResUtils.getString(R.string.menu_offline_close));
            } else {
                spCache.put("key_cache_order_offline_" + order.orderUuid, Boolean.TRUE);
                offlineText.setText(ResUtils.getString(R.string.menu_offline_open));
            }
        }
        // Reached after every branch, so each click is passed to the analytics helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setMenuRouteView(MenuRouteView menuRouteView) {
        // The reference acted on by handleMessage and autoCollapse; it must be set before
        // auto-collapse can run.
        this.menuRouteView = menuRouteView;
    }

    public void setRouteTitle(CharSequence title) {
        routeTitleText.setText(title);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the register in init so EventBus stops delivering to a detached view.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimEvent(TimEvent event) {
        // ThreadMode.MAIN delivers on the main thread, so the dots can be updated directly; only
        // types 2 and 3 trigger a new unread query.
        int type = event.type;
        switch (type) {
            case 2:
            case 3:
                bindUnreadStatus();
                break;
            default:
        }
    }

    public void setOnExpressRouteListener(ExpressRouteView.OnExpressRouteListener requestVirtualNumberListener) {
        this.expressRouteListener = requestVirtualNumberListener;
    }

    public void setOnPhoneCall(ExpressRouteView.OnPhoneCallListener listener) {
        this.phoneCallListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All touches on the panel go to the detector, whose onDown returns true, so the panel
        // claims each gesture that reaches it.
        return gestureDetector.onTouchEvent(event);
    }

    public void setParkStatus(OrderBean currentOrder) {
        // showPeakingTime builds colored text from the stored order, but when limitStopFlag is 1
        // the text is replaced by the plain formatted string from currentOrder, so the colors do
        // not remain; any other flag hides the row.
        showPeakingTime();
        if (currentOrder.limitStopFlag == 1) {
            peakingLayout.setVisibility(VISIBLE);
            peakingTimeText.setText(context.getString(R.string.order_peaking_time_tips, currentOrder.limitStopSecond / 60));
        } else {
            peakingLayout.setVisibility(GONE);
        }
    }

    public interface OnExpressRouteListener {
        /**
         * Callbacks for retrying a failed route calculation and for a confirmed passenger call;
         * this view's fields hold ExpressRouteView's like-named listener type.
         */
        void onRetry();

        /**
         * 拨打乘客电话
         *
         * @param passengerUuid
         * @param isCallPassenger
         */
        void onCallPassenger(String passengerUuid, boolean isCallPassenger);
    }

    /**
     * Receives the dialed number just before the call activity starts.
     */
    public interface OnPhoneCallListener {
        void onPhoneCall(String phoneNumber);
    }
}
