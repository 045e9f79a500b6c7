/*
 * Draws a camera preview overlay. It inflates the frame_camera_shade layout into itself and keeps
 * references to its title, shade image, icon views and two frame containers. The capture type and
 * hide-icon flag are plain fields that take effect only when setPreviewSurfaceViewMode runs
 * setView, so they must be set before that call. setPreviewPictureMode hides the extra icons
 * without changing the shade image. getMaskRectArea reports the rlY container's position and
 * padded size for cropping.
 */
package com.briletia.camera.take;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briletia.camera.R;
import com.briletia.lib.utils.TLogExtKt;

public class MaskLayerLandPreViewNew extends FrameLayout {

    private TextView title;
    private ImageView ivShade;
    private ImageView ivGuohui;
    private ImageView ivPeople;
    private ImageView ivSquare;
    private ImageView ivSquareDriver;
    private ImageView ivCar;
    private LinearLayout llX;
    private RelativeLayout rlY;
    private Context mContext;

    /**
     * Defaults to 1, the person shade. In setView, types other than 1, 2, 3, 5 and 8 leave every
     * view as it was.
     */
    private int mT3CameraCaptureType = 1;
    /**
     * When true, setView ignores the capture type, shows the rectangular shade and hides all
     * icons.
     */
    private boolean isHideIcon = false;

    public MaskLayerLandPreViewNew(@NonNull Context context) {
        super(context);
        mContext = context;
        initView(context);
    }

    public MaskLayerLandPreViewNew(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context);
    }

    private void initView(Context mContext) {
        // Inflated with a null parent, so the layout root's own layout params are dropped; addView
        // then gives it default FrameLayout params.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.frame_camera_shade, null);
        title = mView.findViewById(R.id.frame_camera_shade_title);
        ivShade = mView.findViewById(R.id.frame_camera_shade);
        ivGuohui = mView.findViewById(R.id.frame_camera_shade_guohui);
        ivPeople = mView.findViewById(R.id.frame_camera_shade_people);
        ivSquare = mView.findViewById(R.id.frame_camera_shade_square);
        ivSquareDriver = mView.findViewById(R.id.frame_camera_shade_square_driver);
        ivCar = mView.findViewById(R.id.frame_camera_shade_car);
        llX = mView.findViewById(R.id.frame_camera_shade_x);
        rlY = mView.findViewById(R.id.frame_camera_shade_y);
        addView(mView);

    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void setView() {
        if (isHideIcon) {
            ivShade.setImageDrawable(mContext.getDrawable(R.drawable.camera_shade_rec));
            ivPeople.setVisibility(GONE);
            ivGuohui.setVisibility(GONE);
            ivSquare.setVisibility(GONE);
            ivSquareDriver.setVisibility(GONE);
            ivCar.setVisibility(GONE);
            return;
        }
        // Each branch swaps the shade drawable and hides ivPeople, ivGuohui, ivSquare and
        // ivSquareDriver. Only type 8 shows ivCar, and types 3 and 5 share the rectangular shade.
        switch (mT3CameraCaptureType) {
            case 1:
                ivShade.setImageDrawable(mContext.getDrawable(R.drawable.icon_camera_shade_person));
                ivPeople.setVisibility(GONE);
                ivGuohui.setVisibility(GONE);
                ivSquare.setVisibility(GONE);
                ivSquareDriver.setVisibility(GONE);
                ivCar.setVisibility(GONE);
                break;
            case 2:
                ivShade.setImageDrawable(mContext.getDrawable(R.drawable.icon_camera_shade_national));
                ivPeople.setVisibility(GONE);
                ivGuohui.setVisibility(GONE);
                ivSquare.setVisibility(GONE);
                ivSquareDriver.setVisibility(GONE);
                ivCar.setVisibility(GONE);
                break;
            case 3:
            case 5:
                ivShade.setImageDrawable(mContext.getDrawable(R.drawable.camera_shade_rec));
                ivPeople.setVisibility(GONE);
                ivGuohui.setVisibility(GONE);
                ivSquare.setVisibility(GONE);
                ivSquareDriver.setVisibility(GONE);
                ivCar.setVisibility(GONE);
                break;
            case 8:
                ivShade.setImageDrawable(mContext.getDrawable(R.drawable.camera_shade_rec));
                ivPeople.setVisibility(GONE);
                ivGuohui.setVisibility(GONE);
                ivSquare.setVisibility(GONE);
                ivSquareDriver.setVisibility(GONE);
                ivCar.setVisibility(VISIBLE);
                break;

        }
    }

    /**
     * @return 需要截取的区域
     */
    public int[] getMaskRectArea() {
        // These positions and sizes are only meaningful after layout; before the view is measured
        // and laid out they read as zero.
        TLogExtKt.log("X:" + rlY.getTop() + "Y:" + llX.getLeft() + "W:" + rlY.getMeasuredWidth() + "H:" + rlY.getMeasuredHeight());

        // Returns {left, top, width + 50, height + 50}; for left 80, top 100 and a 600x400 frame
        // that is {80, 100, 650, 450}.
        return new int[]{
                rlY.getLeft(), rlY.getTop(),
                rlY.getMeasuredWidth() + 50,
                rlY.getMeasuredHeight() + 50};
    }

    /**
     * Only stored here; call setPreviewSurfaceViewMode afterwards to apply it.
     */
    public void setCameraCaptureType(int captureType) {
        this.mT3CameraCaptureType = captureType;
    }

    /**
     * Only stored here; it takes effect on the next setPreviewSurfaceViewMode call.
     */
    public void setHideIconVisibility(boolean flag) {
        this.isHideIcon = flag;
    }


    /**
     * Leaves the shade drawable and title unchanged, unlike setPreviewSurfaceViewMode, which also
     * picks the shade by type.
     */
    public void setPreviewPictureMode() {
        ivPeople.setVisibility(GONE);
        ivGuohui.setVisibility(GONE);
        ivSquare.setVisibility(GONE);
        ivSquareDriver.setVisibility(GONE);
        ivCar.setVisibility(GONE);
    }

    public void setPreviewSurfaceViewMode() {
        setView();
    }

    public void setTitle(String titles) {
        // initView runs in both constructors, so title is assigned before any caller can reach
        // this.
        title.setText(titles);
    }
}
