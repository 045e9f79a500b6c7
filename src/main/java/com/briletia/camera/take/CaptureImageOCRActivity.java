package com.briletia.camera.take;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.briletia.base.BaseActivity;
import com.briletia.camera.capture.CaptureContants;
import com.briletia.camera.databinding.ActivityCaptureImageBinding;
import com.briletia.camera.service.OnCaptureCallBack;
import com.briletia.camera.service.OnCaptureImageCallBack;
import com.briletia.lib.data.entity.PhotographInfo;
import com.briletia.lib.utils.UriUtil;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * Document/ID photo capture with recognition. Extras: "photo_config_info" (PhotographInfo) and
 * "capture_type" (a TakePictureType code). Camera -> OCRPreviewFragment; the preview's confirm
 * sends the picture for recognition and itself finishes this screen with the OcrDetectEntity
 * under "capture_iamge_ocr_data".
 */
public class CaptureImageOCRActivity extends BaseActivity
        implements OnCaptureImageCallBack, OnCaptureCallBack, CancelAdapt {

    private static final int REQUEST_ALBUM = 1001;

    private ActivityCaptureImageBinding binding;
    private PhotographInfo mPhotographInfo;
    private int mCaptureType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCaptureImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        mPhotographInfo = intent.getParcelableExtra(CaptureContants.PHOTO_CONFIG_INFO);
        mCaptureType = intent.getIntExtra("capture_type", TakePictureType.PICTURE_TYPE_0);
        showCamera();
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(binding.fragmentCamera.getId(), fragment)
                .commitAllowingStateLoss();
    }

    private void showCamera() {
        CameraDoingFragment fragment = CameraDoingFragment.newInstance(mCaptureType,
                mPhotographInfo != null ? mPhotographInfo.getPhotoConfigInfo() : null);
        fragment.setCaptureCallBack(this);
        fragment.setCaptureImageCallBack(this);
        showFragment(fragment);
    }

    private void showPreview(String imagePath) {
        OCRPreviewFragment fragment = OCRPreviewFragment.newInstance(mCaptureType);
        fragment.setCaptureImageCallBack(this);
        fragment.updateDetectImage(imagePath);
        showFragment(fragment);
    }

    /**
     * The preview's retry: back to the camera page.
     */
    @Override
    public void preCommit() {
        showCamera();
    }

    /**
     * The preview's confirm after recognition succeeded; the preview has already set the result
     * and finished this screen.
     */
    @Override
    public void confirm() {
    }

    @Override
    public void selectSysImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    @Override
    public void onSavePhotoFile(String photoPath) {
        showPreview(photoPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ALBUM && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            String path = UriUtil.getRealPathFromUri(this, data.getData());
            if (!TextUtils.isEmpty(path)) {
                showPreview(path);
            }
        }
    }
}
