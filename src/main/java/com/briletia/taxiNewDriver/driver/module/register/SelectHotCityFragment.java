/*
 * Presents a city picker for the driver app. A header row shows the located city, a relocate
 * action and a grid of hot cities. Below it is an alphabetical list of all cities with sticky
 * section titles and a side index bar, and a search list replaces that list while text is typed.
 * The presenter feeds results back through setWholeCities, setHotCities, onLocationReceived,
 * onLocationFailed, updateSearchCities and showAreaPicker. A picked city goes to
 * presenter.switchCity, after a confirm dialog when the fragment is in common-city mode. A picked
 * area finishes the host activity with the result.
 */
package com.briletia.taxiNewDriver.driver.module.register;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.t3.common.utils.AppExtKt;
import com.t3.common.utils.ScreenExtKt;
import com.briletia.base.mvp.BaseMvpFragment;
import com.briletia.lib.common.dialog.ExSweetAlertDialog;
import com.briletia.lib.common.dialog.TwoSelectorDialog;
import com.briletia.lib.data.bean.BaseIndexPinyinBean;
import com.briletia.lib.indexlib.suspension.SuspensionDecoration;
import com.briletia.lib.utils.PermissionHelper;
import com.briletia.lib.utils.ToastUtil;
import com.briletia.taxiNewDriver.R;
import com.briletia.taxiNewDriver.driver.widget.dialog.TimeBottomDialogV2;

import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 功能描述 :切换城市
 */
public class SelectHotCityFragment extends BaseMvpFragment<SelectHotCityPresenter> implements View.OnTouchListener {

    /**
     * The area picker's confirm handler reads the chosen area's name and code from this list,
     * using the wheel position as the index.
     */
    public List<CityAreaEntity> cityAreas;
    /**
     * allCityAdapter feeds the full list through headerAdapter, and searchAdapter feeds the search
     * list. Both are built in initData while wholeCityList is still unset, and their rows arrive
     * later through replaceData.
     */
    private HotAllCityAdapter allCityAdapter, searchAdapter;
    private RecyclerView allCityRecycler, searchRecycler;
    private List<HotCityEntity> hotCityList;
    /**
     * Shared by suspensionDecoration and indexBar. setWholeCities appends the sorted cities here,
     * so the section titles and index letters are taken from the same sequence the list shows.
     */
    private List<BaseIndexPinyinBean> indexList;
    private HeaderRecyclerAndFooterWrapperAdapter headerAdapter;
    /**
     * The header row's data object, mutated in place by the location callbacks.
     * bindHeaderViewHolder chooses between three states from its city name: empty, equal to the
     * text onLocationFailed sets, or a real city.
     */
    private CityEntity locationCity = new CityEntity();
    private TextView currentCityView;
    private EditText cityNameInput;
    private TextView cancelView;
    private AZIndexBar indexBar;
    private FrameLayout allCityGroup, searchCityGroup;
    private TextView sideBarHint;
    private SuspensionDecoration suspensionDecoration;
    private LinearLayoutManager layoutManager;
    private TimeBottomDialogV2 areaPickerDialog;
    /**
     * The sorted list from setWholeCities, passed to presenter.searchCity as the pool to filter.
     * It is null until setWholeCities has run with a non-empty list.
     */
    private List<HotCityEntity> sourceCities;
    /**
     * Read from the "isSetCommonCity" argument. When true, header and search picks open a confirm
     * dialog instead of switching at once.
     */
    private boolean isSetCommonCity;
    private List<HotCityEntity> wholeCityList;
    /**
     * The last fix given to onLocationReceived. It is null before any fix, and handleLocationCity
     * then falls back to empty name and code.
     */
    private AMapLocation currentLocation;
    /**
     * Set from the first fix with a non-empty city, so later fixes leave the top label alone.
     */
    private String currentCityName;
    /**
     * Kept so the activity-result and permission-result overrides can forward to it. It stays null
     * until requestLocationPermission first runs.
     */
    private PermissionHelper permissionHelper;
    private ExSweetAlertDialog areaDialog;
    private SelectHotCityAdapter hotCityAdapter;
    /**
     * Starts empty so the header can bind a hot-city grid before setHotCities arrives.
     */
    private List<GetHotCityEntity> hotCityEntities = new ArrayList<>();
    /**
     * Assigned only when the header binds. setHotCities shows or hides it.
     */
    private LinearLayout hotCityHeader;

