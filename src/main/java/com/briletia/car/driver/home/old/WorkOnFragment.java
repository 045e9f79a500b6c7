package com.briletia.car.driver.home.old;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.heatmap.DispatchHeatFeature;
import com.briletia.car.driver.home.smartcruise.CruiseTaskManager;
import com.briletia.lib.data.entity.FenceEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.event.DispatchEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.mvp.injection.MvpFragment;
import cruise.map.CruiseMapScene;
import map.overlay.MapView3;

/**
 * Work-on page of the work panel, shown while the driver listens for orders: the map with the
 * driver's position and the electronic fences, loaded by WorkOnPresenter. The page lives beside the
 * work-off page, so it also hands on the dispatch pushes that come while the driver is offline; its
 * map is the cruise tasks' map scene.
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
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDispatchEvent(DispatchEvent event) {
        DispatchHeatFeature.INSTANCE.onDispatchEvent(event);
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
        EventBus.getDefault().unregister(this);
        if (mapScene != null) {
            mapScene.onMapDestroy();
            mapScene = null;
        }
    }

    /**
     * The page became current: its fences are loaded again, the driver's cruise tasks are taken up
     * on its map, and an offline dispatch task the driver accepted while offline is accepted now.
     */
    @Override
    public void onWorkStatusStart() {
        onReset();
        CruiseTaskManager.INSTANCE.init(mapScene);
        CruiseTaskManager.INSTANCE.onWorkSuccess();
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
