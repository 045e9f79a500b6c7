package com.briletia.adriver.module.maintenance.fix;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.ActivityFixDetailBinding;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 维修单详情（/app/fix_detail）：按 intent_uuid（维修单号）打开。
 */
@Route(path = "/app/fix_detail")
public class FixDetailActivity extends AppCompatActivity {
    public static final String EXTRA_UUID = "intent_uuid";

    public ActivityFixDetailBinding binding;
    public String uuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFixDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        uuid = getIntent().getStringExtra(EXTRA_UUID);
    }
}
