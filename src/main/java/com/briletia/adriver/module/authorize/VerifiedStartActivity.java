package com.briletia.adriver.module.authorize;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.ActivityVerifiedStartBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 实名认证入口（/app/VerifiedStartActivity）：说明页，点“去认证”进入视频认证页（/app/SelmeRiaActivity）。
 */
@Route(path = "/app/VerifiedStartActivity")
public class VerifiedStartActivity extends AppCompatActivity {

    public ActivityVerifiedStartBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVerifiedStartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvVerify.setOnClickListener(v -> {
            ARouter.getInstance().build("/app/SelmeRiaActivity").navigation(this);
            finish();
        });
    }
}
