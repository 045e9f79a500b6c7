package com.briletia.car.driver.order.route;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briletia.base.mvp.BaseMvpActivity;
import com.briletia.car.driver.mapbiz.T3LocationManager;
import com.briletia.car.driver.mapbiz.T3MapFactory;
import com.briletia.car.driver.orderlib.R;
import com.briletia.car.driver.ttslib.T3TTSManager;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.driver.map.bean.T3Location;
import com.briletia.driver.map.navi.NaviEngine;
import com.briletia.driver.map.navi.NaviOptions;
import com.briletia.driver.map.navi.NaviView;
import com.briletia.driver.map.navi.NaviViewOptions;
import com.briletia.lib.config.ExtraKey;

import app.navigation.Poi2;
import toast.ToastUtils;

/**
 * Turn-by-turn navigation from the current location to "naviEndPoint" (/navi/normal). With
 * "need_result" the end point is handed back to the caller when the page closes.
 */
@Route(path = "/navi/normal")
public class NaviActivity extends BaseMvpActivity<NaviPresenter> {

    public static final String KEY_END_POINT = "naviEndPoint";
    public static final String KEY_NEED_RESULT = "need_result";

    public NaviEngine naviEngine;
    public NaviView naviView;
    public T3LatLng destination;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navi);
        destination = getIntent().getParcelableExtra(KEY_END_POINT);
        // Outer links (/naviPage) pass the end point as two doubles instead.
        if (destination == null && getIntent().hasExtra("naviEndPointLat")) {
            destination = new T3LatLng(getIntent().getDoubleExtra("naviEndPointLat", 0), getIntent().getDoubleExtra("naviEndPointLng", 0));
        }
        if (destination == null) {
            finish();
            return;
        }
        naviEngine = T3MapFactory.createNaviProvider(this);
        naviView = T3MapFactory.createNaviViewWithMapType(findViewById(R.id.map_view), findViewById(R.id.navi_overview_view));
        naviView.onCreate(savedInstanceState);
        NaviViewOptions options = new NaviViewOptions();
        options.setArrowBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_amap_place_holder))
                .setTrafficBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_amap_place_holder))
                .setCameraBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_navigation_dest))
                .setGuideBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_icon_car))
                .setMapPadding(new Rect(50, 200, 50, 650))
                .setOrderScene(NaviViewOptions.NaviOrderScene.NO_ORDER);
        naviView.setOptions(options);
        naviView.setGuideMode(1);
        naviView.setTts(T3TTSManager.INSTANCE::speakNaviVoice);
        T3LocationManager.INSTANCE.requestLocationFast(this::planRoute);
    }

    private void planRoute(T3Location location) {
        if (location == null) {
            ToastUtils.show("获取定位失败");
            return;
        }
        if (naviEngine == null) {
            return;
        }
        Intent intent = getIntent();
        naviEngine.calculateRoute(new Poi2(location.getLatitude(), location.getLongitude()),
                new Poi2(destination.getLatitude(), destination.getLongitude(), intent.getStringExtra(ExtraKey.NAVI_KEY_END_POINT_POI)), null,
                new NaviOptions(intent.getIntExtra(ExtraKey.NAVI_KEY_DRIVE_SCENE, 2), true, intent.getStringExtra(ExtraKey.NAVI_KEY_DRIVE_SESSION), false), null);
    }

    @Override
    public void finish() {
        if (getIntent().getBooleanExtra(KEY_NEED_RESULT, false)) {
            setResult(RESULT_OK, new Intent().putExtra(KEY_END_POINT, destination));
        }
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (naviView != null) {
            naviView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (naviView != null) {
            naviView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        if (naviEngine != null) {
            naviEngine.stopWithReason(2);
            naviEngine = null;
        }
        if (naviView != null) {
            naviView.onDestroy();
        }
        super.onDestroy();
    }
}
