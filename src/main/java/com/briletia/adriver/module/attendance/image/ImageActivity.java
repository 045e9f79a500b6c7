package com.briletia.adriver.module.attendance.image;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.ActivityLeaveImageBinding;
import app.common.ImageLoadUtil;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 单图预览页（/app/preview_image）：按 url 显示一张图片，可缩放；标题栏返回关闭。
 */
@Route(path = "/app/preview_image")
public class ImageActivity extends AppCompatActivity {
    public static final String KEY_URL = "url";

    public ActivityLeaveImageBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLeaveImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String url = getIntent().getStringExtra(KEY_URL);
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        ImageLoadUtil.loadUrlImage(this, url, binding.imageView);
    }
}
