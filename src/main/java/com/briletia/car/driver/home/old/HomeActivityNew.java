package com.briletia.car.driver.home.old;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.index.apply.ApplyFragment;
import com.briletia.lib.base.BaseDaggerV1Activity;
import com.briletia.lib.data.entity.DriverCommonConfigEntity;
import com.briletia.lib.data.entity.DriverEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.order.IOrderRouteService;
import com.briletia.lib.route.ITTSRouteService;
import com.briletia.lib.utils.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.functions.Action;

import app.deeplink.OuterLinkRouter;
import app.route.RouteNavigator;
import bus.EventBusHelper;
import busevent.RxEventOrder;
import ui.binding.HomeNewBinding;

import org.greenrobot.eventbus.Subscribe;

/**
 * Main screen of the driver app (/home/index): a top bar with the driver's head image, merit grade
 * and message entry, over two tabs. The first tab is the work panel HomeOldFragmentTwo, the second
 * the apply menu ApplyFragment.
 */
@Route(path = "/home/index")
public class HomeActivityNew extends BaseDaggerV1Activity {

    public static final String TAG = "HomeActivityNew";

    /**
     * Written directly by HomeActivity_MembersInjector, so it stays non-private.
     */
    @Inject
    public UserRepository userRepository;

    public HomeNewBinding binding;

    public HomeOldFragmentTwo workPanelFragment;

    public final List<Fragment> pages = new ArrayList<>();

    private PermissionHelper permissionHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HomeNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initTabs();
        binding.ivHome.setOnClickListener(v -> RouteNavigator.navigate(RouteNavigator.PagePaths.MINE_PAGE));
        binding.ivMessage.setOnClickListener(v -> ARouter.getInstance().build("/message/msg_center").navigation());
        binding.tvMeritGrade.setOnClickListener(v -> openMeritPage());
        updateNotifyUnreadNum(0);
        updateUserImage();
        EventBusHelper.getSecondary().register(this);
        // The voice config (the texts of the coded voices) loads as the driver enters; the login
        // opens this page with "fromLogin".
        ARouter.getInstance().navigation(ITTSRouteService.class).onLoginStateChanged(getIntent().getBooleanExtra("fromLogin", false));
    }

    /**
     * A grabbed order (type 1) is served: the order service loads it and opens the serving page.
     */
    @Subscribe
    public void onOrderEvent(RxEventOrder event) {
        if (event.getType() == 1 && !TextUtils.isEmpty(event.getOrderUuid())) {
            ARouter.getInstance().navigation(IOrderRouteService.class).startNormalOrder(event.getOrderUuid(), true);
        }
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getSecondary().unregister(this);
        super.onDestroy();
    }

    public final void initTabs() {
        workPanelFragment = HomeOldFragmentTwo.newInstance();
        pages.add(workPanelFragment);
        pages.add(new ApplyFragment());
        String[] titles = new String[]{getString(R.string.home_tab_work), getString(R.string.home_tab_apply)};
        binding.homeViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        binding.homeTab.setViewPager(binding.homeViewPager, titles);
    }

    /**
     * Back to the work panel tab.
     *
     * @param smooth whether the pager scrolls to it
     */
    public void switchMainTab(boolean smooth) {
        binding.homeViewPager.setCurrentItem(0, smooth);
    }

    /**
     * Shows the merit grade beside the head image; a grade of 0 or less is unknown and hides it.
     */
    public void setMeritType(int grade) {
        if (grade > 0) {
            binding.tvMeritGrade.setText("V" + grade);
            binding.tvMeritGrade.setVisibility(View.VISIBLE);
        } else {
            binding.tvMeritGrade.setVisibility(View.GONE);
        }
    }

    public final void openMeritPage() {
        DriverCommonConfigEntity config = userRepository.getDriverCommonConfigInfo();
        if (config != null && config.meritPrivilegeInfo != null && !TextUtils.isEmpty(config.meritPrivilegeInfo.linkUrl)) {
            OuterLinkRouter.INSTANCE.routeUri(android.net.Uri.parse(config.meritPrivilegeInfo.linkUrl));
        }
    }

    /**
     * Loads the driver's head image into the top bar; without one the default image stays.
     */
    public void updateUserImage() {
        DriverEntity driverEntity = userRepository.getDriverEntity();
        if (driverEntity == null || TextUtils.isEmpty(driverEntity.headImageUrl) || isFinishing()) {
            binding.ivHome.setImageResource(R.drawable.ic_home_head_default);
            return;
        }
        Glide.with(this)
                .load(driverEntity.headImageUrl)
                .placeholder(R.drawable.ic_home_head_default)
                .error(R.drawable.ic_home_head_default)
                .into(binding.ivHome);
    }

    /**
     * Shows the unread message count on the message entry, "99+" above 99; hidden at 0.
     */
    public void updateNotifyUnreadNum(int count) {
        if (count > 0) {
            binding.tvNotifyUnreadNum.setText(count > 99 ? "99+" : String.valueOf(count));
            binding.tvNotifyUnreadNum.setVisibility(View.VISIBLE);
        } else {
            binding.tvNotifyUnreadNum.setVisibility(View.GONE);
        }
    }

    /**
     * 请求定位权限（出租车首页上线前）
     */
    public void requestLocationPermission(Action success, Action fail) {
        requestWithHelper(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, success, fail, PermissionHelper.REQUEST_LOCATION);
    }

    /**
     * 请求录音权限（出租车首页上线前）
     */
    public void requestAudiRecordPermission(Action success, Action fail) {
        requestWithHelper(new String[]{Manifest.permission.RECORD_AUDIO}, success, fail, PermissionHelper.REQUEST_AUDIO);
    }

    /**
     * 请求相机权限（出租车首页人脸识别前）
     */
    public void requestCameraPermission(Action success, Action fail) {
        requestWithHelper(new String[]{Manifest.permission.CAMERA}, success, fail, PermissionHelper.REQUEST_CAMERA);
    }

    private void requestWithHelper(String[] permissions, Action success, Action fail, int requestCode) {
        // Kept in a field so the results below can be forwarded to it.
        permissionHelper = PermissionHelper.getInstance(this, null);
        permissionHelper.requestPermissionsWithCallbacks(permissions, success, fail, requestCode);
    }

    /**
     * The taxi home asks for the city team page when the driver belongs to a team; this screen has
     * no team page, so there is nothing to show.
     */
    public void showTeamFragment() {
    }

    /**
     * See showTeamFragment: no team page is shown here, so there is nothing to remove.
     */
    public void removeTeamFragment() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (permissionHelper != null) {
            permissionHelper.onActivityResult(requestCode, resultCode, data);
        }
        // The work panel starts some pages with this activity (request code 280) and reads the
        // result in its own onActivityResult.
        if (workPanelFragment != null && workPanelFragment.isAdded()) {
            workPanelFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
