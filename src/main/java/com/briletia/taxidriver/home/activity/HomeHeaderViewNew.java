/*
 * Shows a five-cell header of today's driver statistics in a one-row grid and sends taps on each
 * cell to a web page or a screen. On construction it reads the operate mode from the app's user
 * repository, inflates the layout and fills every cell with "0". setData later swaps in values
 * formatted from a TodayStatisticsEntity. The same mode flag picks the income source field, the
 * income title, and where income and completed-order taps lead.
 */
package com.briletia.taxidriver.home.activity;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briletia.lib.base.app.BaseApp;
import com.briletia.lib.data.entity.DriverEntity;
import com.briletia.lib.data.h5.AppH5UrlConstants;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.utils.MathUtil;
import com.briletia.lib.utils.SP;
import com.briletia.lib.utils.TLogExtKt;
import com.briletia.taxidriver.home.R;
import com.briletia.taxidriver.home.achievements.AchievementsActivity;
import com.briletia.taxidriver.home.data.entity.TodayStatisticsEntity;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class HomeHeaderViewNew extends ConstraintLayout {

    private View rootView;
    private RecyclerView recyclerView;
    private HomeHeaderAdapterNew adapter;

    private static final String TAG = "HomeHeaderTestView";

    private Context context;
    private UserRepository userRepository;

    private boolean taxiOperateAMode; // 是否为代运营模式

    /**
     * This stays null until setData runs. refreshData reads it without a null check, so setData
     * must receive a non-null entity.
     */
    private TodayStatisticsEntity statistics;

    public HomeHeaderViewNew(Context context) {
        this(context,null);
    }

    public HomeHeaderViewNew(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HomeHeaderViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The repository is fetched from the application component at construction. initView reads
        // the operate mode from it only once, so this view does not see a later mode change.
        userRepository = BaseApp.getInstance().getAppComponent().userRepository();
        initView();
    }

    private String getOrderFlow(TodayStatisticsEntity statistics){
        // In operate mode the income cell shows orderFlowAll; otherwise it shows orderFlow.
        return taxiOperateAMode ? statistics.orderFlowAll : statistics.orderFlow;
    }

    private void initView() {

        taxiOperateAMode = userRepository != null && userRepository.isTaxiOperateAMode();
        TLogExtKt.logInfo(TAG,"initView, isTaxiOperateAMode : " + taxiOperateAMode);
        rootView = LayoutInflater
                .from(getContext())
                .inflate(R.layout.layout_home_top,this,true);

        recyclerView = rootView.findViewById(R.id.ry_home_head);
        // Five columns for five cells keeps every cell on a single row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        adapter = new HomeHeaderAdapterNew(taxiOperateAMode);
        recyclerView.setAdapter(adapter);

        // default data
        final ArrayList<HomeHeaderEntityNew> list = new ArrayList<>();
        // Each cell's type equals its position, matching the TYPE constants 0 to 4 that the click
        // handler switches on.
        for (int i = 0 ; i < 5 ; i ++){
            HomeHeaderEntityNew entity = new HomeHeaderEntityNew();
            entity.type = i;
            entity.value = "0";
            list.add(entity);
        }
        adapter.setNewData(list);

        // The click handler keeps this default list, not the lists refreshData installs later.
        // Lookup still works because both are built with type equal to position.
        adapter.setOnItemClickListener((adapter, view, postion) -> {
            onHeaderItemClick(list,adapter,view,postion);
        });
    }

    private void openCancelRateWeb() {
        TLogExtKt.logInfo(TAG,"jump to cancel rate web page");
        // 是否为自动接单
        String ralriRoParameter = SP.getInstance().getString("key_auto_grab_parameter", null);
        // An empty or missing stored value counts as auto grab off, so the URL gets
        // ralriRoConfig=0.
        boolean ralriRo = !TextUtils.isEmpty(ralriRoParameter);
        String ralriRoStr = "?ralriRoConfig=" + (ralriRo ? "1" : "0");
        String url = AppH5UrlConstants.DRIVER_CANCEL_RATE + ralriRoStr;
        TLogExtKt.logInfo(TAG,"cancel rate Url:" + url);
        // Opens the page through the /web/common route, passing the URL under common_key_url;
        // openWallet and openXinxiang use the same route and key.
        ARouter.getInstance().build("/web/common")
                .withString("common_key_url", url)
                .navigation();
    }

    private void openWallet() {
        if (userRepository == null) {
            TLogExtKt.logError(TAG,"mUserRepository is null");
            return;
        }
        DriverEntity userInfoEntity = userRepository.getUserInfo();

        if (userInfoEntity == null) {
            TLogExtKt.logError(TAG,"userInfo is null");
            return;
        }

        // Builds the wallet address from the stored driver's name, idCard and uuid. This line is
        // reached only when both the repository and its user info are present; otherwise the tap
        // is just logged.
        String url = AppH5UrlConstants.DRIVER_WALLET + "?name=" + userInfoEntity.name + "&idCard=" + userInfoEntity.idCard + "&uuid=" + userInfoEntity.uuid;
        ARouter.getInstance().build("/web/common").withString("common_key_url", url).navigation();
    }

    private void openXinxiang() {
        if (userRepository == null) {
            TLogExtKt.logError(TAG,"mUserRepository is null");
            return;
        }
        DriverEntity userInfoEntity = userRepository.getUserInfo();

        if (userInfoEntity == null) {
            TLogExtKt.logError(TAG,"userInfo is null");
            return;
        }
        // The page opens only when the repository and user info both exist, and the URL adds the
        // fixed query source=1.
        String url = AppH5UrlConstants.DRIVER_XINXIANG + "?source=1";
        ARouter.getInstance().build("/web/common")
                .withString("common_key_url",url)
                .navigation();
    }


    private void onHeaderItemClick(ArrayList list,BaseQuickAdapter adapter,View view,int postion){
        // The position indexes the default list built in initView, so a position outside 0 to 4
        // would throw before the null check.
        HomeHeaderEntityNew item = (HomeHeaderEntityNew) list.get(postion);
        if (item != null){
            switch (item.type){
                case HomeHeaderEntityNew.TYPE_TAXI_SCORE:
                    openXinxiang();
                    break;
                case HomeHeaderEntityNew.TYPE_INCOME:
                    // In operate mode, income and completed-order taps go to the achievements
                    // screen. Otherwise, income opens the wallet page and completed orders open
                    // the order list route.
                    if (taxiOperateAMode) {
                        AchievementsActivity.start(getContext());
                    } else {
                        openWallet();
                    }
                    break;
                case HomeHeaderEntityNew.TYPE_COMPLETED_ORDERS:
                    if (taxiOperateAMode) {
                        AchievementsActivity.start(getContext());
                    } else {
                        ARouter.getInstance().build("/order_group/list").navigation();
                    }
                    break;
                case HomeHeaderEntityNew.TYPE_CANCEL_RATE:
                    openCancelRateWeb();
                    break;
                case HomeHeaderEntityNew.TYPE_ONLINE_DURATION:
                    AchievementsActivity.start(getContext());
                    break;
            }
        }
    }

    private void refreshData() {
        ArrayList<HomeHeaderEntityNew> heads = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            HomeHeaderEntityNew entity = new HomeHeaderEntityNew();
            switch (i){
                case HomeHeaderEntityNew.TYPE_TAXI_SCORE:
                    // The score is floored to a whole number, so 87.9 shows as "87".
                    entity.value = String.valueOf((int) Math.floor(statistics.taxiScore));
                    break;
                case HomeHeaderEntityNew.TYPE_INCOME:
                    // The order flow text is parsed by MathUtil.parseNumber and shown with exactly
                    // two decimals; for example, a parsed 12.5 becomes "12.50".
                    entity.value = new DecimalFormat("0.00").format(MathUtil.parseNumber(getOrderFlow(statistics)));
                    break;
                case HomeHeaderEntityNew.TYPE_COMPLETED_ORDERS:
                    entity.value = String.valueOf(statistics.completedOrderCount);
                    break;
                case HomeHeaderEntityNew.TYPE_CANCEL_RATE:
                    entity.value = MathUtil.format("0.0%",statistics.cancelRatio);
                    break;
                case HomeHeaderEntityNew.TYPE_ONLINE_DURATION:
                    entity.value = String.valueOf(statistics.onlineDuration);
                    break;
                default:
                    // This branch cannot be reached while the loop bound stays at 5 and the
                    // constants stay 0 to 4.
                    entity.value = "0";
                    break;
            }
            entity.type = i;
            heads.add(entity);
        }
        // The whole list is replaced, so every cell is rebound on each setData call.
        adapter.setNewData(heads);
    }

    public void setData(TodayStatisticsEntity statistics){
        this.statistics = statistics;
        refreshData();
    }

}
