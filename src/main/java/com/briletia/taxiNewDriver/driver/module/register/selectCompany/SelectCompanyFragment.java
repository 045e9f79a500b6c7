/*
 * Lets the user choose a company for a city or area. Setup runs initViews, then initArguments,
 * then initListener, in that order because the later steps use views found in the first. The list
 * is requested from the presenter by area or city code, and showCompanies sorts it by pinyin,
 * fills the adapter and feeds the same indexBeans to the side index bar and the sticky titles.
 * Typing switches to a search list filled through showSearchResults, and a header offers the
 * located city and a hot-city grid. Every choice ends in returnCompanyResult, which sets RESULT_OK
 * with agentUuid and agentName and finishes the activity.
 */
package com.briletia.taxiNewDriver.driver.module.register.selectCompany;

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
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.t3.common.utils.AppExtKt;
import com.t3.common.utils.ScreenExtKt;
import com.briletia.base.mvp.BaseMvpFragment;
import com.briletia.lib.common.dialog.ExSweetAlertDialog;
import com.briletia.lib.common.dialog.TwoSelectorDialog;
import com.briletia.lib.data.bean.BaseIndexPinyinBean;
import com.briletia.lib.indexlib.suspension.SuspensionDecoration;
import com.briletia.lib.utils.ToastUtil;
import com.briletia.taxiNewDriver.R;
import com.briletia.taxiNewDriver.driver.module.register.AZCompanyIndexBar;
import com.briletia.taxiNewDriver.driver.module.register.CityEntity;
import com.briletia.taxiNewDriver.driver.module.register.CompanyEntity;
import com.briletia.taxiNewDriver.driver.module.register.GetHotCityEntity;
import com.briletia.taxiNewDriver.driver.module.register.HeaderRecyclerAndFooterWrapperAdapter;
import com.briletia.taxiNewDriver.driver.module.register.HotCityEntity;
import com.briletia.taxiNewDriver.driver.module.register.OnItemClickListener;
import com.briletia.taxiNewDriver.driver.module.register.RecyclerViewSpacesItemDecoration;
import com.briletia.taxiNewDriver.driver.module.register.SelectHotCityAdapter;
import com.briletia.taxiNewDriver.driver.module.register.SystemKeyBordUtil;
import com.briletia.taxiNewDriver.driver.module.register.ViewHolder;
import com.briletia.taxiNewDriver.driver.widget.dialog.BottomInputDialogV2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements OnTouchListener only so that touching the full list hides the keyboard.
 */
public class SelectCompanyFragment extends BaseMvpFragment<SelectCompanyPresenter> implements View.OnTouchListener {
    /**
     * CITY_NAME shows the search input and search results; DETAIL_ADDRESS shows the full indexed
     * list.
     */
    public enum InputState {
        CITY_NAME,
        DETAIL_ADDRESS,
    }

    /**
     * Read from "isSetCommonCity"; when true, a tap on the located city or a hot city asks for
     * confirmation before returning.
     */
    private boolean commonCity;
    /**
     * The sorted full list from the last non-empty showCompanies call; searches run against it,
     * and it is null until then.
     */
    private List<CompanyEntity> wholeCities;
    private RecyclerView allCityRecyclerView;
    private LinearLayout inputCompanyLayout;
    /**
     * Last successful fix; while null, a tap on the located city returns or confirms empty
     * strings.
     */
    private AMapLocation location;
    /**
     * Header model whose name picks the header text: empty means still locating, "定位失败" means
     * failure, anything else is the city shown.
     */
    private CityEntity locationCity = new CityEntity();
    private List<GetHotCityEntity> hotCityEntities = new ArrayList<>();

    private SelectHotCityAdapter hotCityAdapter;
    private BottomInputDialogV2 inputDialog;
    private ExSweetAlertDialog confirmDialog;
    /**
     * Set from the first location fix only, so later fixes do not change the label.
     */
    private String currentCityName;
    private TextView currentCityView;
    private EditText cityNameInput;
    /**
     * Filled from arguments; the codes choose which list to load and all four are sent with a
     * newly added company.
     */
    public String cityName = "";
    public String cityCode = "";
    public String areaName = "";
    public String areaCode = "";
    private TextView cancelButton;
    private AZCompanyIndexBar indexBar;
    private TextView sideBarHint;
    private FrameLayout allCityGroup;
    private FrameLayout searchCityGroup;