    private void relocate() {
        // Location is started only from the permission success action, and no failure action is
        // passed.
        requestLocationPermission(() -> this.startLocate(), null);
    }

    /**
     * Must run before initData, which uses the recyclers, the index bar and the layoutManager
     * assigned here. It ends in DETAIL_ADDRESS so the full list shows and the search list is
     * hidden.
     */
    private void initViews(View rootView) {
        this.currentCityView = rootView.findViewById(R.id.current_city);
        this.cityNameInput = rootView.findViewById(R.id.input_city_name);
        this.cancelView = rootView.findViewById(R.id.cancel_button);
        this.allCityGroup = rootView.findViewById(R.id.view_group_all_city);
        this.searchCityGroup = rootView.findViewById(R.id.view_group_serach_city);
        this.allCityRecycler = rootView.findViewById(R.id.all_city_recycler_view);
        this.allCityRecycler.setLayoutManager(layoutManager = new LinearLayoutManager(getContext()));
        this.indexBar = rootView.findViewById(R.id.indexBar);
        this.sideBarHint = rootView.findViewById(R.id.tvSideBarHint);
        this.searchRecycler = rootView.findViewById(R.id.search_recycler_view);
        switchInputState(InputState.DETAIL_ADDRESS);
    }

    /**
     * Declared to throw Exception so a method reference to it fits io.reactivex Action, whose run
     * method throws Exception.
     */
    private void startLocate() throws Exception {
        presenter.startLocation();
    }

