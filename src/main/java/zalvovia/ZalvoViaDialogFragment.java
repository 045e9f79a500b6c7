/*
 * Runs a staged self-check in a bottom sheet and shows each result as a row that appears a little
 * after the previous one. initData resets a shared time offset and asks the presenter for location
 * data. The location callbacks, checkLocation, updateServerStatus and updateWifiStatus each post
 * one entity through handler at the current offset and add 500 ms, and updateWifiStatus then asks
 * the presenter for the remaining checks. onDetectResults posts those rows the same way and queues
 * MSG_CLOSE. The handler inserts or refreshes rows on the main thread, while MSG_CLOSE collapses
 * the loading area and reveals the retry and finish buttons.
 */
package zalvovia;

import app.common.EmptyUtils;
import app.common.RxUtils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.efs.sdk.base.core.util.NetworkUtil;
import com.melberen.common.utils.AppExtKt;
import com.t3.socket.T3SocketClient;
import com.briletia.car.driver.data.CommonDataCenter;
import com.briletia.car.driver.order.setting.detect.ZalvoViaPresenter;
import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.common.dialog.BaseBindingBottomSheetDialog;
import com.briletia.lib.data.entity.OrderDetectionEntity;
import com.briletia.lib.utils.permission.PermissionType;

import app.text.AmountFormatter;

import app.di2.SocketServer;

import permission.PermissionHelper;

import app.deeplink.OuterLinkRouter;

import app.tracking.EventTracker;

import order.binding.OrderDetectionBinding;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import recycler.animation.AddItemAnimator;

import anim.AnimatorHelper;

