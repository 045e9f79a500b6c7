/*
 * Shows a horizontally paged strip of pre-order cards with a row of indicator dots below it.
 * setPreOrders picks one of two adapters: a route adapter whose buttons cancel a reassignment,
 * open a chat or call the passenger, or a pool adapter whose buttons start a grab, possibly after
 * a confirm dialog. bindAdapterCallbacks turns adapter clicks into navigation, listener calls and
 * network requests. The scroll listener and the custom snap helper keep the snapped card and the
 * highlighted dot in step. The last grabbed entity is kept so that notifyRefresh can run a
 * service-card time check and speak the server's reply.
 */
package com.briletia.car.driver.order.preorderpool;

import app.api.BaseApplication;

import app.common.DateUtils2;
import app.common.EmptyUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.phone.CallPassengerHelper;
import app.tracking.EventTracker;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melberen.common.utils.LogExtKt;
import com.melberen.network.NetProvider;
import com.melberen.network.common.ModelNetMap;
import com.melberen.network.common.RequestCallback;
import com.briletia.car.driver.order.route.more.PreOrderAdapter;
import com.briletia.car.driver.orderlib.R;
import com.briletia.car.driver.ttslib.T3TTSManager;
import com.briletia.driver.order.api.view.AbsPreOrderViewPager;
import com.briletia.lib.common.dialog.CounterDialog;
import com.briletia.lib.data.entity.DriverCommonConfigEntity;
import com.briletia.lib.data.entity.PreOrderEntity;
import com.briletia.lib.order.IOrderRouteService;
import com.briletia.lib.view.scrollbanner.ScrollSpeedLinearLayoutManger;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import order.reassign.OrderReassignManager;

/**
 * Description  : 预约订单轮播的自定义view
 */
@Deprecated
public class PreOrderViewPager extends AbsPreOrderViewPager {

    public static final String TAG = "PreOrderViewPager";
    public RecyclerView recyclerView;
    public PreOrderAdapter routeAdapter;
    public PreorderPoolAdapter poolAdapter;
    public LinearLayout indicatorLayout;
    public Context context;
    /**
     * One dot per card, rebuilt by updateIndicators only when the list has more than one entry;
     * the scroll listener indexes it with currentPosition.
     */
    public ImageView[] indicatorDots;
    /**
     * A private copy of the last list passed to setPreOrders, so clearing it does not touch the
     * caller's list; the adapters get the caller's list itself.
     */
    public List<PreOrderEntity> preOrders = new ArrayList<>();
    /**
     * Index of the card treated as centred, as last worked out by the scroll listener; it picks
     * which dot is highlighted.
     */
    public int currentPosition = 0;
    public CallPassengerHelper callHelper;
    /**
     * The entity from the latest pool grab click, kept so checkServiceCard can compare its
     * departure time with the configured window.
     */
    public PreOrderEntity currentEntity;
    public GrabOrderListener grabOrderListener;

    public RefreshListener refreshListener = null;

    public PreOrderViewPager(Context context) {
        this(context, null);
    }

    public PreOrderViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreOrderViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // 根视图为纵向线性布局
        setOrientation(LinearLayout.VERTICAL);

        // 1. 添加 RecyclerView 到根布局
        recyclerView = new RecyclerView(context);
        // Nested scrolling and touch focus are turned off so the card strip does not pass its
        // scrolls to a scrolling parent or take focus on touch.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusableInTouchMode(false);
        // 设置 RecyclerView 占据剩余空间
        LayoutParams recyclerViewParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addView(recyclerView, recyclerViewParams);

        // 2. 添加指示点容器到根布局底部
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // This gravity comes from FrameLayout params, but the root is a vertical LinearLayout; the
        // dots sit below the RecyclerView because they are added after it.
        indicatorParams.gravity = Gravity.BOTTOM; // 设置指示点显示在底部

        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        indicatorLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(indicatorLayout, indicatorParams);


