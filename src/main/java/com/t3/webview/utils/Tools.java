/*
 * Runs the H5 file-chooser flow and opens the phone dialer. A bottom sheet offers album or camera,
 * asks for the matching permission, and then starts a picker or capture activity from the
 * fragment. onActivityResult turns the returned data into Uris and hands them to whichever pending
 * WebView callback is set. The callbacks, the dialog, photoURI and mCameraPhotoPath are static, so
 * only one chooser request can be pending at a time. A callback must be stored before the dialog
 * is shown, and the fragment's activity result must reach onActivityResult for the callback to be
 * answered.
 */
package com.t3.webview.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.melberen.common.utils.LogExtKt;
import com.melberen.common.utils.PermissionRequester;
import com.t3.webview.R;
import com.t3.webview.T3BottomSheetDialog;
import com.tencent.smtt.sdk.ValueCallback;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Tools {


    /**
     * The array callback receives every result; nFilePathCallback receives only the first Uri.
     * Both are answered and nulled after each result or cancel.
     */
    public static ValueCallback<Uri[]> mFilePathCallback;//h5 文件路径回调
    public static ValueCallback<Uri> nFilePathCallback;

    /**
     * Content Uri from FileProvider, set only on API levels above 23 and read back when the camera
     * returns no data.
     */
    private static Uri photoURI;
    /**
     * createImageFile sets this to a plain absolute path; on API 23 and below takePhoto replaces
     * it with a "file:"-prefixed form that onActivityResult parses.
     */
    private static String mCameraPhotoPath;


    /**
     * The dialog that was shown most recently; its button listeners and singleAlbum/takePhoto
     * dismiss it through this field.
     */
    private static T3BottomSheetDialog mBottomSheetDialog;


    /**
     * strPhone is parsed as a Uri, so it needs a scheme, e.g. "tel:10086". ACTION_DIAL only opens
     * the dialer. Any exception, such as no dialer being installed, is printed and swallowed.
     */
    @SuppressLint("CheckResult")
    public static void callPhone(Activity activity, String strPhone){
        if (activity == null) return;

        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse(strPhone);
            intent.setData(data);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes "JPEG_<timestamp>_<random>.jpg" in the app's external Pictures folder and records its
     * path in mCameraPhotoPath. Returns null when activity is null.
     */
    private static File createImageFile(Activity activity) throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        if (activity == null) return null;

        File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile adds a unique part to the name, so two shots taken in the same second
        // don't collide.
        File file = File.createTempFile(imageFileName, ".jpg", storageDir);
        mCameraPhotoPath = file.getAbsolutePath();
        return file;
    }


    /**
     * 处理返回内容
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Stays null for a non-OK result or an unknown request code, and the callbacks then
        // receive null, which means cancel.
        Uri[] results = null;

        // Request code 1 comes from takePhoto.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // A camera given EXTRA_OUTPUT usually returns no data, so the photo is taken from the
            // file that takePhoto prepared.
            if (null == intent || null == intent.getData()) {
                /*-- retrieve data returned from camera after image captured --*/
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    results = new Uri[]{photoURI};
                } else {
                    if (null != mCameraPhotoPath) {
                        Uri uc = Uri.parse(mCameraPhotoPath);
                        // The stored "file:/..." path parses to a file Uri.
                        results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                    }
                }

            } else {
                /*-- captured data returned from file chooser --*/
                Uri data = intent.getData();
                if (data != null) {
                    results = new Uri[]{data};
                }
            }


        }else if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            /*-- 从相册选取 直接返回 --*/
            results = new Uri[]{intent.getData()};
        }else if (resultCode == Activity.RESULT_OK && requestCode == 3){
            /*-- 从相册选取 直接返回 --*/
            Uri dd = null;
            // Request code 3 comes from singleAlbum. A null intent yields a one-element array
            // holding null, not a null array.
            if (intent != null){
                dd = intent.getData();
            }
            results = new Uri[]{dd};
        }


        // When both callbacks are set, both are answered. nFilePathCallback gets results[0], or
        // null.
        if (mFilePathCallback != null){
            mFilePathCallback.onReceiveValue(results);
        }
        if (nFilePathCallback != null){
            nFilePathCallback.onReceiveValue(results != null ? results[0] : null);
        }
        // Clearing the fields prevents a later result or cancel from answering an already-answered
        // callback.
        mFilePathCallback = null;
        nFilePathCallback = null;
    }

    /**
     * 选择图片
     */
    @SuppressLint("CheckResult")
    public static void showSelectPhotoDialog(Fragment fragment) {

        // With no activity no dialog appears, and any pending callback stays pending.
        if (fragment.getActivity() == null) return;

        mBottomSheetDialog = new T3BottomSheetDialog(fragment.getActivity());
        mBottomSheetDialog.setContentView(R.layout.dialog_photo_selector);
        Window window = mBottomSheetDialog.getWindow();
        View bottomSheet = window.findViewById(R.id.design_bottom_sheet);
        // Makes the sheet container transparent so the layout's own background and shape show.
        bottomSheet.setBackgroundResource(android.R.color.transparent);

        View dialogCancelButton = mBottomSheetDialog.findViewById(R.id.dialog_cancel_button);
        // dismiss() does not fire the OnCancelListener, so the cancel button answers the callbacks
        // itself with null.
        dialogCancelButton.setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();
            LogExtKt.log("WebTools","dialog_cancel_button");
            if (mFilePathCallback != null){
                mFilePathCallback.onReceiveValue(null);
                mFilePathCallback = null;
            }

            if (null != nFilePathCallback){
                nFilePathCallback.onReceiveValue(null);
                nFilePathCallback = null;
            }
        });

        // Back press or an outside touch cancels the dialog. Whichever of the two handlers runs
        // first answers the callbacks, and the null checks keep the second from answering again.
        mBottomSheetDialog.setOnCancelListener(dialog -> {
            LogExtKt.log("WebTools","setOnCancelListener");
            if (mFilePathCallback != null){
                mFilePathCallback.onReceiveValue(null);
                mFilePathCallback = null;
            }

            if (null != nFilePathCallback){
                nFilePathCallback.onReceiveValue(null);
                nFilePathCallback = null;
            }
        });

        View dialogAlbumButton            = mBottomSheetDialog.findViewById(R.id.dialog_from_album_button);
        // Dismissing here does not fire the cancel listener, so the callback stays pending until
        // the picker result arrives.
        dialogAlbumButton.setOnClickListener(v -> {

            if (null != mBottomSheetDialog)
                mBottomSheetDialog.dismiss();

            if (fragment.getActivity() == null) return;

            /*-- 获取权限 --*/
            new PermissionRequester(fragment.getActivity()).request(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    (permissionsGranted, permissionsDenied, permissionsDeniedForever) -> {
                        // The picker needs no permission, so it opens whatever the result.
                        singleAlbum(fragment);
                    });
        });
        View dialogTakePhotoButton = mBottomSheetDialog.findViewById(R.id.dialog_take_photo_button);
        dialogTakePhotoButton.setOnClickListener(v -> {
            if (null != mBottomSheetDialog)
                mBottomSheetDialog.dismiss();

            if (fragment.getActivity() == null) return;
            /*-- 获取权限 --*/
            new PermissionRequester(fragment.getActivity()).request(
                    new String[]{Manifest.permission.CAMERA}, (permissionsGranted, permissionsDenied, permissionsDeniedForever) -> {
                        // The camera opens if any permission was granted. Otherwise a cancel is
                        // pushed through onActivityResult so the page isn't left waiting.
                        if (permissionsGranted.length > 0){
                            /*-- 拍照 --*/
                            takePhoto(fragment);
                        } else {
                            // Trace: code 1 with RESULT_CANCELED matches no branch, so results
                            // stays null and both callbacks get null and are cleared.
                            onActivityResult(1, Activity.RESULT_CANCELED, null);
                        }
                    });
        });
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.show();
        }
    }



    /**
     * 从相册选取图片
     */
    private static void singleAlbum(Fragment fragment) {
        // On the album path the dialog is already dismissed, so this check only matters for other
        // callers.
        if (null != mBottomSheetDialog && mBottomSheetDialog.isShowing()) {
            mBottomSheetDialog.dismiss();
        }
        // GET_CONTENT with CATEGORY_OPENABLE asks for image content that can be opened as a
        // stream. Request code 3 routes the result to the third branch.
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("image/*");
        fragment.startActivityForResult(Intent.createChooser(galleryIntent, "Image Chooser"), 3);
    }



    /**
     * 拍照
     */
    public static void takePhoto(Fragment fragment) {

        // takePhoto is public and may be called without the dialog, so it dismisses the dialog
        // only if it is showing.
        if (null != mBottomSheetDialog && mBottomSheetDialog.isShowing()) {
            mBottomSheetDialog.dismiss();
        }

        if (fragment.getActivity() == null) return;

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A hint for the back camera that only some camera apps honour.
        takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING",
                Camera.CameraInfo.CAMERA_FACING_BACK);

        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile(fragment.getActivity());
                // If createImageFile throws, photoFile stays null and no path is added.
                takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M){
                // Continue only if the File was successfully created
                if (photoFile != null) {
                    try {
                        photoURI = FileProvider.getUriForFile(fragment.getActivity(),
                                fragment.getActivity().getPackageName() + ".fileProvider",
                                photoFile);
                        // Lets the camera app write to the content Uri. If photoFile is null or
                        // this block throws, the intent is launched without EXTRA_OUTPUT.
                        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    }catch (Exception e){

                    }
                }

            }else if (photoFile != null) {
                // For example, "/storage/x/JPEG_a.jpg" becomes "file:/storage/x/JPEG_a.jpg", which
                // is parsed back in onActivityResult.
                mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();

                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(photoFile));

            } else {
                // On API 23 and below, no file means no capture, so the flow reports a cancel.
                takePictureIntent = null;
            }
        }
        // Reports the cancel at once so the pending callback is still answered.
        if (takePictureIntent == null) {
            onActivityResult(1, Activity.RESULT_CANCELED, null);
            return;
        }
        try {
            // Request code 1 sends the result to the camera branch of onActivityResult. A missing
            // camera app lands in the catch below and is reported as a cancel.
            fragment.startActivityForResult(takePictureIntent,1);
        } catch (ActivityNotFoundException e) {
            onActivityResult(1, Activity.RESULT_CANCELED, null);
        }

    }



}
