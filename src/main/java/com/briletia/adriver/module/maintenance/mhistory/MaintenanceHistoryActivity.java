package com.briletia.adriver.module.maintenance.mhistory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import app.binding.ActivityMaintenanceHistoryBinding;
import app.maintenance.MaintenanceListFragment;

import com.briletia.lib.base.BaseDaggerV1Activity;

/**
 * 维保记录：标题栏加维保单列表 MaintenanceListFragment。
 */
public class MaintenanceHistoryActivity extends BaseDaggerV1Activity {

    public ActivityMaintenanceHistoryBinding binding;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MaintenanceHistoryActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMaintenanceHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.headView.setTitle("维保记录");
        binding.headView.setOnLeftClickListener(v -> finish());
        if (savedInstanceState == null) {
            replaceFragment(binding.fragmentContainer.getId(), MaintenanceListFragment.newInstance());
        }
    }

    @Override
    public ImageView getWaterMarkerBgView() {
        return binding.watermarkImage;
    }
}
