package com.briletia.adriver.module.maintenance.fhistory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import app.binding.ActivityMelreTraBinding;

import com.briletia.lib.base.BaseDaggerV1Activity;

/**
 * 维修记录：标题栏加维修单列表 MelreTraFragment。
 */
public class MelreTraActivity extends BaseDaggerV1Activity {

    public ActivityMelreTraBinding binding;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MelreTraActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMelreTraBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.headView.setTitle("维修记录");
        binding.headView.setOnLeftClickListener(v -> finish());
        if (savedInstanceState == null) {
            replaceFragment(binding.fragmentContainer.getId(), MelreTraFragment.newInstance());
        }
    }

    @Override
    public ImageView getWaterMarkerBgView() {
        return binding.ivWatermarkBg;
    }
}
