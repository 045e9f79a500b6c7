/*
 * Shows one paged list of performance statistics inside a pull-to-refresh layout with a loading,
 * empty and error overlay. Whether the list is day, week or month depends on the type passed to
 * newInstance. On view creation the fragment restores the type and year, hands them to
 * AchievementsPresenter and requests the first page. Pull-down restarts at page 1, while pull-up
 * requests currentPage. The presenter answers through onRefreshDataLoaded, onMoreDataLoaded or
 * onLoadError. A year change arrives on the EventBus as a UserEvent of type 5; it updates the
 * presenter's year and triggers a refresh.
 */
package com.briletia.taxidriver.home.achievements;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.t3.common.utils.AppExtKt;
import com.briletia.base.mvp.BaseMvpFragment;
import com.briletia.lib.adapter.SuperAdapter;
import com.briletia.lib.data.entity.AchievementsEntity;
import com.briletia.lib.event.UserEvent;
import com.briletia.lib.network.PageResponse;
import com.briletia.lib.utils.EmptyUtil;
import com.briletia.lib.utils.TLogExtKt;
import com.briletia.taxidriver.home.R;

import ezy.ui.layout.LoadingLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc : 业绩统计
 *
 */
public class AchievementsFragment extends BaseMvpFragment<AchievementsPresenter> {

    private static final String KEY_SELECTED_YEAR = "selectedYear";
    private static final String KEY_ACHIEVEMENTS_TYPE = "achievementsType";
    public static final String TAG = AchievementsFragment.class.getSimpleName();

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public SuperAdapter adapter;
    public LoadingLayout loadingLayout;

    /**
     * Next page number to request on load more. It is reset to 1 on refresh and advanced only
     * after a page that reports hasMore and contains rows.
     */
    private int currentPage =1;

    private String selectedYear;

    private int achievementsType;  //类型 1:日2:周3:月

    public final static int TYPE_DAY = 1;
    public final static int TYPE_WEEK = 2;
    public final static int TYPE_MONTH = 3;

    /**
     * Type and year travel in the arguments Bundle, so the framework can recreate the fragment
     * with them.
     */
    public static AchievementsFragment newInstance(int achievementsType, String selectedYear) {
        Bundle args = new Bundle();
        AchievementsFragment fragment = new AchievementsFragment();
        args.putInt(KEY_ACHIEVEMENTS_TYPE,achievementsType);
        args.putString(KEY_SELECTED_YEAR,selectedYear);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registers on the EventBus first; this is paired with unregister in onDestroyView. Saved
     * state is used only when it holds the type key; otherwise the arguments are read, with the
     * type defaulting to 1 (day). The presenter setters must run before initContent, because
     * setupList sends the first request immediately.
     */
    @Override
    public void afterViewCreate(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_ACHIEVEMENTS_TYPE)) {
            achievementsType = savedInstanceState.getInt(KEY_ACHIEVEMENTS_TYPE,1);
            selectedYear = savedInstanceState.getString(KEY_SELECTED_YEAR);
        } else if (getArguments() != null) {
            achievementsType = getArguments().getInt(KEY_ACHIEVEMENTS_TYPE,1);
            selectedYear = getArguments().getString(KEY_SELECTED_YEAR);
        }

        TLogExtKt.logInfo(TAG, "mSelectedYear : " + selectedYear);
        //获取新传递的参数
        getPresenter().setStatType(achievementsType);
        getPresenter().setSelectedYear(selectedYear);
        initContent();
        loadingLayout.setEmptyText("暂无统计");
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_achievements;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * The adapter must exist before setupList attaches it to the RecyclerView.
     */
    public final void initContent() {
        initAdapter();
        setupList();
    }

    /**
     * 切换年份后更新所选年份并刷新列表
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(UserEvent event) {
        switch (event.type) {
            case 5:
                getPresenter().setSelectedYear((String)event.obj1);
                refreshLayout.autoRefresh();
                break;
                default:break;
        }
    }

    public void setupList() {
        initViews();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        refreshLayout.x(true);
        //关闭自动加载更多
        refreshLayout.c(false);
        //是否支持加载更多
        refreshLayout.b0(true);
        // 滑动一个控件是否要在上面或下面一起滑动
        refreshLayout.d(true);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        // The loading overlay covers the list until the first result or error arrives.
        loadingLayout.showLoading();
        resetAndRequest();
    }

    /**
     * Page 1 itself is fetched by loadFirstPage, so setting currentPage to 1 only prepares the
     * next load more. A successful first page with more data then moves it to 2.
     */
    private void resetAndRequest() {
        currentPage = 1;
        requestFirstPage();
    }

