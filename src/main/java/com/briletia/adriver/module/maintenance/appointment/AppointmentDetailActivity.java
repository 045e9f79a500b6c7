package com.briletia.adriver.module.maintenance.appointment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.binding.AppointmentDetailBinding;
import app.binding.MaintenanceAppointmentBinding;

import com.briletia.lib.base.app.BaseApp;
import com.briletia.lib.data.entity.GarageEntity;
import com.briletia.lib.data.entity.MaintainShopTime;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.network.PageResponse;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;

/**
 * 维保预约：为维保单 intent_order_num 选择门店（listGarageByOrderNum）与门店的预约时段（listGaragePeriodTime），
 * 再确认预约（confirmAppoint）；intent_is_change 为 true 时改约（driverRevision）。
 */
public class AppointmentDetailActivity extends AppCompatActivity {
    public static final String EXTRA_ORDER_NUM = "intent_order_num";
    public static final String EXTRA_IS_CHANGE = "intent_is_change";

    public AppointmentDetailBinding binding;
    public MaintenanceAppointmentBinding appointmentBinding;
    public String orderNum;
    public boolean isChange;

    private final UserRepository userRepository = BaseApp.getInstance().getAppComponent().getUserRepository();
    private final String requestTag = String.valueOf(hashCode());
    private final List<GarageEntity> garages = new ArrayList<>();
    private GarageEntity garage;
    private MaintainShopTime shopTime;

    public static void start(Context context, String orderNum, boolean isChange) {
        Intent intent = new Intent(context, AppointmentDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_NUM, orderNum);
        intent.putExtra(EXTRA_IS_CHANGE, isChange);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AppointmentDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.headView.setTitle("维保预约");
        binding.headView.setOnLeftClickListener(v -> finish());
        appointmentBinding = MaintenanceAppointmentBinding.inflate(getLayoutInflater(), binding.fragmentContainer, false);
        binding.fragmentContainer.addView(appointmentBinding.getRoot());
        orderNum = getIntent().getStringExtra(EXTRA_ORDER_NUM);
        isChange = getIntent().getBooleanExtra(EXTRA_IS_CHANGE, false);
        appointmentBinding.appointmentInfo.setText(orderNum);
        appointmentBinding.shopLayout.setOnClickListener(v -> chooseGarage());
        appointmentBinding.timeLayout.setOnClickListener(v -> loadShopTimes());
        appointmentBinding.maintenanceConfirmed.setOnClickListener(v -> confirm());
        loadGarages();
    }

    private void loadGarages() {
        userRepository.maintenanceGarage(orderNum, requestTag, new NetCallback<PageResponse<GarageEntity>>() {
            @Override
            public void onSuccess(String method, int retCode, @Nullable PageResponse<GarageEntity> data, String msg) {
                garages.clear();
                garages.addAll(PageResponse.getPageData(data));
                if (!garages.isEmpty() && !isFinishing()) {
                    selectGarage(garages.get(0));
                }
            }

            @Override
            public void onError(String method, int code, @Nullable String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    private void chooseGarage() {
        if (garages.isEmpty()) {
            loadGarages();
            return;
        }
        String[] names = new String[garages.size()];
        for (int i = 0; i < garages.size(); i++) {
            names[i] = garages.get(i).getGarageName();
        }
        new AlertDialog.Builder(this)
                .setItems(names, (dialog, which) -> selectGarage(garages.get(which)))
                .show();
    }

    private void selectGarage(GarageEntity entity) {
        garage = entity;
        shopTime = null;
        appointmentBinding.maintenanceShop.setText(entity.getGarageName());
        appointmentBinding.maintenanceAddress.setText(TextUtils.isEmpty(entity.getDetailAddress()) ? entity.getAddress() : entity.getDetailAddress());
        appointmentBinding.maintenanceTime.setText("");
    }

    private void loadShopTimes() {
        if (garage == null || garage.getId() == null) {
            return;
        }
        userRepository.queryShopTimeList(String.valueOf(garage.getId()), requestTag, new NetCallback<PageResponse<MaintainShopTime>>() {
            @Override
            public void onSuccess(String method, int retCode, @Nullable PageResponse<MaintainShopTime> data, String msg) {
                List<MaintainShopTime> times = PageResponse.getPageData(data);
                if (times.isEmpty() || isFinishing()) {
                    return;
                }
                String[] items = new String[times.size()];
                for (int i = 0; i < times.size(); i++) {
                    items[i] = timeText(times.get(i));
                }
                new AlertDialog.Builder(AppointmentDetailActivity.this)
                        .setItems(items, (dialog, which) -> {
                            shopTime = times.get(which);
                            appointmentBinding.maintenanceTime.setText(timeText(shopTime));
                        })
                        .show();
            }

            @Override
            public void onError(String method, int code, @Nullable String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    private static String timeText(MaintainShopTime time) {
        return time.timeType + " " + slot(time);
    }

    private static String slot(MaintainShopTime time) {
        return time.beginTime + "-" + time.endTime;
    }

    private void confirm() {
        if (garage == null || shopTime == null) {
            return;
        }
        NetCallback<String> callback = new NetCallback<String>() {
            @Override
            public void onSuccess(String method, int retCode, @Nullable String data, String msg) {
                ToastUtils.showToast(msg);
                finish();
            }

            @Override
            public void onError(String method, int code, @Nullable String msg) {
                ToastUtils.showToast(msg);
            }
        };
        String garageId = String.valueOf(garage.getId());
        if (isChange) {
            userRepository.changeAppoint(orderNum, garageId, shopTime.timeType, slot(shopTime), requestTag, callback);
        } else {
            userRepository.confirmAppoint(orderNum, garageId, shopTime.timeType, slot(shopTime), requestTag, callback);
        }
    }
}
