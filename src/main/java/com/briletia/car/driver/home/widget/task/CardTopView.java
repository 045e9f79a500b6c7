/*
 * Builds the top strip of a task card by inflating a layout into itself and caching its icon,
 * title, deadline and more-icon children. The task-type views then fill these children from a
 * DriverTaskEntity or toggle them directly.
 */
package com.briletia.car.driver.home.widget.task;

import app.common.ResUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.entity.task.DriverTaskEntity;

/**
 * 泛化打车卡片顶部布局
 * 1、图标
 * 2、标题
 * 3、截止时间
 * 4、更多icon支持
 */
public class CardTopView extends RelativeLayout {

    public ImageView iconView;
    public TextView titleView;
    public TextView deadlineView;
    

    public ImageView moreIcon;

    public CardTopView(Context context) {
        this(context, null);
    }

    public CardTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout's children to this view, so
        // bindViews can find them right away.
        View view = LayoutInflater.from(context).inflate(R.layout.item_task_card_top, this);
        bindViews(view);
    }

    public final void bindViews(View view) {
        iconView = view.findViewById(R.id.key_task_icon);
        titleView = view.findViewById(R.id.key_task_title);
        deadlineView = view.findViewById(R.id.key_task_deadline);
        moreIcon = view.findViewById(R.id.key_task_more);
    }

    /**
     * A null entity leaves every child unchanged. Otherwise the title is always set, and the
     * deadline line shows the time description only when it is non-empty; an empty one sets it to
     * GONE. The icon and the more-icon are not touched here.
     */
    public void setTopData(DriverTaskEntity entity) {
        if (entity != null) {
            titleView.setText(entity.getTaskName());
            if (!TextUtils.isEmpty(entity.getTaskTimeDesc())) {
                deadlineView.setText(entity.getTaskTimeDesc());
                deadlineView.setVisibility(VISIBLE);
            } else {
                deadlineView.setVisibility(GONE);
            }
        }
    }

    public void setMoreIconVisible(boolean show) {
        moreIcon.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Loads the drawable through ResUtils and also forces the icon visible, undoing any earlier
     * setIconVisible(false).
     */
    public void setIconRes(int icon){
        iconView.setImageDrawable(ResUtils.getDrawable(icon));
        iconView.setVisibility(View.VISIBLE);
    }

    public void setIconVisible(boolean show) {
        iconView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
