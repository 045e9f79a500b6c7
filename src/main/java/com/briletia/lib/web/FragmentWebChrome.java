/*
 * Connects a DWebView hosted in a Fragment to device features: geolocation prompts are granted at
 * once, and page file-upload requests open a photo dialog or the camera's video capture. The
 * page's pending upload callback is kept in static fields on Tools, mFilePathCallback for the
 * array form and nFilePathCallback for the single-Uri form. The new chooser path stores its
 * callback, asks for permissions, then calls handleFileChooserParams on grant. The fragment must
 * be set, by constructor or bindWebView, before any chooser opens, since every branch uses it.
 */
package com.briletia.lib.web;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.t3.webview.DWebView;
import com.t3.webview.client.DWebChromeClient;
import com.t3.webview.utils.Tools;
import com.briletia.lib.utils.PermissionHelper;

public class FragmentWebChrome extends DWebChromeClient {

    /**
     * Target for the photo dialog and for startActivityForResult, so capture results return to
     * this fragment's onActivityResult.
     */
    public Fragment fragment;

    public FragmentWebChrome(DWebView dWebView, Fragment fragment) {
        super(dWebView);
        this.fragment = fragment;
    }

    /**
     * Lets one instance be re-attached to another view and fragment; mDWebView is the inherited
     * field the superclass constructor otherwise sets.
     */
    public void bindWebView(DWebView dWebView, Fragment fragment) {
        mDWebView = dWebView;
        this.fragment = fragment;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
        // 始终允许获取地理位置信息
        callback.invoke(origin, true, true);
        // The page has its answer before the superclass hook runs.
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // At most one upload may be pending, so any earlier callback of either form is answered
        // with null first; otherwise that earlier page request would wait forever.
        if (Tools.mFilePathCallback != null) {
            Tools.mFilePathCallback.onReceiveValue(null);
            Tools.mFilePathCallback = null;
        }
        if (Tools.nFilePathCallback != null) {
            Tools.nFilePathCallback.onReceiveValue(null);
            Tools.nFilePathCallback = null;
        }
        // Stored before the permission request so the denial branch can find and answer it.
        Tools.mFilePathCallback = filePathCallback;
        // From Android 13 the system refuses the storage write permission to this app without asking.
        PermissionHelper.getInstance(null, fragment).requestPermissionsWithCallbacks(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        ? new String[]{Manifest.permission.CAMERA} : new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, () -> handleFileChooserParams(fileChooserParams),
                () -> {
                    // A pending chooser must get an answer, null when nothing was chosen.
                    if (Tools.mFilePathCallback != null) {
                        Tools.mFilePathCallback.onReceiveValue(null);
                        Tools.mFilePathCallback = null;
                    }
                }, 1006);
        // True tells the WebView the app will deliver the result through the stored callback
        // itself.
        return true;
    }

    /**
     * Single-Uri chooser path, whose callback goes to nFilePathCallback; it opens the dialog or
     * camera straight away, with no permission request.
     */
    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        if (Tools.mFilePathCallback != null) {
            Tools.mFilePathCallback.onReceiveValue(null);
            Tools.mFilePathCallback = null;
        }
        if (Tools.nFilePathCallback != null) {
            Tools.nFilePathCallback.onReceiveValue(null);
            Tools.nFilePathCallback = null;
        }
        Tools.nFilePathCallback = uploadFile;
        if ("image/*".equals(acceptType)) {

            Tools.showSelectPhotoDialog(fragment);
        } else if ("video/*".equals(acceptType)) {

            try {
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                // Quality 1 asks MediaStore for high quality; the result returns with request code
                // 2.
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                fragment.startActivityForResult(
                        intent, 2);
            } catch (Exception e) {
            }

        } else {
            Tools.showSelectPhotoDialog(fragment);
        }
    }

    /**
     * Runs only after the permissions are granted, and only the first accept type picks the
     * branch.
     */
    private void handleFileChooserParams(WebChromeClient.FileChooserParams fileChooserParams) throws Exception {
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        if (acceptTypes[0].equals("image/*")) {

            Tools.showSelectPhotoDialog(fragment);
        } else if (acceptTypes[0].equals("video/*")) {

            try {
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                fragment.startActivityForResult(
                        intent, 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Tools.showSelectPhotoDialog(fragment);
        }
    }

    /**
     * Leaves fragment null until bindWebView is called.
     */
    public FragmentWebChrome() {
    }
}
