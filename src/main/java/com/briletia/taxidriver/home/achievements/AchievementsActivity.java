/*
 * Shows a driver's performance statistics in three tabs: day, week and month. Each tab is an
 * AchievementsFragment created with the server's current year. The header's right text shows that
 * year and opens a year drop-down. Picking a year, either there or from a popup menu item, goes
 * through onYearSelected. That method rewrites the stored date, updates the header and posts a
 * UserEvent of type 5 on the default EventBus. The tab fragments subscribe to that event, so the
 * bus is the activity's only link to them after creation.
 */
package com.briletia.taxidriver.home.achievements;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.githang.statusbar.StatusBarCompat;
import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.t3.common.utils.AppExtKt;
import com.briletia.base.BaseActivity;
import com.briletia.lib.event.UserEvent;
import com.briletia.lib.network.RetrofitRequestTool;
import com.briletia.lib.utils.DateUtil;
import com.briletia.lib.utils.MathUtil;
import com.briletia.lib.utils.SP;
import com.briletia.lib.utils.TLogExtKt;
import com.briletia.lib.utils.TextViewUtil;
import com.briletia.lib.view.CustomViewPagerAdapter;
import com.briletia.lib.view.HeadView;
import com.briletia.taxidriver.home.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc : 业绩统计
 *
 */
@Route(path = "/user_center_group/achievements")
public class AchievementsActivity extends BaseActivity implements PopupMenu.OnMenuItemClickListener {

    private HeadView headView;

//    ViewPager implementation
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private CustomViewPagerAdapter pagerAdapter;
    private List<Fragment> fragments;

//    tabs display strings
    private int[] tabTitles = {R.string.day, R.string.week, R.string.month};

    // 服务器当前年份
    private String currentYear;
    // 记录service返回的当前时间，只是用到了前8位，yyyyMMdd
    private String selectedDate;
    /**
     * Anchor view for the year drop-down. It is the same view whose text shows the chosen year.
     */
    private View rightTextView;


    /**
     * Launches the screen with a plain Intent and no extras. The year comes from the stored server
     * time, not from the caller.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AchievementsActivity.class));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievements);
        initView();
    }

    /**
     * Formats the stored server time as a four-digit year. When nothing is stored, the device
     * clock in milliseconds is formatted instead. If formatting still yields an empty string, the
     * device's current year is returned.
     */
    private String getSysYear() {
        String time = RetrofitRequestTool.getSysTime(SP.getInstance());
        if (TextUtils.isEmpty(time)) {
            time = String.valueOf(System.currentTimeMillis());
        }
        String sysYear = DateUtil.formatMillis(MathUtil.parseLong(time, 0L), "yyyy");
        if (!TextUtils.isEmpty(sysYear)) {
            return sysYear;
        } else {
            return DateUtil.formatMillis(System.currentTimeMillis(), "yyyy");
        }
    }

    // 服务器当前年月日
    private String getSysDate() {
        String time = RetrofitRequestTool.getSysTime(SP.getInstance());
        if (TextUtils.isEmpty(time)) {
            time = String.valueOf(System.currentTimeMillis());
        }
        return DateUtil.formatMillis(MathUtil.parseLong(time, 0L), "yyyyMMdd");
    }

    private void initView() {
        headView = (HeadView) findViewById(R.id.head_view);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        headView.setRightTxtVisibility(true);
        rightTextView = headView.getRightTextView();

        // Year and date are captured once, at creation. Later year picks update selectedDate and
        // the header text but not currentYear, which still seeds the drop-down.
        currentYear = getSysYear();
        selectedDate = getSysDate();
        headView.setRightTxt(currentYear);
        TextViewUtil.setRightDrawableResByContext(this, (TextView) headView.getRightTextView(), R.mipmap.icon_arrow_down, 6);
        // Fast double taps are still reported to analytics but do not open a second drop-down.
        headView.getRightTextView().setOnClickListener((v) -> {
            if (AppExtKt.isFastDoubleClick(v)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            showYearPop();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        headView.setTitle("业绩统计");
        headView.setTitleColor(getResources().getColor(R.color.color_1d2232));

        // The fragments are added in the same order as tabTitles (day, week, month), and both are
        // handed to the pager adapter together.
        fragments = new ArrayList<>(tabTitles.length);
        fragments.add(AchievementsFragment.newInstance(AchievementsFragment.TYPE_DAY, currentYear));
        fragments.add(AchievementsFragment.newInstance(AchievementsFragment.TYPE_WEEK, currentYear));
        fragments.add(AchievementsFragment.newInstance(AchievementsFragment.TYPE_MONTH, currentYear));

        pagerAdapter = new CustomViewPagerAdapter(getSupportFragmentManager(),
                getApplicationContext(), fragments, tabTitles);
        // With three tabs the limit is 2, so every page stays alive off screen. All three
        // fragments therefore stay registered on the EventBus and each receives year changes.
        viewPager.setOffscreenPageLimit(tabTitles.length - 1);
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(viewPager);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
    }

    /**
     * Opens the year list below the header's right text. It is shifted 9dp left and 4dp up, with
     * the dp values converted to pixels for the screen density. A pick is passed to
     * onYearSelected.
     */
    private void showYearPop() {
        AchievementsYearPop pop = new AchievementsYearPop(this, currentYear);
        pop.setOnYearClickListener((year) -> onYearSelected(year));
        int xy = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, getResources().getDisplayMetrics());
        int yy = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        pop.showAsDropDown(rightTextView, -xy, -yy);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TLogExtKt.logDebug("test", "=================================onDestroy");
    }

    /**
     * The three year items are handled the same way, using the item title as the year string. Any
     * other item is ignored, but it is still tracked and reported as consumed.
     */
    @Override
    @SensorsDataInstrumented
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.id_popupmenu_year) {
            onYearSelected(item.getTitle().toString());
        } else if (itemId == R.id.id_popupmenu_year2) {
            onYearSelected(item.getTitle().toString());
        } else if (itemId == R.id.id_popupmenu_year3) {
            onYearSelected(item.getTitle().toString());
        }
        SensorsDataAutoTrackHelper.trackMenuItem(item);
        return true;
    }

    /**
     * Keeps the month and day of the stored date and puts the new year in front. An
     * eight-character yyyyMMdd value keeps its last four characters (MMdd) after the picked year.
     * A stored value of any other length leaves only the year.
     */
    private void onYearSelected(String selectedYear) {
        TLogExtKt.logInfo("selectedYear : ", selectedYear + " mSelectedDate: " + selectedDate);
        if (TextUtils.equals(selectedDate, selectedYear)) {
            return;
        }
        String monthStr = "";
        if (selectedDate != null && selectedDate.length() == 8) {
            monthStr = selectedDate.substring(4);
        }
        selectedDate = selectedYear + monthStr;
        TLogExtKt.logMessage("mSelectedDate : " + selectedDate + " monthStr: " + monthStr);

        ((TextView) headView.getRightTextView()).setText(selectedYear);
        // Type 5 is the code AchievementsFragment.onUserEvent switches on, so the two must change
        // together. The event carries the year string, and each tab reloads with it.
        EventBus.getDefault().post(new UserEvent(5, selectedYear));
    }

}
