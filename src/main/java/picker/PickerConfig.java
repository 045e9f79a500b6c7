/*
 * Bundles every setting a wheel-style picker uses as public mutable fields with defaults:
 * listeners, label and button texts, colours, text sizes, cyclic flags, which time fields to show
 * and date bounds. The constructor holds the only logic, choosing the layout resource from the
 * picker type. All other values are written and read directly on the fields.
 */
package picker;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import app.picker.OnDateSelectedListener;
import app.picker.OnDateViewClickListener;
import app.picker.OnTimeChangedListener;
import app.picker.OnTimeViewClickListener;
import app.picker.OnViewClickListener;

import com.bigkoo.pickerview.R;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

/**
 * 参数配置类
 */
public class PickerConfig {

    /**
     * Type codes for the constructor; any value other than TYPE_OPTIONS, TYPE_TIME included,
     * selects the time layout.
     */
    public final static int TYPE_OPTIONS = 1;
    public final static int TYPE_TIME = 2;

    /**
     * Colours are packed ARGB ints; the leading FF byte makes each one fully opaque.
     */
    public final static int COLOR_BLACK = 0xFF000000;
    public final static int COLOR_BG_GRAY = 0xFFF5F5F5;
    public final static int COLOR_WHITE = 0xFFFFFFFF;
    public final static int COLOR_DEFAULT_BLUE = 0xFF057DFF;

    public Context context;
    public OnDateViewClickListener optionsListener;
    public OnTimeViewClickListener timesListener;
    public View.OnClickListener clickListener;
    public OnTimeChangedListener selectListener;
    public OnDateSelectedListener listener;
    public OnViewClickListener viewClickListener;
    public ViewGroup decorView;//根布局

    public int layoutRes;//布局文件

    public int gravity = Gravity.CENTER;
    public String title;

    public String labelPrefix, labelDivider;

    public String yearLabel
    ,monthLabel
    ,dayLabel
    ,hourLabel
    ,minuteLabel
    ,secondLabel;

    public String dateFormat;
    public String submitText;
    public String cancelText;
    public int submitColor = COLOR_DEFAULT_BLUE;
    public int cancelColor = COLOR_DEFAULT_BLUE;
    public int titleBgColor = COLOR_BLACK;
    public int centerTextColor = COLOR_WHITE;
    public int bgColor = COLOR_BG_GRAY;
    public int textGravity = Gravity.CENTER;
    public int titleTextGravity;
    public int contentTextSize = 18;
    public int lineColor = 0xFFA8A8A8;
    public int outTextColor = 0xFF2A2A2A;
    public int titleTextSize;
    public float lineSpacing = 1.6F;
    public int submitCancelTextSize;

    public boolean isLabelVisible = false;
    public boolean isCenterLabel = false;
    public boolean cyclicOptions = false;
    public boolean cyclicSecond = false;
    public boolean cyclicThird = false;
    public boolean cyclicFourth = false;
    public boolean[] timeType = new boolean[]{true, true, true, false, false, false};

    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public int selectYear;
    public int selectMonth;

    public boolean cyclic;
    public int startYear;
    public int endYear;
    public int startMonth;
    public int endMonth;
    public int startDay;
    public int endDay;

    public int dividerCount;
    public int visibleItems;
    public int layoutResId;
    public int itemsVisibleCount = 9;
    public int contentTextSize2 = 18;

    public boolean alphaGradient = true;
    public boolean touchable = false;
    public boolean isDialog = false;

    public Typeface typeface = Typeface.MONOSPACE;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    public int dividerColor = 0xFFD5D5D5;
    public int cancelBgColor = 0xFFFFFFFF;


    /**
     * Only layoutRes depends on type. Every other field keeps its declared default, and fields
     * without one stay null, 0 or false until set: titles, labels, listeners, Calendar bounds,
     * titleTextSize and submitCancelTextSize.
     */
    public PickerConfig(int type) {
        // 选项类型与时间类型使用不同布局
        if (type == TYPE_OPTIONS) {
            layoutRes = R.layout.pickerview_options;
        } else {
            layoutRes = R.layout.pickerview_time;
        }
    }
}