    private SuspensionDecoration suspensionDecoration;
    private LinearLayoutManager layoutManager;
    private CompanyAdapter searchAdapter;
    private RecyclerView searchRecyclerView;
    private CompanyAdapter companyAdapter;
    private List<CompanyEntity> companies;
    private List<HotCityEntity> hotCities;
    /**
     * One list shared by the sticky-title decoration and the index bar, so both always read the
     * same beans.
     */
    private List<BaseIndexPinyinBean> indexBeans;
    /**
     * Wraps companyAdapter with a single top header at position 0 and is the adapter attached to
     * the full list.
     */
    private HeaderRecyclerAndFooterWrapperAdapter headerAdapter;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_select_company;
    }

    @Override
    public void afterViewCreate(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // 初始化Views
        initViews(view);
        // 初始化Arguments
        initArguments();
        // 初始化Listeners
        initListener();
    }

    /**
     * 初始化Arguments
     */
    private void initArguments() {
        Bundle arguments = getArguments();
        if (null != arguments) {
            commonCity = arguments.getBoolean("isSetCommonCity", false);
            // Bundle.getString returns null for a missing key, so these fields can become null;
            // the later checks use TextUtils.isEmpty, which treats null as empty.
            cityName = arguments.getString("cityName");
            cityCode = arguments.getString("cityCode");
            areaName = arguments.getString("areaName");
            areaCode = arguments.getString("areaCode");
        }

        indexBeans = new ArrayList<>();
        hotCities = new ArrayList<>();
        indexBeans.addAll(hotCities);
        // Rows arrive later through replaceData in showCompanies.
        companyAdapter = new CompanyAdapter(getContext(), R.layout.t3_recy_item_select_company, companies);
        (headerAdapter = new HeaderRecyclerAndFooterWrapperAdapter(companyAdapter) {

            // Runs on each header rebind, for example after notifyDataSetChanged, so the location
            // text and a new hot-city adapter are rebuilt from current state each time.
            @Override
            public void bindHeaderViewHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                if (layoutId == R.layout.select_company_item_header_top) {
                    holder.setOnClickListener(R.id.tvRelocation, v -> onRelocationClick(v));
                    CityEntity item = (CityEntity) o;
                    if (item != null && !TextUtils.isEmpty(item.getCitysName())) {
                        // Three cases: "定位失败" shows the failure text and hides the city, a real
                        // name shows it under "当前定位城市", and an empty or null model shows "正在定位中".
                        if (item.getCitysName().equals("定位失败")) {
                            holder.setText(R.id.tvCurrent, item.getCitysName());
                            holder.setVisible(R.id.location_city, false);
                        } else {
                            holder.setText(R.id.tvCurrent, "当前定位城市");
                            holder.setVisible(R.id.location_city, true);
                            holder.setText(R.id.location_city, item.getCitysName());
                        }
                    } else {
                        holder.setText(R.id.tvCurrent, "正在定位中");
                        holder.setVisible(R.id.location_city, false);
                    }
                    holder.setOnClickListener(R.id.location_city, v -> onLocationCityClick(v));
                    hotCityAdapter = new SelectHotCityAdapter(getContext(), (entity,position) -> onHotCityClick(entity,position));
                    RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyview_hot_city);
                    // Hot cities are laid out three per row.
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    HashMap<String, Integer> spaceMap = new HashMap<>();
                    spaceMap.put("left_decoration", 4);
                    spaceMap.put("right_decoration", 4);

                    recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(spaceMap));
                    hotCityAdapter.setData(hotCityEntities);
                    recyclerView.setAdapter(hotCityAdapter);
                }
            }

            @SensorsDataInstrumented
            private void onRelocationClick(View v) {
                // A rapid second click is still tracked for analytics but does nothing else.
                if (AppExtKt.isFastDoubleClick(v)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // 刷新定位
                presenter.requestLocation();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

            @SensorsDataInstrumented
            private void onLocationCityClick(View v) {
                // 防止连点
                if (AppExtKt.isFastDoubleClick(v)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // 选定当前定位城市
                Intent data = new Intent();
                String locationCityName, locationCityCode;
                // Without a fix both values are empty, so in common-city mode showConfirmDialog
                // returns without showing anything, while otherwise empty strings are returned as
                // the result.
                if (null != location) {
                    locationCityName = location.getCity();
                    locationCityCode = location.getCityCode();
                } else {
                    locationCityName = "";
                    locationCityCode = "";
                }

                if (commonCity) {
                    showConfirmDialog(locationCityName, locationCityCode);
                } else {
                    // finishWithCompany takes the uuid first, so the city code goes first and the
                    // city name second.
                    finishWithCompany(locationCityCode, locationCityName);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

            /**
             * 选定当前热门城市
             */
            private void onHotCityClick(GetHotCityEntity item, int position) {

                // The keyboard is hidden before a dialog opens or the activity finishes.
                AppExtKt.hideSoftInput(getActivity());

                if (commonCity) {
                    // Here the name is passed as agentName and the code as agentUuid, as in the
                    // finishWithCompany call below.
                    showConfirmDialog(item.getCityName(), item.getCityCode());
                } else {
                    finishWithCompany(item.getCityCode(), item.getCityName());
                }
            }

        }).setHeaderLayout(0, R.layout.select_company_item_header_top, locationCity);
        allCityRecyclerView.setAdapter(headerAdapter);
        // 设置吸顶悬浮
        allCityRecyclerView.addItemDecoration(suspensionDecoration = new SuspensionDecoration(getContext(), indexBeans)
                .setTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics()))
                .setColorTitleBg(0xfff7f8fc)
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()))
                .setColorTitleFont(ContextCompat.getColor(getContext(), R.color.color_text_A5A7AD))
                .setHeaderViewCount(headerAdapter.getHeaderLayoutsCount() - hotCities.size())
        );

        // 设置Divider
        allCityRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        // Index Bar Init
        indexBar.setPressedShowTextView(sideBarHint)
                .setNeedRealIndex(false)
                .setLayoutManager(layoutManager)
                .setHeaderViewCount(headerAdapter.getHeaderLayoutsCount() - hotCities.size());

        // The header shows "正在定位中" until a location result updates locationCity.
        presenter.requestLocation();

        // The area code wins when present; with areaCode null or "" and cityCode "C1", the list
        // for "C1" is loaded.
        if (TextUtils.isEmpty(areaCode)) {
            presenter.loadCompanies(cityCode);
        } else {
            presenter.loadCompanies(areaCode);
        }

        allCityRecyclerView.setOnTouchListener(this);

        // 选定车企
        companyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }

            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                // The type check skips any data that is not a CompanyEntity, including null.
                if (data instanceof CompanyEntity) {
                    CompanyEntity cityBean = (CompanyEntity) data;

                    AppExtKt.hideSoftInput(getActivity());
                    // A list pick returns the company's own uuid and name, with no confirmation
                    // even in common-city mode.
                    finishWithCompany(cityBean.uuid, cityBean.name);
                }
            }
        });

        // Uses another row layout but the same name binding; its rows are replaced by
        // showSearchResults.
        searchAdapter = new CompanyAdapter(getContext(), R.layout.t3_recy_item_select_city, companies);
        searchRecyclerView.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }

            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                if (data instanceof CompanyEntity) {
                    CompanyEntity cityBean = (CompanyEntity) data;

                    AppExtKt.hideSoftInput(getActivity());
                    finishWithCompany(cityBean.uuid, cityBean.name);
                }
            }
        });
    }

    /**
     * 初始化Views
     *
     * @param view
     */
    private void initViews(View view) {
        currentCityView = view.findViewById(R.id.current_city);
        cityNameInput = view.findViewById(R.id.input_city_name);
        cancelButton = view.findViewById(R.id.cancel_button);

        allCityGroup = view.findViewById(R.id.view_group_all_city);
        searchCityGroup = view.findViewById(R.id.view_group_serach_city);
        allCityRecyclerView = view.findViewById(R.id.all_city_recycler_view);
        // The same layout manager is handed to the index bar, so the bar can move this list when a
        // letter is pressed.
        allCityRecyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(getContext()));
        indexBar = view.findViewById(R.id.indexBar);
        sideBarHint = view.findViewById(R.id.tvSideBarHint);
        searchRecyclerView = view.findViewById(R.id.search_recycler_view);
        inputCompanyLayout = view.findViewById(R.id.ll_input_company);
        // Tapping this row opens the dialog for adding a company that is not listed.
        inputCompanyLayout.setOnClickListener(v -> onInputClick(v));

        // The screen starts with the full list showing.
        applyInputState(InputState.DETAIL_ADDRESS);
    }

    @SensorsDataInstrumented
    private void onInputClick(View v) {
        if (AppExtKt.isFastDoubleClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // 显示input dialog
        showInputDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 创建Fragment
     *
     * @return
     */
    public static SelectCompanyFragment newInstance() {
        // Gives a non-empty-null Bundle, so initArguments runs with every key missing: commonCity
        // false and the four strings null.
        Bundle args = new Bundle();
        SelectCompanyFragment fragment = new SelectCompanyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 创建Fragment
     *
     * @param extras
     * @return
     */
    public static SelectCompanyFragment newInstance(Bundle extras) {
        SelectCompanyFragment fragment = new SelectCompanyFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    /**
     * 返回
     *
     * @param agentUuid
     * @param agentName
     */
    private void returnCompanyResult(String agentUuid, String agentName) {
        // All result paths end here with RESULT_OK and these two extra keys, then the hosting
        // activity is finished.
        Intent data = new Intent();
        data.putExtra("agentUuid", agentUuid);
        data.putExtra("agentName", agentName);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    /**
     * 关闭Activity
     *
     * @param agentUuid
     * @param agentName
     */
    private void finishWithCompany(String agentUuid, String agentName) {
        returnCompanyResult(agentUuid, agentName);
    }

    /**
     * 初始化Listener
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        // Cancel goes through the same path as Back, hiding the keyboard before finishing.
        cancelButton.setOnClickListener(view -> {
            if (AppExtKt.isFastDoubleClick(view)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            onBackPressedImpl();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        currentCityView.setOnClickListener(view -> {
            if (AppExtKt.isFastDoubleClick(view)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            // Clearing the text fires the watcher below, which returns the screen to the full
            // list.
            cityNameInput.setText("");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        cityNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Non-empty text searches with the trimmed text; typing " abc " searches "abc", a
                // space alone still switches to search with an empty query, and deleting
                // everything shows the full list again.
                if (editable.length() > 0) {
                    // 有输入城市名称根据输入关键词进行匹配城市
                    applyInputState(InputState.CITY_NAME);
                    presenter.searchCompanies(editable.toString().trim(),
                            wholeCities);
                } else {
                    applyInputState(InputState.DETAIL_ADDRESS);
                }
            }
        });

        allCityRecyclerView.setOnTouchListener(this);
    }

    /**
     * 确认车企信息
     *
     * @param agentName
     * @param agentUuid
     */
    private void showConfirmDialog(String agentName, String agentUuid) {
        // An empty name or code shows no dialog and returns nothing, leaving the screen open.
        if (TextUtils.isEmpty(agentName) || TextUtils.isEmpty(agentUuid)) {
            return;
        }

        // Any showing dialog is closed first, so at most one confirmation is on screen.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
        // Confirming returns the city, as a tap outside common-city mode does at once.
        confirmDialog = new TwoSelectorDialog(getActivity(), "确认选择" + agentName + "吗？", "", "取消", "确定")
                .setCancelListener(ExSweetAlertDialog::dismiss)
                .setConfirmListener(dialog -> {
                    dialog.dismiss();
                    finishWithCompany(agentUuid, agentName);
                });
        // The title is made multi-line and centred with 5dp side padding, keeping its vertical
        // padding, so long names wrap; a missing or non-text title is left as is.
        View dialogTitle = confirmDialog.findViewById(R.id.dialog_title);
        if (dialogTitle != null && dialogTitle instanceof TextView) {
            TextView dialogTitleText = (TextView) dialogTitle;
            dialogTitleText.setSingleLine(false);
            dialogTitleText.setGravity(Gravity.CENTER);
            dialogTitleText.setPadding(ScreenExtKt.dp2px(getContext(), 5), dialogTitleText.getPaddingTop(),
                    ScreenExtKt.dp2px(getActivity(), 5), dialogTitleText.getPaddingBottom()
            );
        }
        confirmDialog.show();
    }

    /**
     * 更新输入状态
     *
     * @param inputState
     */
    private void applyInputState(InputState inputState) {
        // Only CITY_NAME touches the label, input and keyboard; the other branch swaps the two
        // groups and leaves input visibility and focus as they were.
        if (inputState == InputState.CITY_NAME) {
            currentCityView.setVisibility(View.GONE);
            cityNameInput.setVisibility(View.VISIBLE);
            searchCityGroup.setVisibility(View.VISIBLE);
            allCityGroup.setVisibility(View.GONE     );

            // 有输入城市名称根据输入关键词进行匹配城市
            cityNameInput.requestFocus();
            cityNameInput.setFocusableInTouchMode(true);
            SystemKeyBordUtil.showKeyboard(cityNameInput);
        } else {
            searchCityGroup.setVisibility(View.GONE);
            allCityGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * After a company is added the list is reloaded, always by areaCode.
     */
    public void onSubmitSuccess() {
        ToastUtil.showShort("提交成功");

        presenter.loadCompanies(areaCode);
    }

    /**
     * 显示搜索结果集
     *
     * @param wxSearchCityAgentInfoBeans
     */

    public void showSearchResults(List<CompanyEntity> wxSearchCityAgentInfoBeans) {
        // An empty result clears the previous search results.
        if (wxSearchCityAgentInfoBeans.isEmpty()) {
            searchAdapter.replaceData(wxSearchCityAgentInfoBeans);
            searchAdapter.notifyDataSetChanged();
            return;
        }

        searchAdapter.replaceData(wxSearchCityAgentInfoBeans);
        searchAdapter.notifyDataSetChanged();
    }

    public void onRequestSuccess(Object data) {
        if (getActivity() == null) {
            return;
        }
    }

    public void onRequestFailed(int returncode, String errorMessage) {
        if (getActivity() == null) {
            return;
        }

        if (!TextUtils.isEmpty(errorMessage)) {
        }
    }

    /**
     * 显示输入车企
     */
    public void showInputDialog() {
        // A new dialog is built on each call; confirming sends the typed name with the stored city
        // and area values to the presenter, and cancelling does nothing.
        inputDialog = new BottomInputDialogV2(getActivity(), new BottomInputDialogV2.SelectorListener() {
            @Override
            public void onInputConfirmed(String companyName) {
                presenter.addCompany(companyName, cityCode,
                        cityName, areaCode, areaName);
            }

            @Override
            public void onCancel() {

            }
        });
        inputDialog.show();
    }

    /**
     * 定位成功
     *
     * @param location
     */
    public void onLocationSuccess(AMapLocation location) {
        // Kept so a later tap on the located city can return its name and code.
        this.location = location;
        // Updates the header model and notifies the adapter so the header rebinds.
        locationCity.setCitysName(location.getCity());
        headerAdapter.notifyDataSetChanged();

        if (TextUtils.isEmpty(currentCityName)) {
            currentCityName = location.getCity();
            currentCityView.setText(currentCityName);
        }
    }

    /**
     * 定位失败
     */
    public void onLocationFailed() {
        // This exact text is what the header binding checks to show failure and hide the city
        // view.
        locationCity.setCitysName("定位失败");
        headerAdapter.notifyDataSetChanged();
    }

    /**
     * 显示车企列表
     *
     * @param allAgentInfoList
     */
    public void showCompanies(List<CompanyEntity> allAgentInfoList) {
        // An empty list returns early, so the previous list, index and search source stay as they
        // were.
        if (allAgentInfoList.isEmpty()) {
            return;
        }

        // Sorting happens in place on the given list, filling pinyin and tags before anything is
        // copied.
        indexBar.getDataHelper().sortDatas(allAgentInfoList);
        // The search source keeps the sorted list itself, while the adapter gets its own copy
        // below.
        wholeCities = allAgentInfoList;

        companies = new ArrayList<>(allAgentInfoList);

        companyAdapter.replaceData(companies);
        // The wrapper is notified because it, not companyAdapter, is attached to the RecyclerView.
        headerAdapter.notifyDataSetChanged();

        // Beans are cleared before each load, so the index and sticky titles match the adapter rows.
        indexBeans.clear();
        indexBeans.addAll(companies);
        indexBar.setSourceDatas(indexBeans)
                .invalidate();
        // The decoration gets the same refilled list so sticky titles match the rows.
        suspensionDecoration.setDatas(indexBeans);
    }

    @Override
    public boolean onBackPressedImpl() {
        SystemKeyBordUtil.hideKeyboard(cityNameInput);
        getActivity().finish();

        return true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only touches on the full list hide the keyboard; returning false lets the list still
        // scroll.
        if (view == allCityRecyclerView) {
            SystemKeyBordUtil.hideKeyboard(cityNameInput);
        }

        return false;
    }
}
