package com.briletia.car.driver.home.mine.mian;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.briletia.lib.base.BaseDaggerV1Activity;
import com.briletia.lib.data.entity.DriverEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.route.ILoginRouterService;

import javax.inject.Inject;

import ui.binding.RecruitMineBinding;

/**
 * "Mine" page of a driver who is still registering (/home/recruit_setting): name, head image and
 * logging out.
 */
@Route(path = "/home/recruit_setting")
public class RecruitMineActivity extends BaseDaggerV1Activity {

    @Inject
    public UserRepository userRepository;

    public RecruitMineBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RecruitMineBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.headView.setOnLeftClickListener(v -> finish());
        DriverEntity driverEntity = userRepository.getDriverEntity();
        if (driverEntity != null) {
            binding.nameTv.setText(driverEntity.name);
            Glide.with(this).load(driverEntity.headImageUrl).into(binding.headerImage);
        }
        binding.logoutTv.setOnClickListener(v -> logout());
    }

    public final void logout() {
        userRepository.logout();
        ARouter.getInstance().navigation(ILoginRouterService.class).login();
        finish();
    }
}
