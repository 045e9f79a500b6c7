/*
 * Lets the user choose an address by panning a map or by typing a search, with
 * SelectFromMapPresenter doing the lookups. afterViewCreate reads the scene type and start point
 * from the arguments, then binds the views, sets up the map, picks an address interceptor by scene
 * type and checks location permission. Each time the map settles, the camera target goes to the
 * presenter for nearby places. Typed keywords are searched near the current device fix, and if
 * there is no fix yet one is requested first. Results return through showNearbyAddresses and
 * showSearchResults, and a tapped entry is handed to the interceptor.
 */
package com.briletia.car.driver.order.point;

import app.common.KeyboardUtils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mvp.injection.MvpFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melberen.common.ApplicationKt;
import com.melberen.common.utils.AppExtKt;
import com.briletia.car.driver.data.CommonDataCenter;
import com.briletia.car.driver.mapbiz.T3LocationManager;
import com.briletia.car.driver.mapbiz.T3MapFactory;
import com.briletia.car.driver.orderlib.R;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.driver.map.bean.T3Location;
import com.briletia.lib.common.dialog.MessageSendDialog;
import com.briletia.lib.data.entity.AddressEntity;
import com.briletia.lib.utils.permission.PermissionType;

import app.tracking.EventTracker;

import toast.ToastUtils;

import map.overlay.MapOptions;
import map.overlay.MapView3;
import map.overlay.T3Map;

import address.AddressInterceptor;
import address.DirectAddressInterceptor;
import address.ElderOrderAddressInterceptor;
import address.HomeAddressInterceptor;
import address.InputAddressInterceptor;

import app.map.camera.NewLatLngZoom;

import permission.PermissionHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Its presenter is supplied through SelectFromMapFragmentMembersInjector, and
 * SelectFromMapPermissionCallback calls back into startLocating.
 */
