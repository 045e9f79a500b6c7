/*
 * Side-menu fragment that shows the signed-in driver's masked name, avatar, formatted phone number
 * and wallet amount, and turns taps on menu rows into ARouter navigations. After the view is
 * created, initViews binds the views and registers this fragment as the click listener, then
 * initData fills in the profile from the presenter. reloadHomeData asks the presenter to load the
 * wallet benefit, and showWalletBenefit writes the total into the coupon row.
 * requestCallPermission stores a PermissionHelper so later activity and permission results can be
 * passed to it.
 */
package com.briletia.taxidriver.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.t3.common.utils.AppExtKt;
import com.briletia.base.mvp.BaseMvpFragment;
import com.briletia.base.service.IHomeService;
import com.briletia.lib.config.AppConfig;
import com.briletia.lib.data.entity.DriverEntity;
import com.briletia.lib.data.h5.AppH5UrlConstants;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.utils.PermissionHelper;
import com.briletia.lib.utils.PhoneUtils;
import com.briletia.lib.utils.SP;
import com.briletia.lib.utils.TLogExtKt;
import com.briletia.taxidriver.home.R;
import com.briletia.taxidriver.home.data.entity.WalletBenefitEntity;

import io.reactivex.functions.Action;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class T3MenuFragment extends BaseMvpFragment<MenuPresenter> implements View.OnClickListener {

    public static final String USER_INFO_SOURCE = "UserLocalSource#USER_INFO";
    private static final String TAG = T3MenuFragment.class.getSimpleName();
    /**
     * Public so the members injector can assign it directly; it is set during injection, before
     * any click handler reads it.
     */
    @Inject
    public UserRepository userRepository;
    @Inject
    public SP sp;
    private ImageView headImage;
    private TextView nameText;
    private TextView mobileText;
    private TextView couponText;
    /**
     * Stays null until requestCallPermission runs, which is why both result callbacks check it
     * before forwarding.
     */
    private PermissionHelper permissionHelper;

    /**
     * Caches the four views that initData and showWalletBenefit update, and makes this fragment
     * the click handler for every menu row.
     */
    private void initViews(View mView) {
        headImage = mView.findViewById(R.id.iv_menu_head);
        nameText = mView.findViewById(R.id.tv_menu_name);
        mobileText = mView.findViewById(R.id.tv_menu_mobile);
        couponText = mView.findViewById(R.id.tv_coupon);
        mView.findViewById(R.id.tv_menu_trip).setOnClickListener(this);
        mView.findViewById(R.id.tv_menu_safe).setOnClickListener(this);
        mView.findViewById(R.id.tv_menu_online_customer).setOnClickListener(this);
        mView.findViewById(R.id.tv_menu_setting).setOnClickListener(this);
        mView.findViewById(R.id.ll_coupon).setOnClickListener(this);
        mView.findViewById(R.id.ll_menu_head).setOnClickListener(this);

        // The environment entry is hidden in product builds and gets no listener there, so taps on
        // it reach onClick only in other builds.
        if (AppConfig.isProduct()) {
            mView.findViewById(R.id.tv_menu_evn).setVisibility(View.GONE);
        } else {
            mView.findViewById(R.id.tv_menu_evn).setVisibility(View.VISIBLE);
            mView.findViewById(R.id.tv_menu_evn).setOnClickListener(this);
        }
    }

    /**
     * Returns without doing anything when no user info is stored. Otherwise it appends name,
     * idCard and uuid to the wallet page as query parameters, exactly as stored, and opens the
     * result in the common web route.
     */
    private void openWallet() {
        DriverEntity user = userRepository.getUserInfo();
        if (user == null) {
            return;
        }
        String url = AppH5UrlConstants.DRIVER_WALLET + "?name=" + user.name + "&idCard=" + user.idCard + "&uuid=" + user.uuid;
        ARouter.getInstance().build("/web/common")
                .withString("common_key_url", url)
                .navigation();
    }

    public static T3MenuFragment newInstance() {
        // The arguments bundle is empty; the fragment reads all of its data from the presenter and
        // the injected repository.
        Bundle args = new Bundle();
        T3MenuFragment fragment = new T3MenuFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void openSafeCenter() {
        // Looks up the IHomeService implementation through ARouter and asks it to show the driver
        // panel on the host activity.
        ARouter.getInstance().navigation(IHomeService.class).showDriverPanel(getActivity());
    }

    /**
     * Reads the driver from the presenter rather than from userRepository. If there is no driver,
     * every view keeps its layout defaults.
     */
    private void initData() {
        final MenuPresenter presenter = getPresenter();
        DriverEntity user = presenter.getDriverEntity();
        if (user == null) {
            return;
        }

        // Empty defaults make a missing name or mobile clear the text instead of leaving stale
        // values.
        String name = "";
        String moblie = "";

        // 姓名只显示首字，其余以 * 代替
        if (!TextUtils.isEmpty(user.name)) {
            // Keeps the first character and adds one '*' for each remaining UTF-16 char; for
            // example "Wang" becomes "W***".
            name = user.name.substring(0, 1);
            for (int i = 1; i < user.name.length(); i++) {
                name += "*";
            }
        }

        nameText.setText(name);
        // Shows icon_personal_center while the face image loads and also when it fails, so the
        // avatar is never left blank.
        Glide.with(getContext()).load(user.face)
                .placeholder(R.mipmap.icon_personal_center)
                .error(R.mipmap.icon_personal_center)
                .into(headImage);

        if (!TextUtils.isEmpty(user.mobile)) {
            moblie = PhoneUtils.formatMobile(user.mobile);
        }
        mobileText.setText(moblie);
    }

    /**
     * A null result is ignored, so the previous amount stays on screen; totalAmount is shown as
     * given, without formatting.
     */
    public void showWalletBenefit(WalletBenefitEntity data) {
        if (data == null) {
            return;
        }
        couponText.setText(data.totalAmount);
    }

    public void requestCallPermission(Action successAction, Action failAction) {
        // Request code 1008 identifies this request. The helper is kept in the field so the
        // results forwarded later reach it.
        permissionHelper = PermissionHelper.getInstance(((FragmentActivity) getContext()), null);

        permissionHelper.requestPermissionsWithCallbacks(new String[]{"android.permission.CALL_PHONE"}
                , successAction
                , failAction
                , 1008);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.t3_fragment_menu;
    }

    public void reloadHomeData() {
        // The boolean is passed straight through to the presenter.
        getPresenter().loadWalletBenefit(false);
    }

    @Override
    public void afterViewCreate(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initViews(view);
        initData();
    }

    @Override
    public void onAttach(@Nullable Context context) {

        super.onAttach(context);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (permissionHelper != null) {
            permissionHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Handles each menu row by its view id. The tracking call runs on every path, including the
     * early return for a fast repeat tap.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A fast repeat tap is still reported for tracking but starts no navigation.
        if (AppExtKt.isFastDoubleClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.tv_menu_trip) {
            ARouter.getInstance().build("/order_group/list").navigation();
        } else if (viewId == R.id.tv_menu_safe) {
            openSafeCenter();
        } else if (viewId == R.id.tv_menu_online_customer) {
            String paramter = sp.getString("key_auto_grab_parameter", null);
            // ralriRoConfig is 1 when a non-empty key_auto_grab_parameter is stored and 0 when it
            // is missing or empty; for example, a stored "abc" produces "?ralriRoConfig=1".
            String customerUrl = AppH5UrlConstants.CUSTOMER_CENTER + "?ralriRoConfig=" + (TextUtils.isEmpty(paramter) ? 0 : 1);
            TLogExtKt.logDebug(TAG, "customerUrl:" + customerUrl);
            ARouter.getInstance().build("/web/common")
                    .withString("common_key_url", customerUrl)
                    .navigation();
        } else if (viewId == R.id.tv_menu_setting) {
            ARouter.getInstance().build("/app/setting")
                    .withBoolean("showUnregist", true)
                    .navigation();
        } else if (viewId == R.id.ll_coupon) {
            openWallet();
        } else if (viewId == R.id.ll_menu_head) {
            // The mobile parameter stays empty when the repository has no driver entity; the uuid
            // and operate source type come from the repository on every tap.
            String mobile = "";
            DriverEntity driverEntity = userRepository.getDriverEntity();
            if (driverEntity != null) {
                mobile = driverEntity.mobile;
            }
            String customerUrl = AppH5UrlConstants.PERSON_CENTER + "?" + "driverUuid="
                    + userRepository.getLocalDriverUuid() + "&" + "mobile=" + mobile +
                    "&operateSourceType=" + userRepository.getOperateSourceType();
            ARouter.getInstance().build("/web/common")
                    .withString("common_key_url", customerUrl)
                    .navigation();
        } else if (viewId == R.id.tv_menu_evn) {
            // Checks the build again, so even a listener on this view cannot open the debug screen
            // in a product build.
            if (!AppConfig.isProduct()) {
                ARouter.getInstance().build("/debug/test").navigation();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull @NotNull String[] permissions, @NonNull @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
