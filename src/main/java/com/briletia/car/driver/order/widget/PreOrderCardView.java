/*
 * Binds one pre-order entity into an inflated card layout. setData fills the date, origin,
 * destination, title, chat icons, fare, price tag, order tags and minutes to departure, and calls
 * updateReassignState to choose the apply button's text and whether it can be clicked. All three
 * constructors run through the last one, which inflates the layout into this view and then looks
 * up the child views in initViews, so every setter needs construction to have finished. Taps on
 * the apply button, message icon and phone icon all go to onActionClick, which passes the tapped
 * view to the listener stored by setOnItemChildListener, so that listener tells the actions apart
 * by the view it receives.
 */
package com.briletia.car.driver.order.widget;

import app.common.DateUtils2;
import app.common.DensityUtils;
import app.common.TextSpanUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.t3.widget.AntiPryingTextView;
import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.data.entity.PreOrderEntity;

import java.text.DecimalFormat;
import java.util.List;

import order.reassign.AddressUtils;

import order.tips.OrderPageAdapter;

@Deprecated
public class PreOrderCardView extends LinearLayout {
    public AntiPryingTextView dateView;

    public TextView timeView;

    public TextView originView;

    public TextView destView;

    public TextView moneyView;

    public TextView applyButton;

    public TextView reassignStateView;

    public TextView priceTagView;

    public ImageView messageIcon;
    public ImageView callPhoneIcon;

    public View.OnClickListener itemClickListener;
    /**
     * Receives every tap from applyButton, messageIcon and callPhoneIcon; while it is null, taps
     * are only reported to tracking.
     */
    public View.OnClickListener itemChildClickListener;

    public ImageView messagePointIcon;
    public RecyclerView orderTagList; // 订单标记
    public LinearLayout orderTypeLayout; //订单类型
    public TextView orderTitleView;  //订单标题
    public OrderPageAdapter orderTagAdapter; // 订单标记适配器

    public PreOrderCardView(Context context) {
        this(context, null);
    }

    public PreOrderCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreOrderCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attaches the layout to this view directly; initViews runs afterwards because its
        // findViewById calls can only find children once they are inflated.
        inflate(context, R.layout.business_common_preorder_card, this);

