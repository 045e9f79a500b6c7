/*
 * Runs the order-taking check shown in a bottom sheet: it builds a location row, a
 * server-connection row and rows loaded by the presenter, and reveals them one by one in a list.
 * initData starts a chain. The presenter's location callbacks lead to reportCurrentLocation, then
 * to checkSocketConnection, which calls loadOrderDetection on the presenter. The chain ends when
 * onEntitiesReceived or sendTimeoutMessage queues the closing message. Every row goes through
 * postEntity onto a main-thread handler with a growing delay, so rows appear 500 ms apart. The
 * closing message hides the loading spinner and shows the retry and done buttons.
 */
package com.briletia.taxiNewDriver.driver.module.mine.setting.detect;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.t3.common.utils.AppExtKt;
import com.t3.socket.T3SocketClient;
import com.briletia.lib.common.dialog.BaseMvpBottomSheetDialogFragment;
import com.briletia.lib.common.sensor.SensorSDKUtils;
import com.briletia.lib.data.amap.AMapManager;
import com.briletia.lib.data.entity.OrderDetectionEntity;
import com.briletia.lib.socket.SocketServer;
import com.briletia.lib.utils.EmptyUtil;
import com.briletia.lib.utils.NetUtil;
import com.briletia.lib.utils.RxUtil;
import com.briletia.lib.utils.permission.LocationUtil;
import com.briletia.lib.utils.text.StringUtil;
import com.briletia.lib.utils.view.AnimationUtil;
import com.briletia.lib.view.itemanimator.SlidUpShowAnimator;
import com.briletia.taxiNewDriver.R;
import com.briletia.taxiNewDriver.driver.module.mine.setting.OrderDetectionAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 接单检测 Fragment
 */
public class ZalvoViaDialogFragment extends BaseMvpBottomSheetDialogFragment<ZalvoViaPresenter> {

    private RecyclerView recyclerView;

    private ImageView closeIv;
    private View operateLayout;
    private View againView;
    private View completeView;

    private ImageView loadingIv;
    private View loadingLayout;

    /**
     * Offset in milliseconds for the next staggered post; each posted row adds ADD_ITEM_DURATION
     * to it, and initData resets it to 0 for a new run.
     */
    private long delay = 0L;
    /**
     * Backing list shared with the adapter and read by the handler; the retry button replaces it
     * with a new list, so code must read the field rather than keep an old reference.
     */
    private List<OrderDetectionEntity> entities = new ArrayList<>();
    private OrderDetectionAdapter entityAdapter = new OrderDetectionAdapter(entities);

    /**
     * Set only while the server-connection row is polling for a reconnect; cancelTimer disposes
     * it.
     */
    private Disposable timerDisposable;

    /**
     * Marks the closing message; messages from postEntity come from obtainMessage with what left
     * at 0, so they never match it.
     */
    private static final int NO_MESSAGE_WHAT = -1;

    /**
     * The location and socket rows are single objects reused across refreshes, so posting one
     * again updates its existing row instead of appending a duplicate.
     */
    private final OrderDetectionEntity locationEntity = new OrderDetectionEntity(1);
    private final OrderDetectionEntity socketEntity = new OrderDetectionEntity(0);

