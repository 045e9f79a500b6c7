package com.briletia.adriver.module.maintenance.fix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import app.binding.ActivityFixDetailBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briletia.lib.base.BaseDaggerV1Activity;

/**
 * 维修单详情（/app/fix_detail）：按 intent_uuid（维修单号）打开。
 */
@Route(path = "/app/fix_detail")
public class FixDetailActivity extends BaseDaggerV1Activity {
    public static final String EXTRA_UUID = "intent_uuid";

    public ActivityFixDetailBinding binding;
    public String uuid;

    public static void start(Context context, String orderNum) {
        Intent intent = new Intent(context, FixDetailActivity.class);
        intent.putExtra(EXTRA_UUID, orderNum);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFixDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        uuid = getIntent().getStringExtra(EXTRA_UUID);
        binding.headView.setTitle("维修单详情");
        binding.headView.setOnLeftClickListener(v -> finish());
        if (savedInstanceState == null) {
            replaceFragment(binding.fragmentContainer.getId(), FixDetailFragment.newInstance(uuid));
        }
    }

    @Override
    public ImageView getWaterMarkerBgView() {
        return binding.ivWatermarkBg;
    }
}
