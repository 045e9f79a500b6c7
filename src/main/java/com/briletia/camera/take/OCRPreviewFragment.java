/*
 * Shows a just-captured photo with retry and confirm actions and, on confirm, uploads it for
 * recognition. The host passes the capture type through newInstance, supplies the image path with
 * updateDetectImage and provides an OnCaptureImageCallBack. Retry goes to the callback's
 * preCommit, while confirm sends the file to UserRepository.idCardOCR with a type mapped from the
 * capture type. A successful result goes back to the hosting activity as the
 * "capture_iamge_ocr_data" extra before it finishes. A failed upload switches the text to an error
 * state until a new image resets it.
 */
package com.briletia.camera.take;

import app.fragment.BaseLoadingFragment;

import app.common.ImageLoadUtil;

import toast.ToastUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melberen.common.utils.AppExtKt;
import com.briletia.camera.R;
import com.briletia.camera.service.OnCaptureImageCallBack;
import com.briletia.lib.data.entity.OcrDetectEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;

import java.io.File;

import me.jessyan.autosize.internal.CancelAdapt;

public class OCRPreviewFragment extends BaseLoadingFragment implements View.OnClickListener, CancelAdapt {
    private String mCaptureImageSavePath;
    private ImageView mIvBack;
    private ImageView mIvImage;
    private TextView mTvRetry;
    private TextView mTvConfirmUse;
    private TextView mTvTitle;
    private TextView mTvSubTitle;
    /**
     * Set this through setCaptureImageCallBack before retry is tapped or an upload succeeds,
     * because both paths call it without a null check.
     */
    private OnCaptureImageCallBack mOnCaptureImageCallBack;
    private int captureType;

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mTvRetry.setOnClickListener(this);
        mTvConfirmUse.setOnClickListener(this);
    }

    private void initView(View rootView) {
        mIvBack = rootView.findViewById(R.id.iv_end_back);
        mIvImage = rootView.findViewById(R.id.iv_end_image);
        mTvRetry = rootView.findViewById(R.id.tv_end_retry);
        mTvConfirmUse = rootView.findViewById(R.id.tv_end_confirm_use);
        mTvTitle = rootView.findViewById(R.id.tv_end_title);
        mTvSubTitle = rootView.findViewById(R.id.tv_end_sub_title);
    }

    public static OCRPreviewFragment newInstance(int captureType) {
        OCRPreviewFragment fragment = new OCRPreviewFragment();
        Bundle bundle = new Bundle();
        // This key must match the one read in afterViewCreate.
        bundle.putInt("camera_capture_type", captureType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void afterViewCreate(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            captureType = bundle.getInt("camera_capture_type");
        }
        initView(rootView);
        initListener();
        // The path may have arrived through updateDetectImage before the view existed, so it is
        // shown here; an empty path shows nothing.
        showImage(mCaptureImageSavePath);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_capture_preview;
    }

    @Override
    public void onClick(View v) {
        // Clicks that AppExtKt.isFastClick flags are dropped, so a rapid double tap cannot start
        // two uploads.
        if (AppExtKt.isFastClick(v)) return;
        if (v.getId() == R.id.iv_end_back) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        } else if (v.getId() == R.id.tv_end_retry) {
            mOnCaptureImageCallBack.preCommit();
        } else if (v.getId() == R.id.tv_end_confirm_use) {
            parseOCR();
        }
    }

    private void parseOCR() {
        // 将拍照类型映射为识别接口的证件类型
        int type = -1;
        if (captureType == 2) {
            type = 0;
        } else if (captureType == 4) {
            type = 1;
        } else if (captureType == 11) {
            type = 2;
        } else if (captureType == 16) {
            type = 3;
        }

        UserRepository.idCardOCR(type, mCaptureImageSavePath
                , CaptureImageOCRActivity.class.getName(), new NetCallback<OcrDetectEntity>() {
                    @Override
                    public void onComplete(String reqTag) {
                        // hideLoading runs here in onComplete, so onError and onSuccess only deal
                        // with messages.
                        hideLoading();
                    }

                    @Override
                    public void onError(String reqTag, int code, @Nullable String errorMessage) {
                        // This only shows a toast; the preview text is not switched to the error
                        // state.
                        ToastUtils.showToast(errorMessage);
                    }

                    @Override
                    public void onStart(String reqTag) {
                        showLoading(false);
                    }

                    @Override
                    public void onSuccess(String reqTag, int code, @Nullable OcrDetectEntity entity, String errorMessage) {
                        // Success needs code 200, a non-null entity and an attached activity; any
                        // other outcome shows the error state with the server message, as long as
                        // the fragment is still added.
                        if (code == 200 && entity != null && getActivity() != null) {
                            Intent intent = new Intent();
                            intent.putExtra("capture_iamge_ocr_data", entity);
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();
                            mOnCaptureImageCallBack.confirm();
                        } else if (isAdded()) {
                            showMessage(true, errorMessage);
                        }
                    }
                });
    }

    private void showImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Memory and disk caching are turned off, so each call decodes the file as it is now
            // rather than a cached copy of an earlier image at the same path.
            ImageLoadUtil.loadFileImage(getActivity(), new File(url), mIvImage, builder -> builder.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE));
        }
    }

    public void updateDetectImage(String imagePath) {
        mCaptureImageSavePath = imagePath;
        // When the fragment is not added, only the path is stored and afterViewCreate shows it
        // later; resetting the message clears any earlier upload error.
        if (isAdded()) {
            showImage(mCaptureImageSavePath);
            showMessage(false, null);
        }
    }

    private void showMessage(boolean isError, String errorMessage) {
        if (isError) {
            mTvTitle.setText("上传失败");
            mTvSubTitle.setText(errorMessage);
            mTvSubTitle.setTextColor(getResources().getColor(R.color.color_ff8533));
            // In the error state only the retry button stays visible, restyled as the main action.
            mTvConfirmUse.setVisibility(View.GONE);
            mTvRetry.setBackgroundResource(R.drawable.shape_orange_corner_4_solid);
        } else {
            mTvTitle.setText(R.string.str_tip_camera_end_title);
            mTvSubTitle.setText(R.string.str_tip_camera_end_subtitle);
            mTvSubTitle.setTextColor(getResources().getColor(R.color.white_60));
            mTvConfirmUse.setVisibility(View.VISIBLE);
            mTvRetry.setBackgroundResource(R.drawable.shape_line_corner_4_solid);
        }
    }

    public void setCaptureImageCallBack(OnCaptureImageCallBack callback) {
        mOnCaptureImageCallBack = callback;
    }
}
