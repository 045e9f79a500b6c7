package com.briletia.adriver.module.heatmap;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.binding.HeatmapBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briletia.lib.base.BaseDaggerV1Activity;

/**
 * 服务地图页（/app/heat_map）：承载 HeatMapFragment，tag_type 为默认选中的兴趣点类型。
 */
@Route(path = "/app/heat_map")
public class HeatMapActivity extends BaseDaggerV1Activity {
    public static final String KEY_TYPE = "tag_type";

    public HeatmapBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HeatmapBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(binding.fragmentContainer.getId(), HeatMapFragment.newInstance(getIntent().getIntExtra(KEY_TYPE, -1)))
                    .commitAllowingStateLoss();
        }
    }
}
