/*
 * Shows the driver's order-dispatch settings inside a parent dialog and saves each change through
 * the presenter. The settings cover appointments and accepting orders while in service, going home
 * or by-way orders with a one-or-more order choice, relay, the RalriRo auto-grab switches, a
 * floating window, traffic-control times and order-accept levels. onResume asks the presenter to
 * load a SettingInfoVO, and renderSettingInfo paints the views from it using NoEvent setters, so
 * loading never triggers a save. User toggles reach onCheckedChanged or click handlers, which
 * change the view first and then call a presenter save tagged with an operator string. The
 * presenter calls back onOperatorChanged to apply follow-up UI, or onOperatorRefresh to flip that
 * control back. The presenter's cached getSettingInfo is the shared state, and most handlers undo
 * the toggle when it is still null.
 */
package order.setting;

import app.api.BaseApplication;

import api.ApiUrls;

import click.DebouncedClickListener;

import app.common.EmptyUtils;
import app.common.FloatWindowHelper;
import app.common.Logger2;
import app.common.PreferenceCache;
import app.common.ResUtils;
import com.briletia.lib.utils.SpanUtil;
import app.common.TextSpanUtils;

import app.mvp.injection.MvpFragment;

import app.text.AmountFormatter;

import app.tracking.EventTracker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kyleduo.switchbutton.SwitchButton;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.melberen.common.utils.AppExtKt;
import com.briletia.base.BaseActivity;
import com.briletia.car.driver.order.point.SelectAddressActivity;
import com.briletia.car.driver.order.point.SelectFromMapActivity;
import com.briletia.car.driver.order.setting.grab.AppointGrabOrderSettingActivity;
import com.briletia.car.driver.order.setting.ordersetting.OrderSettingPop;
import com.briletia.car.driver.order.setting.ordersetting.OrderSettingPresenter;
import com.briletia.car.driver.order.setting.traffcon.TrafficControlSettingActivity;
import com.briletia.car.driver.orderlib.R;
import com.briletia.driver.map.bean.T3Address;
import com.briletia.lib.common.dialog.CounterBaseDialog;
import com.briletia.lib.data.OnLineStatus;
import com.briletia.lib.data.entity.AddressEntity;
import com.briletia.lib.data.entity.BackDriverCarInfoEntity;
import com.briletia.lib.data.entity.BywayBrivoLixRule;
import com.briletia.lib.data.vo.ChangeLevelVO;
import com.briletia.lib.data.vo.SettingInfoVO;
import com.briletia.lib.event.UserEvent;
import com.briletia.lib.event.WorkEvent;

import order.binding.DialogOrderSettingBinding;

import floatwindow.FloatWindowManager;

import toast.ToastUtils;

import map.navi2.PopupTip;

import zalvovia.ZalvoViaDialogFragment;

import ui.dialog.CounterBottomSheetDialog;