    /**
     * Bound to the main looper so adapter notifications and view animations run on the UI thread
     * whatever thread posts to it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull final Message msg) {
            super.handleMessage(msg);
            // Delayed messages can arrive after the sheet is closed or the activity is finishing;
            // the adapter and views are left untouched then.
            if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed() ||
                    !isAdded()) {
                return;
            }

            if (msg.obj instanceof OrderDetectionEntity) {
                OrderDetectionEntity entity = (OrderDetectionEntity) msg.obj;
                // A row already in the list, such as the reused location or socket entity, is
                // refreshed in place; a new one is appended at the end.
                if (entities.contains(msg.obj)) {
                    entityAdapter.notifyItemChanged(entities.indexOf(msg.obj));
                } else {
                    entities.add(entity);
                    entityAdapter.notifyItemInserted(entities.size() - 1);
                }

                String title = entity.getTitle();
                // The analytics title always ends with the suffix: a title that already has it is
                // sent unchanged, and a null title is sent as null.
                if (title != null && !title.endsWith("检测")) {
                    title = title + "检测";
                }

                HashMap<String, Object> properties = new HashMap<>();
                properties.put("check_status", entity.getStatus() ? "正常" : "异常");
                properties.put("check_content", title);
                SensorSDKUtils.INSTANCE.trackCustomEvent("B_OrderingCheckPageView", properties);
            }

            // The closing message carries no entity, so only this branch runs for it.
            if (msg.what == NO_MESSAGE_WHAT) {
                hideLoadingAnimated();
            }
        }
    };

    @Inject
    public AMapManager mAMapManager;

    // 间隔每个 item 的时间
    private static final long ADD_ITEM_DURATION = 500;

    private void increaseDelay() {
        delay += ADD_ITEM_DURATION;
    }

    private void resetDelay() {
        delay = 0;
    }

    private long getDelay() {
        return delay;
    }

    /**
     * 检测当前位置：可以获取位置时，交给 presenter 解析位置信息；
     * 获取不到则【位置】部分展示"异常"样式Item
     */
    private void reportCurrentLocation(boolean perform) {
        locationEntity.setTitle("位置上报检测");
        // With location services off no lookup is tried; the row is posted as unavailable and
        // marked abnormal.
        if (!LocationUtil.isLocationEnabled(getContext())) {
            locationEntity.setCurrentLocation("无法获取");
            locationEntity.setStatus(false);
            // perform is true for a manual refresh from the row's refresh control: the row is
            // reposted 500 ms later and the chain stops there; in the initial run it is posted at
            // the current stagger offset and the socket check follows.
            if (perform) {
                postEntity(locationEntity, ADD_ITEM_DURATION);
            } else {
                postEntity(locationEntity, getDelay());
            }
            increaseDelay();

            if (!perform) {
                checkSocketConnection();
            }
        } else {
            // If there is no last location, the row is posted as unavailable and the chain goes on.
            AMapLocation currentLocation = mAMapManager.getLastLocation();
            if (currentLocation != null) {
                // Address resolution is handed to the presenter with the same perform flag;
                // nothing is posted from this branch.
                getPresenter().reverseGeocode(currentLocation.getLatitude(),
                        currentLocation.getLongitude(), perform);
            } else {
                locationEntity.setStatus(false);
                onLocationResult("无法获取", perform);
            }
        }
    }

    private void checkSocketConnection() {
        // 服务器连接检测
        // 如果已经连接上，则直接显示正常样式
        // 如果没有连接上，则先显示异常，提示请重新上线按钮，然后再实时检测，如果检测到连接上则更新为正常样式
        if (T3SocketClient.INSTANCE.connected()) {
            socketEntity.setTitle("服务器连接");
            socketEntity.setSubtitle("正常");
            socketEntity.setStatus(true);
        } else {
            socketEntity.setTitle("服务器连接");
            socketEntity.setSubtitle("异常");
            socketEntity.setAction("请重新上线");
            socketEntity.setStatus(false);
            // Socket 重连
            SocketServer.getInstance().connect();
            // 每秒检测一次是否连接上
            timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onSocketTick);
        }
        // The socket row is posted whether connected or not; a later tick reposts it as normal
        // once the connection is up.
        postEntity(socketEntity, getDelay());
        increaseDelay();