        // The custom snap helper limits each fling to a one-card step; it must be attached before
        // cards are shown so the first fling already snaps.
        PageSnapHelper pagerSnapHelper = new PageSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerView);
        // Horizontal, not reversed, so index 0 is the leftmost card and dot 0 matches it.
        ScrollSpeedLinearLayoutManger linearLayoutManager = new ScrollSpeedLinearLayoutManger(context, RecyclerView.HORIZONTAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        routeAdapter = new PreOrderAdapter(context);
        // Both adapters are made once and swapped by setPreOrders; the false argument is passed
        // through unchanged.
        poolAdapter = new PreorderPoolAdapter(context, false);

        // 添加滚动监听器以更新指示点
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView.getLayoutManager() == null) return;
                int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // The centre index is the mean of the first and last visible positions, rounded
                // down; with cards 2 and 3 partly visible it gives 2. A result below zero (no
                // visible item gives -1) is clamped to 0.
                int centerItemPosition = (firstVisibleItemPosition + lastVisibleItemPosition) / 2;
                if (currentPosition != centerItemPosition) {
                    currentPosition = centerItemPosition;
                    if (currentPosition < 0) currentPosition = 0;
                    // 更新指示点状态
                    for (int i = 0; i < indicatorDots.length; i++) {
                        // The current dot is set to the oval on every pass and every other dot to
                        // the circle, so exactly one dot is highlighted when the loop ends.
                        indicatorDots[currentPosition].setBackgroundResource(R.drawable.bg_preorder_oval);
                        if (currentPosition != i)
                            indicatorDots[i].setBackgroundResource(R.drawable.bg_preorder_circle);
                    }
                }
            }
        });
        // Callbacks are bound only after both adapters exist, since it dereferences them.
        bindAdapterCallbacks();
    }

    /**
     * Kotlin callback for the cancel-reassign call: true sets processStatus to 1 and false to 0,
     * then the route list is redrawn. It returns null to satisfy the Unit return type.
     */
    private Unit onGrabResult(PreOrderEntity entity, Boolean b) {
        if(b) {
            entity.processStatus = 1;
        }else {
            entity.processStatus = 0;
        }
        this.routeAdapter.notifyDataSetChanged();
        return null;
    }

    private void onItemButtonClick(View view, int i, PreOrderEntity entity) {
        int viewId = view.getId();
        // Dispatches by the id of the clicked child view. The apply button sends the entity's plan
        // id, business line and both statuses, and the result comes back through onGrabResult.
        if (viewId == R.id.tv_apply_preorder_card) {
            OrderReassignManager.INSTANCE.cancelReassign(entity.routePlanUuid,entity.expandBizLine,entity.subStatus,entity.processStatus,b -> onGrabResult(entity, b));
        } else if (viewId == R.id.iv_message) {
            // Opens the chat screen for this passenger, flagged as a pre-order conversation with
            // sending enabled and conversation type 1.
            ARouter.getInstance().build("/message/conversation")
                    .withString("message_conversation_extra_key_tim_user_id", entity.passengerUuid)
                    .withString("message_conversation_extra_key_passenger_phone_num", entity.passengerShowName)
                    .withString("message_conversation_extra_key_orderuuid", entity.routePlanUuid)
                    .withBoolean("message_conversation_extra_key_is_enable_send_msg", true)
                    .withInt("message_conversation_extra_key_conversation_type", 1)
                    .withBoolean("message_conversation_extra_key_is_pre_order", true)
                    .navigation();
            EventTracker.INSTANCE.trackClick("信息");
        } else if (viewId == R.id.iv_call_phone) {
            if (callHelper != null) {
                // When typeSelf is 2 the first flag is true and the second false; for any other
                // value it is the reverse. With no helper set, the tap does nothing and nothing is
                // tracked.
                callHelper.callPassenger(entity.typeSelf == 2, entity.typeSelf != 2, entity.routePlanUuid);
                EventTracker.INSTANCE.trackClick("电话");
            }
        }
    }

    private void onOrderItemClick(int i, View view, PreOrderEntity entity) {
        if (entity != null) {
            goToOrderRoute(entity.routePlanUuid);
        }
    }

    /**
     * The entity is remembered before anything else, even when it is null. A nonzero
     * punishReassignTime means the driver must confirm in a dialog first; otherwise the grab
     * listener is told at once.
     */
    private void onGrabClick(View view, int i, PreOrderEntity o) {
        this.currentEntity = o;
        if (o != null && o.punishReassignTime != 0) {
            this.showGrabConfirmDialog(o.punishReassignTime, o);
        } else {
            if (this.grabOrderListener != null) {
                this.grabOrderListener.onGrabOrder(o);
            }
        }
    }


    private void onMapClick(int i, View view, PreOrderEntity o) {
        // Cards that are null, being grabbed or already robbed ignore taps; only other cards open
        // the pre-order map.
        if (o == null||o.isGrabbing()||o.isRobbed()) {
        } else {
            goToPreOrderMap(o);
        }
    }

    private void notifyGrabOrder(PreOrderEntity entity) {
        if (this.grabOrderListener != null) {
            this.grabOrderListener.onGrabOrder(entity);
        }
    }

    public final void showGrabConfirmDialog(int time, PreOrderEntity entity) {
        // The dialog needs a FragmentActivity. With any other context nothing is shown and the
        // grab is never passed on.
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) this.context;
            (new CounterDialog.Builder(activity))
                    .setContent(activity.getString(R.string.passenger_use_time, time))
                    .setLeftBtnText(activity.getString(R.string.cancel))
                    .setRightBtnText(activity.getString(R.string.confirm_grab_order))
                    .setRightCallBack(() -> {
                        this.notifyGrabOrder(entity);
                    })
                    .show();

        }
    }

    public final void updateIndicators(List<PreOrderEntity> list) {
        // With zero or one order the dots are hidden and the old array is kept. Otherwise all dots
        // are rebuilt with dot 0 highlighted, to match the scroll back to position 0.
        if (list.size() > 1) {
            // 更新指示点容器
            indicatorLayout.setVisibility(View.VISIBLE);
            indicatorLayout.removeAllViews();
            indicatorDots = new ImageView[list.size()];
            for (int i = 0; i < list.size(); i++) {
                indicatorDots[i] = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margins are raw pixel values, so the gap between dots changes with screen
                // density.
                params.setMargins(10, 25, 10, 0);
                indicatorDots[i].setLayoutParams(params);
                if (i == 0) {
                    indicatorDots[i].setBackgroundResource(R.drawable.bg_preorder_oval);
                } else {
                    indicatorDots[i].setBackgroundResource(R.drawable.bg_preorder_circle);
                }
                indicatorLayout.addView(indicatorDots[i]);
            }

        } else {
            indicatorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int setPreOrders(boolean refresh, List<PreOrderEntity> list) {
        preOrders.clear();
        if (list != null) {
            preOrders.addAll(list);
        }
        if (refresh) {
            this.recyclerView.setAdapter(routeAdapter);
            this.routeAdapter.setData(list);
        } else {
            this.recyclerView.setAdapter(poolAdapter);
            this.poolAdapter.setData(list);
        }
        this.recyclerView.scrollToPosition(0);
        updateIndicators(preOrders);
        return this.preOrders.size();
    }

    @Override
    public void notifyRefresh() {
            // The service-card check runs before the outside refresh listener, and uses whichever
            // entity the last grab click stored.
            this.checkServiceCard();
            if (this.refreshListener != null) {
                this.refreshListener.onRefresh();
            }
    }

    @Override
    public void notifyPoolChanged() {
        if (this.poolAdapter != null) {
            this.poolAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyRouteChanged() {
        if (this.routeAdapter != null) {
            this.routeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void removePreOrder(PreOrderEntity preOrderEntity) {
        // Only the pool adapter is changed, and the dots are rebuilt from its remaining data; the
        // preOrders copy is left as it was.
        if (this.poolAdapter != null) {
            this.poolAdapter.remove(preOrderEntity);
            this.updateIndicators(this.poolAdapter.getData());
        }
    }

    public void checkServiceCardTime(long time) {
        // The request tag is this view's hash code, which ties the call to this instance.
        ModelNetMap map = new ModelNetMap("api/driver/v1/serviceCard/checkIsServiceCardTime", hashCode() + "");
        map.put("serviceTime", time);
        NetProvider.Companion.clearParams().enqueueMap(map, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String tag) {
            }

            @Override
            public void onError(@NotNull String tag, int callbackCode, @Nullable String msg) {

            }

            @Override
            public void onComplete(@NotNull String tag) {

            }

            @Override
            public void onSuccess(@NotNull String tag, int t3Code, @Nullable String msg, @NotNull String bean) {
                // Only a 200 code with a non-empty body is spoken aloud as the text-to-speech
                // message. Errors, start and complete are ignored.
                if (t3Code == 200 && EmptyUtils.isNotEmptyString(bean)) {
                    T3TTSManager.INSTANCE.speakCommonVoice(bean);
                }
            }

        });
    }

    public final void goToOrderRoute(String orderUuid) {
        LogExtKt.log(TAG, "goToOrderRouteByOrderUuid : 跳转到订单页面 : " + orderUuid);
        // The order service is looked up through ARouter on each call, and the cast assumes the
        // route resolves to an IOrderRouteService.
        IOrderRouteService orderRouteService = (IOrderRouteService) ARouter.getInstance().build("/order/service").navigation();
        orderRouteService.openNormalOrder(orderUuid);
    }

    public final void goToPreOrderMap(PreOrderEntity entity) {
        LogExtKt.log("PreorderPoolFragment", "goToPreOrderMap : 跳转到预约单地图");
        ARouter.getInstance().build("/order/pre_order_map")
                .withParcelable("pre_order_data", entity)
                .navigation();
    }

    public final void bindAdapterCallbacks() {
        // Route adapter taps go to the button and card-open handlers; pool adapter taps go to the
        // grab and map handlers.
        routeAdapter.setListener((view, i, o) -> onItemButtonClick(view, i, o));
        routeAdapter.setOnItemClickListener((i, view, o) -> onOrderItemClick(i, view, o));
        poolAdapter.setOnGrabOrderListener((view, i, o) -> onGrabClick(view, i, o));
        poolAdapter.setOnItemClickListener((i, view, o) -> onMapClick(i, view, o));
    }

    @Override
    public void setCallPassengerHelper(CallPassengerHelper callPassengerHelper) {
        this.callHelper = callPassengerHelper;
    }

    @Override
    public void setGrabOrderButClickListener(GrabOrderListener listener) {
        this.grabOrderListener = listener;
    }

    @Override
    public void setOnRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    public final void checkServiceCard() {
        // The shared driver config is read from preferences on each call.
        DriverCommonConfigEntity commonConfigEntity = BaseApplication.getBaseApp().getAppComponent().getPreferences()
                .getObject("driver_common_config_info", DriverCommonConfigEntity.class);
        DriverCommonConfigEntity.ServiceCardConfig serviceCardConfig = commonConfigEntity.serviceCardConfig;
        // The check only goes on when a card config exists and the driver has no card, and then
        // only when the stored entity's departure time falls between the configured start and end.
        if (serviceCardConfig != null && !serviceCardConfig.hasCard) {
            if (currentEntity != null && serviceCardConfig.startTime != null && serviceCardConfig.endTime != null && DateUtils2.isInTimeRange(currentEntity.deparTime, serviceCardConfig.startTime, serviceCardConfig.endTime)) {
                this.checkServiceCardTime(currentEntity.deparTime);
            }
        }

    }

    /**
     * Changes LinearSnapHelper's fling target so that a single fling moves by at most one card
     * from the centred one.
     */
    public class PageSnapHelper extends LinearSnapHelper {
        @Override
        public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
            // 当前into item position
            int position = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
            // 当前居中的item 的view
            View view = findSnapView(layoutManager);
            if (position != RecyclerView.NO_POSITION && view != null) {
                // 当前居中的item position
                int currentPosition = layoutManager.getPosition(view);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int first = linearLayoutManager.findFirstVisibleItemPosition();
                int last = linearLayoutManager.findLastVisibleItemPosition();
                // Starts from the visible edge on the fling side, then steps one item toward the
                // fling target. Example: centred card 3, visible 3–4, fling aims at 7, so start at
                // first (3) and step to 4. Backward: centred 3, visible 2–3, aim 0, so start at
                // last (3) and step to 2.
                int targetPos = currentPosition;
                if (position < currentPosition) {
                    targetPos = last;
                } else if (position > currentPosition) {
                    targetPos = first;
                }
                if (position < targetPos) {
                    targetPos--;
                } else if (position > targetPos) {
                    targetPos++;
                }
                position = targetPos;
            }
            // When there is no target or no centred view, the parent's result is returned as is.
            return position;
        }
    }
}
