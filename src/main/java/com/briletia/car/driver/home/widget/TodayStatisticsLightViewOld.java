/*
 * Shows two indicators in a horizontal, vertically centered row, each as a value text view and a
 * title text view from a layout inflated into this view. bindIndicators fills the four text views
 * from the first two list entries and passes each value to TextSpanUtils.setTextSize with a 20sp
 * size.
 */
package com.briletia.car.driver.home.widget;

import app.common.TextSpanUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.text.AmountFormatter;
import com.melberen.common.utils.ScreenUtils2;
import com.briletia.car.driver.home.R;
import com.briletia.lib.data.entity.IndicatorDataEntity;

import java.util.List;

public class TodayStatisticsLightViewOld extends LinearLayout {

    public TextView firstValueView;
    public TextView firstTitleView;
    public TextView secondValueView;
    public TextView secondTitleView;

    public TodayStatisticsLightViewOld(Context context) {
        this(context, null);
    }

    public TodayStatisticsLightViewOld(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TodayStatisticsLightViewOld(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // Inflates into this view, so the four findViewById lookups below depend on the layout
        // defining these ids.
        inflate(getContext(), R.layout.view_today_stat_light_old, this);

        firstValueView = findViewById(R.id.tv_first_indicator_value);
        firstTitleView = findViewById(R.id.tv_first_indicator_title);
        secondValueView = findViewById(R.id.tv_second_indicator_value);
        secondTitleView = findViewById(R.id.tv_second_indicator_title);
    }

    public void bindIndicators(List<IndicatorDataEntity> indicators) {
        // Needs at least two entries; a null list or fewer entries leaves the views unchanged, and
        // entries past the second are ignored.
        if (indicators == null || indicators.size() <= 1) {
            return;
        }
        firstValueView.setText(indicators.get(0).getIndicatorValue());
        // A value of exactly "0" passes the range 0 to 1, covering its single character; any other
        // value passes a range from 0 to the position AmountFormatter.indexOfOrLength returns for
        // "." in that value.
        if("0".equals(indicators.get(0).getIndicatorValue())){
            TextSpanUtils.setTextSize(firstValueView, 0,1, ScreenUtils2.spToPxWithContext(getContext(), 20f));
        }else {
            TextSpanUtils.setTextSize(firstValueView, 0, AmountFormatter.indexOfOrLength(indicators.get(0).getIndicatorValue(), "."), ScreenUtils2.spToPxWithContext(getContext(), 20f));
        }
        firstTitleView.setText(indicators.get(0).getIndicatorTitle());

        // The second indicator repeats the same steps on entry 1.
        secondValueView.setText(indicators.get(1).getIndicatorValue());
        if("0".equals(indicators.get(1).getIndicatorValue())){
            TextSpanUtils.setTextSize(secondValueView, 0,1, ScreenUtils2.spToPxWithContext(getContext(), 20f));
        }else {
            TextSpanUtils.setTextSize(secondValueView, 0, AmountFormatter.indexOfOrLength(indicators.get(1).getIndicatorValue(), "."), ScreenUtils2.spToPxWithContext(getContext(), 20f));
        }
        secondTitleView.setText(indicators.get(1).getIndicatorTitle());
    }

}
