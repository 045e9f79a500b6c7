package com.briletia.adriver.module.maintenance.home;

import android.os.Bundle;

import app.binding.MaintenanceHomeActivityBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briletia.lib.base.BaseDaggerV1Activity;

/**
 * 维保首页（/app/maintenance）：标题栏加内容容器 fragment_container。
 */
@Route(path = "/app/maintenance")
public class MaintenanceHomeActivity extends BaseDaggerV1Activity {

    public MaintenanceHomeActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MaintenanceHomeActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.headView.setTitle("维保");
        binding.headView.setOnLeftClickListener(v -> finish());
        if (savedInstanceState == null) {
            replaceFragment(binding.fragmentContainer.getId(), MaintenanceHomeFragment.newInstance());
        }
    }
}
