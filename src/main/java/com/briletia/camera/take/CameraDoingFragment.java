package com.briletia.camera.take;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melberen.common.utils.AppExtKt;
import com.briletia.camera.R;
import com.briletia.camera.capture.CaptureContants;
import com.briletia.camera.databinding.FragmentDoingCameraBinding;
import com.briletia.lib.data.entity.PhotoConfigInfo;

/**
 * Camera page of the document capture: live preview under the mask for the document type, shutter,
 * camera switch and back. A saved photo goes to the capture callback's onSavePhotoFile.
 */
public class CameraDoingFragment extends TakePhotoBaseFragment implements View.OnClickListener {

    private FragmentDoingCameraBinding binding;

    public static CameraDoingFragment newInstance(int captureType, PhotoConfigInfo photoConfigInfo) {
        CameraDoingFragment fragment = new CameraDoingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(CaptureContants.CAMERA_CAPTURE_TYPE, captureType);
        bundle.putString(CAPTURE_TYPE, CAPTURE_IMAGE);
        bundle.putParcelable(CaptureContants.PHOTO_CONFIG_INFO, photoConfigInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_doing_camera;
    }

    @Override
    public void afterViewCreate(@NonNull View view, @Nullable Bundle savedInstanceState) {
        binding = FragmentDoingCameraBinding.bind(view);
        if (getArguments() != null) {
            setMPhotoConfigInfo(getArguments().getParcelable(CaptureContants.PHOTO_CONFIG_INFO));
        }
        setMCameraSurfaceView(binding.preSurfaceview);
        binding.preSurfaceview.setmCameraManager(getCameraManager());
        setMMaskLayerPreView(binding.maskPreview);
        binding.maskPreview.setCameraCaptureType(getCameraCaptureType());
        binding.tvTitleTip.setText(TakePictureType.getTitleResource(getCameraCaptureType()));
        binding.ivBack.setOnClickListener(this);
        binding.layoutCapture.setOnClickListener(this);
        binding.layoutSwitchCamera.setOnClickListener(this);
        initListener();
    }

    @Override
    public void onClick(View v) {
        if (AppExtKt.isFastClick(v)) return;
        if (v.getId() == R.id.iv_back) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        } else if (v.getId() == R.id.layout_capture) {
            startCaptureImage();
        } else if (v.getId() == R.id.layout_switch_camera) {
            switchCamera();
        }
    }

    @Override
    public void onSavePhotoPath(@NonNull String imagePath, @Nullable Bitmap bitmap) {
        closeLoading();
        if (getMOnCaptureCallBack() != null) {
            getMOnCaptureCallBack().onSavePhotoFile(imagePath);
        }
    }
}