import org.greenrobot.eventbus.EventBus;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderSettingItemFragment extends MvpFragment<OrderSettingPresenter> implements CompoundButton.OnCheckedChangeListener {

    public static final String TAG = "OrderSettingItemFragment";
    /**
     * Operator keys passed as the first argument of the presenter save calls and later received in
     * onOperatorRefresh and onOperatorChanged, which use them to pick the control to roll back or
     * update.
     */
    public static final String OPERATOR = "operator";
    public static final String SERVICE_OPERATOR = "serviceOperator";
    public static final String HOME_OPERATOR = "homeOperator";
    public static final String HOME_ONE_OPERATOR = "homeOneOperator";
    public static final String HOME_MORE_OPERATOR = "homeMoreOperator";
    public static final String REPLAY_OPERATOR = "replayOperator";
    public static final String CHANGE_OPERATOR = "changeOperator";
    public static final String AUTO_GRAB_OPERATOR = "ralriRoOperator";
    public static final String APPOINT_AUTO_GRAB_OPERATOR = "appointRalriRoOperator";
    public static final String BYWAY_OPERATOR = "bywayOperator";
    public SwitchButton relaySwitch;
    public RelativeLayout relayLayout;
    public SwitchButton appointSwitch;
    public ImageView appointServiceIcon;
    /**
     * Mirrors the accept-in-service icon, whose background is switched between the select and
     * select_not drawables alongside it; it is forced false whenever appointments are off or the
     * settings are not loaded.
     */
    public boolean appointServiceSelected = false;
    public RelativeLayout reservationCardLayout;
    public TextView reservationCardText;
    public SwitchButton goHomeSwitch;
    public TextView homeTipsText;
    public RelativeLayout homeAddressLayout;
    public TextView homeAddressText;
    public ConstraintLayout oneOrderHomeLayout;
    public ImageView oneOrderHomeIcon;
    public ConstraintLayout moreOrderHomeLayout;
    public ImageView moreOrderHomeIcon;
    /**
     * Also used as the super or general choice in by-way mode, which reuses the same two pickers.
     * renderHomeInfo and renderByWayInfo overwrite it from info.appointHomeType on each render.
     */
    public int homeOrderType = 0;   //0-一单到家，1-多单到家
    public ConstraintLayout receptionLayout;
    public RecyclerView changeRecycler;
    public RelativeLayout zalvoViaLayout;
    public OrderChangeAdapter changeAdapter;
    public OrderSettingPop tipsPop;
    /**
     * Starts true, so the appointment auto-grab rows stay hidden until renderSettingInfo reads
     * appoinRalriRoOn; it stays true when that value is null or -1.
     */
    public boolean appointRalriRoDisabled = true;
    public RelativeLayout closeDialogLayout;
    public BackDriverBindCarDialog backDriverDialog;
    public CounterBottomSheetDialog promptDialog;
    /**
     * Index of the accept-level item most recently toggled by selectChangeLevel; onOperatorRefresh
     * flips this item back when CHANGE_OPERATOR is refreshed.
     */
    public int selectedChangeIndex;

    // 全网控单
    public long limitStartTime;
    /**
     * Traffic-control window as millisecond timestamps, which SimpleDateFormat formats as dates. A
     * value of zero or less counts as unset, and updateTrafficControlText then leaves the shown
     * text alone.
     */
    public long limitEndTime;

    // 悬浮窗
    public PreferenceCache preferenceStore;
    /**
     * The switch and the "float_switch" flag in preferenceStore are changed together.
     * preferenceStore is created in onCreate, before initView reads it, and the flag is reset to
     * false whenever overlay permission is missing.
     */
    public SwitchButton floatWindowSwitch;
    public TextView floatWindowTitle;

    //全网控单
    public LinearLayout trafficControlLayout;
    public TextView trafficControlContent;

    // 抢单
    public RelativeLayout ralriRoLayout;
    public SwitchButton ralriRoSwitch;
    public AppCompatImageView ralriRoGuideIcon;
    public AppCompatImageView appointGuideIcon;
    public AppCompatImageView orderAcceptGuideIcon;
    /**
     * Help page URLs from the last render; an empty value hides the matching guide icon and makes
     * showFragment return without doing anything.
     */
    public String ralriRoGuideUrl;
    public String appointmentGuideUrl;
    public String orderAcceptGuideUrl;
    public TextView ralriRoDesc;

    public RelativeLayout appointRalriRoLayout;
    public SwitchButton appointRalriRoSwitch;
    public RelativeLayout appointRalriRoSettingLayout;

    /**
     * Set in afterViewCreate and used for the by-way and home-type views that have no findViewById
     * field of their own.
     */
    public DialogOrderSettingBinding binding;

    /**
     * Opens the shared web route on the bind-car URL with its title; the unbound-car bottom sheet
     * in renderSettingInfo uses this.
     */
    public static void openBindCarWeb() {
        ARouter.getInstance().build("/web/common")
                .withString("common_key_url", ApiUrls.getBindCarUrl())
                .withString("common_key_title", "绑车申请")
                .navigation();
    }

    /**
     * The arguments bundle is empty; the fragment takes all its data from the presenter.
     */
    public static OrderSettingItemFragment newInstance() {
        OrderSettingItemFragment fragment = new OrderSettingItemFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Two-column grid of accept levels. The adapter is created here and must exist before
     * initListeners, which registers the adapter's item click listener.
     */
    public final void initChangeList() {
        changeRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        changeRecycler.setHasFixedSize(true);
        changeRecycler.setNestedScrollingEnabled(true);
        changeAdapter = new OrderChangeAdapter(getActivity());
        changeRecycler.setAdapter(changeAdapter);
    }

    /**
     * The fragment itself listens to the relay, appointment, go-home, by-way, RalriRo and
     * appointment RalriRo switches and tells them apart by id in onCheckedChanged. rootView is
     * kept for the guide icons, which measure a layout inside it when clicked.
     */
    public final void initListeners(View rootView) {
        relaySwitch.setOnCheckedChangeListener(this);
        appointSwitch.setOnCheckedChangeListener(this);
        goHomeSwitch.setOnCheckedChangeListener(this);
        binding.sbGoByWay.setOnCheckedChangeListener(this);
        floatWindowSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // With no overlay permission the switch is set back off and the permission dialog
                // opens; the window is only shown later, in the overlay branch of onActivityResult
                // once permission is granted.
                if (isChecked) {
                    if (FloatWindowHelper.hasPermission(getContext())) {
                        floatWindowSwitch.setChecked(true);
                        preferenceStore.putBoolean("float_switch", Boolean.TRUE);
                        FloatWindowManager.INSTANCE.showOrHide(true);
                    } else {
                        floatWindowSwitch.setChecked(false);
                        showFloatPermissionDialog();
                    }
                } else {
                    FloatWindowManager.INSTANCE.showOrHide(false);
                    floatWindowSwitch.setChecked(false);
                    preferenceStore.putBoolean("float_switch", Boolean.FALSE);
                }
                // Reports the state after the branch, so a turn-on attempt without permission is
                // reported as "0".
                EventTracker.INSTANCE.event("B_FloatWindowClick", "selected", floatWindowSwitch.isChecked() ? "1" : "0").report();
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        appointServiceIcon.setOnClickListener(this::onAppointServiceClick);
        reservationCardText.setOnClickListener(v -> {
            // Taps caught by isFastClick are dropped but still passed to the click tracker; the
            // other click handlers in this class follow the same pattern.
            if (AppExtKt.isFastClick(v)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // 预约单优先卡使用
            EventTracker.INSTANCE.event("B_DriverPlatformIconClick", "button_name", "预约单优先卡").report();
            // On success the presenter's reply reaches onOrderUseSuccess, which turns the
            // appointment switch on and hides the card row.
            getPresenter().useEquityCard(1);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // One order to Home
        oneOrderHomeIcon.setOnClickListener(v -> {
            if (AppExtKt.isFastClick(v)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Acts only when the selection actually changes. The icons and homeOrderType are
            // updated before the save, and a HOME_ONE_OPERATOR refresh flips them back.
            if (homeOrderType != 0) {
                EventTracker.INSTANCE.event("B_HomeOrderTypeClick", "type", "0").report();
                homeOrderType = 0;
                oneOrderHomeIcon.setBackgroundResource(R.drawable.ic_appoint_select);
                moreOrderHomeIcon.setBackgroundResource(R.drawable.ic_appoint_select_not);
                setHomeOrderType(homeOrderType, HOME_ONE_OPERATOR);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // More order to Home
        moreOrderHomeIcon.setOnClickListener(v -> {
            if (AppExtKt.isFastClick(v)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Mirror of the one-order handler: it selects type 1 and saves with HOME_MORE_OPERATOR
            // so a rollback flips the right pair.
            if (homeOrderType != 1) {
                EventTracker.INSTANCE.event("B_HomeOrderTypeClick", "type", "1").report();
                homeOrderType = 1;
                oneOrderHomeIcon.setBackgroundResource(R.drawable.ic_appoint_select_not);
                moreOrderHomeIcon.setBackgroundResource(R.drawable.ic_appoint_select);
                setHomeOrderType(homeOrderType, HOME_MORE_OPERATOR);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        closeDialogLayout.setOnClickListener(this::onCloseClick);

        // Home address
        homeAddressLayout.setOnClickListener(this::onHomeAddressClick);

        // Order detect
        zalvoViaLayout.setOnClickListener(this::onDetectClick);

        // Order change
        changeAdapter.setOnItemClickListener((index, view, vo) -> onChangeItemSelected(index, view, vo));

        // 全网单控
        trafficControlLayout.setOnClickListener(this::onTrafficControlClick);

        // 抢单
        ralriRoSwitch.setOnCheckedChangeListener(this);

        // Guide icons open a help page over the dialog through showFragment, which needs rootView
        // to size the page.
        ralriRoGuideIcon.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showFragment(ralriRoGuideUrl, rootView);
            }
        });

        appointRalriRoSwitch.setOnCheckedChangeListener(this);

        appointRalriRoSettingLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                EventTracker.INSTANCE.trackEvent("B_109901000100602");
                // Opens the appointment auto-grab settings screen, passing an empty string as its
                // second argument.
                AppointGrabOrderSettingActivity.Companion.start(getContext(), "");
            }
        });

        appointGuideIcon.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                EventTracker.INSTANCE.trackEvent("B_AppointmentGuideClick");
                showFragment(appointmentGuideUrl, rootView);
            }
        });

        orderAcceptGuideIcon.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                EventTracker.INSTANCE.trackEvent("B_OrderAcceptGuideClick");
                showFragment(orderAcceptGuideUrl, rootView);
            }
        });

        binding.rlBywayAddress.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (getActivity() == null) return;
                // byWayAddressCountType 2 means the address can be changed with no counted limit,
                // so the selector opens at once. Otherwise the remaining count decides between a
                // confirm dialog and a toast.
                if (getPresenter().getSettingInfo().byWayAddressCountType == 2) {
                    openAddressSelect();
                    return;
                }
                int rest = getPresenter().getSettingInfo().byWayAddressCountRest;
                int count = getPresenter().getSettingInfo().byWayAddressCountTotal;
                // Type 1 labels the period as a day (日); any other type labels it as a month (月).
                String time = getPresenter().getSettingInfo().byWayAddressCountType == 1 ? "日" : "月";
                CounterBaseDialog.Builder builder = new CounterBaseDialog.Builder(getActivity());
                if (getPresenter().getSettingInfo() != null && rest != 0) {
                    List<String> lightTexts = Arrays.asList(
                            count + "次", rest + "次"
                    );
                    // Example: total 3, rest 1, type 1 gives "顺路单地址每日可修改3次，当日还剩1次机会…", with "3次"
                    // and "1次" highlighted in #FF8533.
                    String content = String.format("顺路单地址每%s可修改%s，当%s还剩%s机会，确认修改吗？",
                            time, count + "次", time, rest + "次");
                    builder.setContent(AmountFormatter.highlightAll(content, lightTexts, "#FF8533"));
                    builder.setCancelText(getString(R.string.cancel));
                    builder.setConfirmText(getString(R.string.sure));
                    // Binds to the listener's own private openAddressSelect below, which starts
                    // the address screen from this fragment so the chosen address returns to this
                    // fragment's onActivityResult.
                    builder.setConfirmListener(this::openAddressSelect);
                    builder.build();
                } else {
                    // Reached when rest is 0, meaning the period's changes are used up.
                    ToastUtils.show(String.format("您每%s的顺路单地址修改次数已用完", time));
                }
            }

            private void openAddressSelect() {
                SelectAddressActivity.Companion.startFromFragment(OrderSettingItemFragment.this);
            }
        });
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.dialog_order_setting_layout;
    }

    @Override
    public void afterViewCreate(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The binding must exist before initView, because initListeners reads binding.sbGoByWay
        // and binding.rlBywayAddress.
        binding = DialogOrderSettingBinding.bind(view);
        initView(view);
    }

    /**
     * Closes the hosting DialogFragment; when the parent is not a DialogFragment, nothing happens.
     */
    public final void dismiss() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof DialogFragment) {
            ((DialogFragment) parentFragment).dismiss();
        }
    }

    /**
     * Order matters here: the change list is built before initListeners attaches its item
     * listener, and the float-window state is read from preferenceStore, which onCreate has
     * already created.
     */
    public void initView(View view) {
        tipsPop = view.findViewById(R.id.pop_tips);
        closeDialogLayout = view.findViewById(R.id.rl_close_dialog);
        relaySwitch = view.findViewById(R.id.sb_relay);
        relayLayout = view.findViewById(R.id.rl_relay);
        appointSwitch = view.findViewById(R.id.sb_appoint);
        appointServiceIcon = view.findViewById(R.id.iv_appoint_on_service);
        reservationCardLayout = view.findViewById(R.id.rl_reservation_card);
        reservationCardText = view.findViewById(R.id.tv_reservation_card);
        goHomeSwitch = view.findViewById(R.id.sb_go_home);
        homeTipsText = view.findViewById(R.id.tv_home_tips);
        homeAddressLayout = view.findViewById(R.id.rl_home_address);
        homeAddressText = view.findViewById(R.id.tv_home_address);
        oneOrderHomeLayout = view.findViewById(R.id.cl_one_order_home);
        oneOrderHomeIcon = view.findViewById(R.id.iv_one_order_home);
        moreOrderHomeLayout = view.findViewById(R.id.cl_more_order_home);
        moreOrderHomeIcon = view.findViewById(R.id.iv_more_order_home);
        zalvoViaLayout = view.findViewById(R.id.rl_order_detect);
        receptionLayout = view.findViewById(R.id.ll_order_reception);
        changeRecycler = view.findViewById(R.id.rl_order_change);
        // 悬浮窗
        RelativeLayout floatWindowLayout = view.findViewById(R.id.key_float_window_layout);
        // The float-window row is an included generic item, so its title and switch are looked up
        // inside that row rather than the whole view.
        floatWindowTitle = floatWindowLayout.findViewById(R.id.ked_dialog_order_settings_item_title);
        floatWindowSwitch = floatWindowLayout.findViewById(R.id.ked_dialog_order_settings_item_btn);
        floatWindowTitle.setText("听单悬浮框");
        // Permission is checked on every view creation; if it has been lost, the stored flag is
        // cleared so the switch never shows on without permission.
        if (FloatWindowHelper.hasPermission(getContext())) {
            if (preferenceStore.getBoolean("float_switch")) {
                floatWindowSwitch.setChecked(true);
            } else {
                floatWindowSwitch.setChecked(false);
            }
        } else {
            preferenceStore.putBoolean("float_switch", Boolean.FALSE);
            floatWindowSwitch.setChecked(false);
        }
        EventTracker.INSTANCE.log("悬浮窗" + (floatWindowSwitch.isChecked() ? "开" : "关"));

        // 全网控单时间
        trafficControlLayout = view.findViewById(R.id.key_traffic_control_layout);
        trafficControlContent = view.findViewById(R.id.traffic_control_setting_content);

        ralriRoLayout = view.findViewById(R.id.rl_taxi_auto_grab);
        ralriRoSwitch = view.findViewById(R.id.sb_taxi_ralriro);
        ralriRoGuideIcon = view.findViewById(R.id.iv_miaodong_auto_grab);
        ralriRoDesc = view.findViewById(R.id.tv_taxi_auto_grab_desc);
        appointGuideIcon = view.findViewById(R.id.iv_miaodong_1);
        orderAcceptGuideIcon = view.findViewById(R.id.iv_miaodong_2);

        appointRalriRoLayout = view.findViewById(R.id.rl_appoint_auto_grab);
        appointRalriRoSwitch = view.findViewById(R.id.sb_appoint_auto_grab);
        appointRalriRoSettingLayout = view.findViewById(R.id.rl_appoint_auto_grab_setting);

        initChangeList();
        // 隐藏切换单
        relayLayout.setVisibility(View.GONE);
        initListeners(view);
        // The detect row is shown unless the online status is WAIT_ONLINE.
        if (OnLineStatus.WAIT_ONLINE == BaseApplication.getOnlineStatus()) {
            zalvoViaLayout.setVisibility(View.GONE);
        } else {
            zalvoViaLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The EventBus registration covers onCreate to onDestroy, which is wider than the view's
        // lifetime.
        EventBus.getDefault().register(this);
        preferenceStore = new PreferenceCache(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, for example after returning from the address, map or
        // traffic-control screens, so the render reflects the presenter's latest state.
        getPresenter().loadSettingInfo();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSettingInfo(UserEvent event) {
        // Events of type 6 carry an AddressEntity in obj1. It replaces the cached driverAddress
        // and the view is re-rendered without a network reload; before settings are loaded the
        // event is ignored.
        if (event.type == 6) {
            SettingInfoVO info = getPresenter().getSettingInfo();
            if (info != null) {
                info.driverAddress = (AddressEntity) event.obj1;
                renderSettingInfo(info);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 290 is the one openSelectFromMap uses. With no saved home address the result is
        // added; otherwise it edits the existing one.
        if (requestCode == 290 && resultCode == Activity.RESULT_OK && data != null) {
            T3Address t3Address = (T3Address) data.getSerializableExtra("intent_get_location_ok");
            if (t3Address == null || getPresenter().getSettingInfo() == null) {
                return;
            }
            if (getPresenter().getSettingInfo().driverAddress == null) {
                getPresenter().addAddress(t3Address);
            } else {
                getPresenter().editHomeAddress(t3Address);
            }
        } else if (requestCode == 293) {
            // The result code is not checked here; the grant is read directly from
            // Settings.canDrawOverlays, and below Android M this branch does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(getContext())) {
                    FloatWindowManager.INSTANCE.showOrHide(true);
                    floatWindowSwitch.setChecked(true);
                    preferenceStore.putBoolean("float_switch", Boolean.TRUE);
                }
            }
        } else if (requestCode == 289 && resultCode == Activity.RESULT_OK && data != null) {
            // Code 289 comes from onTrafficControlClick. The extras are keyed by string resources,
            // and missing extras default to 0, which updateTrafficControlText treats as unset.
            limitStartTime = data.getLongExtra(getString(R.string.traffic_control_intent_param_start), 0);
            limitEndTime = data.getLongExtra(getString(R.string.traffic_control_intent_param_end), 0);
            updateTrafficControlText();
        } else if (requestCode == 292 && resultCode == Activity.RESULT_OK && data != null) {
            // By-way destination result, read from the "intent_get_address_ok" extra and sent to
            // the presenter as an edit.
            T3Address t3Address = (T3Address) data.getSerializableExtra("intent_get_address_ok");
            if (t3Address == null || getPresenter().getSettingInfo() == null) {
                return;
            }
            getPresenter().editByWayAddress(t3Address);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The float-window switch has its own listener, so it never reaches this dispatch.
        int id = buttonView.getId();
        if (id == R.id.sb_relay) {
            updateRelay();
        } else if (id == R.id.sb_appoint) {
            onAppointSwitchChanged();
        } else if (id == R.id.sb_go_home) {
            onGoHomeSwitchChanged();
        } else if (id == R.id.sb_taxi_ralriro) {
            updateRalriRo();
        } else if (id == R.id.sb_appoint_auto_grab) {
            updateAppointRalriRo();
        } else if (id == R.id.sb_go_by_way) {
            onByWayClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    /**
     * Used when going home is turned on without a home address; confirming opens map selection
     * through openSelectFromMap.
     */
    public void showAddressLimitDialog(String msg) {
        if (getActivity() != null) {
            new CounterBaseDialog.Builder(getActivity())
                    .setContent(msg)
                    .setCancelText("取消")
                    .setConfirmText("设置")
                    .setConfirmListener(this::openSelectFromMap)
                    .build();
        }
    }

    /**
     * Used when by-way is turned on without a destination; confirming opens the address search
     * screen instead of the map.
     */
    public void showHomeAddressDialog(String msg) {
        if (getActivity() != null) {
            new CounterBaseDialog.Builder(getActivity())
                    .setContent(msg)
                    .setCancelText("取消")
                    .setConfirmText("设置")
                    .setConfirmListener(this::openAddressSelect)
                    .build();
        }
    }

    /**
     * Builds the pricing warning shown before by-way or going home is turned on. Each rule with
     * orderType 0 or 1 adds one orange line, other types are skipped, and null rules leave only
     * the base text.
     */
    public void showFareRuleDialog(boolean isByWay, List<BywayBrivoLixRule> rules) {
        String type = isByWay ? "顺路单" : "回家单";
        String item1 = isByWay ? "超级顺路" : "一单到家";
        String item2 = isByWay ? "一般顺路" : "多单到家";
        String content = String.format("开启%s后，采用%s计价规则，接单概率会下降，且订单不参与平台奖励计算（含保底奖励）", type, type);
        SpannableStringBuilder sb = SpannableStringBuilder.valueOf(content);
        if (rules != null) {
            sb.append("\n");
            for (BywayBrivoLixRule rule : rules) {
                if (rule != null && rule.getOrderType() != null) {
                    switch (rule.getOrderType()) {
                        case 0:
                            // The ratio is shown as a rounded percentage; for example a ratio of
                            // 0.855 becomes 85.5, which rounds to 86, giving "超级顺路: 计价规则 * 86%".
                            String desc1 = item1 + ": 计价规则 * " + (Math.round(rule.getRatio() * 100.0)) + "%";
                            sb.append("\n").append(SpanUtil.colorSpanOfString(desc1, 0, desc1.length(),
                                    ResourcesCompat.getColor(getResources(), R.color.color_ff8533, null)));
                            break;
                        case 1:
                            String desc2 = item2 + ": 计价规则 * " + (Math.round(rule.getRatio() * 100.0)) + "%";
                            sb.append("\n").append(SpanUtil.colorSpanOfString(desc2, 0, desc2.length(),
                                    ResourcesCompat.getColor(getResources(), R.color.color_ff8533, null)));
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        // For by-way, onByWayClick has already set the switch back off before querying the rules,
        // so "继续设置" runs updateHomeSwitch(true), which turns it on again and saves. Cancelling
        // leaves it off.
        new CounterBottomSheetDialog.Builder(getActivity())
                .setTitle(String.format("%s开启提醒", type))
                .setContent(sb)
                .setCancelable(true)
                .setPositiveText("继续设置")
                .setOnPositiveClick(() -> retryHomeSwitch(isByWay))
                .show();
    }

    private void retryHomeSwitch(boolean isByWay) {
        updateHomeSwitch(isByWay);
    }

    /**
     * Flips the switch without firing its listener and then saves through the matching update
     * method.
     */
    public final void updateHomeSwitch(boolean isByWay) {
        if (isByWay) {
            binding.sbGoByWay.setCheckedNoEvent(!binding.sbGoByWay.isChecked());
            updateByWay();
        } else {
            binding.sbGoHome.setCheckedNoEvent(!binding.sbGoHome.isChecked());
            updateGoHome();
        }
    }

    /**
     * Measures the item layout's height at click time and passes it to the help page. The page is
     * added on top of fragment_container, not swapped in, with a right-enter animation.
     */
    public final void showFragment(String url, View rootView) {
        if (TextUtils.isEmpty(url)) return;
        int itemLayoutHeight = rootView.findViewById(R.id.order_item_layout).getHeight();
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.anim_right_enter, 0);
        transaction.add(R.id.fragment_container,
                OrderSettingHelpFragment.Companion.create(url, itemLayoutHeight));
        // commitAllowingStateLoss lets the transaction go through even after state has been saved,
        // instead of throwing.
        transaction.commitAllowingStateLoss();
    }

    public void showBackDriverDialog(BackDriverCarInfoEntity entity) {
        // Avoids stacking a second car-check dialog while one is already showing.
        if (backDriverDialog != null && backDriverDialog.isVisible()) {
            return;
        }
        if (getActivity() != null) {
            (backDriverDialog = BackDriverBindCarDialog.Companion.create(getActivity(),
                    entity.getCarUrl(),
                    String.format("你已较长时间未出车，请确认当前所驾驶车辆是否为【%1$s】【%2$s】【%3$s】",
                            entity.getPlateNum(), entity.getCarBrand(), entity.getCarLevelName())
            )).setDismissAction(() -> onCarCheckCancel());
            // Dismissing the dialog closes the settings dialog, its confirm action opens the
            // bind-car web page, and its cancel action asks the presenter to bind the back-driver
            // car.
            backDriverDialog.setConfirmAction(() -> openBindCarWebAction());
            backDriverDialog.setCancelAction(() -> onCarCheckSure());
        }
    }

    /**
     * Saves appointment on or off together with the in-service flag, which is forced to 0 when
     * turning off. For example, off with service selected sends (0, 0), and on with service
     * selected sends (1, 1).
     */
    public final void onAppointSwitchChanged() {
        // 数据未加载成功就不操作
        if (getPresenter().getSettingInfo() == null) {
            // The switch is set back without an event, so this does not re-enter onCheckedChanged.
            appointSwitch.setCheckedNoEvent(!appointSwitch.isChecked());
            return;
        }

        int operate = appointSwitch.isChecked() ? 1 : 0;
        int operateAppoint = appointServiceSelected ? 1 : 0;
        operateAppoint = operate == 0 ? 0 : operateAppoint;

        getPresenter().saveSettings(OPERATOR, operate, operateAppoint, null, null, null, null, null);

        EventTracker.INSTANCE.event("B_OpenAppointment", "selected", appointSwitch.isChecked() ? "1" : "0").report();
    }

    /**
     * Same null guard as the appointment switch, then it hands off to updateGoHome.
     */
    public final void onGoHomeSwitchChanged() {
        // 数据未加载成功就不操作
        if (getPresenter().getSettingInfo() == null) {
            goHomeSwitch.setCheckedNoEvent(!goHomeSwitch.isChecked());
            return;
        }
        updateGoHome();
    }

    private void onAppointServiceClick(View v) {
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // The icon is toggled first; updateAppointService may then reset it when appointments are
        // off.
        if (appointServiceSelected) {
            appointServiceSelected = false;
            appointServiceIcon.setBackgroundResource(R.drawable.ic_appoint_select_not);
        } else {
            appointServiceSelected = true;
            appointServiceIcon.setBackgroundResource(R.drawable.ic_appoint_select);
        }
        updateAppointService();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onTrafficControlClick(View v) {
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Passes the current window and request code 289; the chosen times come back through
        // onActivityResult.
        TrafficControlSettingActivity.newInstance(getActivity(), limitStartTime, limitEndTime, 289);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onCloseClick(View v) {
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * In-service acceptance can only be saved while appointments are on. Otherwise the selection
     * is reset, so the icon can never stay selected with appointments off.
     */
    public final void updateAppointService() {
        // 数据未加载成功就不操作
        if (getPresenter().getSettingInfo() == null) {
            appointServiceSelected = false;
            appointServiceIcon.setBackgroundResource(R.drawable.ic_appoint_select_not);
            return;
        }
        if (appointSwitch.isChecked()) {
            int operate = appointServiceSelected ? 1 : 0;
            getPresenter().saveSettings(SERVICE_OPERATOR, null, operate, null, null, null, null, null);
            EventTracker.INSTANCE.event("B_AcceptInService", "selected", operate + "").report();
        } else {
            appointServiceSelected = false;
            appointServiceIcon.setBackgroundResource(R.drawable.ic_appoint_select_not);
        }
    }

    private void onHomeAddressClick(View v) {
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (getActivity() == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // When editing is not limited, the map opens straight away. Otherwise canSetBackHome and
        // the remaining count addressRestNumV2 decide between a confirm dialog and the can't-set
        // toast.
        if (!getPresenter().getSettingInfo().addressEditLimit) {
            openSelectFromMap();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (getPresenter().canSetBackHome()) {
            CounterBaseDialog.Builder builder = new CounterBaseDialog.Builder(getActivity());
            if (getPresenter().getSettingInfo() == null || getPresenter().getSettingInfo().addressRestNumV2 == null
                    || getPresenter().getSettingInfo().addressRestNumV2 == 0) {
                showCanNotSetMsg();
            } else {
                int num = getPresenter().getSettingInfo().addressRestNumV2;
                int total = getPresenter().getSettingInfo().addressTotalNum;
                // Highlights "total次" and "num次" inside the server's noticeMsg; for example, total
                // 5 and num 2 highlight "5次" and "2次".
                builder.setContent(AmountFormatter.highlightAll(getPresenter().getSettingInfo().noticeMsg,
                        Arrays.asList(total + "次", num + "次"), "#FF8533"));
                builder.setCancelText(getString(R.string.cancel));
                builder.setConfirmText(getString(R.string.sure));
                builder.setConfirmListener(this::openSelectFromMap);
                builder.build();
            }
        } else {
            showCanNotSetMsg();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void dismissSelf() {
        dismiss();
    }

    private void onDetectClick(View v) {
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Shows the detect dialog on the activity's fragment manager, then closes this settings
        // dialog 100 ms later through a post on the row view, so both run on the main thread.
        ZalvoViaDialogFragment.newInstance().show(getActivity().getSupportFragmentManager(), ZalvoViaDialogFragment.TAG);
        zalvoViaLayout.postDelayed(this::dismissSelf, 100);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void updateRelay() {
        // 数据未加载成功就不操作
        if (getPresenter().getSettingInfo() == null) {
            relaySwitch.setCheckedNoEvent(!relaySwitch.isChecked());
            return;
        }
        // The relay value goes in the fifth slot of saveSettings; the other slots stay null.
        int operate = relaySwitch.isChecked() ? 1 : 0;
        getPresenter().saveSettings(REPLAY_OPERATOR, null, null, null, null, operate, null, null);
    }

    public final void updateRalriRo() {
        if (getPresenter().getSettingInfo() == null) {
            ralriRoSwitch.setCheckedNoEvent(!ralriRoSwitch.isChecked());
            return;
        }
        // The auto-grab value goes in the last slot of saveSettings.
        int operate = ralriRoSwitch.isChecked() ? 1 : 0;
        EventTracker.INSTANCE.event("B_RalriRoClick", "click_content", ralriRoSwitch.isChecked() ? "打开" : "关闭");
        getPresenter().saveSettings(AUTO_GRAB_OPERATOR, null, null, null, null, null, null, operate);
    }

    public final void updateAppointRalriRo() {
        if (getPresenter().getSettingInfo() == null) {
            appointRalriRoSwitch.setCheckedNoEvent(!appointRalriRoSwitch.isChecked());
            return;
        }
        // Uses saveSettingsFull, which has a ninth slot for the appointment auto-grab value.
        int operate = appointRalriRoSwitch.isChecked() ? 1 : 0;
        EventTracker.INSTANCE.event("B_109901000100502", "click_content", appointRalriRoSwitch.isChecked() ? "打开" : "关闭");
        getPresenter().saveSettingsFull(APPOINT_AUTO_GRAB_OPERATOR, null, null, null, null, null, null, null, operate, null);
    }

    public final void updateByWay() {
        // Expects settings to be loaded, which onByWayClick checks before calling. With no
        // destination set, the switch is reverted and the address prompt opens.
        if (getPresenter().getSettingInfo().driverAddress == null) {
            binding.sbGoByWay.setCheckedNoEvent(!binding.sbGoByWay.isChecked());
            showHomeAddressDialog("您还未设置顺路单目的地");
            return;
        }
        int operate = binding.sbGoByWay.isChecked() ? 1 : 0;    //1-打开，0-关闭
        // When appointHomeTypeSwitch is 1 the type is forced to 1 (more orders); for example,
        // homeOrderType 0 still sends 1.
        int type = getPresenter().getSettingInfo().appointHomeTypeSwitch == 1 ? 1 : homeOrderType; //0-一单到家，1-多单到家
        getPresenter().saveByWayOn(BYWAY_OPERATOR, operate, type);
    }

    public final void updateGoHome() {
        // With no home address the switch is reverted and the map prompt is shown. The event below
        // is reported in both cases, using the switch state after any revert.
        if (getPresenter().getSettingInfo().driverAddress == null) {
            goHomeSwitch.setCheckedNoEvent(!goHomeSwitch.isChecked());
            showAddressLimitDialog("您还未设置家庭地址");
        } else {
            int operate = goHomeSwitch.isChecked() ? 1 : 0;
            // Same rule as by-way: appointHomeTypeSwitch 1 forces type 1 no matter what the picker
            // shows.
            int type = getPresenter().getSettingInfo().appointHomeTypeSwitch == 1 ? 1 : homeOrderType;
            getPresenter().saveSettings(HOME_OPERATOR, null, null, operate, type, null, null, null);
        }
        EventTracker.INSTANCE.event("B_HomeOrderClick", "click_content", goHomeSwitch.isChecked() ? "打开" : "关闭")
                .put("home_order_type", homeOrderType == 0 ? "一单到家" : "多单到家").report();
    }

    public final void onByWayClick() {
        if (getPresenter().getSettingInfo() == null) {
            binding.sbGoByWay.setCheckedNoEvent(!binding.sbGoByWay.isChecked());
            return;
        }
        // Turning on does not save right away. The switch goes back off and the presenter fetches
        // the pricing rules for the confirm dialog in showFareRuleDialog. Turning off saves
        // directly.
        if (binding.sbGoByWay.isChecked()) {
            binding.sbGoByWay.setCheckedNoEvent(!binding.sbGoByWay.isChecked());
            getPresenter().queryBywayBrivoLix(true);
        } else {
            // 直接关掉，不用提示
            updateByWay();
        }
    }

    public final void showFloatPermissionDialog() {
        new CounterBaseDialog.Builder(getActivity())
                .setContent("开启悬浮窗权限，当应用退至后台时保证您能够继续查看接单状态")
                .setCancelText("取消")
                .setConfirmText("去设置")
                .setConfirmListener(this::requestOverlayPermission)
                .build();
    }

    public final void requestOverlayPermission() {
        // 跳转授权
        FloatWindowHelper.requestPermission(BaseApplication.getAppInstance(), this);
    }

    @SuppressLint("SetTextI18n")
    public final void updateTrafficControlText() {
        // Both ends must be positive. The text is "start separator end", each formatted with the
        // pattern held in a string resource.
        if (limitStartTime > 0 && limitEndTime > 0) {
            Format formatter = new SimpleDateFormat(getString(R.string.traffic_control_order_setting_show), Locale.getDefault());
            trafficControlContent.setText(formatter.format(limitStartTime) + " " + getString(R.string.traffic_control_order_setting_show_line) + " "
                    + formatter.format(limitEndTime));
        }
    }

    public void closeDialog() {
        dismiss();
    }

    private void onChangeLevelConfirm(ChangeLevelVO vo, int index) {
        selectChangeLevel(vo, index);
    }

    private void onChangeItemSelected(int index, View view, ChangeLevelVO vo) {
        // Turning off a selected item that has a closeHint asks for confirmation first; any other
        // tap toggles the item directly.
        if (EmptyUtils.isNotEmptyString(vo.closeHint) && vo.selected) {
            new CounterBaseDialog.Builder(getActivity())
                    .setContent(vo.closeHint)
                    .setCancelText("再想想")
                    .setConfirmText("确认关闭")
                    .setConfirmListener(() -> onChangeLevelConfirm(vo, index))
                    .build();
            return;
        }
        selectChangeLevel(vo, index);
    }

    /**
     * Returns a null Unit because the adapter's tip callback is a Kotlin function type.
     */
    private Unit onChangeItemClick(Integer itemPosition, View view) {
        showTipsAt(itemPosition, view);
        return null;
    }

    public final void selectChangeLevel(ChangeLevelVO vo, int index) {
        // A null item, missing data or an out-of-range index leaves everything unchanged.
        if (vo == null) return;

        List<ChangeLevelVO> changeLevelVOS = changeAdapter.getData();
        if (changeLevelVOS == null) {
            return;
        }
        if (index < 0 || index >= changeLevelVOS.size()) return;
        // The index is stored before the flip so onOperatorRefresh can undo this exact item if the
        // save is rolled back.
        selectedChangeIndex = index;
        vo.selected = !vo.selected;
        // Reported after the flip, so "selected" carries the new state.
        trackOrderAccept(vo);
        changeAdapter.notifyDataSetChanged();
        getPresenter().saveSettings(CHANGE_OPERATOR, null, null, null, null, null, vo, null);
        // After turning off an item with tips, the popup is shown over it. findViewByPosition
        // gives null for an item that is off screen, and showTipsAt then does nothing.
        if (!TextUtils.isEmpty(vo.tips) && !vo.selected) {
            showTipsAt(index, changeRecycler.getLayoutManager().findViewByPosition(index));
        } else {
            tipsPop.hide();
        }
    }

    private Unit onCarCheckCancel() {
        closeDialog();
        return null;
    }

    /**
     * Wired as the car-check dialog's cancel action; it asks the presenter to bind the back-driver
     * car.
     */
    private Unit onCarCheckSure() {
        presenter.bindBackDriverCar();
        return null;
    }

    /**
     * Same navigation as openBindCarWeb, but returns Unit so it can serve as the Kotlin confirm
     * action.
     */
    public static Unit openBindCarWebAction() {
        ARouter.getInstance().build("/web/common")
                .withString("common_key_url", ApiUrls.getBindCarUrl())
                .withString("common_key_title", "绑车申请")
                .navigation();
        return null;
    }

    public final void showTipsAt(int index, View itemView) {
        if (itemView != null) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tipsPop.getLayoutParams();
            // Places the popup three quarters of the way down the item; for example, an item with
            // top 200 and height 120 gives a top margin of 290.
            int footHeight = itemView.getHeight() * 3 / 4;
            layoutParams.topMargin = itemView.getTop() + footHeight;
            tipsPop.setLayoutParams(layoutParams);
            tipsPop.show();
            tipsPop.setContent(changeAdapter.getTipText(index));
            // Even indices get an anchor of 0.1 and odd ones 0.8, which match the left and right
            // columns of the two-column grid when each item takes one cell.
            if (index % 2 == 0) {
                tipsPop.setAnchorPos(1, 0.1f);
            } else {
                tipsPop.setAnchorPos(1, 0.8f);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public void renderSettingInfo(SettingInfoVO info) {
        // When the driver must confirm or bind a car, only that prompt is handled and the rest of
        // the render is skipped. backType 1 loads car data; any other value shows the bind sheet
        // and closes the settings dialog.
        if (info != null && info.backDriver) {   // 弹框提示绑定车辆
            if (info.backType == 1) {
                presenter.loadBackDriverCar();
            } else {
                if (promptDialog != null && promptDialog.isVisible()) {
                    return;
                }
                if (getActivity() != null) {
                    promptDialog = new CounterBottomSheetDialog.Builder(getActivity())
                            .setTitle("你尚未绑定车辆，是否立即绑定？")
                            .setNegativeText("稍后")
                            .setNegativeBackground(R.drawable.shape_white_radius_12dp_gray_stroke)
                            .setPositiveText("是")
                            .setOnPositiveClick(() -> openBindCarWeb())
                            .show();

                }
                closeDialog();
            }
            return;
        }
        // 预约
        appointSwitch.setCheckedImmediatelyNoEvent((info.appointOn == 1) ? true : false);
        if (info.appointServiceOn == 1) {
            appointServiceSelected = true;
            appointServiceIcon.setBackgroundResource(R.drawable.ic_appoint_select);
        } else {
            appointServiceSelected = false;
            appointServiceIcon.setBackgroundResource(R.drawable.ic_appoint_select_not);
        }
        // 切换单
        relaySwitch.setCheckedImmediatelyNoEvent(info.relayOn == 1);

        // 顺路单
        if (info.byWayOn != null) {
            renderByWayInfo(info);
            renderHomeTypeViews(info, info.byWayOn == 1);
            binding.tvOneOrderHome.setText("超级顺路");
            binding.tvOneOrderHomeDesc.setText("听单时间更长，单量比一般顺路少，离目的地更近");
            binding.tvMoreOrderHome.setText("一般顺路");
            binding.tvMoreOrderHomeDesc.setText("听单时间长，单量比超级顺路多");
        } else {
            // 回家
            renderHomeInfo(info);
            renderHomeTypeViews(info, info.appointHomeOn == 1);
            binding.tvOneOrderHome.setText("一单到家");
            binding.tvOneOrderHomeDesc.setText("一单到家附近，接单概率比多单到家低");
            binding.tvMoreOrderHome.setText("多单到家");
            binding.tvMoreOrderHomeDesc.setText("一多单靠近家附近，接单概率比一单到家高，建议离家较远时选择");
        }


        // 预约单优先卡
        if (info.hasReservationCard) {
            EventTracker.INSTANCE.trackEvent("B_MeritCardExposure");
            reservationCardLayout.setVisibility(View.VISIBLE);
        } else {
            reservationCardLayout.setVisibility(View.GONE);
        }

        // 改接单请求
        List<ChangeLevelVO> orderAcceptList = info.orderAcceptList;
        // A null or empty list leaves the reception section and the adapter as they were.
        if (orderAcceptList != null && orderAcceptList.size() > 0) {
            EventTracker.INSTANCE.trackEvent("B_OrderAcceptExposure");
            receptionLayout.setVisibility(View.VISIBLE);
            changeAdapter.setData(info.orderAcceptList);
        }
        // With no limitOrder the traffic row keeps its current visibility and times.
        if (info.limitOrder != null) {
            if (info.limitOrder.isShow) {
                trafficControlLayout.setVisibility(View.VISIBLE);
            } else {
                trafficControlLayout.setVisibility(View.GONE);
            }
            limitStartTime = info.limitOrder.limitStartTime;
            limitEndTime = info.limitOrder.limitEndTime;
            updateTrafficControlText();
        }

        ralriRoGuideUrl = info.ralriRoGuideUrl;
        appointmentGuideUrl = info.appointmentGuideUrl;
        orderAcceptGuideUrl = info.orderAcceptGuideUrl;
        // ralriRoOn null or -1 hides the row; only 1 means on.
        ralriRoLayout.setVisibility(info.ralriRoOn != null && info.ralriRoOn != -1 ? View.VISIBLE : View.GONE);
        ralriRoSwitch.setCheckedImmediatelyNoEvent(info.ralriRoOn != null && info.ralriRoOn == 1);
        // The cancel-count text is refreshed only while the auto-grab row is visible.
        if (ralriRoLayout.getVisibility() == View.VISIBLE) {
            EventTracker.INSTANCE.trackEvent("B_RalriRoExposure");
            renderCancelCount(info);
        }
        ralriRoGuideIcon.setVisibility(TextUtils.isEmpty(ralriRoGuideUrl) ? View.GONE : View.VISIBLE);
        appointGuideIcon.setVisibility(TextUtils.isEmpty(appointmentGuideUrl) ? View.GONE : View.VISIBLE);
        orderAcceptGuideIcon.setVisibility(TextUtils.isEmpty(orderAcceptGuideUrl) ? View.GONE : View.VISIBLE);

        appointRalriRoDisabled = info.appoinRalriRoOn == null || info.appoinRalriRoOn == -1;
        appointRalriRoSwitch.setCheckedImmediatelyNoEvent(info.appoinRalriRoOn != null && info.appoinRalriRoOn == 1);
        // The appointment auto-grab rows appear only when appointments are on and the feature is
        // not disabled; onOperatorChanged applies the same rule after an appointment save.
        if (info.appointOn == 1) {
            if (!appointRalriRoDisabled) {
                EventTracker.INSTANCE.trackEvent("B_109901000100501");
            }
            appointRalriRoLayout.setVisibility(appointRalriRoDisabled ? View.GONE : View.VISIBLE);
            appointRalriRoSettingLayout.setVisibility(appointRalriRoDisabled ? View.GONE : View.VISIBLE);
        } else {
            appointRalriRoLayout.setVisibility(View.GONE);
            appointRalriRoSettingLayout.setVisibility(View.GONE);
        }

        // 首次布局完成后展示一次派单提示
        if (!PreferenceCache.getInstance().getBoolean("show_dispatch_tip")) {
            changeRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    PreferenceCache.getInstance().putBoolean("show_dispatch_tip", Boolean.TRUE);
                    int firstTipIndex = changeAdapter.findFirstTipIndex();
                    View tipView = changeRecycler.getLayoutManager().findViewByPosition(firstTipIndex);
                    showTipsAt(firstTipIndex, tipView);
                    changeRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }

        // Replaced on each render, so tip clicks always go through onChangeItemClick.
        changeAdapter.setOnTipClickListener((integer, view) -> onChangeItemClick(integer, view));
    }

    /**
     * Undoes the view change made before a save for the given operator. Home and by-way rollbacks
     * also clear "orderHomeBack" and post WorkEvent(1003).
     */
    public void onOperatorRefresh(String operator) {
        if (TextUtils.equals(OPERATOR, operator)) {
            appointSwitch.setCheckedNoEvent(!appointSwitch.isChecked());
        } else if (TextUtils.equals(SERVICE_OPERATOR, operator)) {
            appointServiceSelected = false;
            appointServiceIcon.setBackgroundResource(R.drawable.ic_appoint_select_not);
        } else if (TextUtils.equals(HOME_OPERATOR, operator)) {
            goHomeSwitch.setCheckedNoEvent(!goHomeSwitch.isChecked());
            preferenceStore.putBoolean("orderHomeBack", Boolean.FALSE);
            EventBus.getDefault().post(new WorkEvent(1003));
        } else if (TextUtils.equals(REPLAY_OPERATOR, operator)) {
            relaySwitch.setCheckedNoEvent(!relaySwitch.isChecked());
        } else if (TextUtils.equals(HOME_ONE_OPERATOR, operator)) {
            // Inverts the current picker; for example, type 0 becomes 1 and the more-order icon is
            // selected again.
            if (homeOrderType == 0) {
                homeOrderType = 1;
                oneOrderHomeIcon.setBackgroundResource(R.drawable.ic_appoint_select_not);
                moreOrderHomeIcon.setBackgroundResource(R.drawable.ic_appoint_select);
            } else {
                homeOrderType = 0;
                oneOrderHomeIcon.setBackgroundResource(R.drawable.ic_appoint_select);
                moreOrderHomeIcon.setBackgroundResource(R.drawable.ic_appoint_select_not);
            }
        } else if (TextUtils.equals(HOME_MORE_OPERATOR, operator)) {
            if (homeOrderType == 1) {
                homeOrderType = 0;
                oneOrderHomeIcon.setBackgroundResource(R.drawable.ic_appoint_select);
                moreOrderHomeIcon.setBackgroundResource(R.drawable.ic_appoint_select_not);
            } else {
                homeOrderType = 1;
                oneOrderHomeIcon.setBackgroundResource(R.drawable.ic_appoint_select_not);
                moreOrderHomeIcon.setBackgroundResource(R.drawable.ic_appoint_select);
            }
        } else if (TextUtils.equals(CHANGE_OPERATOR, operator)) {
            List<ChangeLevelVO> changeLevelVOS = changeAdapter.getData();
            if (changeLevelVOS == null) {
                return;
            }
            // If the list has changed size since the toggle, an out-of-range index is ignored.
            if (selectedChangeIndex < 0 || selectedChangeIndex >= changeLevelVOS.size())
                return;
            changeLevelVOS.get(selectedChangeIndex).selected = !changeLevelVOS.get(selectedChangeIndex).selected;
            changeAdapter.notifyDataSetChanged();
        } else if (TextUtils.equals(APPOINT_AUTO_GRAB_OPERATOR, operator)) {
            appointRalriRoSwitch.setCheckedNoEvent(!appointRalriRoSwitch.isChecked());
        } else if (TextUtils.equals(BYWAY_OPERATOR, operator)) {
            binding.sbGoByWay.setCheckedNoEvent(!binding.sbGoByWay.isChecked());
            preferenceStore.putBoolean("orderHomeBack", Boolean.FALSE);
            EventBus.getDefault().post(new WorkEvent(1003));
        }
    }

    /**
     * Shows the message first when it is not null. The operator must not be null, because a switch
     * on a String dereferences it.
     */
    public void onOperatorChanged(String operator, String msg) {
        if (msg != null) {
            ToastUtils.show(msg);
        }
        switch (operator) {
            case OPERATOR:
                // When appointments are on, the auto-grab rows follow appointRalriRoDisabled. When
                // they are off, in-service acceptance is cleared and the settings are reloaded.
                if (appointSwitch.isChecked()) {
                    appointRalriRoLayout.setVisibility(appointRalriRoDisabled ? View.GONE : View.VISIBLE);
                    appointRalriRoSettingLayout.setVisibility(appointRalriRoDisabled ? View.GONE : View.VISIBLE);
                } else {
                    appointServiceSelected = false;
                    appointServiceIcon.setBackgroundResource(R.drawable.ic_appoint_select_not);
                    appointRalriRoLayout.setVisibility(View.GONE);
                    appointRalriRoSettingLayout.setVisibility(View.GONE);
                    getPresenter().loadSettingInfo();
                }
                break;
            case HOME_ONE_OPERATOR:
            case HOME_MORE_OPERATOR:
                if (homeOrderType == 1) {
                    oneOrderHomeIcon.setBackgroundResource(R.drawable.ic_appoint_select_not);
                    moreOrderHomeIcon.setBackgroundResource(R.drawable.ic_appoint_select);
                } else {
                    oneOrderHomeIcon.setBackgroundResource(R.drawable.ic_appoint_select);
                    moreOrderHomeIcon.setBackgroundResource(R.drawable.ic_appoint_select_not);
                }
                break;
            case HOME_OPERATOR:
                // After a home or by-way save, the picker section is re-rendered against the new
                // switch state.
                EventBus.getDefault().post(new WorkEvent(1003));
                renderHomeTypeViews(presenter.getSettingInfo(), goHomeSwitch.isChecked());
                break;
            case BYWAY_OPERATOR:
                EventBus.getDefault().post(new WorkEvent(1003));
                renderHomeTypeViews(presenter.getSettingInfo(), binding.sbGoByWay.isChecked());
                break;
            case REPLAY_OPERATOR:
                if (!relaySwitch.isChecked()) {
                    relaySwitch.setCheckedNoEvent(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the home title in place of the by-way title and copies the server's switch and type.
     * Without an address, the tips and address rows hide, "orderHomeBack" is cleared and
     * WorkEvent(1003) is posted.
     */
    public final void renderHomeInfo(SettingInfoVO info) {
        binding.clHomeTitle.setVisibility(View.VISIBLE);
        binding.clBywayTitle.setVisibility(View.GONE);
        goHomeSwitch.setCheckedImmediatelyNoEvent((info.appointHomeOn == 1) ? true : false);
        homeOrderType = info.appointHomeType;
        if (info.driverAddress == null) {
            homeTipsText.setVisibility(View.GONE);
            homeAddressLayout.setVisibility(View.GONE);
            preferenceStore.putBoolean("orderHomeBack", Boolean.FALSE);
            EventBus.getDefault().post(new WorkEvent(1003));
        } else {
            homeAddressLayout.setVisibility(View.VISIBLE);
            // An empty title keeps whatever text the row already shows.
            if (!TextUtils.isEmpty(info.driverAddress.getAddressTitle())) {
                homeAddressText.setText(info.driverAddress.getAddressTitle());
            }
            if (info.appointHomeOn == 1) {
                homeTipsText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the more-order tip when appointHomeTypeSwitch is 1 and then hides the pickers. With no
     * address or the feature off the pickers are also hidden; otherwise they show, with
     * homeOrderType selected.
     */
    public final void renderHomeTypeViews(SettingInfoVO info, boolean isOn) {
        if (info.appointHomeTypeSwitch == 1) {
            binding.tvMoreOrderTips.setVisibility(View.VISIBLE);
        } else {
            binding.tvMoreOrderTips.setVisibility(View.GONE);
        }
        if (info.driverAddress == null || !isOn) {
            binding.clOneOrderHome.setVisibility(View.GONE);
            binding.clMoreOrderHome.setVisibility(View.GONE);
            homeTipsText.setVisibility(View.GONE);
        } else {
            if (info.appointHomeTypeSwitch == 1) {  //展示多单提醒，隐藏homeType选择器
                binding.clOneOrderHome.setVisibility(View.GONE);
                binding.clMoreOrderHome.setVisibility(View.GONE);
                homeTipsText.setVisibility(View.GONE);
            } else {
                binding.clOneOrderHome.setVisibility(View.VISIBLE);
                binding.clMoreOrderHome.setVisibility(View.VISIBLE);
                homeTipsText.setVisibility(View.VISIBLE);
                if (homeOrderType == 1) {
                    oneOrderHomeIcon.setBackgroundResource(R.drawable.ic_appoint_select_not);
                    moreOrderHomeIcon.setBackgroundResource(R.drawable.ic_appoint_select);
                } else {
                    oneOrderHomeIcon.setBackgroundResource(R.drawable.ic_appoint_select);
                    moreOrderHomeIcon.setBackgroundResource(R.drawable.ic_appoint_select_not);
                }
            }
        }
    }

    public final void renderByWayInfo(SettingInfoVO info) {
        binding.clHomeTitle.setVisibility(View.GONE);
        binding.clBywayTitle.setVisibility(View.VISIBLE);
        homeOrderType = info.appointHomeType;
        // The remaining count shows as "今日剩余N次"; tapping it shows the daily total in a popup.
        binding.sbGoByWay.setCheckedImmediatelyNoEvent(info.byWayOn == 1);
        String desc = "今日剩余" + info.byWayCountRest + "次";
        binding.tvBywayLeftCount.setText(desc);
        binding.tvBywayLeftCount.setOnClickListener(new DebouncedClickListener() {
            // The listener captures this render's info, so the total it shows is from the latest
            // render.
            @Override
            public void onDebouncedClick(View v) {
                showByWayCountTip(info.byWayCountTotal);
            }
        });
        // Handles a missing destination the same way as renderHomeInfo: the address row hides,
        // "orderHomeBack" is cleared and WorkEvent(1003) is posted.
        if (info.driverAddress == null) {
            binding.rlBywayAddress.setVisibility(View.GONE);
            preferenceStore.putBoolean("orderHomeBack", Boolean.FALSE);
            EventBus.getDefault().post(new WorkEvent(1003));
        } else {
            binding.rlBywayAddress.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(info.driverAddress.getAddressTitle())) {
                binding.tvBywayAddress.setText(info.driverAddress.getAddressTitle());
            }
        }
    }

    public final void showCanNotSetMsg() {
        // Shows nothing when settings are not loaded or the server message is empty.
        if (getPresenter().getSettingInfo() != null && !TextUtils.isEmpty(getPresenter().getSettingInfo().canNotSetMsgNewV2)) {
            ToastUtils.show(getPresenter().getSettingInfo().canNotSetMsgNewV2);
        }
    }

    public final void setHomeOrderType(int type, String operator) {
        // The type goes in the fourth slot, and the operator tells onOperatorRefresh which picker
        // to flip back.
        getPresenter().saveSettings(operator, null, null, null, type, null, null, null);
    }

    public void onToastRefresh(String msg) {
        ToastUtils.show(msg);
        // Reloads so the view matches the server after the message is shown.
        getPresenter().loadSettingInfo();
    }

    public void onOrderUseSuccess(String msg) {
        ToastUtils.show("使用成功");
        // Turns appointments on in the view only, without saving, and hides the card row.
        appointSwitch.setCheckedNoEvent(true);
        reservationCardLayout.setVisibility(View.GONE);
    }

    public void onErrorToastRefresh(String msg) {
        ToastUtils.show(msg);
        getPresenter().loadSettingInfo();
    }

    public final void hideLoadingIfActive() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }

    public final void showLoadingIfAdded() {
        // Skips the loading indicator when the fragment is not attached.
        if (!isAdded()) {
            return;
        }
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    public final void openAddressSelect() {
        SelectAddressActivity.Companion.startFromFragment(this);
    }

    public final void openSelectFromMap() {
        SettingInfoVO info = getPresenter().getSettingInfo();
        if (info != null) {
            // Passes the settings only when an address exists and editing is limited; otherwise
            // null. Request code 290 routes the result back to onActivityResult.
            SelectFromMapActivity.start(this, 290,
                    info.driverAddress == null || !info.addressEditLimit ? null : info);
        }
    }

    public final void renderCancelCount(SettingInfoVO info) {
        int maxCancelCount = info.maxCancelCount;
        // A maximum of zero or less hides the text. Below the maximum, the current count is
        // highlighted; for example, 1 of 3 highlights "1单". At or above it, "3单" is highlighted
        // and the auto-grab switch becomes unclickable.
        if (maxCancelCount <= 0) {
            Logger2.infoTagged(TAG, "取消次数：为空不展示");
            ralriRoDesc.setVisibility(View.GONE);
        } else if (maxCancelCount > info.cancelCount) {
            Logger2.infoTagged(TAG, "取消次数：未达到当日取消订单数");
            ralriRoDesc.setVisibility(View.VISIBLE);
            String count = info.cancelCount + "单";
            String content = ResUtils.getFormattedString(R.string.auto_setting_cancle_dissatisfy, count, info.maxCancelCount);
            // The highlight covers the first place the count text appears in the formatted
            // resource string.
            int beginIndex = content.indexOf(count);
            int endIndex = beginIndex + count.length();
            TextSpanUtils.setColorRangeOfText(ralriRoDesc, content, beginIndex, endIndex,
                    ResUtils.getColorCompat(R.color.color_ff8533));
        } else {
            Logger2.infoTagged(TAG, "取消次数：已达到当日取消订单数");
            ralriRoDesc.setVisibility(View.VISIBLE);
            String count = info.maxCancelCount + "单";
            String content = ResUtils.getFormattedString(R.string.auto_setting_cancle_satisfy, count);
            int beginIndex = content.indexOf(count);
            int endIndex = beginIndex + count.length();
            TextSpanUtils.setColorRangeOfText(ralriRoDesc, content, beginIndex, endIndex,
                    ResUtils.getColorCompat(R.color.color_ff8533));
            ralriRoSwitch.setClickable(false);
        }
    }

    public final void trackOrderAccept(ChangeLevelVO vo) {
        EventTracker.INSTANCE.event("B_OrderAccept", "acceptType", vo.acceptType + "")
                .put("module_type", vo.typeModule + "")
                .put("vehicle_level", vo.vehicleLevel + "")
                .put("description", vo.description)
                .put("selected", vo.selected ? "1" : "0").report();
    }

    public final void showByWayCountTip(int totalCount) {
        // Shows the daily total as a popup anchored to the remaining-count label.
        PopupTip popupTip = new PopupTip(getContext(), false, true, true);
        popupTip.show(binding.tvBywayLeftCount,
                "每日有" + totalCount + "次顺路单机会,仅限当日使用", 0.5f);
    }

}
