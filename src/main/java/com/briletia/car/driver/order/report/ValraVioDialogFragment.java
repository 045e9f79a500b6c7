/*
 * A bottom-sheet dialog that lets a driver report the point at a given latitude and longitude as
 * one of three kinds, with an optional note tied to an order. newInstance puts the coordinates and
 * order id in the arguments. initView reads them back, wires the listeners, shows the kind chooser
 * and starts an asynchronous reverse geocode whose text fills the current-location view and the
 * address field. Choosing a kind switches to report mode with a note capped at MAX_CONTENT_LENGTH
 * characters. The report button sends everything through the order repository and dismisses, while
 * back returns to the chooser.
 */
package com.briletia.car.driver.order.report;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.t3.common.utils.AppExtKt;
import com.t3.common.utils.LogExtKt;
import com.briletia.base.BaseBottomSheetDialogFragment;
import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.base.app.BaseApp;
import com.briletia.lib.data.entity.AddressEntity;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.utils.RxUtil;
import com.briletia.lib.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 导航上报弹窗：上报上客点、下客点或禁停点
 */
public class ValraVioDialogFragment extends BaseBottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Argument keys written by newInstance and read back by initView, so both sides must use the
     * same constants.
     */
    private static final String KEY_LAT = "key_lat";
    private static final String KEY_LNG = "key_lng";
    private static final String KEY_ORDER = "key_order";

    /**
     * The chosen code is sent as-is to valraVio; showReportMode treats any value other than 0 or 1
     * as the third kind.
     */
    private static final int TYPE_PASSENGER_ON = 0;//上客点
    private static final int TYPE_PASSENGER_OFF = 1;//下客点
    private static final int TYPE_FORBID_STOP = 2;//禁停点

    /**
     * Enforced in updateReportCount: the counter turns red at exactly 100 characters and anything
     * past 100 is cut off.
     */
    private static final int MAX_CONTENT_LENGTH = 100;

    /**
     * Stays null until the reverse geocode emits, and submitReport sends whatever it holds at that
     * moment.
     */
    private String address;
    private double latitude;
    private double longitude;
    private String orderId;

    /**
     * Starts at 0 as a field default and is overwritten in onClick before showReportMode reads it.
     */
    private int reportType;

    private View rootView;

    private ViewGroup itemPanel;
    private TextView titleView;
    //选择后
    private ViewGroup selectItemPanel;
    private ImageView selectItemIcon;
    private TextView selectItemText;
    private TextView currLocationView;
    private ViewGroup reportContentPanel;
    private EditText reportEditText;
    private TextView reportCountView;
    private ViewGroup buttonsPanel;

    /**
     * Kept so onDestroyView can cancel a geocode that has not answered yet.
     */
    private Disposable locationDisposable;

    /**
     * Values go through the arguments bundle rather than fields so the framework restores them if
     * the fragment is recreated.
     */
    public static ValraVioDialogFragment newInstance(double lat, double lng, String orderId) {
        ValraVioDialogFragment fragment = new ValraVioDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putDouble(KEY_LAT, lat);
        bundle.putDouble(KEY_LNG, lng);
        bundle.putString(KEY_ORDER, orderId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_navi_report, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();

        return rootView;
    }

    /**
     * Runs on each view creation, so each new view starts in chooser mode and triggers a fresh
     * geocode request.
     */
    public void initView() {
        latitude = getArguments().getDouble(KEY_LAT);
        longitude = getArguments().getDouble(KEY_LNG);
        orderId = getArguments().getString(KEY_ORDER);
        View touchOutside = rootView.findViewById(R.id.order_detect_touch_outside);
        ImageView closeBtn = rootView.findViewById(R.id.rl_close_dialog);
        titleView = rootView.findViewById(R.id.tv_dialog_title);
        itemPanel = rootView.findViewById(R.id.ll_item_panel);
        View passengerOnBtn = rootView.findViewById(R.id.ll_passenger_on);
        View passengerOffBtn = rootView.findViewById(R.id.ll_passenger_off);
        View forbitStopBtn = rootView.findViewById(R.id.ll_forbit_stop);
        selectItemPanel = rootView.findViewById(R.id.rl_select_item);
        selectItemIcon = rootView.findViewById(R.id.iv_select_item);
        selectItemText = rootView.findViewById(R.id.tv_select_item);
        currLocationView = rootView.findViewById(R.id.tv_curr_location);
        reportContentPanel = rootView.findViewById(R.id.fl_report_content);
        reportEditText = rootView.findViewById(R.id.edit_report_content);
        reportCountView = rootView.findViewById(R.id.tv_report_count);
        buttonsPanel = rootView.findViewById(R.id.ll_btns);
        View btnBack = rootView.findViewById(R.id.btn_back);
        View btnReport = rootView.findViewById(R.id.btn_report);

        touchOutside.setOnTouchListener((v, event) -> onTouchOutside(v, event));
        // RxBinding emits the current text on subscribe, so the counter reads "0/100" as soon as
        // the view is built.
        RxTextView.textChanges(reportEditText)
                .subscribe(s -> onReportTextChanged(s));
        closeBtn.setOnClickListener(v -> onCloseClicked(v));

        passengerOnBtn.setOnClickListener(this);
        passengerOffBtn.setOnClickListener(this);
        forbitStopBtn.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnReport.setOnClickListener(this);

        showItemPanel();
        loadAddress();
    }

    // 按下外部区域时关闭弹窗
    private boolean onTouchOutside(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so the view's own handling still runs after
        // the dismiss.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dismiss();
        }
        return false;
    }

    //报告内容变化
    private void onReportTextChanged(CharSequence s) throws Exception {
        updateReportCount(s);
    }

    @SensorsDataInstrumented
    private void onCloseClicked(View view) {
        // A rapid second tap is tracked for analytics but does not dismiss;
        // dismissAllowingStateLoss avoids an exception if state was already saved.
        if (AppExtKt.isFastDoubleClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        dismissAllowingStateLoss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void loadAddress() {
        // requestAddress runs when this subscribes, and the emitter is untyped, hence the String
        // cast; errors are only printed, so the location view stays blank.
        locationDisposable = Observable.create(emitter -> {
            requestAddress(emitter);
        })
                .compose(RxUtil.getIoMainTransformer())
                .subscribe(result -> showAddress((String) result),
                        throwable -> throwable.printStackTrace());
    }

    /**
     * Radius 0 with AMAP coordinates queries exactly the given point; the request is asynchronous
     * and its listener is the only path that feeds the emitter.
     */
    private void requestAddress(@NotNull ObservableEmitter emitter) throws AMapException {
        GeocodeSearch geocodeSearch = new GeocodeSearch(getContext());
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(new LatLonPoint(latitude, longitude),
                0, GeocodeSearch.AMAP);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                try {
                    // AMap reports success as 1000. If that success result is null nothing is
                    // emitted and the stream never finishes; on other codes a null result makes
                    // toString throw, and the catch forwards that exception instead.
                    if (rCode == 1000) {
                        if (result != null
                                && result.getRegeocodeAddress() != null) {
                            String address = extractAddress(result);
                            // The answer can arrive after the subscription was disposed in
                            // onDestroyView, so emitting is skipped then.
                            if (!emitter.isDisposed()) {
                                emitter.onNext(address);
                                emitter.onComplete();
                            }
                        }
                    } else {
                        if (!emitter.isDisposed()) {
                            emitter.onError(new Throwable(result.toString()));
                        }
                    }
                } catch (Exception e) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(e);
                    }
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
        Map<String,Object> map = new HashMap<>();
        map.put("RequestScene", "导航上报");
    }

    /**
     * Builds a short street text and prefers the nearest POI title. Province, city and district
     * are removed by their first match, read as regular expressions. Example:
     * "ProvCityDistTownRoad 12" becomes "TownRoad 12", which has 11 characters (more than 9), so
     * "Town" is removed too, leaving "Road 12". A remainder of 9 characters or fewer keeps its
     * township.
     */
    private String extractAddress(RegeocodeResult regeocodeResult) {
        AddressEntity entity = new AddressEntity();
        String addrOrigin = regeocodeResult.getRegeocodeAddress().getFormatAddress()
                .replaceFirst(regeocodeResult.getRegeocodeAddress().getProvince(), "")
                .replaceFirst(regeocodeResult.getRegeocodeAddress().getCity(), "")
                .replaceFirst(regeocodeResult.getRegeocodeAddress().getDistrict(), "");
        String address;
        if (addrOrigin.length() > 9) {
            address = addrOrigin.replaceFirst(regeocodeResult.getRegeocodeAddress().getTownship(), "");
        } else {
            address = addrOrigin;
        }
        List<PoiItem> poiItems = regeocodeResult.getRegeocodeAddress().getPois();
        // A non-empty title on the first POI replaces the street text entirely.
        if (poiItems != null && !poiItems.isEmpty() && !poiItems.get(0).getTitle().isEmpty()) {
            return poiItems.get(0).getTitle();
        } else {
            return address;
        }
    }

    private void showAddress(String address) throws Exception {
        // Stored for submitReport as well as shown to the driver.
        this.address = address;
        currLocationView.setText(this.address);
    }

    private void showItemPanel() {
        // Chooser mode hides every report-mode widget; showReportMode toggles the same five views
        // the other way.
        selectItemPanel.setVisibility(View.GONE);
        reportContentPanel.setVisibility(View.GONE);
        buttonsPanel.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
        itemPanel.setVisibility(View.VISIBLE);
    }

    //进入上报模式
    private void showReportMode() {
        selectItemPanel.setVisibility(View.VISIBLE);
        reportContentPanel.setVisibility(View.VISIBLE);
        buttonsPanel.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.GONE);
        itemPanel.setVisibility(View.GONE);

        // Icon and label follow reportType; any unexpected value falls through to the forbid-stop
        // look.
        if (reportType == TYPE_PASSENGER_ON) {
            selectItemIcon.setImageResource(R.drawable.ic_passenger_on_point);
            selectItemText.setText(R.string.recommand_passenger_on_point);
        } else if (reportType == TYPE_PASSENGER_OFF) {
            selectItemIcon.setImageResource(R.drawable.ic_passenger_off_point);
            selectItemText.setText(R.string.recommand_passenger_off_point);
        } else {
            selectItemIcon.setImageResource(R.drawable.ic_forbid_stop_point);
            selectItemText.setText(R.string.forbid_stop_point);
        }
        // Clearing the note fires textChanges, which resets the counter to "0/100" for each newly
        // chosen kind.
        reportEditText.setText("");
    }

    private void updateReportCount(CharSequence s) {
        String content = s.toString();
        // File.separator is "/" on Android, giving text such as "37/100".
        String text = content.length() + File.separator + MAX_CONTENT_LENGTH;
        reportCountView.setText(text);
        int colorRes = content.length() >= MAX_CONTENT_LENGTH ? R.color.red : R.color.text_6b7886;
        reportCountView.setTextColor(getResources().getColor(colorRes));
        // Truncation calls setText, which fires textChanges again with exactly 100 characters;
        // that pass paints the counter red without cutting, so the loop ends. The selection is
        // then moved after the last kept character.
        if (content.length() > MAX_CONTENT_LENGTH) {
            content = content.substring(0, MAX_CONTENT_LENGTH);
            reportEditText.setText(content);
            Selection.setSelection(reportEditText.getText(), reportEditText.getText().length());
        }
    }

    /**
     * Sends the kind, coordinates, geocoded address, note and order id, with this instance's hash
     * code as the request tag. Only code 200 shows a toast, and errors are silently ignored.
     */
    private void submitReport() {
        BaseApp.getInstance().getAppComponent().getOrderRepository()
                .valraVio(String.valueOf(hashCode()), reportType, latitude, longitude, address,
                reportEditText.getText().toString(), orderId, new NetCallback<String>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable String data, String message) {
                if (code == 200) {
                    ToastUtil.showShort("上报成功");
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {

            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Fast repeat taps are tracked but otherwise ignored for every button routed here.
        if (AppExtKt.isFastDoubleClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        if (id == R.id.ll_passenger_on) {
            reportType = TYPE_PASSENGER_ON;
            showReportMode();
        } else if (id == R.id.ll_passenger_off) {
            reportType = TYPE_PASSENGER_OFF;
            showReportMode();
        } else if (id == R.id.ll_forbit_stop) {
            reportType = TYPE_FORBID_STOP;
            showReportMode();
        } else if (id == R.id.btn_report) {
            // The request is sent and the dialog dismissed at once, so the callback runs after the
            // dialog is gone.
            submitReport();
            dismiss();
        } else if (id == R.id.btn_back) {
            // The typed note stays in the field until another kind is chosen, since showReportMode
            // clears it.
            showItemPanel();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BottomSheetFragmentTheme);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending geocode so its result never reaches views that no longer exist.
        if (locationDisposable != null && !locationDisposable.isDisposed()) {
            locationDisposable.dispose();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogExtKt.log(getClass().getName(), "onStart");
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Stretches the Material bottom-sheet container to full height so the layout's
            // outside-touch area can fill the screen.
            View bottomSheet = dialog.findViewById(com.t3.car.driver.base.lib.R.id.design_bottom_sheet); // 这个是系统Dialog里面的id
            if (bottomSheet != null && bottomSheet.getLayoutParams() != null) {
                bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            Window window = dialog.getWindow();
            window.setDimAmount(getDimAmount());     //边框遮罩透明度
            // Back presses and outside taps no longer cancel the dialog; the outside-touch view,
            // close button and report button dismiss it instead.
            dialog.setCancelable(false);
        }
        final View contentView = getView();
        if (contentView != null) {
            //在 post 中布局已完成，才能取到正确的高度
            contentView.post(() -> {
                final View parent = (View) contentView.getParent();
                if (parent != null) {
                    final CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
                    CoordinatorLayout.Behavior behavior = params.getBehavior();
                    if (behavior instanceof BottomSheetBehavior) {
                        ((BottomSheetBehavior) behavior).setPeekHeight(contentView.getMeasuredHeight());
                    }
                    //设置背景颜色透明
                    parent.setBackgroundColor(Color.TRANSPARENT);
                }
            });
        }
    }

    /**
     * 决定着最大层次阴影的透明度
     * Window.setDimAmount(float)
     */
    public float getDimAmount() {
        // Dims the screen behind the dialog to 70 percent.
        return 0.7f;
    }
    
}
