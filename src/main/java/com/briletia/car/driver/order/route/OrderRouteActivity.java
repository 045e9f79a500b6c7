package com.briletia.car.driver.order.route;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.base.mvp.BaseMvpActivity;
import com.briletia.car.driver.order.bill.confirm.BillConfirmFragment;
import com.briletia.car.driver.order.bill.confirm.newadvanceduty.AdvanceDutyFragment;
import com.briletia.car.driver.order.entity.NewAdvanceDutyEntity;
import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.data.entity.CarPoolServiceDetailEntity;
import com.briletia.lib.data.entity.HomeOrderSettingEntity;
import com.briletia.lib.data.entity.OrderDetailEntity;
import com.briletia.lib.order.IOrderRouteService;

import app.backnav.BackPressHandler;
import app.fragment.BaseLoadingFragment;

/**
 * The order serving page (/order/route). OrderRouteServiceImpl opens it with "normal_order_data"
 * (an OrderDetailEntity) or "carpool_order_data" (a CarPoolServiceDetailEntity). It hosts one page
 * at a time in fragment_container: the serving page, then the passenger code, the bill confirm or
 * the advance-duty page.
 */
@Route(path = "/order/route")
public class OrderRouteActivity extends BaseMvpActivity<OrderRoutePresenter> {

    public static final String TAG = "<ORDER>OrderRouteActivity";
    public static final String KEY_NORMAL_ORDER = "normal_order_data";
    public static final String KEY_CARPOOL_ORDER = "carpool_order_data";
    public static final String TAG_VERIFY_CODE = "VerifyCodeFragment";

    public HomeOrderSettingEntity homeOrderSetting;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_route);
        if (savedInstanceState == null && !showOrder(getIntent())) {
            finish();
            return;
        }
        getPresenter().loadHomeOrderSetting();
    }

    /**
     * A new order for this page goes to the current page first; only when it does not take it is
     * the page replaced.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Fragment current = getCurrent();
        if (current instanceof BaseLoadingFragment && ((BaseLoadingFragment) current).onNewIntent(intent)) {
            return;
        }
        showOrder(intent);
    }

    public final boolean showOrder(Intent intent) {
        CarPoolServiceDetailEntity carpoolOrder = intent.getParcelableExtra(KEY_CARPOOL_ORDER);
        if (carpoolOrder != null) {
            showPage(SharingRouteServiceFragment.newInstance(carpoolOrder));
            return true;
        }
        OrderDetailEntity normalOrder = intent.getParcelableExtra(KEY_NORMAL_ORDER);
        if (normalOrder != null) {
            showPage(RouteServiceFragment.newInstance(normalOrder));
            return true;
        }
        return false;
    }

    public final void showPage(Fragment fragment) {
        getSupportFragmentManager().popBackStackImmediate(TAG_VERIFY_CODE, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commitAllowingStateLoss();
    }

    @Nullable
    public final Fragment getCurrent() {
        return getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Shows the passenger code page over the serving page; it is shown once per wait.
     */
    public void showVerifyCode(OrderDetailEntity detail) {
        if (getSupportFragmentManager().findFragmentByTag(TAG_VERIFY_CODE) != null) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, VerifyCodeFragment.Companion.newInstance(detail), TAG_VERIFY_CODE)
                .addToBackStack(TAG_VERIFY_CODE)
                .commitAllowingStateLoss();
    }

    public void onVerifyCodeSuccess() {
        getSupportFragmentManager().popBackStackImmediate(TAG_VERIFY_CODE, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        Fragment current = getCurrent();
        if (current instanceof RouteServiceFragment) {
            ((RouteServiceFragment) current).onVerifyCodeSuccess();
        }
    }

    public void showBillConfirm(String orderUuid, int orderTimeType) {
        showPage(BillConfirmFragment.createWithTypeTime(orderUuid, orderTimeType));
    }

    public void onGetAdvanceDutyResult(NewAdvanceDutyEntity advanceDutyResult, boolean tradeByCash) {
        showPage(AdvanceDutyFragment.Companion.newInstance(advanceDutyResult, tradeByCash));
    }

    /**
     * The finished sub-order belonged to a combined route: the combined route is served next.
     * Without one the delayed route, if any, is opened by the bill confirm itself.
     */
    public void onNewCarpoolOrderArriveSuccess(String combineRouteId, boolean hasDelayRouteId) {
        ARouter.getInstance().navigation(IOrderRouteService.class).shareOrder(combineRouteId);
    }

    public void queryHomeOrderSettingSuccess(HomeOrderSettingEntity entity) {
        homeOrderSetting = entity;
    }

    /**
     * The serving page starts the cancel-reason page with this activity (request code 278) and
     * reads the result in its own onActivityResult.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment current = getCurrent();
        if (current != null) {
            current.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        Fragment current = getCurrent();
        if (current instanceof BackPressHandler && ((BackPressHandler) current).onBackPressedImpl()) {
            return;
        }
        super.onBackPressed();
    }
}
