package com.briletia.car.driver.home.old;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import com.briletia.car.driver.home.R;
import com.briletia.lib.data.entity.FenceEntity;
import com.briletia.lib.data.user.UserRepository;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.mvp.injection.MvpFragment;
import cruise.map.CruiseMapScene;
import map.overlay.MapView3;

/**
 * Work-on page of the work panel, shown while the driver listens for orders: the map with the
 * driver's position and the electronic fences, loaded by WorkOnPresenter.
 */
public class WorkOnFragment extends MvpFragment<WorkOnPresenter> implements FenceCallback {

    public static final String TAG = "WorkOnFragment";

    /**
     * Written directly by WorkOnActivity_MembersInjector, so it stays non-private.
     */
    @Inject
    public UserRepository userRepository;

    public CruiseMapScene mapScene;

    public List<FenceEntity> fences = new ArrayList<>();

    public static WorkOnFragment newInstance() {
        return new WorkOnFragment();
    }

    /**
     * Called when the needed permissions were granted: reloads the page's data.
     */
    public static void resetPage(WorkOnFragment fragment) {
        fragment.onReset();
    }

    /**
     * Called when the location permission was granted: the map goes back to the driver.
     */
    public static void resetState(WorkOnFragment fragment) {
        if (fragment.mapScene != null) {
            fragment.mapScene.resetCameraForced();
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_work_on;
    }

    @Override
    public void afterViewCreate(@NotNull View rootView, @Nullable Bundle savedInstanceState) {
        MapView3 mapHost = (MapView3) ((ViewStub) rootView.findViewById(R.id.cruise_map_view)).inflate();
        mapScene = new CruiseMapScene(requireContext(), mapHost, this);
        mapScene.onMapCreate(savedInstanceState);
        rootView.findViewById(R.id.locate_button_view).setOnClickListener(v -> mapScene.resetCameraForced());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapScene != null) {
            mapScene.onMapResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapScene != null) {
            mapScene.onMapPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mapScene != null) {
            mapScene.onMapDestroy();
            mapScene = null;
        }
    }

    /**
     * The page became current: its fences are loaded again.
     */
    @Override
    public void onWorkStatusStart() {
        onReset();
    }

    @Override
    public void onWorkStatusStop() {
        onClear();
    }

    @Override
    public void onReset() {
        if (isAdded()) {
            getPresenter().loadFences();
        }
    }

    @Override
    public void onClear() {
        if (mapScene != null) {
            mapScene.clearMapAndResetCamera();
        }
    }

    @Override
    public List<FenceEntity> getFences() {
        return fences;
    }

    public void onFencesLoaded(List<FenceEntity> list) {
        fences = list != null ? new ArrayList<>(list) : new ArrayList<>();
        if (mapScene != null) {
            mapScene.drawScopeAreas(fences);
        }
    }

    @Override
    public void onFenceSelected(FenceEntity fence) {
        if (mapScene != null) {
            mapScene.showCallout(fence);
        }
    }

    @Override
    public void onFenceAdded(FenceEntity fence) {
        if (!fences.contains(fence)) {
            fences.add(fence);
        }
        if (mapScene != null) {
            mapScene.drawFenceShapes(fence);
        }
    }
}
