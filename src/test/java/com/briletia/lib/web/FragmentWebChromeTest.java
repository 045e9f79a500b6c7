package com.briletia.lib.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briletia.lib.utils.PermissionHelper;
import com.briletia.lib.utils.SP;
import com.tencent.smtt.sdk.WebChromeClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * A web page's file chooser gets an answer when the driver refuses the permissions it asks, and
 * opens on Android 13 and later once the camera is allowed.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentWebChromeTest {

    private FragmentActivity activity;
    private Fragment fragment;
    private final List<Uri[]> answers = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "web").commitNow();
        // The explanation shown before the first camera and storage request has been seen.
        SP.getInstance().put("is_first_request_permission_1006", Boolean.FALSE);
    }

    @Test
    public void refusedPermissionsAnswerTheChooserWithNothing() {
        FragmentWebChrome chrome = new FragmentWebChrome(null, fragment);
        chrome.onShowFileChooser(null, answers::add, imageChooser());

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        PermissionHelper.getInstance(activity, null)
                .onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }

    @Test
    public void cameraAllowedOnARecentAndroidOpensTheChooser() {
        // The tests run on Android 15.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FragmentWebChrome chrome = new FragmentWebChrome(null, fragment);
        chrome.onShowFileChooser(null, answers::add, imageChooser());
        shadowOf(Looper.getMainLooper()).idle();

        Dialog chooser = ShadowDialog.getLatestDialog();
        assertNotNull(chooser);
        assertTrue(chooser.isShowing());
        assertTrue(answers.isEmpty());
    }

    private static WebChromeClient.FileChooserParams imageChooser() {
        return new WebChromeClient.FileChooserParams() {
            @Override
            public int getMode() {
                return MODE_OPEN;
            }

            @Override
            public String[] getAcceptTypes() {
                return new String[]{"image/*"};
            }

            @Override
            public boolean isCaptureEnabled() {
                return false;
            }

            @Override
            public CharSequence getTitle() {
                return null;
            }

            @Override
            public String getFilenameHint() {
                return null;
            }

            @Override
            public Intent createIntent() {
                return null;
            }
        };
    }
}