@Route(path = "/fragment/order_detect_dialog")
public class ZalvoViaDialogFragment extends BaseBindingBottomSheetDialog<ZalvoViaPresenter
        , OrderDetectionBinding> {
    public static String TAG = "tag_ZalvoViaDialogFragment";
    public static final int MSG_CLOSE = -1;
    /**
     * Gap in ms between consecutive rows; each advanceTime call adds it to timeOffset.
     */
    private static final int DETECT_DELAY = 500;
    public RecyclerView recyclerView;
    public View loadingLayout;
    public ImageView loadingIv;
    public ImageView closeIv;
    public View detectAgainTv;
    public View operateLayout;
    public View completeTv;
    public Disposable disposable;

    /**
     * Delay for the next posted row, relative to when it is posted; a normal run without location
     * permission posts location, server and WiFi rows with delays 0, 500 and 1000, leaving 1500
     * for the first presenter result.
     */
    public long timeOffset = 0L;


    /**
     * Backing list shared with detectAdapter; a re-check replaces it rather than clearing it, so
     * setupAdapter must run after every reassignment.
     */
    public List<OrderDetectionEntity> entities = new ArrayList<>();

    public ZalvoViaAdapter detectAdapter = new ZalvoViaAdapter(entities);
    /**
     * These two entities are reused across runs, so reposting the same object refreshes its
     * existing row instead of adding another one.
     */
    public final OrderDetectionEntity locationEntity = new OrderDetectionEntity(1);
    public final OrderDetectionEntity serverEntity = new OrderDetectionEntity(0);

    /**
     * Bound to the main looper, so adapter updates run on the UI thread whatever thread posted the
     * message; entity messages draw a row and MSG_CLOSE ends the loading phase.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Delayed messages are dropped once the host activity is finishing or destroyed or the
            // fragment is detached, so they never touch a dead view.
            if (null != hostActivity && !hostActivity.isFinishing()
                    && !hostActivity.isDestroyed() && isAdded()) {
                Object obj = msg.obj;
                if (obj instanceof OrderDetectionEntity) {
                    OrderDetectionEntity entity = (OrderDetectionEntity) obj;
                    // contains relies on the entity's equals; a known entity such as serverEntity
                    // after reconnecting is redrawn in place, and anything else is appended at the
                    // end.
                    if (entities.contains(entity)) {
                        detectAdapter.notifyItemChanged(entities.indexOf(entity));
                    } else {
                        entities.add(entity);
                        detectAdapter.notifyItemInserted(entities.size() - 1);
                    }
                    //title为检测项目名称 subtitle为检测结果 action为操作推荐
                    String pageName = entity.getTitle();
                    // The tracked page name always ends with 检测, e.g. WiFi开启状态 is reported as
                    // WiFi开启状态检测, while 位置上报检测 stays unchanged; a null title is passed on as null.
                    if (null != pageName && !pageName.endsWith("检测")) {
                        pageName = pageName + "检测";
                    }
                    EventTracker.INSTANCE.event("B_OrderingCheckPageView", "check_status",
                            entity.getStatus() ? "正常" : "异常")
                            .put("check_content", pageName)
                            .report(true);
                }
                if (msg.what == MSG_CLOSE) {
                    collapseLoadingLayout();
                }
            }
        }
    };

    /**
     * Returns false so the touch is not consumed; only the down event dismisses the dialog.
     */
    private boolean onOutsideTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dismiss();
        }
        return false;
    }

    /**
     * 点击单个组件
     */
    private void onItemChildClick(RecyclerView.Adapter adapter, View view, int position) {
        final int id = view.getId();
        // Passes the quick flag, so the location callbacks that follow post only the location row
        // and skip the server and WiFi steps.
        if (R.id.item_refresh_location_layout == id) {
            //刷新位置
            getPresenter().fetchServerLocation(true);
        } else if (R.id.item_action_tv == id) {
            // Guards against a stale position after a re-check replaced the list.
            if (entities.size() <= position) {
                return;
            }
            OrderDetectionEntity entity = entities.get(position);
            if (!TextUtils.isEmpty(entity.getRouter())) {
                // The WiFi settings action string is launched directly as a system intent; any
                // other non-empty router is parsed as a URI and handed to the link router.
                if (TextUtils.equals("android.settings.WIFI_SETTINGS", entity.getRouter())) {
                    startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                } else {
                    Uri uri = Uri.parse(entity.getRouter());
                    OuterLinkRouter.INSTANCE.routeUri(uri);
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

    @Override
    public OrderDetectionBinding createBinding(@NonNull View view) {
        return OrderDetectionBinding.bind(view);
    }

    /**
     * @param isQuick 是否是快速定位事件
     */
    public void onLocationUnavailable(boolean isQuick) {
        // Marks the reported location as failed, then continues through checkLocation, which still
        // resolves the current location.
        locationEntity.setReportLocation("无法获取");
        locationEntity.setReportTime("无法获取");
        locationEntity.setStatus(false);
        checkLocation(isQuick);
    }

    public void onLocationReported(String reportLoc, String reportTime, boolean isQuick) {
        locationEntity.setReportLocation(reportLoc);
        locationEntity.setReportTime(reportTime);
        locationEntity.setStatus(true);
        checkLocation(isQuick);
    }

    public void scheduleClose() {
        // Queues only the close message at the current offset, so it fires after every row already
        // scheduled from the same offset.
        handler.sendEmptyMessageDelayed(MSG_CLOSE, getElapsedTime());
    }

    public void onDetectResults(List<OrderDetectionEntity> results) {
        // Each result gets its own slot: at offset 1500, three results are posted with delays
        // 1500, 2000 and 2500 and MSG_CLOSE with 3000, so the loading area collapses only after
        // the last row appears; an empty list still queues MSG_CLOSE.
        if (!EmptyUtils.isEmptyCollection(results)) {
            for (int i = 0; i < results.size(); i++) {
                postEntity(results.get(i), getElapsedTime());
                advanceTime();
            }
        }
        handler.sendEmptyMessageDelayed(MSG_CLOSE, getElapsedTime());
    }


    /**
     * 检测服务器连接状态，未连接时每秒重新检查一次
     */
    public final void updateServerStatus() {
        // When connected the row just reads normal; otherwise it shows the failure and its action,
        // asks the socket server to connect, and starts a poll whose ticks arrive on the main
        // thread.
        if (T3SocketClient.INSTANCE.isConnected()) {
            serverEntity.setTitle("服务器连接");
            serverEntity.setSubtitle("正常");
            serverEntity.setStatus(true);
        } else {
            serverEntity.setTitle("服务器连接");
            serverEntity.setSubtitle("异常");
            serverEntity.setAction("请重新上线");
            serverEntity.setStatus(false);

            SocketServer.getInstance().connect();
            disposable = Observable.interval(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::checkServerStatus);
        }
        // The server row is posted at the current offset whatever the result, and the chain then
        // moves on to the WiFi check.
        postEntity(serverEntity, getElapsedTime());
        advanceTime();
        updateWifiStatus();
    }

    /**
     * The tick count is ignored. Once connected it reposts serverEntity with no delay, which
     * redraws its row or inserts it early if the delayed post has not run yet, then stops polling;
     * otherwise polling continues until disposeTimer runs from initData or onDestroyView.
     */
    private void checkServerStatus(Long aLong) throws Exception {
        if (T3SocketClient.INSTANCE.isConnected()) {
            serverEntity.setTitle("服务器连接");
            serverEntity.setSubtitle("正常");
            serverEntity.setStatus(true);
            postEntity(serverEntity, 0);
            disposeTimer();
        }
    }

    /**
     * 检测wifi状态 已连接则直接显示正常，未连接的话显示建议提示信息
     */
    public final void updateWifiStatus() {
        // A new entity on each run, so contains never matches it and it is always appended as its
        // own row.
        OrderDetectionEntity entity = new OrderDetectionEntity(0);
        entity.setTitle("WiFi开启状态");
        if (NetworkUtil.isWifi(hostActivity)) {
            entity.setSubtitle("正常");
        } else {
            entity.setSubtitle("打开WiFi开关（无论是否连接）有助于更精准校订位置，未开启WiFi可能导致定位偏差太大");
            entity.setAction("请开启WiFi");
            // onItemChildClick recognises this router value and opens the system WiFi settings.
            entity.setRouter("android.settings.WIFI_SETTINGS");
            entity.setStatus(false);
        }
        postEntity(entity, getElapsedTime());
        advanceTime();

        // Last step of the chain in this class; the remaining checks are requested from the
        // presenter.
        getPresenter().loadOrderDetections();
    }

    /**
     * Stops the spinner, then shrinks the loading area from its measured height to 0 over 400 ms
     * while the operate buttons fade in; INVISIBLE keeps the space reserved so that the height
     * animation is what moves the content below.
     */
    public final void collapseLoadingLayout() {
        loadingIv.clearAnimation();
        final int loadHeight = loadingLayout.getHeight();
        loadingLayout.setVisibility(View.INVISIBLE);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(loadHeight, 0);
        valueAnimator.addUpdateListener((animation) -> onCollapseUpdate(valueAnimator,
                animation));
        valueAnimator.setTarget(loadingLayout);
        valueAnimator.setDuration(400);
        valueAnimator.start();

        fadeIn(operateLayout);
    }

    /**
     * The animated value goes through a string and is parsed with a fallback of 0. For a 300 px
     * area, values 300 down to 1 set the height directly; at 0 the view becomes GONE, its height
     * returns to WRAP_CONTENT so the next startLoadingAnimation shows it at natural size, and the
     * animator is cancelled.
     */
    private void onCollapseUpdate(ValueAnimator valueAnimator, ValueAnimator animation) {
        final String value = "" + animation.getAnimatedValue();
        int height = AmountFormatter.parseIntOr(value, 0);
        if (null != loadingLayout) {
            if (height != 0) {
                ViewGroup.LayoutParams params = loadingLayout.getLayoutParams();
                params.height = height;
                loadingLayout.setLayoutParams(params);
            } else {
                loadingLayout.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams = loadingLayout.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                loadingLayout.setLayoutParams(layoutParams);
                valueAnimator.cancel();
            }
        }
    }

    /**
     * advanceTime must follow each staggered post, or the next row would be scheduled for the same
     * moment.
     */
    public final void advanceTime() {
        timeOffset += DETECT_DELAY;
    }

    public final void resetTime() {
        timeOffset = 0;
    }

    public final long getElapsedTime() {
        return timeOffset;
    }

    public final void postEntity(OrderDetectionEntity entity, long delay) {
        // obtainMessage leaves what at 0, so entity messages never match MSG_CLOSE.
        Message message = handler.obtainMessage();
        message.obj = entity;
        handler.sendMessageDelayed(message, delay);
    }

    /**
     * 根据权限情况 进行定位，并逆地址解析
     *
     * @param isQuick 是否是快速定位事件
     */
    public final void checkLocation(boolean isQuick) {
        locationEntity.setTitle("位置上报检测");
        // Without location permission the current location is marked unavailable and the row is
        // posted in this call; with permission the last known coordinates go to the presenter for
        // reverse geocoding, and onLocationResult posts the row.
        if (!PermissionHelper.isPermissionGranted(PermissionType.LOCATION)) {
            locationEntity.setCurrentLocation("无法获取");
            locationEntity.setStatus(false);
            // A quick event uses a fixed 500 ms delay instead of the shared offset, and only a
            // normal run goes on to the server check; advanceTime runs in both cases.
            if (isQuick) {
                postEntity(locationEntity, 500L);
            } else {
                postEntity(locationEntity, getElapsedTime());
            }
            advanceTime();
            if (!isQuick) {
                updateServerStatus();
            }
        } else {
            final Location location = CommonDataCenter.INSTANCE.getLastLocation();
            getPresenter().geocodeCurrentLocation(location.getLatitude(), location.getLongitude
                    (), isQuick);
        }
    }

    /**
     * 逆地址解析后的回调，更新检测状态
     */
    public void onLocationResult(String address, boolean isQuick) {
        // Mirrors the no-permission branch of checkLocation: same delay choice, same advance, and
        // only a normal run continues the chain.
        locationEntity.setCurrentLocation(address);

        if (isQuick) {
            postEntity(locationEntity, 500L);
        } else {
            postEntity(locationEntity, getElapsedTime());
        }
        advanceTime();
        if (!isQuick) {
            //生成服务器连接检测项
            updateServerStatus();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dailog_order_detection_layout;
    }

    public void initData() {
        // Stops any server poll and zeroes the offset first, so a re-check schedules its rows from
        // 0 again.
        disposeTimer();
        resetTime();
        startLoadingAnimation();
        getPresenter().fetchServerLocation(false);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initListener() {
        closeIv.setOnClickListener((view) -> {
            // Fast repeated taps are ignored here and on the other two buttons.
            if (AppExtKt.isFastClick(view)) {
                return;
            }
            dismiss();
        });
        detectAgainTv.setOnClickListener((view) -> {
            if (AppExtKt.isFastClick(view)) {
                return;
            }
            // A fresh list is bound to a new adapter before the checks restart, so rows from the
            // previous run disappear; the buttons fade out until MSG_CLOSE brings them back.
            entities = new ArrayList<>();
            setupAdapter();
            initData();
            fadeOut(operateLayout);
        });
        completeTv.setOnClickListener((view) -> {
            if (AppExtKt.isFastClick(view)) {
                return;
            }
            dismiss();
        });
        // A separate view covers the area outside the sheet, and touching it closes the dialog.
        rootView.findViewById(R.id.order_detect_touch_outside)
                .setOnTouchListener(this::onOutsideTouch);
    }

    @Override
    public void initView() {
        // Views must be found before initListener and setupAdapter use them; initData then starts
        // the first run.
        closeIv = rootView.findViewById(R.id.order_detection_close_iv);
        operateLayout = rootView.findViewById(R.id.detect_operate_layout);
        detectAgainTv = rootView.findViewById(R.id.detect_again_tv);
        completeTv = rootView.findViewById(R.id.detect_complete_tv);
        loadingIv = rootView.findViewById(R.id.detection_loading_iv);
        loadingLayout = rootView.findViewById(R.id.order_detect_loading_layout);
        recyclerView = rootView.findViewById(R.id.order_detection_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
        recyclerView.addItemDecoration(new DetectItemDecoration());
        final AddItemAnimator addItemAnimator = new AddItemAnimator();
        recyclerView.setItemAnimator(addItemAnimator);
        initListener();
        setupAdapter();
        initData();
    }

    /**
     * 创建并设置适配器
     */
    public final void setupAdapter() {
        // Rebuilds the adapter around the current entities, since that field may have been
        // reassigned.
        detectAdapter = new ZalvoViaAdapter(entities);
        detectAdapter.setListener(this::onItemChildClick);
        recyclerView.setAdapter(detectAdapter);
    }

    /**
     * loadingIv旋转动画
     */
    public final void startLoadingAnimation() {
        // The spinner turns at constant speed while the loading area fades in;
        // collapseLoadingLayout later stops both.
        Animation rotateAnim = AnimationUtils.loadAnimation(hostActivity,
                R.anim.cycle_loading_anim);
        LinearInterpolator interpolator = new LinearInterpolator();
        rotateAnim.setInterpolator(interpolator);
        loadingIv.setAnimation(rotateAnim);
        loadingIv.startAnimation(rotateAnim);
        fadeIn(loadingLayout);
    }

    public final void fadeIn(View target) {
        // The view is made visible when the animation starts, so it is on screen while it animates
        // in.
        AnimatorHelper.showAnimator(target, 500L, 500f, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (null != target) {
                    target.setVisibility(View.VISIBLE);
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

    public final void fadeOut(View target) {
        // GONE is set only at the end, so the view stays on screen while it animates out.
        AnimatorHelper.hideAnimator(target, 500L, 500, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (null != target) {
                    target.setVisibility(View.GONE);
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

    public final void disposeTimer() {
        // Clearing the field after disposing makes repeated calls harmless no-ops.
        if (null != disposable) {
            RxUtils.dispose(disposable);
            disposable = null;
        }
    }

    /**
     * Gives each row half the spacing above and below, with a full spacing at the outer edges.
     * With 12 px the first row gets 12 on top and 6 below, inner rows get 6 and 6, so rows sit 12
     * apart, and the last row ends with 12; a single row is treated as first.
     */
    public class DetectItemDecoration extends RecyclerView.ItemDecoration {

        public final int spacing;

        public DetectItemDecoration() {
            // Read once in the constructor, so the fragment must already have a context when the
            // decoration is created.
            this.spacing = getContext().getApplicationContext().getResources()
                    .getDimensionPixelOffset(R.dimen.dp6);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            RecyclerView.Adapter adapter = parent.getAdapter();
            RecyclerView.ViewHolder holder = parent.findContainingViewHolder(view);
            // Without an adapter or holder the zero offsets set by the superclass remain.
            if (null != adapter && null != holder) {
                final boolean first = holder.getAdapterPosition() == 0;
                final boolean last = holder.getAdapterPosition() == (adapter.getItemCount() - 1);
                if (first) {
                    outRect.set(0, spacing, 0, spacing / 2);
                } else if (last) {
                    outRect.set(0, spacing / 2, 0, spacing);
                } else {
                    outRect.set(0, spacing / 2, 0, spacing / 2);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the server poll together with the view, so its ticks no longer post rows.
        disposeTimer();
    }
}
