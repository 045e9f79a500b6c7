/*
 * Shows a popup with three year labels: the given year and the two before it. It reports the
 * tapped label's text to an OnYearClickListener and then closes. The constructor inflates the
 * layout, attaches one shared click handler to all three labels and fills them through
 * setCurrentYear, which can be called again later to relabel them.
 */
package com.briletia.taxidriver.home.achievements;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.t3.common.utils.AppExtKt;
import com.briletia.lib.utils.MathUtil;
import com.briletia.taxidriver.home.R;

public class AchievementsYearPop extends PopupWindow {

    private TextView currentYearView;
    private TextView lastYearView;
    private TextView beforeLastYearView;
    private String currentYear;
    private OnYearClickListener yearClickListener;
    /**
     * This is a field initializer, so it already exists when initView attaches it to the labels.
     * Rapid repeat taps are ignored, and if no listener is set a tap neither reports anything nor
     * dismisses the popup.
     */
    private View.OnClickListener clickListener = view -> {
        if (AppExtKt.isFastDoubleClick(view)) {
            return;
        }
        if (view instanceof TextView) {
            if (yearClickListener != null) {
                yearClickListener.onYearSelected(((TextView) view).getText().toString());
                dismiss();
            }
        }
    };

    public AchievementsYearPop(Context context, String currentYear){
        super(context);
        this.currentYear = currentYear;
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View popupView = layoutInflater.inflate(R.layout.view_achievements_year,null);
        currentYearView = popupView.findViewById(R.id.tv_current_year);
        lastYearView = popupView.findViewById(R.id.tv_last_year);
        beforeLastYearView = popupView.findViewById(R.id.tv_before_last_year);
        currentYearView.setOnClickListener(clickListener);
        lastYearView.setOnClickListener(clickListener);
        beforeLastYearView.setOnClickListener(clickListener);
        setCurrentYear(currentYear);

        setFocusable(true);
        // A background is set together with outside-touchable and focusable, so a touch outside
        // the popup closes it.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        setWidth((int) context.getResources().getDimension(R.dimen.dp_82));

        setContentView(popupView);

    }

    public void setCurrentYear(String year){
        currentYear = year;
        currentYearView.setText(year);
        // The two earlier years are computed from the year text, with 0L passed as the fallback.
        // For example, "10" gives the labels "10", "9" and "8".
        lastYearView.setText(String.valueOf(MathUtil.parseLong(year,0L) - 1L));
        beforeLastYearView.setText(String.valueOf(MathUtil.parseLong(year,0L) - 2L));
    }

    public void setOnYearClickListener(OnYearClickListener listener){
        yearClickListener = listener;
    }

    public interface OnYearClickListener {
        void onYearSelected(String year);
    }
}
