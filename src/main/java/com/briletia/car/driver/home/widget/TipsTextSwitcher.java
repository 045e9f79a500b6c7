/*
 * Rotates a list of short tips, each with a type-dependent leading icon, through a TextSwitcher
 * using bottom-in and top-out animations. addTip and removeTip edit the tips list, keeping at most
 * one tip per type, then call updateRotation, which shows or hides the view and posts MSG_ROTATE
 * to rotateHandler on the main looper. Each message calls showNextTip and, while rotating is true,
 * reposts itself every ROTATE_INTERVAL_MS. Detaching or the window going GONE stops the messages,
 * and the window turning visible again restarts them when there is more than one tip.
 */
package com.briletia.car.driver.home.widget;

import app.common.DensityUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.briletia.car.driver.home.R;

import java.util.ArrayList;
import java.util.List;

public class TipsTextSwitcher extends TextSwitcher implements ViewSwitcher.ViewFactory {

    @SuppressLint("HandlerLeak")
    public Handler rotateHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Reposting only while rotating means a single tip is shown once and then stays;
            // removeMessages first keeps at most one MSG_ROTATE queued.
            if (msg.what == MSG_ROTATE) {
                showNextTip();
                if (rotating) {
                    removeMessages(MSG_ROTATE);
                    sendEmptyMessageDelayed(MSG_ROTATE, ROTATE_INTERVAL_MS);
                }
            }
        }
    };
    public static final long ROTATE_INTERVAL_MS = 5 * 1000;
    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTIPLE = 2;
    public static final int MSG_ROTATE = 2011;
    public boolean rotating = false;
    /**
     * Grows by one per rotation and is taken modulo tips.size() when read, so the lookup stays in
     * range after tips are added or removed.
     */
    public int currentIndex = 0;
    //这里表示会最终设置为 text 的内容
    public List<Tip> tips = new ArrayList<>(1);

    public static class Tip {
        public int type;
        public String text;

        public Tip(int type, String text) {
            this.type = type;
            this.text = text;
        }

        @DrawableRes
        public int getIconRes() {
            // Type 2 gets the order-card icon; every other type gets the heat-cell icon.
            if (type == 2) {
                return R.drawable.ic_select_order_card;
            }
            return R.drawable.ic_heat_cell_tip;
        }
    }

    public TipsTextSwitcher(Context context) {
        this(context, null);
    }

    public TipsTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSwitcher(context);
    }

    public void addTip(Tip tip) {
        Tip targetTip = null;
        for (Tip t : tips) {
            if (t.type == tip.type) {
                targetTip = t;
                break;
            }
        }

        // A tip of the same type replaces the old one in its position: with [A type 1, B type 2],
        // adding C of type 2 inserts at B's index giving [A, C, B], then removing B gives [A, C].
        if (targetTip != null) {
            tips.add(tips.indexOf(targetTip), tip);
            tips.remove(targetTip);
        } else {
            tips.add(tip);
        }

        updateRotation();
    }

    /**
     * Removes the first tip of the given type, if any; updateRotation runs either way so the view
     * is hidden once the list is empty.
     */
    public void removeTip(int type) {
        Tip targetTip = null;
        for (Tip t : tips) {
            if (t.type == type) {
                targetTip = t;
                break;
            }
        }

        if (targetTip != null) {
            tips.remove(targetTip);
        }

        updateRotation();
    }

    public final void initSwitcher(Context context) {
        setFactory(this);
        setInAnimation(context, R.anim.anim_bottom_in);
        setOutAnimation(context, R.anim.anim_top_out);
    }

    public final void showNextTip() {
        // With one tip the current view is rewritten in place with no animation; currentIndex % 1
        // is always 0.
        if (tips.size() == 1) {
            final Tip tip = tips.get(currentIndex % tips.size());
            TextView textView = (TextView) getCurrentView();
            textView.setText(tip.text);
            textView.setCompoundDrawablesWithIntrinsicBounds(tip.getIconRes(), 0, 0, 0);
        } else if (tips.size() > 1) {
            // Incremented before reading, so the hidden next view gets the tip after the current
            // index. Example: three tips and currentIndex 0 put tips[1] in the next view, which
            // showNext then animates in.
            currentIndex ++;
            final Tip tip = tips.get(currentIndex % tips.size());
            TextView tView = (TextView) getNextView();
            tView.setText(tip.text);
            tView.setCompoundDrawablesWithIntrinsicBounds(tip.getIconRes(), 0, 0, 0);
            showNext();
        }

    }

    public final void updateRotation() {
        // Rotation only repeats with two or more tips; a single tip is posted with zero delay so
        // it is displayed at once.
        rotating = tips.size() > 1;

        // Clearing pending messages first stops repeated calls from starting a second rotation
        // chain.
        rotateHandler.removeMessages(MSG_ROTATE);
        if (tips.size() > 0) {
            rotateHandler.sendEmptyMessageDelayed(MSG_ROTATE, tips.size() > 1 ? ROTATE_INTERVAL_MS : 0);
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public View makeView() {
        // The TextSwitcher calls this for each of its two child views, which showNextTip
        // alternates between.
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        textView.setTextColor(Color.parseColor("#4A4E5B"));
        textView.setCompoundDrawablePadding(DensityUtils.dipToPx(getContext(), 8f));
        textView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        return textView;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Rotation stays stopped after this until the window is visible again or addTip or
        // removeTip calls updateRotation.
        rotateHandler.removeMessages(MSG_ROTATE);
        rotating = false;
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // INVISIBLE matches neither branch and leaves rotation as it is.
        if (visibility == GONE) {
            rotateHandler.removeMessages(MSG_ROTATE);
            rotating = false;
        } else if (visibility == VISIBLE && !rotating && tips.size() > 1) {
            updateRotation();
        }
    }


}
