package com.briletia.car.driver.login.v2;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.briletia.base.BaseActivity;
import com.briletia.car.driver.R;

import app.api.BaseApplication;
import login.verify.LoginVerifyMobileFragment;
import login.verify.VerifyInfoFragment;

/**
 * Phone login screen. While the signed-out driver's profile is still held (the server ended the
 * session) it opens on the verify-info step for that driver's number; otherwise on the phone step
 * (the number from "newMobilePhone", if any), which forgets the profile. The steps move it forward
 * with switchFragment: captcha, SMS code.
 */
public class T3LoginActivity extends BaseActivity {

    public static final String KEY_NEW_MOBILE_PHONE = "newMobilePhone";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_t3_login);
        // After a restore the fragment manager brings the steps back itself.
        if (savedInstanceState == null) {
            if (BaseApplication.getBaseApp().getAppComponent().getUserRepository().getDriverEntity() != null) {
                replaceFragmentWithoutBack(VerifyInfoFragment.newInstance());
                return;
            }
            String mobile = getIntent().getStringExtra(KEY_NEW_MOBILE_PHONE);
            replaceFragmentWithoutBack(LoginVerifyMobileFragment.newInstance(mobile == null ? "" : mobile));
        }
    }

    /**
     * Shows the next step; back returns to the current one.
     */
    public void switchFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_login_container, fragment)
                .addToBackStack(fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * Starts over from the given step: the earlier steps are dropped, so back leaves the screen
     * (BaseActivity finishes when one step is left).
     */
    public void replaceFragmentWithoutBack(Fragment fragment) {
        getSupportFragmentManager().popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        switchFragment(fragment);
    }
}
