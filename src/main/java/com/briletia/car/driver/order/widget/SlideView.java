/*
 * Implements a slide-to-confirm bar. Touches on the foreground drag it sideways, and releasing it
 * past half the bar's width pins it to the right and calls the registered OnSlideListener;
 * otherwise it springs back. setPenddingState maps a state code to a label and to a background
 * drawable for the foreground, taking the label from one of two string arrays chosen by
 * contentType. startCountDown runs a timer whose ticks replace the label with a formatted time,
 * and whose completion re-enables the view and switches to STATE_THREE. Every label change goes
 * through setContent, which also moves the slider back to the left.
 */
package com.briletia.car.driver.order.widget;

import app.common.RxTimerUtil;
import app.common.TimeFormatter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.FloatRange;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.melberen.common.utils.LogExtKt;
import com.briletia.car.driver.orderlib.R;

import io.reactivex.disposables.Disposable;

/**
 * <p>
 * Description: 滑动布局
 */
public class SlideView extends LinearLayout implements View.OnTouchListener {
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;
    public static final int STATE_FOUR = 4;
    public static final int STATE_FIVE = 5;
    public static final int STATE_EIGHT = 8;
    public static final int STATE_NINE = 9;

    // 自定义属性: 文本、字号
    public static final int[] TEXT_ATTRS = new int[]{android.R.attr.text, android.R.attr.textSize};

    /**
     * Raw screen X at ACTION_DOWN; each later drag distance is measured from it.
     */
    public float touchStartX = 0; // 触摸点起始X坐标

    public ConstraintLayout foreground; // 中景图

    public TextView priceView; // 预付金额
    public LinearLayout priceLayout;//预付不同价格展示
    public TextView onePriceView; // 预付
    public TextView priceExtraView; // 加价金额
    public String content; // 默认文本
    public float textSize;
    public TextView contentView; // 滑块文本控件

    /**
     * Holds the last code passed to setPenddingState, which may be a value that getStateText does
     * not recognise.
     */
    public int pendingState; // 订单状态

    // 滑块监听器
    public OnSlideListener slideListener;
    public Disposable countDownDisposable;

    public ContentType contentType = ContentType.NORMAL;

    public SlideView(Context context) {
        this(context, null);
    }

    public SlideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 获取自定义属性值
        TypedArray array = context.obtainStyledAttributes(attrs, TEXT_ATTRS);
        content = array.getString(0);
        textSize = array.getDimension(1, 0);
        array.recycle();

