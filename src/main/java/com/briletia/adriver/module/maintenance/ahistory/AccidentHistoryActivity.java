package com.briletia.adriver.module.maintenance.ahistory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import adriver.accident.AccidentHistoryFragment;

import app.binding.ActivityAccidentHistoryBinding;

import com.briletia.lib.base.BaseDaggerV1Activity;

/**
 * 事故报案记录：标题栏加报案列表 AccidentHistoryFragment。
 */
public class AccidentHistoryActivity extends BaseDaggerV1Activity {

    public ActivityAccidentHistoryBinding binding;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AccidentHistoryActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAccidentHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.headView.setTitle("报案记录");
        binding.headView.setOnLeftClickListener(v -> finish());
        if (savedInstanceState == null) {
            replaceFragment(binding.fragmentContainer.getId(), AccidentHistoryFragment.newInstance());
        }
    }

    @Override
    public ImageView getWaterMarkerBgView() {
        return binding.ivWatermarkBg;
    }
}
