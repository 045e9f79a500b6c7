package com.briletia.taxiNewDriver.driver.module.register;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.t3.common.utils.ScreenExtKt;
import com.briletia.base.BaseActivity;
import com.briletia.taxiNewDriver.R;

/**
 * Hosts the city selection screen; SelectHotCityFragment does the work and returns the picked
 * city and area as this activity's result. The launching intent's extras become its arguments.
 */
public class SelectHotCityActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_hot_city);
        ScreenExtKt.setImmersionStatusBar(this, true, true);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, SelectHotCityFragment.newInstance(getIntent().getExtras()))
                .commitAllowingStateLoss();
    }
}
