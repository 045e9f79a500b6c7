package com.briletia.camera.updatedriverregist;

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
import com.briletia.camera.take.CameraDoingFragment;
import com.briletia.lib.utils.UriUtil;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * Document photo capture of the driver registration: optional guide (CapturePrepareDriverFragment),
 * camera, preview (CapturePreviewDriverFragment). The confirmed picture's path is returned under
 * "capture_image_save_path_folder".
 */
public class CaptureImageDriverActivity extends BaseActivity
        implements OnCaptureImageCallBack, OnCaptureCallBack, CancelAdapt {

    private static final String EXTRA_PHOTO_TYPE = "capture_type";
    private static final String EXTRA_SHOW_GUIDE = "show_guide";
    private static final int REQUEST_ALBUM = 1001;

    private ActivityCaptureImageBinding binding;
    private int mPhotoType;
    private String mCaptureImagePath;

    /**
     * Opens the capture of one document type (a DriverTakePictureType code); showGuide starts on
     * the guide page.
     */
    public static void startForResult(Activity activity, int photoType, boolean showGuide, int requestCode) {
        Intent intent = new Intent(activity, CaptureImageDriverActivity.class);
        intent.putExtra(EXTRA_PHOTO_TYPE, photoType);
        intent.putExtra(EXTRA_SHOW_GUIDE, showGuide);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCaptureImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mPhotoType = getIntent().getIntExtra(EXTRA_PHOTO_TYPE, DriverTakePictureType.PICTURE_TYPE_0);
        if (getIntent().getBooleanExtra(EXTRA_SHOW_GUIDE, false)) {
            CapturePrepareDriverFragment fragment = CapturePrepareDriverFragment.newInstance(mPhotoType);
            fragment.setCaptureImageCallBack(this);
            showFragment(fragment);
        } else {
            preCommit();
        }
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(binding.fragmentCamera.getId(), fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Guide page's capture button or the preview's retry: open the camera page.
     */
    @Override
    public void preCommit() {
        CameraDoingFragment fragment = CameraDoingFragment.newInstance(mPhotoType, null);
        fragment.setCaptureCallBack(this);
        fragment.setCaptureImageCallBack(this);
        showFragment(fragment);
    }

    @Override
    public void onSavePhotoFile(String photoPath) {
        mCaptureImagePath = photoPath;
        CapturePreviewDriverFragment fragment = CapturePreviewDriverFragment.newInstance();
        fragment.setCaptureImageSavePath(photoPath);
        fragment.setCaptureImageCallBack(this);
        showFragment(fragment);
    }

    @Override
    public void confirm() {
        if (TextUtils.isEmpty(mCaptureImagePath)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(CaptureContants.CAPTURE_IMAGE_SAVE_FOLDERPATH, mCaptureImagePath);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void selectSysImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ALBUM && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            String path = UriUtil.getRealPathFromUri(this, data.getData());
            if (!TextUtils.isEmpty(path)) {
                onSavePhotoFile(path);
            }
        }
    }
}
