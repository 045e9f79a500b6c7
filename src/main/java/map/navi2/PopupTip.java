package map.navi2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A small text tip shown beside an anchor view, in day or night colours.
 */
public class PopupTip extends PopupWindow {

    private final TextView textView;
    private final boolean showAbove;

    public PopupTip(Context context, boolean nightMode, boolean showAbove) {
        this(context, nightMode, showAbove, false);
    }

    public PopupTip(Context context, boolean nightMode, boolean showAbove, boolean dismissOnTouchOutside) {
        super(context);
        this.showAbove = showAbove;
        textView = new TextView(context);
        int padding = DensityUtil.dp2px(context, 8f);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setTextSize(13);
        textView.setTextColor(nightMode ? Color.WHITE : Color.parseColor("#333333"));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(DensityUtil.dp2px(context, 4f));
        background.setColor(nightMode ? Color.parseColor("#CC2A2E3A") : Color.WHITE);
        textView.setBackground(background);
        setContentView(textView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        setOutsideTouchable(dismissOnTouchOutside);
        setFocusable(false);
    }

    /** Shows {@code text} below (or above) {@code anchor}, moved right by {@code offsetDp} dp. */
    public void show(View anchor, String text, float offsetDp) {
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        textView.setText(text);
        int xOffset = DensityUtil.dp2px(anchor.getContext(), offsetDp);
        if (isShowing()) {
            dismiss();
        }
        if (showAbove) {
            textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            showAsDropDown(anchor, xOffset, -anchor.getHeight() - textView.getMeasuredHeight(), Gravity.START);
        } else {
            showAsDropDown(anchor, xOffset, 0, Gravity.START);
        }
    }
}