        // 初始化布局
        initViews(context);
    }

    public final void initViews(Context context) {
        // Inflated without attaching so that addView below adds it as one child. The touch
        // listener is set on the foreground only, so touches elsewhere in the bar do not start a
        // drag.
        View view = LayoutInflater.from(context).inflate(R.layout.view_slide, this, false);
        addView(view);

        foreground = view.findViewById(R.id.foreground);
        contentView = view.findViewById(R.id.tv_content);
        priceView = view.findViewById(R.id.tv_price);
        priceLayout = view.findViewById(R.id.ll_price);
        onePriceView = view.findViewById(R.id.tv_one_price);
        priceExtraView = view.findViewById(R.id.tv_price_extra);

        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        if (textSize > 0f) {
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        foreground.setOnTouchListener(this);
    }

    public int getPenddingState() {
        return pendingState;
    }

    /**
     * Clears the field only when it disposes a live subscription; an already disposed one stays
     * referenced until startCountDown replaces it.
     */
    public final void disposeCountDown() {
        if (null != countDownDisposable && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
            countDownDisposable = null;
        }
    }

    /**
     * Each tick value is treated as seconds and formatted into the countdown string. setContent
     * also snaps the slider back, so a drag in progress is reset on every tick.
     */
    private void showCountDown(Integer countDown) throws Exception {
        int min = countDown;
        String countDownText = getContext().getString(R.string.route_count_down_transport, TimeFormatter.formatSeconds(min));
        setContent(countDownText);
    }

    /**
     * Runs when the timer completes: the view is enabled, the label and background become those of
     * STATE_THREE, and the finished subscription is released.
     */
    private void onCountDownFinished() throws Exception {
        setEnabled(true);
        setPenddingState(STATE_THREE);
        disposeCountDown();
    }

    /**
     * 开始倒计时
     *
     * @param countDownInSeconds 倒计时
     */
    public void startCountDown(int countDownInSeconds) {
        // Any earlier timer is stopped first, so only one countdown updates the label at a time.
        disposeCountDown();
        // 定时
        countDownDisposable = RxTimerUtil.intervalObservable(countDownInSeconds)
                .doOnNext(this::showCountDown)
                .doOnComplete(this::onCountDownFinished)
                .subscribe();
    }

    /**
     * 滑动
     *
     * @param distanceX 滑动距离
     */
    public final void moveSlide(float distanceX) {
        // Only the left edge is bounded: a drag that would move the foreground left of its layout
        // position is pinned at translation 0. With left 0, a distance of -40 gives 0 and +120
        // gives 120.
        if (foreground.getLeft() + distanceX >= 0) {
            foreground.setTranslationX(distanceX);
        } else {
            foreground.setTranslationX(0);
        }
    }

    /**
     * 重置滑块
     */
    public void resetSlide() {
        // resetSlide runs before every label change and every price display, so the foreground
        // starts from translation 0 each time.
        requestLayout();
        foreground.setTranslationX(0);
    }

    /**
     * @param isPreOrder 是否是预约订单
     * @param price      预付金额
     */
    public void showPrice(boolean isPreOrder, String price, String orderOtherPrice) {
        // The pre-order mark and the extra amount are each shown or hidden on every call, so
        // values from an earlier call do not linger.
        requestLayout();
        priceLayout.setVisibility(VISIBLE);
        priceView.setText(price);
        if (isPreOrder) {
            onePriceView.setVisibility(VISIBLE);
        } else {
            onePriceView.setVisibility(GONE);
        }
        //价格变化展示
        if (TextUtils.isEmpty(orderOtherPrice)) {
            priceExtraView.setVisibility(GONE);
        } else {
            priceExtraView.setText(orderOtherPrice);
            priceExtraView.setVisibility(VISIBLE);
        }
    }


    /**
     * 滑块松开事件处理
     *
     * @param distanceX 滑动距离
     */
    public final void onSlideReleased(float distanceX) {
        // The threshold is half of this view's width. In a 600 px bar, a release at 300 px or more
        // pins the foreground at 600 and notifies the listener, while 299 px springs back to 0.
        // The listener is called only on the completing path.
        if (distanceX >= getWidth() * 0.5) { // 滑动超过一半宽度
            // 将滑块移动到最右边
            foreground.setTranslationX(getWidth());
            if (null != slideListener) {
                slideListener.onSlideCompleted();
            }
        } else { // 滑动未超过一半宽度
            // 将滑块移动到最左边
            foreground.setTranslationX(0);
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // With no foreground the gesture is declined; returning false at ACTION_DOWN means
                // this listener receives no further events of that gesture.
                if (foreground == null) {
                    return false;
                }
                // A press counts only when it lands strictly inside the foreground's bounds. The
                // parent is then told not to intercept, so a scrolling container cannot take over
                // the sideways drag. Raw X is stored because the foreground's own coordinates
                // shift as it is translated.
                if (foreground.getLeft() < event.getX() && foreground.getRight() > event.getX() && foreground.getTop() < event.getY() && foreground.getBottom() > event.getY()) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    touchStartX = event.getRawX();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                // 禁止父布局拦截事件
                getParent().requestDisallowInterceptTouchEvent(true);
                moveSlide(event.getRawX() - touchStartX);
                return true;
            case MotionEvent.ACTION_UP:
                // 允许父布局拦截事件
                getParent().requestDisallowInterceptTouchEvent(false);
                // The same raw-X distance used during the drag decides whether the slide
                // completes.
                onSlideReleased(event.getRawX() - touchStartX);
                return true;
            default:
                break;
        }

        // Other actions, including cancel, are consumed without moving or resetting the slider.
        return true;
    }

    @Override
    public void setAlpha(@FloatRange(from = 0, to = 1) float alpha) {
        // Alpha and background are applied to the foreground only, not to this layout. The null
        // checks cover calls made before initViews sets foreground, such as calls from the
        // superclass constructor.
        if (null != foreground) {
            foreground.setAlpha(alpha);
        }
    }

    @Override
    public void setBackground(Drawable drawable) {
        if (null != foreground) {
            foreground.setBackground(drawable);
        }
    }

    /**
     * 设置内容
     *
     * @param content 新内容
     */
    public void setContent(String content) {
        // The slider is reset before the text changes, so each new label appears with the
        // foreground at the start.
        resetSlide();
        this.content = content;
        contentView.setText(content);
    }

    public void setDesContent(String des) {
        setContent(des);
    }

    /**
     * Shows the price alone, with no pre-order mark and no extra amount.
     */
    public void setPrice(String price) {
        // Passing null for the extra amount hides it, because TextUtils.isEmpty treats null as
        // empty.
        showPrice(false, price, null);
    }

    public void reset() {
        resetSlide();
    }

    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Mirrors the enabled state onto the foreground, so this needs foreground to be set and
        // must not run before initViews.
        foreground.setEnabled(enabled);
    }

    /**
     * 设置滑块监听器
     *
     * @param listener 监听器
     */
    public void setOnSlideListener(OnSlideListener listener) {
        slideListener = listener;
    }

    /**
     * 根据订单状态设置
     *
     * @param state 订单状态
     */
    public void setPenddingState(int state) {
        // The label is set before the background. An unknown state still stores its code and
        // clears the label to an empty string, but leaves the background unchanged. STATE_FOUR and
        // STATE_FIVE each use their own drawable, and every other listed state shares one.
        LogExtKt.log("SlideView", "slide view set" + "State" + state);
        pendingState = state;
        setContent(getStateText(state));
        switch (pendingState) {
            case STATE_ONE:
                setBackground(ContextCompat.getDrawable(getContext(),
                        R.drawable.sel_bg_gradient_ff8533_ffb155));
                break;
            case STATE_TWO:
                setBackground(ContextCompat.getDrawable(getContext(),
                        R.drawable.sel_bg_gradient_ff8533_ffb155));
                break;
            case STATE_THREE:
                setBackground(ContextCompat.getDrawable(getContext(),
                        R.drawable.sel_bg_gradient_ff8533_ffb155));
                break;
            case STATE_FOUR:
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_bg_gradient_289d76_59c9a4));
                break;
            case STATE_FIVE:
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_bg_gradient_e04444_ff7c7c));
                break;
            case STATE_EIGHT:
                setBackground(ContextCompat.getDrawable(getContext(),
                        R.drawable.sel_bg_gradient_ff8533_ffb155));
                break;
            case STATE_NINE:
                setBackground(ContextCompat.getDrawable(getContext(),
                        R.drawable.sel_bg_gradient_ff8533_ffb155));
                break;
            default:

                break;
        }
    }

    /**
     * 获取备选文本
     *
     * @param state 当前状态
     * @return 备选文本
     */
    public final String getStateText(int state) {
        // State codes map to array positions in declaration order: STATE_EIGHT reads index 5 and
        // STATE_NINE reads index 6. Codes 6 and 7 are not handled and fall to the default.
        switch (state) {
            case STATE_ONE:
                return getOperationContent(0);
            case STATE_TWO:
                return getOperationContent(1);
            case STATE_THREE:
                return getOperationContent(2);
            case STATE_FOUR:
                return getOperationContent(3);
            case STATE_FIVE:
                return getOperationContent(4);
            case STATE_EIGHT:
                return getOperationContent(5);
            case STATE_NINE:
                return getOperationContent(6);
            default:
                LogExtKt.log("SlideView", "当前状态异常 不存在状态" + state);
                return "";
        }
    }

    public final String getOperationContent(int index) {
        String[] operationArray;
        // The array is chosen at call time, so setContentType must be called before
        // setPenddingState for the label to use the chosen type.
        if (contentType == ContentType.CARPOOL) {
            operationArray = getContext().getResources().getStringArray(R.array.carpool_order_slide_operation_content);
        } else {
            operationArray = getContext().getResources().getStringArray(R.array.normal_order_slide_operation_content);
        }

        // An index beyond the array gives an empty label rather than an exception: with five
        // entries, STATE_NINE's index 6 yields an empty string.
        return operationArray.length > index ? operationArray[index] : "";
    }

    /* 滑动监听器 */
    public interface OnSlideListener {
        /* 滑动完毕 */
        void onSlideCompleted();
    }

    /**
     * The bill confirm's form of the listener: a finished slide is reported as onSlideFinish.
     */
    public interface SlideListener extends OnSlideListener {
        void onSlideFinish();

        /**
         * Implementers supply only onSlideFinish. This default forwards to it, so the
         * onSlideCompleted call in onSlideReleased reaches it.
         */
        @Override
        default void onSlideCompleted() {
            onSlideFinish();
        }
    }

    public enum ContentType {
        /* 普通订单 */
        NORMAL,

        /* 拼车订单 */
        CARPOOL

    }
}
