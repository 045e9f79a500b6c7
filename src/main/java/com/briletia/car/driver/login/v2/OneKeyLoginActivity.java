package com.briletia.car.driver.login.v2;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.briletia.base.BaseActivity;

import app.login.phone.PhoneAuthManager;

/**
 * Host for a one-key (carrier) login started without an activity. It starts the login and stays
 * beneath the carrier page; PhoneAuthManager finishes it when the page is dismissed or the login
 * ends.
 */
public class OneKeyLoginActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            PhoneAuthManager.getInstance().startOneKeyLogin(this, true);
        }
    }
}