    /**
     * Finds the views through getView(), so it can only run once the fragment view exists, as in
     * afterViewCreate. If the refresh header is a ClassicsHeader, it is given the list-loading
     * icon. The overlay's loading image is set to spin endlessly about its centre, one linear turn
     * per second.
     */
    public final void initViews() {
        refreshLayout = getView().findViewById(R.id.id_refresh_layout);
        recyclerView = getView().findViewById(R.id.id_recyclerview);
        loadingLayout = getView().findViewById(R.id.id_loading_layout);
        // #00ffffff has zero alpha, so the overlay background is fully transparent.
        loadingLayout.setBackground(new ColorDrawable(Color.parseColor("#00ffffff")));

        View head = refreshLayout.findViewById(com.t3.car.driver.base.lib.R.id.id_refresh_layout_head);
        if (head instanceof ClassicsHeader) {
            ((ClassicsHeader) head).setProgressResource(com.t3.car.driver.base.lib.R.drawable.icon_list_loading);
        }

        RotateAnimation rotate = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setRepeatCount(RotateAnimation.INFINITE);
        rotate.setFillAfter(true);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(1000);

        View view = loadingLayout.findViewById(com.t3.car.driver.base.lib.R.id.iv_loading);
        view.startAnimation(rotate);
    }

    /**
     * 上拉加载更多
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        requestMore();
    }

    /**
     * 下拉刷新，从第一页重新加载
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        resetAndRequest();
    }

    public void initAdapter() {
        adapter = new AchievementsAdapter(getContext());
    }

    /**
     * Returns early if the views were never bound. Both the refresh and load-more indicators are
     * finished as failed. When the list is empty, load more is also marked as having no more data.
     * The retry button's listener is set again on each error.
     */
    public void onLoadError() {
        if (refreshLayout == null || loadingLayout == null) {
            return;
        }
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        if (EmptyUtil.isEmptyCollection(adapter.getData())) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        loadingLayout.showError();
        loadingLayout.findViewById(R.id.retry_button).setOnClickListener(v -> onRetryClick(v));
    }

    /**
     * 重试点击事件
     */
    @SensorsDataInstrumented
    private void onRetryClick(View v) {
        if (AppExtKt.isFastDoubleClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        refreshLayout.autoRefresh();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Replaces the whole list, passing null when the response is null or has no rows. The page
     * counter advances only when the server reports hasMore and this page has rows; otherwise
     * no-more-data is set. The choice between the empty overlay and the content is made from the
     * adapter's data after the replacement.
     */
    public void onRefreshDataLoaded(PageResponse<AchievementsEntity> response) {
        refreshLayout.finishRefresh();
        List<AchievementsEntity> entities = null;
        if (response != null && !EmptyUtil.isEmptyCollection(response.list)) {
            entities = response.list;
        }
        adapter.replaceAll(entities);
        if (response != null && response.hasMore && !EmptyUtil.isEmptyCollection(response.list)) {
            currentPage++;
            refreshLayout.setNoMoreData(false);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        if (EmptyUtil.isEmptyCollection(adapter.getData())) {
            loadingLayout.showEmpty();
        } else {
            loadingLayout.showContent();
        }
    }

    /**
     * Appends rows and uses the same counter rule as onRefreshDataLoaded. Load more stays enabled
     * whenever hasMore is true. The content overlay is shown whatever the result.
     */
    public void onMoreDataLoaded(PageResponse<AchievementsEntity> response) {
        List<AchievementsEntity> entities = null;
        if (response != null && !EmptyUtil.isEmptyCollection(response.list)) {
            entities = response.list;
        }
        if (response != null && response.hasMore && !EmptyUtil.isEmptyCollection(response.list)) {
            currentPage++;
        }
        adapter.addAll(entities);
        if (response != null && response.hasMore) {
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        loadingLayout.showContent();
    }

    /**
     * Uses currentPage as last advanced by a successful load. The presenter also sends its stored
     * lastBusinessDate with this request.
     */
    public void requestMore() {
        getPresenter().loadPage(currentPage);
    }

    public void requestFirstPage() {
        getPresenter().loadFirstPage();
    }
}
