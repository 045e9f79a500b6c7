package com.briletia.adriver.module.maintenance.home;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.MaintenanceHomeActivityBinding;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 维保首页（/app/maintenance）：标题栏加内容容器 fragment_container。
 */
@Route(path = "/app/maintenance")
public class MaintenanceHomeActivity extends AppCompatActivity {

    public MaintenanceHomeActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MaintenanceHomeActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