    public static SelectHotCityFragment newInstance() {
        // With an empty bundle, initData reads isSetCommonCity as false.
        Bundle args = new Bundle();
        SelectHotCityFragment fragment = new SelectHotCityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static SelectHotCityFragment newInstance(Bundle args) {
        SelectHotCityFragment fragment = new SelectHotCityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 处理本地定位城市
     */
    private void handleLocationCity() {
        // With no fix, both values stay empty. showCityConfirm then shows nothing, while
        // onCitySelected passes the empty strings on to the presenter.
        String cityName = "";
        String cityCode = "";
        if (currentLocation != null) {
            cityName = currentLocation.getCity();
            cityCode = currentLocation.getCityCode();
        }
        if (this.isSetCommonCity) {
            this.showCityConfirm(cityName, cityCode);
        } else {
            this.onCitySelected(cityName, cityCode);
        }
    }

    /**
     * Builds the adapters, the header, the sticky decoration and the index bar. It then starts
     * location and city loading, and wires item clicks.
     */
    private void initData() {
        Bundle bundle = getArguments();

        if (bundle != null) {
            this.isSetCommonCity = bundle.getBoolean("isSetCommonCity", false);
        }

        indexList = new ArrayList<>();
        hotCityList = new ArrayList<>();
        indexList.addAll(hotCityList);
        allCityAdapter = new HotAllCityAdapter(getContext(), R.layout.t3_recy_item_select_city, wholeCityList);
        // bindHeaderViewHolder runs again on every notifyDataSetChanged, so each location callback
        // and each setWholeCities call re-applies the header state.
        headerAdapter = new HeaderRecyclerAndFooterWrapperAdapter(allCityAdapter) {
            @Override
            public void bindHeaderViewHolder(ViewHolder holder, int position, int viewType, Object data) {
                if (viewType == R.layout.select_hot_city_item_header_top) {
                    holder.setOnClickListener(R.id.tvRelocation, (view) -> {
                        if (AppExtKt.isFastDoubleClick(view)) return;
                        onRelocateClick(SelectHotCityFragment.this);
                    });

                    CityEntity cityEntity = (CityEntity) data;
                    // A null or empty name is treated as still locating, so the text is replaced
                    // and the city chip is hidden.
                    if (cityEntity == null || TextUtils.isEmpty(cityEntity.getCitysName())) {
                        holder.setOnClickListener(R.id.tvCurrent, null);
                        holder.setText(R.id.tvCurrent, "正在定位中");
                        holder.setVisible(R.id.location_city, false);
                    } else if (cityEntity.getCitysName().equals("定位失败")) {
                        holder.setOnClickListener(R.id.tvCurrent, null);
                        holder.setText(R.id.tvCurrent, cityEntity.getCitysName());
                        holder.setVisible(R.id.location_city, false);
                    } else {
                        holder.setOnClickListener(R.id.tvCurrent, view -> {
                            if (AppExtKt.isFastDoubleClick(view)) return;
                            SelectHotCityFragment.this.handleLocationClick(SelectHotCityFragment.this);
                        });

                        holder.setText(R.id.tvCurrent, "当前定位城市");
                        holder.setVisible(R.id.location_city, true);
                        holder.setText(R.id.location_city, cityEntity.getCitysName());
                    }

                    // Attached in all three states, but in the first two the location_city view is
                    // hidden.
                    holder.setOnClickListener(R.id.location_city, view -> {
                        if (AppExtKt.isFastDoubleClick(view)) return;
                        SelectHotCityFragment.this.handleLocationClick(SelectHotCityFragment.this);
                    });

                    // Recreated on each header bind. Unlike full-list taps, hot-city taps check
                    // common-city mode.
                    hotCityAdapter = new SelectHotCityAdapter(SelectHotCityFragment.this.getContext(), (cityEntity1, position1) -> {
                        AppExtKt.hideSoftInput(getActivity());
                        if (isCommonCityMode(SelectHotCityFragment.this))
                            SelectHotCityFragment.this.handleCityConfirm(SelectHotCityFragment.this,cityEntity1.getCityName(), cityEntity1.getCityCode());
                        else
                            SelectHotCityFragment.this.handleCitySelected(SelectHotCityFragment.this,cityEntity1.getCityName(), cityEntity1.getCityCode());

                    });
                    RecyclerView rv = holder.getView(R.id.recyview_hot_city);
                    hotCityHeader = holder.getView(R.id.ly_hot_city_header);
                    // Hot cities are laid out three per row.
                    rv.setLayoutManager(new GridLayoutManager(SelectHotCityFragment.this.getContext(), 3));
                    HashMap<String, Integer> map = new HashMap<>();
                    map.put("left_decoration", 4);
                    map.put("right_decoration", 4);
                    rv.addItemDecoration(new RecyclerViewSpacesItemDecoration(map));
                    // Binds whatever hotCityEntities holds at bind time, so a rebind after
                    // setHotCities keeps the fetched list.
                    hotCityAdapter.setData(hotCityEntities);
                    rv.setAdapter(hotCityAdapter);
                }
            }
        };

        // Registers locationCity by reference as header 0's data, so updates to its name appear on
        // the next notify.
        headerAdapter.setHeaderLayout(0, R.layout.select_hot_city_item_header_top, locationCity);

        allCityRecycler.setAdapter(headerAdapter);
        // Converts 36dp to pixels for the section title height. For example, at a density of 2.0
        // it is 72 px.
        int pxDecorationHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
        suspensionDecoration = new SuspensionDecoration(getContext(), indexList).setTitleHeight(pxDecorationHeight).setColorTitleBg(0xFFF7F8FC)
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()))
                .setColorTitleFont(ContextCompat.getColor(getContext(), R.color.color_text_A5A7AD))
                .setHeaderViewCount(headerAdapter.getHeaderLayoutsCount() - hotCityList.size());
        allCityRecycler.addItemDecoration(suspensionDecoration);
        allCityRecycler.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        // Shares the list's layoutManager so that touching a letter can scroll the full list, and
        // skips the same header rows as the decoration.
        indexBar.setHintTextView(sideBarHint).setShowRealIndex(false)
                .setLayoutManager(layoutManager)
                .setHeaderViewCount(headerAdapter.getHeaderLayoutsCount() - hotCityList.size());

        // Unlike relocate, this first locate call does not go through requestLocationPermission.
        presenter.startLocation();

        presenter.loadCityData();

        allCityRecycler.setOnTouchListener(this);

        // Full-list taps always call handleCitySelected and do not check isSetCommonCity.
        allCityAdapter.setOnItemClickListener(new OnItemClickListener<HotCityEntity>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, HotCityEntity model, int position) {
                // instanceof is false for null, so a null model is ignored.
                if (model instanceof HotCityEntity) {
                    HotCityEntity hotCityEntity = model;
                    AppExtKt.hideSoftInput(getActivity());
                    SelectHotCityFragment.this.handleCitySelected(SelectHotCityFragment.this,hotCityEntity.getCitysName(),hotCityEntity.getCityCode());
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, HotCityEntity model, int position) {
                return false;
            }
        });

