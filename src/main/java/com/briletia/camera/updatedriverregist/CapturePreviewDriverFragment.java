/*
 * Shows a captured photo loaded from a file path and lets the user go back, retake or accept it,
 * with each choice sent to the host's OnCaptureImageCallBack. The host creates the fragment with
 * newInstance and must then set the path and the callback through their setters. The path is drawn
 * in onCreateView, so it must be set before the view is built, and later paths go straight to
 * setImage. The remaining lifecycle overrides only report to the analytics helper.
 */
package com.briletia.camera.updatedriverregist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.t3.common.utils.AppExtKt;
import com.briletia.camera.R;
import com.briletia.camera.service.OnCaptureImageCallBack;

import java.io.File;

import me.jessyan.autosize.internal.CancelAdapt;

public class CapturePreviewDriverFragment extends Fragment
        implements View.OnClickListener,CancelAdapt {
    private ImageView mIvBack;
    private ImageView mIvImage;
    private TextView mTvRetry;
    private TextView mTvConfirmUse;

    private View rootView;
    private OnCaptureImageCallBack mOnCaptureImageCallBack;

    /**
     * Held only in a field, not in the arguments bundle, and read once by initData when the view
     * is created.
     */
    private String mCaptureImageSavePath;

    private void initData() {
        setImage(mCaptureImageSavePath);
    }

    public void setImage(String filePath) {
        // A null or empty path loads nothing and leaves the ImageView as the layout defines it.
        // Both Glide caches are skipped, so each call decodes the file as it is on disk at that
        // moment, even when the same path is reused for a new capture.
        if (!TextUtils.isEmpty(filePath)) {
            Glide.with(getActivity())
                    .load(new File(filePath))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(mIvImage);
        }
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mTvRetry.setOnClickListener(this);
        mTvConfirmUse.setOnClickListener(this);
    }

    private void initView() {
        mIvBack = (ImageView) rootView.findViewById(R.id.iv_end_back);
        mIvImage = (ImageView) rootView.findViewById(R.id.iv_end_image);
        mTvRetry = (TextView) rootView.findViewById(R.id.tv_end_retry);
        mTvConfirmUse = (TextView) rootView.findViewById(R.id.tv_end_confirm_use);

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A rapid repeat tap is dropped yet still reported, so every call ends with exactly one
        // trackViewOnClick.
        if (AppExtKt.isFastDoubleClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (v.getId() == R.id.iv_end_back) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        } else if (v.getId() == R.id.tv_end_retry) {
            // Retry calls the same preCommit as the prepare screen's agree button, but no
            // permission request is made here.
            mOnCaptureImageCallBack.preCommit();
        } else if (v.getId() == R.id.tv_end_confirm_use) {
            mOnCaptureImageCallBack.confirm();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_capture_preview,
                container, false);
        initView();
        initData();
        initListener();

        return rootView;
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    public void setCaptureImageCallBack(OnCaptureImageCallBack onCaptureImageCallBack) {
        mOnCaptureImageCallBack = onCaptureImageCallBack;
    }

    /**
     * Takes no arguments, because the path and the callback arrive through setters.
     */
    public static CapturePreviewDriverFragment newInstance() {
        return new CapturePreviewDriverFragment();
    }

    public void setCaptureImageSavePath(String captureImageSavePath) {
        mCaptureImageSavePath = captureImageSavePath;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
