package com.briletia.camera.take;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briletia.base.mvp.BaseMvpActivity;
import com.briletia.camera.capture.CaptureContants;
import com.briletia.camera.databinding.ActivityCaptureImageBinding;
import com.briletia.camera.service.OnCaptureCallBack;
import com.briletia.camera.service.OnCaptureImageCallBack;
import com.briletia.lib.data.entity.PhotoConfigInfo;
import com.briletia.lib.data.entity.PhotographInfo;
import com.briletia.lib.data.entity.UploadOrOcrEntity;
import com.briletia.lib.utils.UriUtil;

import me.jessyan.autosize.internal.CancelAdapt;
import toast.ToastUtils;

/**
 * Document/ID photo capture (/camera/photograph_camera_with_type). Extras: "photo_config_info"
 * (PhotographInfo), "capture_type" (a TakePictureType code) and "show_guide" (start on the guide
 * page). Guide -> camera -> preview; confirming uploads the picture for recognition and returns
 * its path under "capture_image_save_path_folder".
 */
@Route(path = "/camera/photograph_camera_with_type")
public class CaptureImageNewActivity extends BaseMvpActivity<CaptureImageNewPresenter>
        implements CaptureImageNewContract.View, OnCaptureImageCallBack, OnCaptureCallBack, CancelAdapt {

    private static final int REQUEST_ALBUM = 1001;

    /**
     * A page that starts this screen without waiting for its result (the registration web page)
     * hears about the picture here; it clears it when it closes.
     */
    private static ITakePhotoSuccessCallBack sTakePhotoSuccessCallBack;

    public static void setTakePhotoSuccessCallBack(ITakePhotoSuccessCallBack callBack) {
        sTakePhotoSuccessCallBack = callBack;
    }

    public static ITakePhotoSuccessCallBack getTakePhotoSuccessCallBack() {
        return sTakePhotoSuccessCallBack;
    }

    private ActivityCaptureImageBinding binding;
    private PhotographInfo mPhotographInfo;
    private int mCaptureType;
    private String mCaptureImagePath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCaptureImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        mPhotographInfo = intent.getParcelableExtra(CaptureContants.PHOTO_CONFIG_INFO);
        mCaptureType = intent.getIntExtra("capture_type", TakePictureType.PICTURE_TYPE_0);
        if (intent.getBooleanExtra("show_guide", false)) {
            CapturePrepareFragment fragment = CapturePrepareFragment.newInstance(mCaptureType);
            fragment.setCaptureImageCallBack(this);
            showFragment(fragment);
        } else {
            showCamera();
        }
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(binding.fragmentCamera.getId(), fragment)
                .commitAllowingStateLoss();
    }

    private void showCamera() {
        PhotoConfigInfo photoConfigInfo = mPhotographInfo != null ? mPhotographInfo.getPhotoConfigInfo() : null;
        CameraDoingFragment fragment = CameraDoingFragment.newInstance(mCaptureType, photoConfigInfo);
        fragment.setCaptureCallBack(this);
        fragment.setCaptureImageCallBack(this);
        showFragment(fragment);
    }

    private void showPreview() {
        CapturePreviewFragment fragment = CapturePreviewFragment.newInstance(mCaptureType, mCaptureImagePath);
        fragment.setCaptureImageCallBack(this);
        showFragment(fragment);
    }

    /**
     * Guide page's capture button (camera permission granted) or the preview's retry: open the
     * camera page.
     */
    @Override
    public void preCommit() {
        showCamera();
    }

    /**
     * The preview's confirm: the picture is uploaded for recognition; the result comes back in
     * ocrSuc, uploadImageSuccess or uploadImageFailed.
     */
    @Override
    public void confirm() {
        if (TextUtils.isEmpty(mCaptureImagePath)) {
            return;
        }
        showDialogLoading(false);
        getPresenter().uploadOrOcr(mCaptureImagePath, String.valueOf(mCaptureType));
    }

    @Override
    public void selectSysImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    @Override
    public void onSavePhotoFile(String photoPath) {
        mCaptureImagePath = photoPath;
        showPreview();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ALBUM && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            String path = UriUtil.getRealPathFromUri(this, data.getData());
            if (!TextUtils.isEmpty(path)) {
                mCaptureImagePath = path;
                showPreview();
            }
        }
    }

    @Override
    public void uploadImageFailed(String message) {
        // The preview stays, so the driver can retake or confirm again.
        ToastUtils.showToast(message);
    }

    public void uploadImageSuccess(UploadOrOcrEntity uploadOrOcrEntity) {
        finishWithImage(null);
    }

    public void ocrSuc(String ocrJson, UploadOrOcrEntity.PictureVo pictureVo) {
        finishWithImage(ocrJson);
    }

    private void finishWithImage(String ocrJson) {
        Intent intent = new Intent();
        intent.putExtra(CaptureContants.CAPTURE_IMAGE_SAVE_FOLDERPATH, mCaptureImagePath);
        if (ocrJson != null) {
            intent.putExtra(CaptureContants.CAPTURE_IMAGE_OCR_DATA, ocrJson);
        }
        setResult(Activity.RESULT_OK, intent);
        if (sTakePhotoSuccessCallBack != null) {
            sTakePhotoSuccessCallBack.takePhotoSuccess(mCaptureType, mCaptureImagePath);
        }
        finish();
    }

    @Override
    public boolean onBackPressedImpl() {
        // Leaving without a picture.
        if (sTakePhotoSuccessCallBack != null) {
            sTakePhotoSuccessCallBack.onBackClick();
        }
        return false;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        getPresenter().unsubscribe();
        super.onDestroy();
    }
}
