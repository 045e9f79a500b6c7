package com.briletia.car.driver.order.point;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.io.Serializable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briletia.base.dagger.BaseDaggerActivity;

/**
 * Address picker page (/order/search). It hosts SelectFromMapFragment with the scene, the start
 * location and the scene parameters it was opened with.
 */
@Route(path = "/order/search")
public class SelectFromMapActivity extends BaseDaggerActivity {

    /** The scene of an address edited from a web page (elder order). */
    public static final int SCENE_WEB_ADDRESS = 0x106;

    /**
     * The request code is the scene: 0x113 input address, 0x122 home address, 0x106 elder order;
     * the picked address comes back in onActivityResult.
     */
    public static void start(Fragment fragment, int scene, @Nullable Serializable params) {
        fragment.startActivityForResult(createIntent(fragment.getActivity(), scene, params), scene);
    }

    public static void start(Activity activity, @Nullable Serializable params) {
        activity.startActivityForResult(createIntent(activity, SCENE_WEB_ADDRESS, params), SCENE_WEB_ADDRESS);
    }

    public static Intent createIntent(Activity activity, int scene, @Nullable Serializable params) {
        Intent intent = new Intent(activity, SelectFromMapActivity.class);
        intent.putExtra("extra_select_address_scene", scene);
        intent.putExtra("extra_select_address_params", params);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        getSupportFragmentManager().beginTransaction()
                .replace(container.getId(), SelectFromMapFragment.newInstance(
                        getIntent().getIntExtra("extra_select_address_scene", 0),
                        getIntent().getParcelableExtra("extra_location_data"),
                        getIntent().getSerializableExtra("extra_select_address_params")))
                .commit();
    }
}
