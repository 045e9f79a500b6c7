package com.briletia.car.driver.home.old;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.briletia.base.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.lib.api.ApiConfig;

import ui.binding.RecruitHomeBinding;

/**
 * Home of a driver who has not registered yet (/home/recruit_home): the register entry and the
 * way to the recruit "mine" page.
 */
@Route(path = "/home/recruit_home")
public class RecruitHomeActivity extends BaseActivity {

    public RecruitHomeBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RecruitHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.registerTv.setOnClickListener(v -> ARouter.getInstance().build("/web/common/register")
                .withString("common_key_url", ApiConfig.REGISTER_URL).withString("common_key_title", "注册").navigation());
        binding.ivHomeLeft.setOnClickListener(v -> ARouter.getInstance().build("/home/recruit_setting").navigation());
    }
}