@Deprecated
public class SelectFromMapFragment
    extends MvpFragment<SelectFromMapPresenter>
    implements SelectFromMapContract.SelectFromMapViewContract {

  private static final String TAG = "SelectFromMapFragment";
  /**
   * Page of the current keyword search. Every text change resets it to 0 and each load-more adds
   * one, so showSearchResults treats page 0 as a fresh list.
   */
  private int pageIndex = 0;
  /**
   * Bundle.getInt returns 0 when the key is missing, and 0 falls through to
   * DirectAddressInterceptor in initData.
   */
  private int sceneType;
  /**
   * When this is null, initMap centres the camera on CommonDataCenter's last location instead.
   */
  private T3LatLng initialLatLng;

  /**
   * Null until the user types. It is sent as the keyword with every presenter search, including
   * load-more pages.
   */
  private String searchKeyword;
  /**
   * Null until the first non-null fix arrives. Until then, searches wait for a fix and the
   * current-location button does nothing.
   */
  private T3Location currentLocation;
  private SelectNearbyAddressAdapter nearbyAdapter;
  private SelectSearchAddressAdapter searchAdapter;
  /**
   * Pixel distance a drag must cover before the anchor pin lifts.
   */
  private int touchSlop;
  private Animation liftAnimation;
  private Animation dropAnimation;
  /**
   * Chosen once in initData. Every tapped address, whether from the nearby list or from search
   * results, is passed to it.
   */
  private AddressInterceptor sceneHandler;

  /**
   * true则定位完成后立即进行周边搜索，否则只移动地图中心
   */
  private boolean shouldSearchOnLocate = false;
  /**
   * Set when a location request starts, either from the permission grant or from onResume, so
   * onResume does not start another one.
   */
  private boolean hasLocated = false;

  private MapView3 mapView;
  private T3Map map;
  private ImageView currentLocationButton;
  private RecyclerView nearbyAddressList;
  private ImageView anchorImage;
  private EditText searchEditText;
  private TextView cancelButton;
  private RecyclerView searchResultList;
  private LinearLayout searchLayout;
  private TextView backToMapButton;

  /**
   * Uses the same keys that afterViewCreate reads back. The whole arguments bundle, params
   * included, is also passed to the interceptor's parseRequestData.
   */
  public static SelectFromMapFragment newInstance(
      int sceneType, T3LatLng latLng, Serializable params) {
    SelectFromMapFragment fragment = new SelectFromMapFragment();
    Bundle args = new Bundle();
    args.putInt("extra_select_address_scene", sceneType);
    args.putParcelable("extra_location_data", latLng);
    args.putSerializable("extra_select_address_params", params);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Sets hasLocated before asking, so a later onResume does not repeat the request. The fix only
   * recentres the map and triggers no search.
   */
  void startLocating() {
    hasLocated = true;
    requestLocation(false);
  }

  private void onNearbyItemClick(BaseQuickAdapter adapter, View view, int position) {
    // The cast assumes the adapter holds only AddressEntity items.
    AddressEntity address = (AddressEntity) adapter.getData().get(position);
    sceneHandler.onAddressSelected(address);
  }

  private void onSearchFocusChanged(View v, boolean hasFocus) {
    // Only a gained focus opens the search panel. Losing focus leaves the panel as it is.
    if (hasFocus && searchLayout.getVisibility() != View.VISIBLE) {
      searchLayout.setVisibility(View.VISIBLE);
    }
  }

  private void onSearchResultItemClick(BaseQuickAdapter adapter, View view, int position) {
    AddressEntity address = (AddressEntity) adapter.getData().get(position);
    sceneHandler.onAddressSelected(address);
    EventTracker.INSTANCE.trackEvent("搜索结果");
  }

  private void onLoadMoreSearch() {
    // The page is raised before searching, so the first load-more asks for page 1 after the page-0
    // result.
    pageIndex += 1;

    if (currentLocation == null) {
      // Without a fix, the search is deferred: shouldSearchOnLocate is set to true so that
      // onLocationUpdated runs it when a fix arrives.
      requestLocation(true);
    } else {
      this.requestNearbyAddresses();
    }
  }

  private void openLocationSettings(String text) {
    PermissionHelper.openLocationSettings(getActivity());
  }

  private void onLocationUpdated(T3Location location) {
    // A null fix is ignored and the previous currentLocation stays.
    if (null != location) {
      currentLocation = location;

      // Reads the flag from the most recent requestLocation call, so the last request decides what
      // any arriving fix does.
      if (shouldSearchOnLocate) {
        this.requestNearbyAddresses();
      } else {
        // Zoom 16 is the level used by every camera move in this class. This path passes false,
        // while the current-location button passes true.
        map.moveCamera(
            new NewLatLngZoom(location.getLatitude(), location.getLongitude(), 16f), false);
      }
    }
  }

  @Override
  public void showNearbyAddresses(List<AddressEntity> data) {
    // A null or empty result clears the existing list in place rather than being handed to
    // setNewData.
    if (data == null || data.size() == 0) {
      nearbyAdapter.getData().clear();
      nearbyAdapter.notifyDataSetChanged();
    } else {
      nearbyAdapter.setNewData(data);
    }
  }

  private void requestNearbyAddresses() {
    // Does nothing without a fix. A fix with no address still searches, but with a null area code
    // and city.
    if (currentLocation != null) {
      T3LatLng location =
          new T3LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
      String adCode = null;
      String city = null;
      if (currentLocation.getAddress() != null) {
        adCode = currentLocation.getAddress().getAreaCode();
        city = currentLocation.getAddress().getCity();
      }
      getPresenter().searchNearbyPoi(searchKeyword, location, pageIndex, adCode, city);
    }
  }

  @Override
  public void showNearbyError(Throwable e) {
    ToastUtils.show("未找到结果");
  }

  /**
   * The confirm button opens the system location settings. Cancelling only closes the dialog.
   */
  public void showLocationServiceDialog() {
    new MessageSendDialog.Builder(getActivity())
        .setCancelable(true)
        .setTitle(getString(R.string.location_service_dlg_title))
        .setContent(getString(R.string.location_service_dlg_msg))
        .setLeftText(getString(R.string.cancel))
        .setRightText(getString(R.string.setting))
        .setConfirmListener(text -> openLocationSettings(text))
        .show();
  }

  private void requestLocation(boolean requestNearby) {
    // The flag is shared state that onLocationUpdated reads, which is why it is written before the
    // request goes out.
    shouldSearchOnLocate = requestNearby;
    T3LocationManager.INSTANCE.requestLocationWithAddress(this::onLocationUpdated, true);
  }

  private void showNearbyList() {
    // Clears focus and hides the keyboard together with the panel, so the search field does not
    // keep input while the nearby list is shown.
    searchLayout.setVisibility(View.INVISIBLE);
    searchEditText.clearFocus();
    hideKeyboard(getActivity());
    nearbyAddressList.setVisibility(View.VISIBLE);
  }

  private void showSearchLayout() {
    searchLayout.setVisibility(View.VISIBLE);
    nearbyAddressList.setVisibility(View.INVISIBLE);
  }

  /**
   * Switches to a search-only layout. The back-to-map button is removed from its parent for good,
   * which is why the text watcher checks getParent before touching it.
   */
  public void resetSearchView() {
    currentLocationButton.setVisibility(View.GONE);
    nearbyAddressList.setVisibility(View.GONE);
    searchEditText.requestFocus();
    searchLayout.removeView(backToMapButton);
    if (getContext() != null) {
      KeyboardUtils.showKeyboard(searchEditText, getContext());
    }
  }

  // -------------------------- fragment lifecycle ------------------------

  @Override
  public int getFragmentLayoutId() {
    return R.layout.fragment_select_from_map;
  }

  @Override
  public void afterViewCreate(@NotNull View convertView, @Nullable Bundle savedInstanceState) {
    // Arguments are read before any init step, because initMap needs initialLatLng and initData
    // needs sceneType.
    Bundle intent = getArguments();
    if (intent != null) {
      this.sceneType = intent.getInt("extra_select_address_scene");
      this.initialLatLng = intent.getParcelable("extra_location_data");
    }

    // The order matters: initMap uses the mapView created in initView, and initData may start
    // location work that moves the map, so the map must already exist.
    initView(convertView);
    initMap(savedInstanceState);
    initData();
  }

  private void initData() {
    touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    liftAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.map_search_ball_anim);
    dropAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.map_search_ball_anim2);
    // Overrides whatever duration the drop animation resource sets.
    dropAnimation.setDuration(300); // 设置动画持续时间为300毫秒

    // Scene codes 0x106, 0x113 and 0x122 select dedicated interceptors, and any other value,
    // including the default 0, uses DirectAddressInterceptor.
    if (sceneType == 0x106) {
      sceneHandler = new ElderOrderAddressInterceptor(this);
    } else if (sceneType == 0x113) {
      sceneHandler = new InputAddressInterceptor(this);
    } else if (sceneType == 0x122) {
      sceneHandler = new HomeAddressInterceptor(this);
    } else {
      sceneHandler = new DirectAddressInterceptor(this);
    }
    // The interceptor parses the arguments before updateView, so it can adjust the view from that
    // request data.
    sceneHandler.parseRequestData(getArguments());
    sceneHandler.updateView();

    // Runs last so that the interceptor and the map are ready before a grant can lead to a fix.
    checkLocationPermission();
  }

  private void initView(View convertView) {
    mapView = T3MapFactory.createMapView(convertView.findViewById(R.id.map_view), null);
    currentLocationButton = convertView.findViewById(R.id.iv_cur_location);
    nearbyAddressList = convertView.findViewById(R.id.rv_near_address);
    nearbyAddressList.setLayoutManager(new LinearLayoutManager(getContext()));
    nearbyAdapter = new SelectNearbyAddressAdapter(new ArrayList());
    nearbyAddressList.setAdapter(nearbyAdapter);

    anchorImage = convertView.findViewById(R.id.iv_anchor);
    cancelButton = convertView.findViewById(R.id.tv_cancel);
    searchEditText = convertView.findViewById(R.id.et_search_address);
    searchResultList = convertView.findViewById(R.id.rv_search_address);

    searchAdapter = new SelectSearchAddressAdapter(new ArrayList<>());
    searchResultList.setAdapter(searchAdapter);
    searchResultList.setLayoutManager(new LinearLayoutManager(getContext()));
    searchLayout = convertView.findViewById(R.id.ll_search_address);

    backToMapButton = convertView.findViewById(R.id.tv_back_2_map);
    // The back, current-location and cancel buttons all share onClick, which tells them apart by
    // view id.
    backToMapButton.setOnClickListener(this::onClick);

    currentLocationButton.setOnClickListener(this::onClick);

    nearbyAdapter.setOnItemClickListener(
        (adapter, view, position) -> onNearbyItemClick(adapter, view, position));

    cancelButton.setOnClickListener(this::onClick);

    searchEditText.setOnFocusChangeListener((v, hasFocus) -> onSearchFocusChanged(v, hasFocus));

    searchEditText.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every keystroke starts a new search from page 0 with the full current text.
            searchKeyword = s.toString();
            pageIndex = 0;

            // Empty text clears the results and hides the list, and shows the back button again
            // only if resetSearchView has not removed it.
            if (s.length() == 0) {
              searchAdapter.getData().clear();
              searchAdapter.notifyDataSetChanged();
              searchResultList.setVisibility(View.INVISIBLE);

              if (backToMapButton.getParent() != null) {
                backToMapButton.setVisibility(View.VISIBLE);
              }
            } else {
              searchResultList.setVisibility(View.VISIBLE);
              if (backToMapButton.getParent() != null) {
                backToMapButton.setVisibility(View.GONE);
              }

              // Without a fix, a location request is made with a search to follow, so the keyword
              // search runs once the fix arrives.
              if (currentLocation == null) {
                requestLocation(true);
              } else {
                requestNearbyAddresses();
              }
            }
          }

          @Override
          public void afterTextChanged(Editable s) {}
        });

    searchAdapter.setOnItemClickListener(
        (adapter, view, position) -> onSearchResultItemClick(adapter, view, position));

    searchAdapter.setEnableLoadMore(true);
    // The adapter calls onLoadMoreSearch when the user scrolls to the end of searchResultList.
    searchAdapter.setOnLoadMoreListener(
        () -> onLoadMoreSearch(), searchResultList);
  }

  private void initMap(Bundle savedInstanceState) {
    // mapView.onCreate must run before getMap, and it receives the saved state so the map view can
    // restore itself.
    mapView.onCreate(savedInstanceState);
    map = mapView.getMap();
    MapOptions options = new MapOptions(ApplicationKt.getContext());
    options.setCompassEnabled(false);
    options.setTrafficEnabled(true);
    options.setMyLocationButtonEnabled(false);
    options.setZoomControlsEnabled(false);
    options.setLiteMode(true);
    map.applyOptions(options);
    map.setOnMapGestureListener(
        new T3Map.OnMapGestureListener() {
          // The scrolling flag and the down position belong to a single listener and last from one
          // touch-down to the next map settle.
          private boolean scrolling;
          private float downX;
          private float downY;

          @Override
          public void onDown(float x, float y) {
            downX = x;
            downY = y;
          }

          @Override
          public void onUp(float x, float y) {}

          @Override
          public void onSingleTap(float x, float y) {}

          @Override
          public void onDoubleTap(float x, float y) {}

          @Override
          public void onScroll(float x, float y) {
            // Example: with touchSlop 24 and a press at (100,100), a scroll to (110,130) moves 30
            // vertically, which is more than 24, so the anchor lifts. Because scrolling is then
            // true, the anchor lifts only once per drag.
            if (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop) {
              if (!scrolling) {
                scrolling = true;
                anchorImage.startAnimation(liftAnimation);
              }
            }
          }

          @Override
          public void onLongPress(float x, float y) {}

          @Override
          public void onFling(float velocityX, float velocityY) {}

          @Override
          public void onMapStable() {
            // Every settle reports the camera target for nearby places. The anchor drops only if a
            // drag had lifted it.
            presenter.observeNearby(map.getCamera().getTarget());

            if (scrolling) {
              scrolling = false;
              anchorImage.startAnimation(dropAnimation);
            }
          }
        });

    // The camera starts on the passed point if there is one, otherwise on the last stored
    // location.
    if (null != initialLatLng) {
      map.moveCamera(new NewLatLngZoom(initialLatLng, 16f), false);
    } else {
      map.moveCamera(
          new NewLatLngZoom(
              CommonDataCenter.INSTANCE.getLastLocation().getLatitude(),
              CommonDataCenter.INSTANCE.getLastLocation().getLongitude(),
              16f),
          false);
    }
  }

  @Override
  public void showSearchResults(List<AddressEntity> data, int requestPage) {
    // Page 0 replaces the list and sets the keyword from the current text. Later pages append
    // their items, and an empty later page, for example page 2 with no items, tells the adapter
    // there is nothing more to load.
    if (requestPage == 0) {
      searchAdapter.setKeyword(searchEditText.getText().toString());
      if (data == null || data.size() == 0) {
        searchAdapter.getData().clear();
        searchAdapter.notifyDataSetChanged();
      } else {
        searchAdapter.setNewData(data);
      }
    } else {
      if (data == null || data.size() == 0) {
        searchAdapter.loadMoreEnd();
      } else {
        searchAdapter.addData(data);
        searchAdapter.loadMoreComplete();
      }
    }
  }

  @Override
  public void showError(Throwable throwable) {
    ToastUtils.show("未找到结果");
    // Also marks the load-more as failed, because the error may come from a page after the first.
    searchAdapter.loadMoreFail();
  }

  // 权限检查
  private void checkLocationPermission() {
    // Without an activity there is nothing to host the dialog or the request, so the check is
    // skipped.
    if (null == getActivity()) {
      return;
    }

    try {
      // If location services are off, the settings dialog is shown and no permission request is
      // made. Any exception from the checks is printed and swallowed.
      if (!PermissionHelper.isLocationEnabled()) {
        showLocationServiceDialog();
        return;
      }
      PermissionHelper.newRequest(getActivity())
          .request(PermissionType.LOCATION, new SelectFromMapPermissionCallback(this));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // -------------------------- view click ------------------------

  public void onClick(View v) {
    // Repeated fast taps on the same view are ignored.
    if(AppExtKt.isFastClick(v)){
      return;
    }

    if (v.getId() == R.id.tv_cancel) {
      if (getActivity() != null) {
        getActivity().finish();
      }
    } else if (v.getId() == R.id.iv_cur_location) {
      if (currentLocation != null) {
        map.moveCamera(
            new NewLatLngZoom(
                currentLocation.getLatitude(), currentLocation.getLongitude(), 16f),
            true);
      }
    } else if (v.getId() == R.id.et_search_address) {
      showSearchLayout();
    } else if (v.getId() == R.id.tv_back_2_map) {
      showNearbyList();
    }
  }

  @Override
  public void onDestroyView() {
    // The map view is destroyed first, then the map is cleared, and super runs last. The null
    // checks cover a view that was torn down before setup finished.
    if (mapView != null) {
      mapView.onDestroy();
    }

    if (map != null) {
      map.clear();
    }
    super.onDestroyView();
  }

  @Override
  public void onPause() {
    super.onPause();
    // The keyboard is hidden on pause so it does not stay open over whatever screen comes next.
    mapView.onPause();

    if (getContext() != null) {
      KeyboardUtils.hideKeyboard(searchEditText, getContext());
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Starts the first plain fix once the permission is held, if none has been started yet. This
    // is the path when the grant callback did not already call startLocating.
    if (!hasLocated && PermissionHelper.isPermissionGranted(PermissionType.LOCATION)) {
      hasLocated = true;
      requestLocation(false);
    }
    mapView.onResume();
  }

  // -------------------------- utils ------------------------

  public void hideKeyboard(Activity activity) {
    // Uses the decor view's window token, so the keyboard is hidden whichever view has focus.
    InputMethodManager imm =
        (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
  }
}