        searchAdapter = new HotAllCityAdapter(getContext(), R.layout.t3_recy_item_select_city, wholeCityList);
        searchRecycler.setAdapter(searchAdapter);

        // Search taps check common-city mode, as hot-city taps do.
        searchAdapter.setOnItemClickListener(new OnItemClickListener<HotCityEntity>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, HotCityEntity model, int position) {
                if (model instanceof HotCityEntity) {
                    HotCityEntity hotCityEntity = model;
                    AppExtKt.hideSoftInput(getActivity());
                    if (isCommonCityMode(SelectHotCityFragment.this))
                        SelectHotCityFragment.this.handleCityConfirm(SelectHotCityFragment.this,hotCityEntity.getCitysName(),hotCityEntity.getCityCode());
                    else
                        SelectHotCityFragment.this.handleCitySelected(SelectHotCityFragment.this,hotCityEntity.getCitysName(),hotCityEntity.getCityCode());
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, HotCityEntity model, int position) {
                return false;
            }
        });

    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        // Routes through onBackPressedImpl, so the keyboard is hidden before the activity
        // finishes.
        cancelView.setOnClickListener((view) -> {
            if (AppExtKt.isFastDoubleClick(view)) return;
            onBackPressedImpl();
        });
        currentCityView.setOnClickListener(view -> {
            if (AppExtKt.isFastDoubleClick(view)) return;
            // Empty text reaches afterTextChanged, which switches back to DETAIL_ADDRESS.
            cityNameInput.setText("");
        });
        cityNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text, even blanks, enters search mode. For example, "  " has
                // length 2 and searches for "" after trim, with sourceCities as the pool.
                if (s.length() > 0) {
                    switchInputState(InputState.CITY_NAME);
                    presenter.searchCity(s.toString().trim(), sourceCities);
                } else {
                    switchInputState(InputState.DETAIL_ADDRESS);
                }
            }
        });

        allCityRecycler.setOnTouchListener(this);
    }

    /**
     * 重新定位点击
     *
     * @param fragment
     */
    public static void onRelocateClick(SelectHotCityFragment fragment) {
        // These static forwarders let the header and item lambdas reach the private flow through
        // an explicit fragment argument.
        fragment.relocate();
    }

    /**
     * 最新的定位的城市处理
     *
     * @param fragment
     */
    public static void handleLocationClick(SelectHotCityFragment fragment) {
        fragment.handleLocationCity();
    }


    /**
     * 是否常驻城市入口
     *
     * @param fragment
     */
    public static boolean isCommonCityMode(SelectHotCityFragment fragment) {
        return fragment.isSetCommonCity;
    }

    /**
     * 处理确定常驻城市
     *
     * @param cityName
     * @param cityCode
     */
    public static void handleCityConfirm(SelectHotCityFragment fragment, String cityName, String cityCode) {
        fragment.showCityConfirm(cityName, cityCode);
    }


    /**
     * 处理城市切换
     *
     * @param fragment
     * @param cityName
     * @param cityCode
     */
    public static void handleCitySelected(SelectHotCityFragment fragment, String cityName, String cityCode) {
        fragment.onCitySelected(cityName, cityCode);
    }

    /**
     * 区域选中后设置结果并关闭页面
     */
    public static void finishWithArea(SelectHotCityFragment fragment,String cityName, String cityCode, String areaName, String areaCode) {
        fragment.setResultAndFinish(cityName, cityCode, areaName, areaCode);
    }


    /**
     * 请求定位权限
     *
     * @param success
     * @param fail
     */
    public void requestLocationPermission(Action success, Action fail) {
        // A new helper is created on every request and replaces the stored one. Fine and coarse
        // location are requested together under request code 1005.
        permissionHelper = PermissionHelper.getInstance(getActivity(), null);

        permissionHelper.requestPermissionsWithCallbacks(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, success, fail, 1005);
    }

    /**
     * 区域选择器
     *
     * @param cityAreaEntityList
     * @param cityName
     * @param cityCode
     */
    public void showAreaPicker(List<CityAreaEntity> cityAreaEntityList, String cityName, String cityCode) {
        // A null or empty list shows a toast and returns before any picker is built.
        if (cityAreaEntityList == null || cityAreaEntityList.size() == 0) {
            ToastUtil.showShort("区域为空");
            return;
        } else {

            if (cityAreas == null) {
                cityAreas = new ArrayList<>();
            } else cityAreas.clear();
        }
        cityAreas = cityAreaEntityList;
        List<String> names = new ArrayList<>();
        // Only areas with a non-empty orgName become wheel rows.
        for (int i = 0; i < cityAreaEntityList.size(); i++)
            if (!TextUtils.isEmpty(cityAreaEntityList.get(i).orgName)) {
                names.add(cityAreaEntityList.get(i).orgName);
            }

        // One wheel column with weight 1, titled for choosing a district.
        TimeBottomDialogV2.WheelConfig wheelConfig = new TimeBottomDialogV2.WheelConfig.Builder(1, "选择区县")
                .setWeights(new int[]{1}).build();
        TimeBottomDialogV2.SelectorListener listener = new TimeBottomDialogV2.SelectorListener() {
            @Override
            public void onConfirm(int[] plans) {
                // plans[0] is the row picked in column 0. The handler finishes the activity
                // without dismissing the dialog.
                finishWithArea(SelectHotCityFragment.this,cityName, cityCode, cityAreas.get(plans[0]).orgName, cityAreas.get(plans[0]).orgCode);
            }


            @Override
            public void onCancel() {
                areaPickerDialog.dismiss();
            }

            @Override
            public void onWheelChanged(int column, int contentPos, TimeBottomDialogV2 dialogView) {

            }
        };
        areaPickerDialog = new TimeBottomDialogV2(getActivity(), wheelConfig, listener);

        // Fills column 0 with the names and preselects the first row.
        areaPickerDialog.setColumnDataWithSelection(0, names, 0);
        areaPickerDialog.show();
    }

    /**
     * 设置结果并关闭当前页面
     *
     * @param cityName
     * @param cityCode
     * @param areaName
     * @param areaCode
     */
    private void setResultAndFinish(String cityName, String cityCode, String areaName, String areaCode) {
        // The caller receives cityName, cityCode, areaName and areaCode as string extras with
        // RESULT_OK.
        Intent data = new Intent();
        data.putExtra("cityName", cityName);
        data.putExtra("cityCode", cityCode);
        data.putExtra("areaName", areaName);
        data.putExtra("areaCode", areaCode);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    /**
     * 切换城市
     *
     * @param cityName
     * @param cityCode
     */
    private void onCitySelected(String cityName, String cityCode) {
        // The switch itself is handled by the presenter.
        presenter.switchCity(cityName, cityCode);
    }


    /**
     * 展示确定城市弹框
     *
     * @param cityName
     * @param cityCode
     */
    private void showCityConfirm(String cityName, String cityCode) {
        // If the name or the code is empty, no dialog is shown.
        if (!TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(cityCode)) {

            // Closes any dialog that is still open, so at most one confirm dialog is on screen.
            if (this.areaDialog != null && this.areaDialog.isShowing()) {
                this.areaDialog.dismiss();
                this.areaDialog = null;
            }
            // Confirming switches to the city, as a tap outside common-city mode does at once.
            this.areaDialog = new TwoSelectorDialog(getActivity(), "确认选择" + cityName + "吗？", "", "取消", "确定")
                    .setCancelListener(ExSweetAlertDialog::dismiss)
                    .setConfirmListener(dialog -> {
                        dialog.dismiss();
                        this.onCitySelected(cityName, cityCode);
                    });

            if (this.areaDialog != null) {
                //设置单行时可以取消省略号显示
                View titleView = this.areaDialog.findViewById(R.id.dialog_title);
                // Adjusted only when dialog_title resolves to a TextView. It gets 5dp of
                // horizontal padding on each side and centred text.
                if (titleView instanceof TextView) {
                    TextView textTitle = (TextView) titleView;
                    textTitle.setSingleLine(false);
                    textTitle.setGravity(Gravity.CENTER);
                    textTitle.setPadding(ScreenExtKt.dp2px(getContext(), 5), textTitle.getPaddingTop(), ScreenExtKt.dp2px(getActivity(), 5), textTitle.getPaddingBottom());
                }
                this.areaDialog.show();

            }
        }
    }

    /**
     * 输入框的两种状态改变
     *
     * @param inputState
     */
    private void switchInputState(InputState inputState) {
        // CITY_NAME hides the label, shows the input and search list, and opens the keyboard. The
        // other state only swaps the lists back and leaves the label and input as they are.
        if (inputState == InputState.CITY_NAME) {
            this.currentCityView.setVisibility(View.GONE);
            this.cityNameInput.setVisibility(View.VISIBLE);
            this.searchCityGroup.setVisibility(View.VISIBLE);
            this.allCityGroup.setVisibility(View.GONE);

            this.cityNameInput.requestFocus();
            this.cityNameInput.setFocusableInTouchMode(true);
            SystemKeyBordUtil.showSoftInput(cityNameInput);
        } else {
            this.searchCityGroup.setVisibility(View.GONE);
            this.allCityGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 展示根据输入内部筛选的城市
     *
     * @param wholeCities
     */
    public void updateSearchCities(List<HotCityEntity> wholeCities) {
        // An empty search result clears the previous matches.
        searchAdapter.replaceData(wholeCities);
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_select_hot_city;
    }

    @Override
    public void afterViewCreate(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        // The order matters. Views must exist before initData, and adapters before initListener's
        // touch and text hooks.
        initViews(rootView);
        initData();
        initListener();
    }

    public void onDataReceived(Object data) {
        getActivity();
    }

    /**
     * 定位成功后回调
     *
     * @param aMapLocation
     */
    public void onLocationReceived(AMapLocation aMapLocation) {
        // Stores the fix and renames the header in place. An empty city from getCity puts the
        // header back in its locating state.
        currentLocation = aMapLocation;
        locationCity.setCitysName(aMapLocation.getCity());
        headerAdapter.notifyDataSetChanged();
        // Fills the label only while it is still empty. If the first fix has an empty city, the
        // next fix sets it.
        if (TextUtils.isEmpty(currentCityName)) {
            currentCityName = currentLocation.getCity();
            currentCityView.setText(currentCityName);
        }
    }

    /**
     * 定位失败后回调
     */
    public void onLocationFailed() {
        // Marks the header as failed and notifies the adapter so the header rebinds.
        locationCity.setCitysName("定位失败");
        headerAdapter.notifyDataSetChanged();
    }

    /**
     * 获取常用城市列表回调
     *
     * @param cities
     */
    public void setHotCities(List<GetHotCityEntity> cities) {
        // Needs the header to have bound first, since hotCityHeader and hotCityAdapter are
        // assigned there. The stored list is reused by later header binds.
        hotCityEntities = cities;
        if (hotCityEntities != null && hotCityEntities.size() > 0) {
            hotCityHeader.setVisibility(View.VISIBLE);
            hotCityAdapter.setData(hotCityEntities);
            hotCityAdapter.notifyDataSetChanged();
        } else {
            // A null or empty list hides the hot-city section.
            hotCityHeader.setVisibility(View.GONE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded only after a permission request has created the helper.
        if (permissionHelper != null)
            permissionHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onBackPressedImpl() {
        SystemKeyBordUtil.hideSoftInput(cityNameInput);
        getActivity().finish();
        // Returning true reports the back press as handled.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull @NotNull String[] permissions, @NonNull @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHelper != null)
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Touches on the full list dismiss the keyboard. Returning false leaves the event to the
        // RecyclerView so scrolling still works.
        if (view == allCityRecycler)
            SystemKeyBordUtil.hideSoftInput(cityNameInput);

        return false;
    }

    /**
     * 输入框的几种状态city ，详细地址
     */
    public enum InputState {
        /**
         * CITY_NAME is search mode. DETAIL_ADDRESS shows the full indexed list.
         */
        CITY_NAME, DETAIL_ADDRESS
    }

    public void setWholeCities(List<HotCityEntity> wholeCities) {
        // An empty list changes nothing. A null list would throw here.
        if (wholeCities.isEmpty()) {
            return;
        }
        // Sorted with the index bar's data helper before being stored or shown.
        indexBar.getDataHelper().sortDatas(wholeCities);
        sourceCities = wholeCities;
        // sourceCities keeps the list passed in, while the full-list adapter gets a copy of it.
        wholeCityList = new ArrayList<>(wholeCities);
        allCityAdapter.replaceData(wholeCityList);
        headerAdapter.notifyDataSetChanged();
        indexList.addAll(wholeCityList);
        // Gives the bar its letters from indexList and redraws it. The decoration then gets the
        // same list for its section titles.
        indexBar.setSourceData(indexList).invalidate();
        suspensionDecoration.setDatas(indexList);
    }
}