        // 然后去获取后台检测信息
        getPresenter().loadOrderDetection();
    }

    private void checkWifiStatus() {
        // WiFi开启状态
        OrderDetectionEntity entity = new OrderDetectionEntity(0);
        entity.setTitle("WiFi开启状态");
        if (NetUtil.isWifiEnabled(mActivity)) {
            entity.setSubtitle("正常");
        } else {
            entity.setSubtitle("打开WiFi开关（无论是否连接）有助于更精准校订位置，未开启WiFi可能导致定位偏差太大");
            entity.setAction("请开启WiFi");
            entity.setRouter(Settings.ACTION_WIFI_SETTINGS);
            entity.setStatus(false);
        }
        postEntity(entity, getDelay());
        increaseDelay();

        getPresenter().loadOrderDetection();
    }

    /**
     * Runs on the main thread once a second from the interval; when connected, the row is
     * refreshed at once and polling stops, otherwise the tick does nothing.
     */
    private void onSocketTick(Long aLong) throws Exception {
        if (T3SocketClient.INSTANCE.connected()) {
            socketEntity.setTitle("服务器连接");
            socketEntity.setSubtitle("正常");
            socketEntity.setStatus(true);
            postEntity(socketEntity, 0);

            cancelTimer();
        }
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        // A rapid second tap is ignored but is still reported to the click tracker.
        if (AppExtKt.isFastDoubleClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private boolean onOutsideTouch(View view, MotionEvent event) {
        // Dismisses on the first finger-down and returns false, so the touch is not consumed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dismiss();
        }
        return false;
    }

    private void updateLoadingHeight(ValueAnimator valueAnimator, ValueAnimator animation) {
        // The animated Integer is read through its string form with a default of 0. Example:
        // values 120, 60, 0 shrink the layout step by step; at 0 it is hidden, its height is
        // restored to WRAP_CONTENT so the next show measures it naturally, and the animator is
        // cancelled.
        int height = StringUtil.toInt("" + animation.getAnimatedValue(), 0);
        if (loadingLayout != null) {
            if (height != 0) {
                ViewGroup.LayoutParams layoutParams = loadingLayout.getLayoutParams();
                layoutParams.height = height;
                loadingLayout.setLayoutParams(layoutParams);
            } else {
                // 高度收起到 0 后隐藏，并恢复为自适应高度
                loadingLayout.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams = loadingLayout.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                loadingLayout.setLayoutParams(layoutParams);

                valueAnimator.cancel();
            }
        }
    }

    @Override
    public void initView() {

        // Views are looked up first because initListener and setupAdapter use them; initData comes
        // last since it starts posting rows into the adapter.
        closeIv = mRootView.findViewById(R.id.order_detection_close_iv);
        operateLayout = mRootView.findViewById(R.id.detect_operate_layout);
        againView = mRootView.findViewById(R.id.detect_again_tv);
        completeView = mRootView.findViewById(R.id.detect_complete_tv);

        loadingIv = mRootView.findViewById(R.id.detection_loading_iv);
        loadingLayout = mRootView.findViewById(R.id.order_detect_loading_layout);

        recyclerView = mRootView.findViewById(R.id.order_detection_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new ItemOffsetDecoration());
        recyclerView.setItemAnimator(new SlidUpShowAnimator());

        initListener();
        setupAdapter();
        initData();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        closeIv.setOnClickListener(v -> {
            if (AppExtKt.isFastDoubleClick(v)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        againView.setOnClickListener(v -> {
            if (AppExtKt.isFastDoubleClick(v)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Retry starts a fresh list and adapter, dropping the previous run's rows, runs the
            // whole chain again and hides the buttons.
            entities = new ArrayList<>();
            setupAdapter();
            initData();

            hideViewAnimated(operateLayout);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The done button shares the close logic, including the double-tap guard.
        completeView.setOnClickListener(this::onCloseClick);
        mRootView.findViewById(R.id.order_detect_touch_outside).setOnTouchListener(this::onOutsideTouch);
    }

    private void onItemChildClick(RecyclerView.Adapter adapter, View view, int position) {
        int id = view.getId();
        if (R.id.item_refresh_location_layout == id) {
            // Refreshing the location row re-runs only the location part, with perform set to
            // true.
            getPresenter().fetchServerLocation(true);
        } else if (R.id.item_action_tv == id) {
            // Ignores a click for a position that is no longer in the list.
            if (entities.size() <= position) {
                return;
            }
            OrderDetectionEntity entity = entities.get(position);
            if (!TextUtils.isEmpty(entity.getRouter())) {
                // The WiFi settings router opens the system screen; any other non-empty router is
                // treated as a URL and opened through the common web route.
                if (TextUtils.equals(Settings.ACTION_WIFI_SETTINGS, entity.getRouter())) {
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                } else {
                    ARouter.getInstance().build("/web/common")
                            .withString("common_key_url", Uri.parse(entity.getRouter()).toString())
                            .navigation();
                }
            }
        }
    }

    public static ZalvoViaDialogFragment newInstance() {
        ZalvoViaDialogFragment fragment = new ZalvoViaDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void hideLoadingAnimated() {
        // Height is read before the layout is made INVISIBLE, which keeps its space, then animated
        // from that height down to 0 over 400 ms; updateLoadingHeight finishes by hiding it.
        loadingIv.clearAnimation();
        int height = loadingLayout.getHeight();
        loadingLayout.setVisibility(View.INVISIBLE);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(height, 0);
        valueAnimator.addUpdateListener(animation -> updateLoadingHeight(valueAnimator, animation));
        valueAnimator.setTarget(loadingLayout);
        valueAnimator.setDuration(400);
        valueAnimator.start();

        showViewAnimated(operateLayout);
    }

    private void postEntity(OrderDetectionEntity entity, long delay) {
        // obtainMessage takes a pooled message whose what stays 0, so the handler treats it as a
        // row, not as the closing message.
        Message message = handler.obtainMessage();
        message.obj = entity;
        handler.sendMessageDelayed(message, delay);
    }

    private void setupAdapter() {
        // A new adapter is built over the current list, which retry needs after replacing the
        // list; the item click listener is attached again each time.
        entityAdapter = new OrderDetectionAdapter(entities);
        entityAdapter.setOnItemChildClickListener(
                (adapter, view, position) -> onItemChildClick(adapter, view, position)
        );
        recyclerView.setAdapter(entityAdapter);
    }

    private void startLoadingAnimation() {
        // The spinner rotation is started on the image and the loading layout then slides in;
        // hideLoadingAnimated clears the rotation.
        Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.cycle_loading_anim);
        LinearInterpolator lin1 = new LinearInterpolator();
        animation.setInterpolator(lin1);//匀速
        loadingIv.setAnimation(animation);
        loadingIv.startAnimation(animation);

        showViewAnimated(loadingLayout);
    }

    private void showViewAnimated(View view) {
        AnimationUtil.showWithTranslate(view, ADD_ITEM_DURATION, 500.0F, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Made visible when the animation starts, since the view may be GONE after an
                // earlier hide.
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        }).start();
    }

    private void hideViewAnimated(View view) {
        AnimationUtil.hideWithTranslate(view, ADD_ITEM_DURATION, 500.0F, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removed from the layout only at the end, so the hide animation stays visible
                // while it runs.
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        }).start();
    }

    private void cancelTimer() {
        // The null check and reset make repeated calls harmless; initData, onDestroyView and the
        // socket tick can all call this.
        if (timerDisposable != null) {
            RxUtil.disposeQuietly(timerDisposable);
            timerDisposable = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dailog_order_detect_layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the one-second poll, which would otherwise keep running after the view is gone.
        cancelTimer();
    }

    public void onLocationResult(String address, boolean perform) {
        // Follows the same posting rule as reportCurrentLocation: a manual refresh reposts after
        // 500 ms and stops, while the first run posts at the stagger offset and goes on to the
        // socket check.
        locationEntity.setCurrentLocation(address);
        if (perform) {
            postEntity(locationEntity, ADD_ITEM_DURATION);
        } else {
            postEntity(locationEntity, getDelay());
        }
        increaseDelay();

        if (!perform) {
            checkSocketConnection();
        }
    }

    public void onLocationFailed(boolean perform) {
        // The report fields show unavailable and the row is abnormal; the current-location part is
        // still checked.
        locationEntity.setReportLocation("无法获取");
        locationEntity.setReportTime("无法获取");
        locationEntity.setStatus(false);
        reportCurrentLocation(perform);
    }

    public void onReportLocation(String locationAddress, String reportTime, boolean perform) {
        // Status is set to normal here, but reportCurrentLocation may still set it to abnormal if
        // location services are off or no last location exists.
        locationEntity.setReportLocation(locationAddress);
        locationEntity.setReportTime(reportTime);
        locationEntity.setStatus(true);
        reportCurrentLocation(perform);
    }

    public void sendTimeoutMessage() {
        // Queued at the current offset, so the loading area closes only after every staggered row
        // already queued has shown.
        handler.sendEmptyMessageDelayed(NO_MESSAGE_WHAT, getDelay());
    }

    public void onEntitiesReceived(List<OrderDetectionEntity> entities) {
        // Example: location at 0 ms and socket at 500 ms leave the offset at 1000; two rows then
        // show at 1000 and 1500 ms and the closing message fires at 2000 ms. A null or empty list
        // sends only the closing message.
        if (!EmptyUtil.isEmpty(entities)) {
            for (int i = 0; i < entities.size(); i++) {
                postEntity(entities.get(i), getDelay());
                increaseDelay();
            }
        }

        handler.sendEmptyMessageDelayed(NO_MESSAGE_WHAT, getDelay());
    }

    public void initData() {
        cancelTimer();
        // Reset so the first row of a new run appears without delay.
        resetDelay();
        startLoadingAnimation();
        // 获取服务端上报的位置
        getPresenter().fetchServerLocation(false);
    }

    public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

        /**
         * Resolved when the decoration is created, so the fragment must be attached at that point,
         * as it is in initView.
         */
        private final int spacing = getContext().getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.dp_6);

        private ItemOffsetDecoration() {
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            RecyclerView.Adapter adapter = parent.getAdapter();
            RecyclerView.ViewHolder viewHolder = parent.findContainingViewHolder(view);

            // A view without a holder or an adapter gets no extra offset.
            if (adapter == null || viewHolder == null) {
                return;
            }

            // Halves on shared edges add up to one full spacing between rows, while the list's
            // outer ends get a full spacing; a single row counts as first.
            boolean isFirst = viewHolder.getAdapterPosition() == 0;
            boolean isLast = viewHolder.getAdapterPosition() == adapter.getItemCount() - 1;
            if (isFirst) {
                outRect.set(0, spacing, 0, spacing / 2);
            } else if (isLast) {
                outRect.set(0, spacing / 2, 0, spacing);
            } else {
                outRect.set(0, spacing / 2, 0, spacing / 2);
            }
        }
    }
}
