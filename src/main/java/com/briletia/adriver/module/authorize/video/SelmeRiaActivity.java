package com.briletia.adriver.module.authorize.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.binding.SelmeRiaBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.adriver.module.authorize.verifying.VerifyingActivity;
import com.briletia.adriver.module.camera.CameraPreviewActivity;
import com.briletia.base.mvp.BaseMvpActivity;

/**
 * 视频认证页（/app/SelmeRiaActivity）：显示认证步骤和要朗读的验证码，点“去录制”用前置摄像头录制视频，录好后进入认证结果页（/app/VerifyingActivity）上传认证。
 */
@Route(path = "/app/SelmeRiaActivity")
public class SelmeRiaActivity extends BaseMvpActivity<SelmeRiaPresenter> {

    private static final int REQUEST_VIDEO = 1;

    public SelmeRiaBinding binding;
    /** The code read aloud in the video, as the server gave it (validateData). */
    private String readCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SelmeRiaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.goVideo.setOnClickListener(v -> CameraPreviewActivity.start(this, CameraPreviewActivity.TYPE_TAKE_VIDEO,
                true, REQUEST_VIDEO, CameraPreviewActivity.DEFAULT_VIDEO_DURATION_LIMIT));
        getPresenter().queryReadCode();
    }

    /** Shows the code the driver reads aloud while recording. */
    public void showReadCode(String code) {
        readCode = code;
        binding.titleRead.setText(code);
        binding.parentCode.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_VIDEO && resultCode == RESULT_OK && data != null) {
            ARouter.getInstance().build("/app/VerifyingActivity")
                    .withString(VerifyingActivity.EXTRA_VIDEO_PATH, data.getStringExtra("videoUrlKey"))
                    .withString(VerifyingActivity.EXTRA_VALIDATE_DATA, readCode)
                    .navigation(this);
            finish();
        }
    }
}
