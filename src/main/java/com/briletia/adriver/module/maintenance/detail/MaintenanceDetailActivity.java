package com.briletia.adriver.module.maintenance.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import app.binding.ActivityMaintenanceDetailBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briletia.lib.base.BaseDaggerV1Activity;

/**
 * 维保单详情（/app/maintenance_detail）：按 intent_uuid（维保单id）与 intent_maintenance_status（单状态）打开。
 */
@Route(path = "/app/maintenance_detail")
public class MaintenanceDetailActivity extends BaseDaggerV1Activity {
    public static final String EXTRA_UUID = "intent_uuid";
    public static final String EXTRA_STATUS = "intent_maintenance_status";

    public ActivityMaintenanceDetailBinding binding;
    public String uuid;
    public int status;

    public static void start(Context context, String uuid, int status) {
        Intent intent = new Intent(context, MaintenanceDetailActivity.class);
        intent.putExtra(EXTRA_UUID, uuid);
        intent.putExtra(EXTRA_STATUS, status);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMaintenanceDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        uuid = getIntent().getStringExtra(EXTRA_UUID);
        status = getIntent().getIntExtra(EXTRA_STATUS, 0);
        binding.headView.setOnLeftClickListener(v -> finish());
        if (savedInstanceState == null) {
            replaceFragment(binding.fragmentContainer.getId(), MaintenanceDetailFragment.newInstance(uuid, status));
        }
    }

    @Override
    public ImageView getWaterMarkerBgView() {
        return binding.watermarkImage;
    }
}
