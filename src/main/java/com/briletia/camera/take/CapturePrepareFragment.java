package com.briletia.camera.take;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.fragment.BaseLoadingFragment;

import com.melberen.common.utils.AppExtKt;
import com.briletia.camera.R;
import com.briletia.camera.capture.CaptureContants;
import com.briletia.camera.databinding.FragmentCapturePrepareBinding;
import com.briletia.camera.service.OnCaptureImageCallBack;
import com.briletia.lib.utils.permission.PermissionType;

import me.jessyan.autosize.internal.CancelAdapt;
import permission.PermissionHelper;

/**
 * Guide page shown before capturing a document: the sample picture and tip of the type, a
 * capture button (needs the camera permission) and picking from the album (needs storage).
 */
public class CapturePrepareFragment extends BaseLoadingFragment implements View.OnClickListener, CancelAdapt {

    private FragmentCapturePrepareBinding binding;
    private OnCaptureImageCallBack mOnCaptureImageCallBack;
    private int captureType;

    public static CapturePrepareFragment newInstance(int captureType) {
        CapturePrepareFragment fragment = new CapturePrepareFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(CaptureContants.CAMERA_CAPTURE_TYPE, captureType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Called by CapturePrepareGrantedHandler once the camera permission is granted.
     */
    public static void invokePreCommit(CapturePrepareFragment fragment) {
        if (fragment.mOnCaptureImageCallBack != null) {
            fragment.mOnCaptureImageCallBack.preCommit();
        }
    }

    /**
     * Called by CapturePrepareSecondGrantedHandler once the storage permission is granted.
     */
    public static void invokeSelectSysImage(CapturePrepareFragment fragment) {
        if (fragment.mOnCaptureImageCallBack != null) {
            fragment.mOnCaptureImageCallBack.selectSysImage();
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_capture_prepare;
    }

    @Override
    public void afterViewCreate(@NonNull View view, @Nullable Bundle savedInstanceState) {
        binding = FragmentCapturePrepareBinding.bind(view);
        if (getArguments() != null) {
            captureType = getArguments().getInt(CaptureContants.CAMERA_CAPTURE_TYPE);
        }
        binding.ivImage.setImageResource(TakePictureType.getImageResource(captureType));
        binding.tvImageType.setText(TakePictureType.getTitleResource(captureType));
        binding.ivBack.setOnClickListener(this);
        binding.tvAgreeOrder.setOnClickListener(this);
        binding.tvUploadImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (AppExtKt.isFastClick(v) || getActivity() == null) return;
        if (v.getId() == R.id.iv_back) {
            getActivity().onBackPressed();
        } else if (v.getId() == R.id.tv_agree_order) {
            PermissionHelper.newRequest(getActivity()).requestPermission(PermissionType.CAMERA, new CapturePrepareGrantedHandler(this));
        } else if (v.getId() == R.id.tv_upload_image) {
            PermissionHelper.newRequest(getActivity()).requestPermission(PermissionType.SDCARD, new CapturePrepareSecondGrantedHandler(this));
        }
    }

    public void setCaptureImageCallBack(OnCaptureImageCallBack onCaptureImageCallBack) {
        mOnCaptureImageCallBack = onCaptureImageCallBack;
    }
}
