/*
 * Hosts the company picker: onCreate sets the layout and an immersive status bar, then places a
 * SelectCompanyFragment built from the launching Intent's extras into fragment_container, and that
 * fragment makes the choice and sets the result.
 */
package com.briletia.taxiNewDriver.driver.module.register.selectCompany;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.t3.common.utils.LogExtKt;
import com.t3.common.utils.ScreenExtKt;
import com.briletia.base.BaseActivity;
import com.briletia.taxiNewDriver.R;

public class SelectCompanyActivity extends BaseActivity {
    /**
     * Uses replace, so any fragment already in the container is swapped out;
     * commitAllowingStateLoss lets the commit go through even after state has been saved,
     * accepting that it may be lost on restore.
     */
    public static void addContentFragment(SelectCompanyActivity activity, Fragment contentFragment, int containerViewId) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        if (transaction == null) {
            return;
        }
        transaction.replace(containerViewId, contentFragment);
        transaction.commitAllowingStateLoss();
        LogExtKt.log(activity.getClass().getName(), "addContentFragment");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_company);

        ScreenExtKt.setImmersionStatusBar(this, true, true);
        addContentFragment(this, getContentFragment(), R.id.fragment_container);

    }

    public Fragment getContentFragment() {
        // getExtras is null when the Intent carries no extras; the fragment then gets null
        // arguments and keeps its field defaults.
        Bundle extras = getIntent().getExtras();
        return SelectCompanyFragment.newInstance(extras);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        super.finish();
    }

}
