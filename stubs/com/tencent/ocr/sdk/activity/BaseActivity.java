// Stand-in for the Tencent Cloud OCR SDK's BaseActivity (local AAR, not served): base of the SDK's
// screens. Subclasses build their content in setup(); touches go to touchListener; the camera
// permission result (request 100) goes to PermissionsHandler; results of requests the screen started
// (the album) go to the scanning fragment.
package com.tencent.ocr.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MotionEvent;

import com.tencent.ocr.sdk.common.OcrSdkContext;
import com.tencent.ocr.sdk.fragment.BaseFragment;
import com.tencent.ocr.sdk.holder.TouchEventListener;

public abstract class BaseActivity extends Activity {

    public TouchEventListener touchListener;

    public abstract void setup();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setup();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchListener != null) {
            touchListener.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 100) {
            return;
        }
        PermissionsHandler.PermissionCallback callback = PermissionsHandler.Instance.INSTANCE.permissionCallback;
        if (callback == null) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                callback.forbidPermissions();
                return;
            }
        }
        callback.passPermissions();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BaseFragment fragment = OcrSdkContext.Holder.INSTANCE.getFragment();
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
