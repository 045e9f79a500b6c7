/*
 * Lets the user report a point at a given coordinate for an order: a passenger pick-up point, a
 * drop-off point, a no-stop spot, or, through a separate entry, a road report page. initView reads
 * the arguments, wires the views, shows the list of point kinds and starts reverse geocoding,
 * whose result fills address. Picking a kind sets pointType and swaps in the report form.
 * Submitting sends pointType, the coordinate, the address and the typed text to the order
 * repository and closes the dialog. Static helpers save a navigation map screenshot and open the
 * road report page with its path.
 */
package app.valravio;

import app.api.BaseApplication;

import app.common.LoadingHelper;
import app.common.NetworkErrorHandler;
import app.common.RxUtils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Selection;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.ApplicationKt;
import com.melberen.common.utils.AppExtKt;
import com.briletia.car.driver.mapbiz.T3MapFactory;
import com.briletia.car.driver.orderlib.R;
import com.briletia.driver.map.bean.T3Address;
import com.briletia.driver.map.navi.NaviView;
import com.briletia.lib.common.dialog.BaseBindingDialogFragment;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.utils.FileUtil;

import app.mapfactory.MapFactoryRegistry;
import app.route.RouteNavigator;
import com.jakewharton.rxbinding2.widget.RxTextView;
import toast.ToastUtils;
import app.tracking.EventTracker;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import order.binding.ValraVioDialogBinding;

public class ValraVioDialog extends BaseBindingDialogFragment<ValraVioDialogBinding> implements View.OnClickListener {

    /**
     * Argument keys written by newInstance and read back in initView; both sides must use the same
     * key.
     */
    public static final String KEY_LAT = "key_lat";
    public static final String KEY_LNG = "key_lng";
    public static final String KEY_ORDER = "key_order";
    public static final String KEY_MAP_TYPE = "key_map_type";

    /**
     * Character cap for the report text: updateCount turns the counter red at this length and
     * truncates anything longer.
     */
    public static final int MAX_LENGTH = 100;

    public TextView titleView;
    public ViewGroup itemPanel;
    public ViewGroup selectItemLayout;
    public ImageView selectItemIcon;
    public TextView selectItemText;
    public TextView currLocationView;

    public ViewGroup reportContentLayout;
    public EditText reportEditText;
    public TextView reportCountView;

    public ViewGroup buttonsLayout;

    /**
     * Starts at 0 and is set by onClick before showReportForm and submitReport read it.
     */
    public int pointType;
    public double lat;
    public double lng;
    public String orderId;
    /**
     * 2 is the fallback for a missing map type argument, matching the default used in initView.
     */
    public int mapType = 2;

    /**
     * Stays null until reverse geocoding delivers a result; submitReport sends whatever it holds
     * at that moment.
     */
    public String address;
    /**
     * Kept so that onDestroyView can dispose the geocode request and stop a late result from
     * updating the view after it is gone.
     */
    public Disposable mGeocodeDisposable;

