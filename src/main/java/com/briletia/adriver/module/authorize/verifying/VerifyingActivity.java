package com.briletia.adriver.module.authorize.verifying;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.VerifyingBinding;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 认证结果页（/app/VerifyingActivity）：底部按钮关闭页面。
 */
@Route(path = "/app/VerifyingActivity")
public class VerifyingActivity extends AppCompatActivity {

    public VerifyingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VerifyingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvOperate.setOnClickListener(v -> finish());
    }
}
