/*
 * Shows a screen-wide dialog from the dialog_feedback_pic_upload layout that offers a camera
 * choice, a system picture library choice and a cancel choice. Taps on the camera and library
 * views come back to this class's onClick, which passes them on to listeners stored by the
 * chaining setters. Cancel is wired through the base class's setViewClickListener instead. Both
 * listeners should be set before the user taps, because onClick calls them directly.
 */
package com.briletia.lib.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.t3.car.driver.base.lib.R;
import com.t3.common.utils.AppExtKt;
import com.briletia.lib.utils.DisplayUtil;

/**
 * <p>  选择图片拍照或相册对话框
 * <p/>
 */
public class ChooseMediaDialog extends ExSweetAlertDialog {
    private OnSweetClickListener cameraClickListener;
    private OnSweetClickListener photoClickListener;

    public ChooseMediaDialog(Context context) {
        super(context, R.layout.dialog_feedback_pic_upload);
        setDialogWidth(DisplayUtil.getScreenWidth(context));
        TextView tvCamera = (TextView) findViewById(R.id.tv_camera);
        TextView tvPhoto = (TextView) findViewById(R.id.tv_sys_pic_lib);
        // Both views use this dialog as their click listener, so every tap on them goes through
        // onClick below.
        tvCamera.setOnClickListener(this);
        tvPhoto.setOnClickListener(this);
    }

    /**
     * Returns this so the setters can be chained after construction.
     */
    public ChooseMediaDialog setCameraClickListener(OnSweetClickListener listener) {
        cameraClickListener = listener;

        return this;
    }

    public ChooseMediaDialog setPhotoClickListener(OnSweetClickListener listener) {
        photoClickListener = listener;

        return this;
    }

    public ChooseMediaDialog(Context context, AlertDialogType alertType) {
        this(context);
    }

    @Override
    public ChooseMediaDialog setCancelClickListener(OnSweetClickListener listener) {
        setViewClickListener(R.id.tv_sys_pic_cancel, listener);

        return this;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A tap that comes too soon after the last one is still reported to Sensors Data but does
        // nothing else, so each click is tracked exactly once on either path.
        if (AppExtKt.isFastDoubleClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // The base class handles the tap first, then the matching listener runs; taps on other
        // views only reach the base class.
        super.onClick(v);
        if (v.getId() == R.id.tv_camera) {
            cameraClickListener.onClick(this);
        } else if (v.getId() == R.id.tv_sys_pic_lib) {
            photoClickListener.onClick(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
