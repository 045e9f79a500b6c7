package com.t3.car.driver.base.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.t3.car.driver.base.lib.R;

/**
 * View binding of activity_camera_preview: the camera container, the preview image, the record,
 * switch, flash, beauty and next buttons, the record timer, the zoom text and the photo/video tabs.
 */
public final class ActivityCameraPreviewBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final ImageView ivPreview;
    @NonNull
    public final ImageView recordIv;
    @NonNull
    public final ImageView switchIv;
    @NonNull
    public final ImageView flashIv;
    @NonNull
    public final ImageView beautyIv;
    @NonNull
    public final ImageView nextIv;
    @NonNull
    public final Chronometer chronometer;
    @NonNull
    public final TextView tvZoom;
    @NonNull
    public final TabLayout tlSelectMediaFile;

    private ActivityCameraPreviewBinding(@NonNull View rootView, @NonNull FrameLayout flContainer,
            @NonNull ImageView ivPreview, @NonNull ImageView recordIv, @NonNull ImageView switchIv,
            @NonNull ImageView flashIv, @NonNull ImageView beautyIv, @NonNull ImageView nextIv,
            @NonNull Chronometer chronometer, @NonNull TextView tvZoom, @NonNull TabLayout tlSelectMediaFile) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.ivPreview = ivPreview;
        this.recordIv = recordIv;
        this.switchIv = switchIv;
        this.flashIv = flashIv;
        this.beautyIv = beautyIv;
        this.nextIv = nextIv;
        this.chronometer = chronometer;
        this.tvZoom = tvZoom;
        this.tlSelectMediaFile = tlSelectMediaFile;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCameraPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCameraPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_camera_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view the layout lacks.
     */
    @NonNull
    public static ActivityCameraPreviewBinding bind(@NonNull View rootView) {
        int id = R.id.fl_container;
        FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
        if (flContainer != null) {
            id = R.id.iv_preview;
            ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivPreview != null) {
                id = R.id.record_iv;
                ImageView recordIv = ViewBindings.findChildViewById(rootView, id);
                if (recordIv != null) {
                    id = R.id.switch_iv;
                    ImageView switchIv = ViewBindings.findChildViewById(rootView, id);
                    if (switchIv != null) {
                        id = R.id.flash_iv;
                        ImageView flashIv = ViewBindings.findChildViewById(rootView, id);
                        if (flashIv != null) {
                            id = R.id.beauty_iv;
                            ImageView beautyIv = ViewBindings.findChildViewById(rootView, id);
                            if (beautyIv != null) {
                                id = R.id.next_iv;
                                ImageView nextIv = ViewBindings.findChildViewById(rootView, id);
                                if (nextIv != null) {
                                    id = R.id.chronometer;
                                    Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
                                    if (chronometer != null) {
                                        id = R.id.tv_zoom;
                                        TextView tvZoom = ViewBindings.findChildViewById(rootView, id);
                                        if (tvZoom != null) {
                                            id = R.id.tl_select_media_file;
                                            TabLayout tlSelectMediaFile = ViewBindings.findChildViewById(rootView, id);
                                            if (tlSelectMediaFile != null) {
                                                return new ActivityCameraPreviewBinding(rootView, flContainer, ivPreview,
                                                        recordIv, switchIv, flashIv, beautyIv, nextIv, chronometer, tvZoom,
                                                        tlSelectMediaFile);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