    /**
     * Sent unchanged as pointType to valraVio; showReportForm treats any value other than 0 or 1
     * as forbid-stop.
     */
    public static final int POINT_TYPE_PASSENGER_ON = 0;
    public static final int POINT_TYPE_PASSENGER_OFF = 1;
    public static final int POINT_TYPE_FORBID_STOP = 2;

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_navi_report;
    }

    @Override
    public void initView() {
        // Arguments must be set, as newInstance does; a missing lat or lng reads as 0.0.
        this.lat = getArguments().getDouble(KEY_LAT);
        this.lng = getArguments().getDouble(KEY_LNG);
        this.orderId = getArguments().getString(KEY_ORDER);
        this.mapType = getArguments().getInt(KEY_MAP_TYPE, 2);
        ImageView closeView = rootView.findViewById(R.id.rl_close_dialog);
        titleView = rootView.findViewById(R.id.tv_dialog_title);
        itemPanel = rootView.findViewById(R.id.ll_item_panel);
        View passengerOnView = rootView.findViewById(R.id.ll_passenger_on);
        View passengerOffView = rootView.findViewById(R.id.ll_passenger_off);
        View forbidStopView = rootView.findViewById(R.id.ll_forbit_stop);
        View roadReportView = rootView.findViewById(R.id.ll_road_report);
        selectItemLayout = rootView.findViewById(R.id.rl_select_item);
        selectItemIcon = rootView.findViewById(R.id.iv_select_item);
        selectItemText = rootView.findViewById(R.id.tv_select_item);
        currLocationView = rootView.findViewById(R.id.tv_curr_location);

        reportContentLayout = rootView.findViewById(R.id.fl_report_content);
        reportEditText = rootView.findViewById(R.id.edit_report_content);
        reportCountView = rootView.findViewById(R.id.tv_report_count);

        buttonsLayout = rootView.findViewById(R.id.ll_btns);
        View btnBack = rootView.findViewById(R.id.btn_back);
        View btnReport = rootView.findViewById(R.id.btn_report);
        // RxBinding emits the current text on subscribe, so updateCount runs at once and the
        // counter starts at zero.
        RxTextView.textChanges(reportEditText).subscribe(this::onTextChanged);
        closeView.setOnClickListener(this::onCloseClicked);
        passengerOnView.setOnClickListener(this);
        passengerOffView.setOnClickListener(this);
        forbidStopView.setOnClickListener(this);
        roadReportView.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnReport.setOnClickListener(this);

        // The views must be looked up before this call, since showPointList toggles their
        // visibility.
        showPointList();
        // Runs after lat and lng are read, because the geocode request uses them.
        requestAddress();
    }

    @Override
    public ValraVioDialogBinding createBinding(@NonNull View view) {
        return ValraVioDialogBinding.bind(view);
    }

    private void onTextChanged(CharSequence s) throws Exception {
        updateCount(s);
    }

    @SensorsDataInstrumented
    private void onCloseClicked(View view) {
        // A click that AppExtKt.isFastClick flags is ignored, but it is still reported to the
        // analytics helper before returning.
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        dismissAllowingStateLoss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Builds the counter from length, File.separator and MAX_LENGTH, for example 37/100 on
     * Android, where the separator is a slash.
     */
    public final void updateCount(CharSequence s) {
        String text = s.toString();
        int length = text.length();
        String contentNumFormat = length + File.separator + MAX_LENGTH;
        reportCountView.setText(contentNumFormat);
        int colorId = R.color.text_6b7886;
        // The colour turns red already at exactly MAX_LENGTH, while the truncation below starts
        // only above it.
        if (length >= MAX_LENGTH) {
            colorId = R.color.red;
        }
        reportCountView.setTextColor(getResources().getColor(colorId));
        // Example: pasting 105 characters first shows 105/100, then setText cuts the text to 100.
        // That fires textChanges again and redraws 100/100 in red, and the cursor is moved to the
        // end so typing continues from there.
        if (length > MAX_LENGTH) {
            reportEditText.setText(text.substring(0, MAX_LENGTH));
            Selection.setSelection(reportEditText.getText(), reportEditText.getText().length());
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Same fast-click guard as onCloseClicked: the click is tracked but ignored.
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        // The three point entries differ only in pointType; showReportForm picks the icon and
        // label from it.
        if (id == R.id.ll_passenger_on) {
            pointType = POINT_TYPE_PASSENGER_ON;
            showReportForm();
        } else if (id == R.id.ll_passenger_off) {
            pointType = POINT_TYPE_PASSENGER_OFF;
            showReportForm();
        } else if (id == R.id.ll_forbit_stop) {
            pointType = POINT_TYPE_FORBID_STOP;
            showReportForm();
        } else if (id == R.id.btn_report) { //上报
            // dismiss runs right after the request is sent, so the result toast or error handling
            // arrives once the dialog is already closing.
            submitReport();
            this.dismiss();
        } else if (id == R.id.btn_back) {
            showPointList();
        } else if (id == R.id.ll_road_report) {
            Map<String, Object> params = new HashMap<>();
            params.put("mapType", mapType);
            params.put("orderId", orderId);
            params.put("isTransparent", true);
            String deviceId = MapFactoryRegistry.INSTANCE.getDeviceIdForEngine(getContext(), mapType);
            params.put("deviceId", deviceId);
            RouteNavigator.navigateWithParams("roadReportPage", params);
            this.dismiss();
        }
        // Tracking runs for every click that passes the guard, including ids with no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Packs the coordinate, order id and map type into the arguments that initView requires.
     */
    @Deprecated
    public static ValraVioDialog newInstance(double lat, double lng, String orderId, int mapType) {
        ValraVioDialog dialog = new ValraVioDialog();
        Bundle bundle = new Bundle();
        bundle.putDouble(KEY_LAT, lat);
        bundle.putDouble(KEY_LNG, lng);
        bundle.putString(KEY_ORDER, orderId);
        bundle.putInt(KEY_MAP_TYPE, mapType);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the bottom-sheet theme in onCreate, before the dialog is built, so that it takes
        // effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetFragmentTheme);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing here ends a pending geocode request, so no late result updates the dismissed
        // view.
        if (mGeocodeDisposable != null && !mGeocodeDisposable.isDisposed()) {
            mGeocodeDisposable.dispose();
        }
    }

    public final void submitReport() {
        // Sends this dialog's hashCode as a string as the first argument, then the chosen
        // pointType, the coordinate, the geocoded address, the typed text and the order id.
        BaseApplication.getBaseApp().getAppComponent()
                .getOrderRepository()
                .valraVio(String.valueOf(hashCode()),
                        pointType,
                        lat,
                        lng,
                        address,
                        reportEditText.getText().toString(),
                        orderId,
                        new NetCallback<String>() {

                            @Override
                            public void onSuccess(@NonNull String requestId, final int retCode, @Nullable String retMsg, String data) {
                                // Only retCode 200 counts as success; any other code is passed on
                                // to onError so that NetworkErrorHandler handles it.
                                if (retCode == 200) {
                                    ToastUtils.show("上报成功");
                                } else {
                                    onError(requestId, retCode, data);
                                }
                            }

                            @Override
                            public void onError(@NonNull String requestId, final int retCode, @Nullable String retMsg) {
                                NetworkErrorHandler.handleErrorCode(retCode, retMsg);
                            }
                        });
    }

    public final void requestAddress() {
        // Errors go to the empty handler, leaving address and the location text unchanged.
        mGeocodeDisposable = T3MapFactory.reverseGeocodeLatLng(lat, lng)
                .compose(RxUtils.applyIoMain())
                .subscribe(this::onAddressLoaded, throwable -> { });
        EventTracker.INSTANCE.event("B_GeocodeSearch", "ext0", "行程中上报推荐点").report();
    }

    private void onAddressLoaded(T3Address t3Address) throws Exception {
        this.address = t3Address.getAddress();
        currLocationView.setText(address);
    }

    public final void showReportForm() {
        selectItemLayout.setVisibility(View.VISIBLE);
        reportContentLayout.setVisibility(View.VISIBLE);
        buttonsLayout.setVisibility(View.VISIBLE);

        titleView.setVisibility(View.GONE);
        itemPanel.setVisibility(View.GONE);

        if (pointType == POINT_TYPE_PASSENGER_ON) {
            selectItemIcon.setImageResource(R.drawable.ic_passenger_on_point);
            selectItemText.setText(R.string.recommand_passenger_on_point);
        } else if (pointType == POINT_TYPE_PASSENGER_OFF) {
            selectItemIcon.setImageResource(R.drawable.ic_passenger_off_point);
            selectItemText.setText(R.string.recommand_passenger_off_point);
        } else {
            selectItemIcon.setImageResource(R.drawable.ic_forbid_stop_point);
            selectItemText.setText(R.string.forbid_stop_point);
        }
        // Clearing the text resets the counter through textChanges, so each kind starts with an
        // empty report.
        reportEditText.setText("");
    }

    /**
     * The inverse of showReportForm: it hides the form and shows the title and the list of kinds.
     * The typed text is kept until showReportForm clears it.
     */
    public final void showPointList() {
        selectItemLayout.setVisibility(View.GONE);
        reportContentLayout.setVisibility(View.GONE);
        buttonsLayout.setVisibility(View.GONE);

        titleView.setVisibility(View.VISIBLE);
        itemPanel.setVisibility(View.VISIBLE);
    }

    /**
     * 导航页面截图
     */
    public static void captureMapScreenshot(final Activity activity, final String orderId, final NaviView naviView) {
        // A null view returns at once; a finishing or destroyed activity is also skipped, without
        // showing the loading indicator.
        if (naviView == null) return;
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            final LoadingHelper loadingHelper = new LoadingHelper();
            // The indicator stays up until the listener delivers a bitmap to onScreenshotReady.
            loadingHelper.showLoading(activity, true);
            //设置截图监听
            naviView.setMapScreenShotListener(bitmap -> onScreenshotReady(loadingHelper, orderId, naviView, bitmap));
        }
    }

    public static void onScreenshotReady(LoadingHelper loadingHelper, String orderId, NaviView naviView, Bitmap bitmap) {
        // Hides the loading indicator before navigating, and takes the map type from the
        // navigation view's map source.
        loadingHelper.dismissLoading();
        trackRoadReportPage(orderId, naviView.getMap().getSource(), bitmap);
    }

    /**
     * 跳转到上报页面, 并携带截图
     */
    public static void trackRoadReportPage(String orderId, int mapType, Bitmap bitmap) {
        Map<String, Object> params = new HashMap<>();
        params.put("mapType", mapType);
        params.put("orderId", orderId);
        params.put("isTransparent", true);
        // Uses the application context, because this static path has no fragment context.
        String deviceId = MapFactoryRegistry.INSTANCE.getDeviceIdForEngine(ApplicationKt.getContext(), mapType);
        params.put("deviceId", deviceId);
        // The file name is the current time in milliseconds followed by MapScreenShot.jpg, so
        // successive captures get distinct names; the returned path is passed to the page.
        String path = FileUtil.saveBitmap(bitmap, Bitmap.CompressFormat.JPEG, System.currentTimeMillis() + "MapScreenShot.jpg");
        params.put("screenShotFilePath", path);
        RouteNavigator.navigateWithParams("roadReportPage", params);
    }
}
