package com.briletia.camera.take;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.fragment.BaseLoadingFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melberen.common.utils.AppExtKt;
import com.briletia.camera.R;
import com.briletia.camera.capture.CaptureContants;
import com.briletia.camera.databinding.FragmentCapturePreviewBinding;
import com.briletia.camera.service.OnCaptureImageCallBack;

import java.io.File;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * Shows the picture just taken or picked: retry goes back to the camera (preCommit), confirm
 * hands it on (confirm).
 */
public class CapturePreviewFragment extends BaseLoadingFragment implements View.OnClickListener, CancelAdapt {

    private FragmentCapturePreviewBinding binding;
    private OnCaptureImageCallBack mOnCaptureImageCallBack;

    public static CapturePreviewFragment newInstance(int captureType, String imagePath) {
        CapturePreviewFragment fragment = new CapturePreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(CaptureContants.CAMERA_CAPTURE_TYPE, captureType);
        bundle.putString(CaptureContants.CAPTURE_IMAGE_SAVE_FOLDERPATH, imagePath);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_capture_preview;
    }

    @Override
    public void afterViewCreate(@NonNull View view, @Nullable Bundle savedInstanceState) {
        binding = FragmentCapturePreviewBinding.bind(view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            binding.tvImageType.setText(TakePictureType.getTitleResource(bundle.getInt(CaptureContants.CAMERA_CAPTURE_TYPE)));
            String imagePath = bundle.getString(CaptureContants.CAPTURE_IMAGE_SAVE_FOLDERPATH);
            if (!TextUtils.isEmpty(imagePath)) {
                // A retake may reuse the same file path, so no cached image is shown.
                Glide.with(requireContext()).load(new File(imagePath))
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(binding.ivEndImage);
            }
        }
        binding.tvEndTitle.setText(R.string.str_tip_camera_end_title);
        binding.tvEndSubTitle.setText(R.string.str_tip_camera_end_subtitle);
        binding.ivEndBack.setOnClickListener(this);
        binding.tvEndRetry.setOnClickListener(this);
        binding.tvEndConfirmUse.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (AppExtKt.isFastClick(v)) return;
        if (v.getId() == R.id.iv_end_back) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        } else if (mOnCaptureImageCallBack == null) {
            return;
        } else if (v.getId() == R.id.tv_end_retry) {
            mOnCaptureImageCallBack.preCommit();
        } else if (v.getId() == R.id.tv_end_confirm_use) {
            mOnCaptureImageCallBack.confirm();
        }
    }

    public void setCaptureImageCallBack(OnCaptureImageCallBack onCaptureImageCallBack) {
        mOnCaptureImageCallBack = onCaptureImageCallBack;
    }
}
