package com.briletia.car.driver.order.setting.traffcon;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briletia.base.dagger.BaseDaggerActivity;
import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.network.NetCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.api.BaseApplication;
import order.binding.TrafficControlBinding;
import toast.ToastUtils;

/**
 * Traffic restriction setting (/order/traffic_control): the driver picks the first and the last
 * day of the restriction and saves them. "start" and "end" (ms) preset the two days.
 */
@Route(path = "/order/traffic_control")
public class TrafficControlSettingActivity extends BaseDaggerActivity {

    public static final String KEY_START = "start";
    public static final String KEY_END = "end";

    public TrafficControlBinding binding;
    public long startTime;
    public long endTime;
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * Opens the page with the current restriction; RESULT_OK comes back once a new one is saved.
     */
    public static void newInstance(Activity activity, long start, long end, int requestCode) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, TrafficControlSettingActivity.class);
        intent.putExtra(KEY_START, start);
        intent.putExtra(KEY_END, end);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TrafficControlBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        startTime = getIntent().getLongExtra(KEY_START, 0L);
        endTime = getIntent().getLongExtra(KEY_END, 0L);
        showTime(binding.tvTrafficControlStart, startTime);
        showTime(binding.tvTrafficControlEnd, endTime);
        binding.tvTrafficControlStart.setOnClickListener(v -> pickDay(true));
        binding.tvTrafficControlEnd.setOnClickListener(v -> pickDay(false));
        binding.tvTrafficControlSave.setOnClickListener(v -> save());
    }

    public final void showTime(TextView view, long time) {
        view.setText(time > 0 ? dateFormat.format(time) : "");
    }

    /**
     * The start is the beginning of the picked day and the end its last millisecond.
     */
    public final void pickDay(boolean isStart) {
        Calendar calendar = Calendar.getInstance();
        long current = isStart ? startTime : endTime;
        if (current > 0) {
            calendar.setTimeInMillis(current);
        }
        new DatePickerDialog(this, (picker, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(year, month, day);
            if (isStart) {
                startTime = picked.getTimeInMillis();
                showTime(binding.tvTrafficControlStart, startTime);
            } else {
                endTime = picked.getTimeInMillis() + 24L * 60 * 60 * 1000 - 1;
                showTime(binding.tvTrafficControlEnd, endTime);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public final void save() {
        if (startTime <= 0 || endTime <= 0 || endTime < startTime) {
            ToastUtils.show("请选择正确的限行日期");
            return;
        }
        BaseApplication.getBaseApp().getAppComponent().getUserRepository()
                .trafficControlSettingV1(startTime, endTime, "TrafficControlSettingActivity", new NetCallback<String>() {
                    @Override
                    public void onSuccess(String method, int retCode, @Nullable String data, String msg) {
                        if (retCode == 200) {
                            ToastUtils.show("设置成功");
                            setResult(RESULT_OK, new Intent()
                                    .putExtra(getString(R.string.traffic_control_intent_param_start), startTime)
                                    .putExtra(getString(R.string.traffic_control_intent_param_end), endTime));
                            finish();
                        } else {
                            onError(method, retCode, msg);
                        }
                    }

                    @Override
                    public void onError(String method, int code, @Nullable String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }
}
