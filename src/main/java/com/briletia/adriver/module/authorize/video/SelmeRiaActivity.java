package com.briletia.adriver.module.authorize.video;

import android.os.Bundle;
import android.view.View;

import app.binding.SelmeRiaBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.base.mvp.BaseMvpActivity;

/**
 * 视频认证页（/app/SelmeRiaActivity）：显示认证步骤，点“去录制”进入认证结果页（/app/VerifyingActivity）。
 */
@Route(path = "/app/SelmeRiaActivity")
public class SelmeRiaActivity extends BaseMvpActivity<SelmeRiaPresenter> {

    public SelmeRiaBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SelmeRiaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.goVideo.setOnClickListener(v -> {
            ARouter.getInstance().build("/app/VerifyingActivity").navigation(this);
            finish();
        });
        getPresenter().queryReadCode();
    }

    /** Shows the code the driver reads aloud while recording. */
    public void showReadCode(String code) {
        binding.titleRead.setText(code);
        binding.parentCode.setVisibility(View.VISIBLE);
    }
}
