/*
 * Shows a prompt screen before a document photo is taken. The capture type read from the arguments
 * selects a sample image and a caption, and for some types it also selects tip texts. Two buttons
 * pass control to the host's OnCaptureImageCallBack after a permission request made through
 * PermissionHelper. onCreateView finds the views, fills them, wires the clicks and then creates
 * the helper. The host must set the callback through setCaptureImageCallBack before either action
 * button is tapped.
 */
package com.briletia.camera.updatedriverregist;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.t3.common.utils.AppExtKt;
import com.briletia.camera.R;
import com.briletia.camera.service.OnCaptureImageCallBack;
import com.briletia.camera.utils.FastClickedUtil;
import com.briletia.lib.utils.PermissionHelper;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * Implementing CancelAdapt opts this screen out of AndroidAutoSize adaptation, and the fragment
 * itself is the click listener for all three buttons.
 */
public class CapturePrepareDriverFragment extends Fragment
    implements View.OnClickListener,CancelAdapt {

  private ImageView mIvBack;
  private ImageView mIvImage;
  private TextView mTvAgreeOrder;
  private TextView mTvImageType;
  private TextView mTvUploadImg;

  private View rootView;
  private OnCaptureImageCallBack mOnCaptureImageCallBack;

  private LinearLayout llTip1;
  private LinearLayout llTip2;
  private LinearLayout llTip3;
  private TextView tvTip1;
  private TextView tvTip21;
  private TextView tvTip22;
  private TextView tvTip31;
  private TextView tvTip32;

  /**
   * Selects the branch that initImageAndText takes.
   */
  private int captureType;
  /**
   * Created in onCreateView. onClick uses it to ask for permissions, and
   * onRequestPermissionsResult hands it their results.
   */
  private PermissionHelper helper;


  private void initData() {
    Bundle arguments = getArguments();
    // Without arguments, initImageAndText is skipped and the views keep what the layout defines. A
    // bundle that lacks the key makes getInt return 0, which selects the first case.
    if (arguments != null) {
      captureType = arguments.getInt("camera_capture_type");
      initImageAndText();
    }
  }

  // Picks the sample image and tip texts for the document type being captured
  private void initImageAndText(){
    // Only cases 0 to 3 and the default put this owner string in front of the caption. Types 13
    // and 14 also rewrite the first two tip rows and hide the third, while every other type leaves
    // the tips as the layout has them. A value that is not listed, such as 5, falls to the default
    // and shows the same image and caption as 0.
    String str_tipowner = getResources().getString(R.string.str_tip_ower);
   switch (captureType){
      case 0:
        mIvImage.setImageResource(R.drawable.icon_camera_id);
        mTvImageType.setText(str_tipowner + getResources().getString(R.string.str_tip_idcard_a));
        break;
      case 1:

        mIvImage.setImageResource(R.drawable.icon_camera_id_back);
        mTvImageType.setText(str_tipowner + getResources().getString(R.string.str_tip_idcard_b));
        break;
      case 2:

        mIvImage.setImageResource(R.drawable.icon_camera_driver_card);
        mTvImageType.setText(str_tipowner + getResources().getString(R.string.str_tip_drivercard_a));
        break;
      case 3:

        mIvImage.setImageResource(R.drawable.icon_camera_driver_card_back);
        mTvImageType.setText(str_tipowner + getResources().getString(R.string.str_tip_drivercard_b));
        break;
      case 4:
        mIvImage.setImageResource(R.drawable.icon_driving_license);
        mTvImageType.setText(getResources().getString(R.string.str_tip_driverlicense_a));
      break;
      case 6:
        mIvImage.setImageResource(R.drawable.icon_driving_license_back);
        mTvImageType.setText(getResources().getString(R.string.str_tip_driverlicense_c));
      break;
      case 13:
        mIvImage.setImageResource(R.drawable.icon_driver_car_pic);
        mTvImageType.setText(getResources().getString(R.string.str_tip_driver_pic));
       tvTip1.setText(R.string.str_tip_common_photo_car_1);
       tvTip21.setText(R.string.str_tip_common_photo_2_1);
       tvTip22.setText(R.string.str_tip_common_photo_3_2);
       // INVISIBLE hides the third tip row but keeps its space, so the surrounding layout does not
       // move.
       llTip3.setVisibility(View.INVISIBLE);
        break;
      case 14:
        mIvImage.setImageResource(R.drawable.icon_driver_car_vin);
        mTvImageType.setText(getResources().getString(R.string.str_tip_driver_vin));
        tvTip1.setText(R.string.str_tip_common_photo_car_vin_1);
        tvTip21.setText(R.string.str_tip_common_photo_2_1);
        tvTip22.setText(R.string.str_tip_common_photo_3_2);
        llTip3.setVisibility(View.INVISIBLE);
      break;
      case 18:
        mIvImage.setImageResource(R.drawable.icon_driver_taxi_supervision);
        mTvImageType.setText(getResources().getString(R.string.str_tip_driver_taxi_supervision));
      break;
      case 19:
        mIvImage.setImageResource(R.drawable.icon_driver_taxi_license);
        mTvImageType.setText(getResources().getString(R.string.str_tip_driver_taxi_license));
      break;
      default:
        mIvImage.setImageResource(R.drawable.icon_camera_id);
        mTvImageType.setText(str_tipowner + getResources().getString(R.string.str_tip_idcard_a));
        break;
    }

  }

  private void initListener() {
    mIvBack.setOnClickListener(this);
    mTvAgreeOrder.setOnClickListener(this);
    mTvUploadImg.setOnClickListener(this);
  }

  /**
   * Must run before initData, because initImageAndText writes into the views found here.
   */
  private void initView() {
    llTip1 = rootView.findViewById(R.id.ll_tip_1);
    llTip2 = rootView.findViewById(R.id.ll_tip_2);
    llTip3 = rootView.findViewById(R.id.ll_tip_3);
    tvTip1 = rootView.findViewById(R.id.tv_tip_1);
    tvTip21 = rootView.findViewById(R.id.tv_tip_2_1);
    tvTip22 = rootView.findViewById(R.id.tv_tip_2_2);
    tvTip31 = rootView.findViewById(R.id.tv_tip_3_1);
    tvTip32 = rootView.findViewById(R.id.tv_tip_3_2);
    mIvBack = (ImageView) rootView.findViewById(R.id.iv_back);
    mIvImage = (ImageView) rootView.findViewById(R.id.iv_image);
    mTvAgreeOrder = (TextView) rootView.findViewById(R.id.tv_agree_order);
    mTvImageType = (TextView) rootView.findViewById(R.id.tv_image_type);
    mTvUploadImg = (TextView) rootView.findViewById(R.id.tv_upload_image);

  }

  /**
   * The type goes into the arguments bundle, so the framework restores it when it recreates the
   * fragment, and initData reads it back.
   */
  public static CapturePrepareDriverFragment newInstance(int captureType) {
    CapturePrepareDriverFragment cf = new CapturePrepareDriverFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("camera_capture_type", captureType);
    cf.setArguments(bundle);
    return cf;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    // A rapid repeat tap is dropped but still reported, so each call to onClick ends with exactly
    // one trackViewOnClick, whichever path it takes.
    if (AppExtKt.isFastDoubleClick(v)) {
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
      return;
    }
    if (v.getId() == R.id.iv_back) {
      if (getActivity() != null) {
        getActivity().onBackPressed();
      }
    } else if (v.getId() == R.id.tv_agree_order) {
      // The agree button passes a second, separate throttle, so a tap must clear both checks
      // before the camera permission is requested.
      if (FastClickedUtil.isFastClick()) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        return;
      }
      // Request code 1003 identifies this camera request in the results that
      // onRequestPermissionsResult forwards, and the lambda calls preCommit on the host callback.
      helper.requestPermissionsWithCallbacks(new String[]{Manifest.permission.CAMERA},()->{
        mOnCaptureImageCallBack.preCommit();
      },null,1003);
    } else if (v.getId() == R.id.tv_upload_image) {
      // The upload path asks for storage read and camera access together under code 1004, and its
      // lambda calls selectSysImage instead.
      helper.requestPermissionsWithCallbacks(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA},()->{
        mOnCaptureImageCallBack.selectSysImage();
      },null,1004);
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup container, Bundle savedInstanceState) {
    // Views are found before they are filled. The helper is created last, which is enough because
    // nothing uses it until a button is tapped.
    rootView = inflater.inflate(R.layout.driver_fragment_capture_prepare, container, false);
    initView();
    initData();
    initListener();
    helper = PermissionHelper.getInstance(getActivity(),null);

    return rootView;
  }



  @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    // The null check covers a result that arrives before onCreateView has created the helper.
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (helper != null) {
      helper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  public void setCaptureImageCallBack(OnCaptureImageCallBack onCaptureImageCallBack) {
    mOnCaptureImageCallBack = onCaptureImageCallBack;
  }

  @Override
  @SensorsDataInstrumented
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // This override and the following lifecycle overrides call super first and then report the
    // same event to the analytics helper, without changing screen state.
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
  public void onResume() {
    super.onResume();
    FragmentTrackHelper.trackFragmentResume(this);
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
