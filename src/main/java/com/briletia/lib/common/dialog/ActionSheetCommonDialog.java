/*
 * Builds a bottom-anchored action sheet dialog with an optional title, a list of tappable text
 * rows and a cancel button. The required call order is: construct, then build(), then
 * setTitle/setCancelable/addItem, then show(). build() inflates the layout and creates the Dialog.
 * addItem only records SheetItem entries. show() clears the content layout, and populateItems
 * turns each entry into a styled row whose click reports a 1-based position and dismisses the
 * dialog. Both item and cancel clicks are tracked through SensorsDataAutoTrackHelper, including
 * when AppExtKt.isFastClick suppresses the action.
 */
package com.briletia.lib.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.common.DensityUtils;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.t3.car.driver.base.lib.R;

import java.util.ArrayList;
import java.util.List;

public class ActionSheetCommonDialog {
    public Context context;
    public Dialog dialog;
    public TextView titleView;
    public TextView cancelView;
    public LinearLayout contentLayout;
    public ScrollView scrollView;
    public List<SheetItem> items;
    public Display display;
    /**
     * Set only by setTitle and read by populateItems when choosing row backgrounds, so a title
     * must be set before show() to affect row shapes.
     */
    public boolean hasTitle = false;

    /**
     * Caches the default display; build() and populateItems later read its size for the sheet
     * width and the scroll height cap.
     */
    public ActionSheetCommonDialog(Context context) {
        super();
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must run before setTitle, setCancelable, setCanceledOnTouchOutside and show, because those
     * dereference the views and dialog that are assigned here.
     */
    public ActionSheetCommonDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_actionsheet, null);

        Point outSize = new Point();

        display.getSize(outSize);
        // A minimum width equal to the screen width makes the sheet span the full display.
        view.setMinimumWidth(outSize.x);
        scrollView = view.findViewById(R.id.scroll_view);
        contentLayout = view.findViewById(R.id.content_layout);
        titleView = view.findViewById(R.id.tv_title);
        cancelView = view.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(v -> onCancelClick(v));

        //定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Forces full width while keeping whatever height the window attributes already hold.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogWindow.getAttributes().height);

        return this;
    }

    /**
     * Rows are built later in show(), so this may be called before or after addItem as long as
     * build() has run.
     */
    public ActionSheetCommonDialog setTitle(String title) {
        hasTitle = true;
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        return this;
    }

    public ActionSheetCommonDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetCommonDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * @param strItem  条目名称
     * @param color    条目字体颜色，设置null则默认红色
     * @param listener 条目点击回调
     */
    public ActionSheetCommonDialog addItem(String strItem, SheetItemColor color,
                                           OnItemClickListener listener) {
        // The list is created lazily; populateItems treats a null list the same as an empty one
        // and adds no rows.
        if (items == null)
            items = new ArrayList<SheetItem>();
        items.add(new SheetItem(strItem, color, listener));
        return this;
    }

    /**
     * 设置条目布局
     */
    public final void populateItems() {
        if (items == null || items.size() <= 0) {
            return;
        }
        int size = items.size();
        // With 7 or more items the scroll view is capped at half the screen height, e.g. a 1920 px
        // tall display gives 960 px. Shorter lists keep the layout's own height.
        if (size >= 7) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollView
                    .getLayoutParams();
            Point outSize = new Point();
            display.getSize(outSize);
            params.height = outSize.y / 2;
            scrollView.setLayoutParams(params);
        }
        // The loop is 1-based, so the position handed to the listener starts at 1 while the list
        // index is i - 1.
        for (int i = 1; i <= size; i++) {
            final int position = i;
            SheetItem sheetItem = items.get(i - 1);
            final String strItem = sheetItem.text;
            SheetItemColor color = sheetItem.color;
            final OnItemClickListener listener = sheetItem.listener;

            RelativeLayout itemLayout = new RelativeLayout(context);
            // Each row is 58 dp tall, converted to pixels for the current density.
            int height = DensityUtils.dp2px(context, 58.0F);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            itemLayout.setLayoutParams(layoutParams);

            TextView textView = new TextView(context);
            textView.setText(strItem);
            textView.setTextSize(18.0F);
            RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            textView.setLayoutParams(textLayoutParams);
            itemLayout.addView(textView);

            // A 0.5 dp grey line with 16 dp side margins. It has no position rule of its own, so
            // RelativeLayout places it at the row's top edge.
            TextView tvDivide = new TextView(context);
            RelativeLayout.LayoutParams divideViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 0.5F));
            textLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            divideViewParams.leftMargin = DensityUtils.dp2px(context, 16.0F);
            divideViewParams.rightMargin = DensityUtils.dp2px(context, 16.0F);
            tvDivide.setLayoutParams(divideViewParams);
            tvDivide.setBackgroundColor(Color.parseColor("#E6E6E6"));

            itemLayout.addView(tvDivide);

            // Backgrounds depend on position and title. With three items and no title, the rows
            // get top, middle, bottom. With a title, they get middle, middle, bottom, because the
            // title already occupies the top shape.
            if (size == 1) {
                if (this.hasTitle) {
                    itemLayout
                            .setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                } else {
                    itemLayout
                            .setBackgroundResource(R.drawable.actionsheet_single_selector);
                }
            } else {
                if (this.hasTitle) {
                    if (i >= 1 && i < size) {
                        itemLayout
                                .setBackgroundResource(R.drawable.actionsheet_middle_selector);
                    } else {
                        itemLayout
                                .setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                    }
                } else {
                    if (i == 1) {
                        itemLayout
                                .setBackgroundResource(R.drawable.actionsheet_top_selector);
                    } else if (i < size) {
                        itemLayout
                                .setBackgroundResource(R.drawable.actionsheet_middle_selector);
                    } else {
                        itemLayout
                                .setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                    }
                }
            }

            // A null colour falls back to Red's hex value.
            if (color == null) {
                textView.setTextColor(Color.parseColor(SheetItemColor.Red.getName()));
            } else {
                textView.setTextColor(Color.parseColor(color.getName()));
            }

            itemLayout.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    // When isFastClick reports true, the click is still tracked, but the listener
                    // is not called and the dialog stays open.
                    if (AppExtKt.isFastClick(view)) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    // Calls the listener with the 1-based position captured for this row, then
                    // closes the sheet.
                    listener.onItemClick(position);
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            contentLayout.addView(itemLayout);
        }
    }

    public void show() {
        // Clearing first lets show() be called repeatedly without duplicating rows, since
        // populateItems appends a view for every stored item.
        contentLayout.removeAllViews();
        populateItems();
        dialog.show();
    }

    @SensorsDataInstrumented
    private void onCancelClick(View v) {
        // Same guard as item rows: a click flagged by isFastClick is tracked but does not dismiss.
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface OnItemClickListener {
        void onItemClick(int which);
    }

    public enum SheetItemColor {
        /**
         * Each constant holds a hex string that populateItems passes to Color.parseColor.
         */
        Blue("#037BFF"), Red("#ff5145"), Black("#333333");

        private String name;

        private SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * Enum constants are shared, so changing a name here alters that colour for every sheet in
         * the process.
         */
        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Non-static inner class, so each instance holds a reference to its enclosing dialog object.
     */
    public class SheetItem {
        public String text;
        public OnItemClickListener listener;
        public SheetItemColor color;

        public SheetItem(String strItem, SheetItemColor color,
                         OnItemClickListener listener) {
            this.text = strItem;
            this.color = color;
            this.listener = listener;
        }
    }
}
