package com.briletia.adriver.module.authorize.verifying;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import androidx.annotation.Nullable;

import app.api.BaseApplication;
import app.binding.VerifyingBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briletia.lib.network.NetCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import shared.AppSharedComponent;

/**
 * 认证结果页（/app/VerifyingActivity）：上传录制的认证视频，再以朗读的验证码请求实名认证，显示服务端的结果；底部按钮关闭页面。
 */
@Route(path = "/app/VerifyingActivity")
public class VerifyingActivity extends AppCompatActivity {

    public static final String EXTRA_VIDEO_PATH = "video_path";
    public static final String EXTRA_VALIDATE_DATA = "validate_data";
    private static final String TAG = "VerifyingActivity";

    public VerifyingBinding binding;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VerifyingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvOperate.setOnClickListener(v -> finish());
        uploadAndVerify(getIntent().getStringExtra(EXTRA_VIDEO_PATH), getIntent().getStringExtra(EXTRA_VALIDATE_DATA));
    }

    /** Uploads the video, then has the server verify it (liveVideoId) with the code read aloud (validateData). */
    private void uploadAndVerify(String videoPath, String validateData) {
        binding.llUploading.setVisibility(View.VISIBLE);
        binding.llVerifiedResult.setVisibility(View.GONE);
        AppSharedComponent app = BaseApplication.getBaseApp().getAppComponent();
        disposables.add(app.getFileRepository().uploadFileOb(TAG, "", videoPath)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(video -> app.getUserRepository().driverAuth(validateData, video.uuid, TAG, new NetCallback<String>() {
                    @Override
                    public void onSuccess(String tag, int code, @Nullable String data, String msg) {
                        if (code == 200) {
                            showResult(true, msg);
                        } else {
                            onError(tag, code, msg);
                        }
                    }

                    @Override
                    public void onError(String tag, int code, @Nullable String msg) {
                        showResult(false, msg);
                    }
                }), e -> showResult(false, e.getMessage())));
    }

    private void showResult(boolean verified, String reason) {
        if (isFinishing()) {
            return;
        }
        binding.llUploading.setVisibility(View.GONE);
        binding.llVerifiedResult.setVisibility(View.VISIBLE);
        binding.tvVerifiedResult.setText(verified ? "认证成功" : "认证失败");
        binding.tvFailedReason.setText(verified ? null : reason);
        binding.tvFailedReason.setVisibility(verified ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}
