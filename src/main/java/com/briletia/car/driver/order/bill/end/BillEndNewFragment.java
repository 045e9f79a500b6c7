/*
 * Shows the end-of-trip bill screen for one order and drives the driver's next step: collecting
 * payment, going offline, resuming orders or filing a report. onCreate reads the order, fee, price
 * mode and optional valet pay data from the arguments, then bindViews and initData fill the page
 * and ask the presenter to load data. Presenter results come back through the BillEndContract.View
 * methods. The fixedPrice flag chooses between fixed-price and metered layouts, and the offline
 * and workOff flags, together with per-order SharedPreferences keys, decide what the offline,
 * recover and home buttons do, while EventBus pushes switch the page to paid or mark the report
 * filed.
 */
package com.briletia.car.driver.order.bill.end;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.githang.statusbar.StatusBarCompat;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.t3.common.utils.AppExtKt;
import com.briletia.audio.T3AudioRecord;
import com.briletia.base.common.BanGrabOrderPagePools;
import com.briletia.base.mvp.BaseMvpFragment;
import com.briletia.car.driver.order.bill.detail.BillDetailActivity;
import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.api.ApiConfig;
import com.briletia.lib.common.dialog.BillConfirmPagePopWindow;
import com.briletia.lib.common.dialog.CounterBaseDialog;
import com.briletia.lib.data.entity.ConfirmBrivoLixEntity;
import com.briletia.lib.data.entity.ReportConfigEntity;
import com.briletia.lib.data.event.RefreshEvent;
import com.briletia.lib.data.event.ReportEvent;
import com.briletia.lib.data.vo.OrderBean;
import com.briletia.lib.event.OrderEvent;
import com.briletia.lib.event.TakePhotoEvent;
import com.briletia.lib.socket.SocketData;
import com.briletia.lib.utils.DateUtil;
import com.briletia.lib.utils.ResUtils;
import com.briletia.lib.utils.SP;
import com.briletia.lib.utils.TLogExtKt;
import com.briletia.lib.utils.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class BillEndNewFragment extends BaseMvpFragment<BillEndNewPresenter> implements BillEndContract.View {

    public static final String TAG = "<ORDER>BillEndFragment";

    /**
     * Order amount shown on the page and in both bill popups, read from KEY_IS_FEE; it stays 0.0
     * when the key or the arguments are absent.
     */
    private double fee;
    /**
     * Set in bindViews from the cached per-order offline flag; when true, onWorkOffSuccess does
     * not navigate home and leaves that to the visible go-home button.
     */
    private boolean offline;
    /**
     * Becomes true only in onWorkOffSuccess; from then on the offline and recover actions post
     * TakePhotoEvent(2) and go home instead of opening the offline dialog or calling the callback.
     */
    private boolean workOff;
    /**
     * Chooses the fixed-price flow: fixed-price pending and paid layouts, valet pay confirmation
     * from the receipt button, and submitPaid instead of submitOffline after the offline confirm
     * dialog.
     */
    private boolean fixedPrice;

    private String orderUuid;
    private CompositeDisposable disposables = new CompositeDisposable();
    private OrderBean orderBean;
    private TextView recoverView,reportView;
    private LinearLayout llGoHome;

    private Button btnReport,btnGoHome;
    private TextView phoneView,pointView;
    private TextView timeView;
    private TextView originAddressView;
    private TextView destAddressView;

    private TextView payStateView;
    private ImageView payStateImage;
    private TextView payType1View;
    private TextView payType2View;
    private TextView receiptAlreadyView;
    private TextView orderMoneyView;
    /**
     * Raw KEY_CAN_CHANGE_PAY value, only interpreted through OrderBean.isCanChangePay in
     * updateReceiptVisibility.
     */
    private int canChangePay;
    private ImageView payInvoiceImage;

    /**
     * 回首页
     */
    private void goHomePage(){
        TLogExtKt.log(TAG, "goHomePage : 回到首页");
        ARouter.getInstance().build("/home_group/home").navigation();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Relies on onCreate having read the arguments: the pending layout chosen here depends on
     * fixedPrice, and the cache keys use orderBean.orderUuid, so orderBean must be non-null.
     */
    private void bindViews(View view){
        recoverView = view.findViewById(R.id.tv_recover);
        phoneView = view.findViewById(R.id.tv_phone);
        timeView = view.findViewById(R.id.tv_time);
        originAddressView = view.findViewById(R.id.tv_origin_address);
        destAddressView = view.findViewById(R.id.tv_dest_address);
        orderMoneyView = view.findViewById(R.id.tv_order_money);
        payStateImage = view.findViewById(R.id.iv_pay_state);
        payStateView = view.findViewById(R.id.tv_pay_state);
        payType1View = view.findViewById(R.id.tv_pay_type_1);
        payType2View = view.findViewById(R.id.tv_pay_type_2);
        receiptAlreadyView = view.findViewById(R.id.tv_receipt_already);
        payInvoiceImage = view.findViewById(R.id.iv_pay_invoice);

        pointView = view.findViewById(R.id.tv_point);
        reportView = view.findViewById(R.id.tv_report);
        btnReport = view.findViewById(R.id.btn_report);
        btnGoHome = view.findViewById(R.id.btn_go_home);
        llGoHome = view.findViewById(R.id.ll_go_home);

        btnGoHome.setOnClickListener(this::onViewClick);
        btnReport.setOnClickListener(this::onViewClick);
        recoverView.setOnClickListener(this::onViewClick);
        view.findViewById(R.id.iv_bill_end_head_back).setOnClickListener(this::onViewClick);
        receiptAlreadyView.setOnClickListener(this::onViewClick);
        view.findViewById(R.id.ll_pay_money).setOnClickListener(this::onViewClick);
        view.findViewById(R.id.tv_offline).setOnClickListener(this::onViewClick);

        if(fixedPrice){
            showPendingAppState();
        }else{
            showPendingState();
        }

        // Both flags stay false when there is no activity, which gives the not-offline layout;
        // each order has its own pair of keys because the uuid is appended to the prefix.
        boolean isOff = false;
        boolean isReport = false;
        if(getActivity() != null) {
            SP sharedPrefs = new SP(getActivity());
            isOff = sharedPrefs.getBoolean("key_cache_order_offline_" + orderBean.orderUuid);
            isReport = sharedPrefs.getBoolean("key_cache_order_report_" + orderBean.orderUuid);
        }

        // With the cached offline flag set, confirmOffline is sent again each time bindViews runs
        // and only the go-home button is shown; otherwise the whole go-home row is shown.
        if(isOff){
            offline = true;
            presenter.confirmOffline();
            btnGoHome.setVisibility(View.VISIBLE);
        }else{
            offline = false;
            llGoHome.setVisibility(View.VISIBLE);
        }

        if(isReport){
            btnReport.setText(ResUtils.getString(R.string.menu_report_already));
        }
    }

    /**
     * Set only when the fragment was built with newInstanceWithValetPay; its isValetPay and
     * advanceSerial decide the receipt button and the automatic valet pay request in onCreate.
     */
    private ConfirmBrivoLixEntity valetPayEntity;
    /**
     * Shows the receipt button when canChangePay allows a change, or for a fixed-price order whose
     * valet pay entity exists with an empty advanceSerial; a fixed-price order with a null entity
     * and no change right hides it. Both pending layouts call this, while both paid layouts hide
     * the button directly.
     */
    private void updateReceiptVisibility() {
        if(OrderBean.isCanChangePay(canChangePay)){
            receiptAlreadyView.setVisibility(View.VISIBLE);
        }else{
            if(fixedPrice && valetPayEntity != null && TextUtils.isEmpty(valetPayEntity.advanceSerial)) {
                receiptAlreadyView.setVisibility(View.VISIBLE);
            }else{
                receiptAlreadyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示账单待确认弹窗
     */
    @Override
    public void showBillConfirm() {
        // Popup mode 1 with onBillConfirmed as its confirm action, so confirming submits the order
        // as paid; the amounts go in as strings, e.g. a fee of 25.5 becomes "25.5".
        BillConfirmPagePopWindow popWindow = new BillConfirmPagePopWindow(getActivity());
        popWindow.setupContent(
                String.valueOf(orderBean.passengerFare),
                String.valueOf(fee),
                1,
                null,
                ()->onBillConfirmed(),
                null
        );
        popWindow.toggleAtLocation(getActivity());
    }


    @SensorsDataInstrumented
    public void onViewClick(View v) {
        // A tap judged a fast double click is still reported to the click tracker but runs no
        // action.
        if (AppExtKt.isFastDoubleClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int i = v.getId();
        if(i == R.id.tv_recover){
            recoverOrder();
        }else if(i == R.id.tv_offline){
            // After a successful work-off the offline button no longer asks again; it sends the
            // photo event and returns home.
            if (workOff) {
                EventBus.getDefault().post(new TakePhotoEvent(2));
                goHomePage();
            } else {
                showOfflineDialog();
            }
        }else if(i == R.id.ll_pay_money){
            BillDetailActivity.start(getActivity(), orderUuid, true);
        }else if(i == R.id.iv_bill_end_head_back){
            if (getActivity() != null) {
                getActivity().finish();
            }
        }else if(i == R.id.tv_receipt_already){
            // 线上扫码支付
            // 如果不能修改，则显示设置收款弹窗
            if (valetPayEntity!= null && valetPayEntity.isValetPay == 1 || fixedPrice) {
                presenter.confirmValetPay(orderBean.passengerUuid, orderBean.orderUuid);
            } else {
                showOfflineConfirmDialog();
            }
        }else if(i == R.id.btn_report){
            // The report detail page opens only when the cached report flag is true and a report
            // id is stored; with either missing, or with no activity to read preferences from, the
            // application page for this order opens instead.
            if(getActivity() != null) {
                boolean ifReport = new SP(getActivity()).getBoolean("key_cache_order_report_" + orderBean.orderUuid);
                String reportId = new SP(getActivity()).getString("key_cache_order_report_id_" + orderBean.orderUuid, "");
                if (ifReport && !TextUtils.isEmpty(reportId)) {
                    ARouter.getInstance()
                            .build("/web/common")
                            .withString("common_key_url", ApiConfig.REPORT_DETAIL_URL + reportId)
                            .navigation();
                } else {
                    ARouter.getInstance()
                            .build("/web/common")
                            .withString("common_key_url", ApiConfig.REPORT_APPLICATION_URL + orderBean.orderUuid)
                            .navigation();
                }
            } else {
                ARouter.getInstance().build(
                                "/web/common"
                        )
                        .withString(
                                "common_key_url",
                                ApiConfig.REPORT_APPLICATION_URL + orderBean.orderUuid
                        )
                        .navigation();
            }
        }else if(i == R.id.btn_go_home){
            goHomePage();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }



    /**
     * Confirm action of the mode-1 bill popup.
     */
    private void onBillConfirmed() {
        presenter.submitPaid(orderUuid);
    }

    private void onOfflineConfirmed(){
        // A fixed-price order is marked paid even from the offline confirm dialog; only metered
        // orders are submitted as offline collection.
        if(fixedPrice){
            presenter.submitPaid(orderUuid);
        }else{
            presenter.submitOffline(orderUuid);
        }

    }

    @Override
    public void onSetOfflineFailed(String message) {
        ToastUtil.showShort("设置线下收款失败：" + message);
    }

    private BillEndCallback callback;

    /**
     * Leaves KEY_IS_VALET_PAY out, so valetPayEntity stays null, no valet pay request is made in
     * onCreate, and the receipt button then depends on canChangePay alone.
     */
    public static BillEndNewFragment newInstance(String orderUuid, OrderBean orderBean, double fee, int canChangePay, boolean fixedPrice) {
        BillEndNewFragment fragment = new BillEndNewFragment();
        Bundle args = new Bundle();
        args.putString("orderUuid", orderUuid);
        args.putDouble("KEY_IS_FEE", fee);
        args.putParcelable("KEY_ORDER", orderBean);
        args.putInt("KEY_CAN_CHANGE_PAY",canChangePay);
        args.putBoolean("KEY_FIXED_PRICE",fixedPrice);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same arguments as newInstance plus the valet pay entity, which onCreate reads back and, with
     * isValetPay == 1, uses to request valet pay confirmation at once.
     */
    public static BillEndNewFragment newInstanceWithValetPay(String orderUuid, OrderBean orderBean, double fee, int canChangePay, boolean fixedPrice, ConfirmBrivoLixEntity isValetPay) {
        BillEndNewFragment fragment = new BillEndNewFragment();
        Bundle args = new Bundle();
        args.putString("orderUuid", orderUuid);
        args.putDouble("KEY_IS_FEE", fee);
        args.putParcelable("KEY_ORDER", orderBean);
        args.putInt("KEY_CAN_CHANGE_PAY",canChangePay);
        args.putBoolean("KEY_FIXED_PRICE",fixedPrice);
        args.putParcelable("KEY_IS_VALET_PAY", isValetPay);
        fragment.setArguments(args);
        return fragment;
    }



    /**
     * 下线提示对话框
     */
    private void showOfflineDialog() {
        // RefreshEvent(1) is posted as soon as the dialog is built, before the driver confirms or
        // cancels; confirming calls presenter.confirmOffline.
        TLogExtKt.log(TAG, "offline : 下线");
        EventBus.getDefault().post(new RefreshEvent(1));
        new CounterBaseDialog.Builder(getActivity())
                .setTitle(getResources().getString(R.string.dlg_bill_end_off_line_title))
                .setContent(getResources().getString(R.string.dlg_bill_end_off_line_msg))
                .setConfirmText(getString(R.string.dlg_off_line_right))
                .setCancelText(getString(R.string.dialog_cancel))
                .setConfirmListener(presenter::confirmOffline)
                .build();
    }


    /**
     * Confirm goes through onOfflineConfirmed, which picks submitPaid or submitOffline by
     * fixedPrice.
     */
    public void showOfflineConfirmDialog() {
        new CounterBaseDialog.Builder(getActivity())
                .setContentGravity(Gravity.START).setWidthScale(0.8f)
                .setContent(ResUtils.getString(R.string.dialog_content))
                .setCancelable(true)
                .setConfirmText(ResUtils.getString(R.string.dialog_ok))
                .setCancelText(ResUtils.getString(R.string.dialog_cancel))
                .setConfirmListener(()->onOfflineConfirmed())
                .build();
    }


    /**
     * 刷新为已支付状态
     */
    private void refreshPayState() {
        // Called when a pay push arrives; it picks the paid layout matching the pending one
        // bindViews chose, since both depend only on fixedPrice.
        if(fixedPrice){
            showPaidAppState();
        }else{
            showPaidState();
        }
    }

    /**
     * Three outcomes: after work-off, the photo event and the home page; otherwise the host's
     * onRecover callback with this order's uuid; with no callback set, or after onDestroyView
     * cleared it, the home page.
     */
    private void recoverOrder() {
        TLogExtKt.log(TAG, "recover : 恢复接单");
        EventBus.getDefault().post(new RefreshEvent(1));
        if (workOff) {
            EventBus.getDefault().post(new TakePhotoEvent(2));
            goHomePage();
        } else if (callback != null) {
            callback.onRecover(orderUuid);
        }else {
            goHomePage();
        }
    }

    /**
     * Sets the host window's soft input mode to always hidden when the fragment attaches; skipped
     * if the activity or its window is null.
     */
    private void adjustSoftInput() {
        if(getActivity() != null) {
            Window window = getActivity().getWindow();
            if (window != null) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        }
    }

    /**
     * Offsets are character positions in the fixed text: the highlight range 5..12, end exclusive,
     * covers characters 5 to 11 in orange at 18 dp, the unit being dip because the second
     * AbsoluteSizeSpan argument is true.
     */
    private void showPaidAppTip() {
        SpannableString str = new SpannableString("请提醒乘客支付完成后下车，下车前提醒乘客带好随身物品");
        ForegroundColorSpan normalColor = new ForegroundColorSpan(Color.parseColor("#612700"));
        ForegroundColorSpan highlightColor = new ForegroundColorSpan(Color.parseColor("#FF8533"));
        AbsoluteSizeSpan normalSize = new AbsoluteSizeSpan(16,true);
        AbsoluteSizeSpan highlightSize = new AbsoluteSizeSpan(18,true);
        str.setSpan(normalColor, 0,5 , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(highlightColor, 5,12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(normalColor, 12,str.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        str.setSpan(normalSize, 0,5 , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(highlightSize, 5,12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(normalSize, 12,str.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        pointView.setText(str);
    }

    /**
     * Same scheme as showPaidAppTip, with the highlight on range 4..10, end exclusive, which
     * covers characters 4 to 9; used by both metered layouts.
     */
    private void showInvoiceTip() {
        SpannableString str = new SpannableString("请向乘客提供机打发票，提醒乘客支付完成后，下车前提醒乘客带好随身物品。");
        ForegroundColorSpan normalColor = new ForegroundColorSpan(Color.parseColor("#612700"));
        ForegroundColorSpan highlightColor = new ForegroundColorSpan(Color.parseColor("#FF8533"));
        AbsoluteSizeSpan normalSize = new AbsoluteSizeSpan(16,true);
        AbsoluteSizeSpan highlightSize = new AbsoluteSizeSpan(18,true);
        str.setSpan(normalColor, 0,4 , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(highlightColor, 4,10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(normalColor, 10,str.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        str.setSpan(normalSize, 0,4 , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(highlightSize, 4,10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(normalSize, 10,str.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        pointView.setText(str);

    }

    /**
     * 已线上支付
     */
    private void showPaidState() {
        payStateImage.setImageDrawable(ResUtils.getDrawable(R.drawable.icon_paid));
        payStateView.setText("乘客已线上支付");
        payStateView.getPaint().setFakeBoldText(true);
        payType1View.setText("机打发票");
        payType2View.setText("打表计价");
        orderMoneyView.setText(String.valueOf(fee));
        orderMoneyView.getPaint().setFakeBoldText(true);
        payInvoiceImage.setVisibility(View.VISIBLE);
        receiptAlreadyView.setVisibility(View.GONE);

        //文本颜色修改
        showInvoiceTip();
    }

    /**
     * 一口价已支付
     */
    private void showPaidAppState(){
        payStateImage.setImageDrawable(ResUtils.getDrawable(R.drawable.icon_paid));
        payStateView.setText("已线上支付");
        payStateView.getPaint().setFakeBoldText(true);
        payType1View.setText("APP线上开票");
        payType2View.setText("一口价");
        orderMoneyView.setText(String.valueOf(fee));
        orderMoneyView.getPaint().setFakeBoldText(true);
        payInvoiceImage.setVisibility(View.GONE);
        receiptAlreadyView.setVisibility(View.GONE);

        //文本颜色修改
        showPaidAppTip();
    }

    /**
     * 待付款
     */
    private void showPendingState() {
        payStateImage.setImageDrawable(ResUtils.getDrawable(R.drawable.icon_pay_state_wait));
        payStateView.setText("待乘客线上支付");
        payStateView.getPaint().setFakeBoldText(true);
        payType1View.setText("机打发票");
        payType2View.setText("打表计价");
        orderMoneyView.setText(String.valueOf(fee));
        orderMoneyView.getPaint().setFakeBoldText(true);
        payInvoiceImage.setVisibility(View.VISIBLE);
        updateReceiptVisibility();

        //文本颜色修改
        showInvoiceTip();
    }

    /**
     * 一口价待支付
     */
    private void showPendingAppState() {
        payStateImage.setImageDrawable(ResUtils.getDrawable(R.drawable.icon_wait_paid));
        payStateView.setText("待乘客线上支付");
        payStateView.getPaint().setFakeBoldText(true);
        payType1View.setText("APP线上开票");
        payType2View.setText("一口价");
        orderMoneyView.setText(String.valueOf(fee));
        orderMoneyView.getPaint().setFakeBoldText(true);
        payInvoiceImage.setVisibility(View.GONE);
        updateReceiptVisibility();

        //文本颜色修改
        showPaidAppTip();
    }

    /**
     * 初始化订单数据
     */
    private void initData() {
        orderMoneyView.setText(fee + "");
        phoneView.setText(orderBean.passengerShowName);
        long departTime = orderBean.departTime;
        if (departTime > 0) {
            timeView.setText(DateUtil.formatMinute(departTime));
        } else {
            timeView.setVisibility(View.GONE);
        }
        originAddressView.setText(orderBean.originAddress);
        destAddressView.setText(orderBean.destAddress);

        if (presenter != null) {
            presenter.loadData();
        }
    }


    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_bill_end_new;
    }


    @Override
    public void afterViewCreate(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Registration comes after the views are bound and filled, so the subscriber methods can
        // touch them; onDestroyView undoes it, keeping one registration per view.
        bindViews(view);
        initData();
        EventBus.getDefault().register(this);
        if(getActivity() != null) {
            StatusBarCompat.setStatusBarColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.color_313854));
        }
    }

    public void setCallback(BillEndCallback callback) {
        this.callback = callback;
    }

    /**
     * 设置线下收款成功
     */
    @Override
    public void onSetOfflineSuccess() {
        ToastUtil.showShort("设置线下收款成功");
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onWorkOffSuccess() {
        // Sends the photo event, goes home only when the cached offline flag was not set, and then
        // sets workOff so later offline and recover taps go straight home.
        TLogExtKt.log(TAG, "workOffSuccess : 成功下线");
        EventBus.getDefault().post(new TakePhotoEvent(2));
        if (!offline) {
            goHomePage();
        }
        workOff = true;
    }



    @Override
    public void onAttach(@NotNull Context context) {
            super.onAttach(context);
            adjustSoftInput();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TLogExtKt.log(TAG, "onCreate");

        // Turned on at creation and off again in onDestroyView.
        BanGrabOrderPagePools.Companion.setEnabled(true);

        Bundle args = getArguments();
        // The fragment must be built through newInstance or newInstanceWithValetPay, because later
        // code dereferences orderBean without a null check.
        if (args != null) {
            orderUuid = args.getString("orderUuid");
            orderBean = args.getParcelable("KEY_ORDER");
            fee = args.getDouble("KEY_IS_FEE");
            canChangePay = args.getInt("KEY_CAN_CHANGE_PAY");
            fixedPrice = args.getBoolean("KEY_FIXED_PRICE");
            valetPayEntity = args.getParcelable("KEY_IS_VALET_PAY");
        }

        if (valetPayEntity != null && valetPayEntity.isValetPay == 1) {
            // 自动请求确认扫码付款
            presenter.confirmValetPay(orderBean.passengerUuid, orderBean.orderUuid);
        }

        T3AudioRecord.stopRecord();
    }


    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);

        BanGrabOrderPagePools.Companion.setEnabled(false);

        TLogExtKt.log(TAG, "onDestroyView");
        disposables.dispose();
        callback = null;

        super.onDestroyView();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiveOrderDetailPush(OrderEvent stateEvent) {
        // Only events carrying SocketData count; type 2003 switches the page to its paid layout,
        // and other types are ignored.
        if (!(stateEvent.obj1 instanceof SocketData))
            return;
        if (stateEvent.type == 2003) {
            refreshPayState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReport(ReportEvent event) {
        // Status 1001 marks the button as already reported only when this order's uuid is
        // non-empty and equals the event's, so reports about other orders leave the page
        // unchanged.
        if (event.getReportStatus() == 1001 && !orderBean.orderUuid.isEmpty() &&
                orderBean.orderUuid.equals(event.getOrderUuid())
        ) {
                btnReport.setText(ResUtils.getString(R.string.menu_report_already));
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showDefaultReportDeadline(String message) {
        // The deadline is departTime plus one day, 1000*60*60*24 = 86,400,000 ms, which fits in an
        // int before being added to the long time.
        reportView.setText(new StringBuilder()
                .append("请于")
                .append(DateUtil.formatMonthDayTime(orderBean.departTime+1000*60*60*24))
                .append("前进行反馈")
                .toString()
        );
    }

    @Override
    public void finishPage(String message) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void showReceiptConfirm(String message) {

        // Both branches open popup mode 2 with no confirm action; a null or empty message is
        // passed as null, any other message as is.
        if(message != null && !TextUtils.isEmpty(message)) {
            BillConfirmPagePopWindow popWindow = new BillConfirmPagePopWindow(getActivity());
            popWindow.setupContent(
                    String.valueOf(orderBean.passengerFare),
                    String.valueOf(fee),
                    2,
                    message,
                    null,
                    null
            );
            popWindow.toggleAtLocation(getActivity());
        }else{
            BillConfirmPagePopWindow popWindow = new BillConfirmPagePopWindow(getActivity());
            popWindow.setupContent(
                    String.valueOf(orderBean.passengerFare),
                    String.valueOf(fee),
                    2,
                    null,
                    null,
                    null
            );
            popWindow.toggleAtLocation(getActivity());
        }
    }

    @Override
    public void showError(String message) {
        ToastUtil.showShort(message);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showReportDeadline(ReportConfigEntity result) {
        // The config gives a number of days, e.g. 3 adds 3*24*60*60*1000L = 259,200,000 ms to
        // departTime; the trailing 1000L makes only the last multiplication long, the first three
        // run in int.
        int beyondDay = result.getDurationApollo();
        reportView.setText(new StringBuilder()
                .append("请于")
                .append(DateUtil.formatMonthDayTime(orderBean.departTime+beyondDay*24*60*60*1000L))
                .append("前进行反馈")
                .toString()
        );
    }

    /**
     * Lets the host handle recovery for this order; set through setCallback and cleared in
     * onDestroyView.
     */
    public interface BillEndCallback {
        void onRecover(String orderUuid);
    }
}