        initViews();
    }

    /**
     * Special business lines are checked first and override any reassign flags, so the card offers
     * only cancel. Otherwise an ongoing reassignment takes priority over canReassignFlag, and
     * processStatus is read only when canReassignFlag holds. Every branch sets applyButton's
     * visibility, so a card bound again for another order does not keep the earlier order's
     * button.
     */
    public void updateReassignState(PreOrderEntity orderEntity) {
        if (AddressUtils.isSpecialBizLine(orderEntity.expandBizLine)) {//特殊业务线，只展示取消
            //取消状态
            reassignStateView.setVisibility(GONE);
            applyButton.setVisibility(VISIBLE);
            applyButton.setClickable(true);
            applyButton.setText(R.string.order_detail_btn_cancel);
        } else {
            if (orderEntity.isReassignBeing()) {
                reassignStateView.setVisibility(VISIBLE);
                reassignStateView.setText(R.string.order_reassignmenting);
                applyButton.setVisibility(VISIBLE);
                applyButton.setClickable(true);
                applyButton.setText(R.string.order_reassignment_cancel);
            } else if (orderEntity.canReassignFlag) {
                reassignStateView.setVisibility(GONE);
                applyButton.setVisibility(VISIBLE);
                // reassignStateView is hidden just above and shown again only for status 1; status
                // 2 leaves the button visible but not clickable; any other value hides the button.
                switch (orderEntity.processStatus) {
                    case 0://未重派
                        applyButton.setClickable(true);
                        applyButton.setText(R.string.order_apply_for_reassignment);
                        break;
                    case 1://重派中
                        reassignStateView.setVisibility(VISIBLE);
                        reassignStateView.setText(R.string.order_reassignmenting);
                        applyButton.setClickable(true);
                        applyButton.setText(R.string.order_reassignment_cancel);
                        break;
                    case 2://重派失败
                        applyButton.setClickable(false);
                        applyButton.setText(R.string.order_reassignment_failed);
                        break;
                    default:
                        applyButton.setVisibility(GONE);
                        break;
                }
            } else {
                reassignStateView.setVisibility(GONE);
                applyButton.setVisibility(GONE);
            }
        }
    }

    public void initViews() {
        dateView = findViewById(R.id.tv_date_preorder_card);
        timeView = findViewById(R.id.tv_time_preorder_card);
        originView = findViewById(R.id.tv_origin_preorder_card);
        destView = findViewById(R.id.tv_dest_preorder_card);
        moneyView = findViewById(R.id.tv_money_preorder_card);
        applyButton = findViewById(R.id.tv_apply_preorder_card);
        reassignStateView = findViewById(R.id.tv_reassignment_state);
        priceTagView = findViewById(R.id.tv_price_tag);
        orderTagList = findViewById(R.id.rv_order_tag);
        messageIcon = findViewById(R.id.iv_message);
        callPhoneIcon = findViewById(R.id.iv_call_phone);
        messagePointIcon = findViewById(R.id.iv_message_point);
        orderTypeLayout = findViewById(R.id.ll_order_type);
        orderTitleView = findViewById(R.id.tv_preorder_order_title);

        //标签展示
        orderTagAdapter = new OrderPageAdapter(getContext());
        // Tags scroll in a single horizontal row in their normal order, because reverseLayout is
        // false.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        orderTagList.setLayoutManager(linearLayoutManager);
        orderTagList.setAdapter(orderTagAdapter);

        // All three action views share one handler, so onActionClick must not assume which view
        // was tapped.
        applyButton.setOnClickListener(v -> onActionClick(v));
        messageIcon.setOnClickListener(v -> onActionClick(v));
        callPhoneIcon.setOnClickListener(v -> onActionClick(v));

        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Forwards the tap first, then reports it to the Sensors tracking helper whether or not a
     * listener is set.
     */
    @SensorsDataInstrumented
    public final void onActionClick(View v) {
        if (null != itemChildClickListener) {
            itemChildClickListener.onClick(v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void bindOrderTags(PreOrderEntity itemData) {
        List<String> orderPagList = itemData.orderPagList;
        // A null or empty list changes nothing: the layout and the adapter keep whatever they
        // showed before, and orderTypeLayout is only ever made visible here.
        if (orderPagList != null && orderPagList.size() > 0) {
            orderTypeLayout.setVisibility(View.VISIBLE);
            orderTagAdapter.setTags(itemData.orderPagList);
        }
    }

    public void setOriginDrawable(int resId, int startPadding) {
        TextSpanUtils.setStartDrawable(getContext(), originView, resId, startPadding);
    }

    public void setData(PreOrderEntity item) {
        // A null item leaves every view as it was.
        if (item != null) {
            // 21: 失物业务线
            String formatTime;
            if (item.expandBizLine == 21) {
                formatTime = DateUtils2.formatLostThingTime(item.deparTime);
            } else {
                formatTime = DateUtils2.formatDepartTime(item.deparTime);
            }
            String time = formatTime + " 用车";
            setDate(time);
            //设置数据源
            if (item.expandBizLine == 21) {
                setOrigin(item.lostThingDesc);
                // The start padding is converted from dp to pixels: 1 dp for the lost-item icon
                // and 2 dp for the normal origin dot.
                setOriginDrawable(R.drawable.icons_lost_thing, DensityUtils.dp2px(getContext(), 1f));
            } else {
                setOrigin(item.originAddress);
                setOriginDrawable(R.drawable.share_common_black_circle, DensityUtils.dp2px(getContext(), 2f));
            }
            // An empty title hides only the title. orderTypeLayout is not hidden here, so it stays
            // visible if tags or an earlier binding showed it.
            if (TextUtils.isEmpty(item.orderTitle)) {
                orderTitleView.setVisibility(View.GONE);
            } else {
                orderTitleView.setText(item.orderTitle);
                orderTypeLayout.setVisibility(View.VISIBLE);
                orderTitleView.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(item.destAddress)) {
                destView.setText(item.destAddress);
                destView.setVisibility(View.VISIBLE);
            } else {
                destView.setVisibility(View.GONE);
            }

            // 与乘客的聊天隐藏
            if (item.imShow == 1) {
                messageIcon.setVisibility(View.VISIBLE);
                // The unread dot appears only together with the message icon, and only when the
                // count is positive.
                if (item.unReadMsgNum > 0) {
                    messagePointIcon.setVisibility(VISIBLE);
                } else {
                    messagePointIcon.setVisibility(GONE);
                }
            } else {
                messageIcon.setVisibility(View.GONE);
                messagePointIcon.setVisibility(GONE);
            }
            callPhoneIcon.setVisibility(View.VISIBLE);

            // Always formats with two decimals: 12.5 becomes "12.50" and 8 becomes "8.00".
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String money = decimalFormat.format(item.driverFlow);
            setMoney(money);
            updateReassignState(item);

            //价格标签
            if (!TextUtils.isEmpty(item.fareMethodMsg)) {
                priceTagView.setVisibility(View.VISIBLE);
                priceTagView.setText(item.fareMethodMsg);
            } else {
                // INVISIBLE rather than GONE keeps the tag's space, so neighbouring views do not
                // shift when there is no fare message.
                priceTagView.setVisibility(View.INVISIBLE);
            }

            bindOrderTags(item);
            if (item.expandBizLine == 21) {
                timeView.setVisibility(View.GONE);
            } else {
                //设置时间 (分钟)
                int t = (int) ((item.deparTime - System.currentTimeMillis()) / 1000L / 60L);
                t = t > 0 ? t : 0;
                String timeText = t + "分钟后";

                // Only departures within two hours show the countdown: exactly 120 minutes is
                // still shown, while 121 or more hides it.
                if (t > 120) {
                    timeView.setVisibility(View.GONE);
                } else {
                    timeView.setVisibility(View.VISIBLE);
                    setTime(timeText);
                }
            }
        }
    }

    public void setDate(String date) {
        dateView.setText(date);
    }

    public void setTime(String time) {
        timeView.setText(time);
    }

    public void setOrigin(String origin) {
        originView.setText(origin);
    }

    public void setDest(String dest) {
        destView.setText(dest);
    }

    public void setMoney(String money) {
        moneyView.setText(money);
    }

    public void setOnItemChildListener(View.OnClickListener listener) {
        this.itemChildClickListener = listener;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }
}
