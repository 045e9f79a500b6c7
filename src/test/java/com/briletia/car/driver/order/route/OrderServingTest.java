package com.briletia.car.driver.order.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.BaseApplication;
import app.di2.OnlineDriverHost;
import app.di2.SocketServer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.adriver.startup.NetworkInitializer;
import com.briletia.adriver.startup.OrderInitializer;
import com.briletia.adriver.startup.PermissionInitializer;
import com.briletia.car.driver.home.old.HomeActivityNew;
import com.briletia.car.driver.mapbiz.MapBizInitializer;
import com.briletia.car.driver.order.bill.confirm.BillConfirmFragment;
import com.briletia.car.driver.order.order.OrderOptManager;
import com.briletia.car.driver.order.route.more.MoreActionsDialogFragment;
import com.briletia.car.driver.order.route.more.OneReportDialog;
import com.briletia.car.driver.order.route.more.selectcancel.SelectCancelActivity;
import com.briletia.car.driver.order.widget.SlideView;
import com.briletia.lib.common.dialog.CounterBaseDialog;
import com.briletia.lib.common.dialog.VerifyPhoneNumberDialog;
import com.briletia.lib.config.AppConfig;
import com.melberen.common.ApplicationKt;
import com.t3.adriver.R;
import com.t3.socket.common.MessageType;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * An order pushed over the socket is grabbed and served on the serving page from
 * the pickup to the bill; a cancel with a reason reaches the server; a one-key report sends the type
 * the driver chose.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderServingTest {

    private final MockWebServer server = new MockWebServer();
    /** Each request: path and body. */
    private final List<String[]> requests = new CopyOnWriteArrayList<>();
    /** The server's answer (code and data) by the end of the path; others get 200 without data. */
    private final Map<String, String> answers = new ConcurrentHashMap<>();

    private Application app;
    private ActivityController<OrderRouteActivity> servingPage;

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                requests.add(new String[]{path, request.getBody().readUtf8()});
                for (Map.Entry<String, String> answer : answers.entrySet()) {
                    if (path.endsWith(answer.getKey())) {
                        return new MockResponse().setBody("{\"msg\":\"ok\"," + answer.getValue() + "}");
                    }
                }
                return new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":null}");
            }
        });
        server.start(8080);
        app = RuntimeEnvironment.getApplication();
        ApplicationKt.install(app, false);
        AppConfig.initConfig(app, BaseApplication.getBaseApp().getAppName());
        // ARouter keeps the context of the first application of this JVM; start it on this test's one.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ARouter.init(app);
        new NetworkInitializer().run();
        new PermissionInitializer().run();
        new MapBizInitializer().initialize();
        new OrderInitializer().run();
        // The driver's phone lets the app locate it; its GPS reports at the pickup (see idle).
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // A logged-in driver has the common config.
        answers.put("/commonDriverConfigV2", "\"code\":200,\"data\":{}");
        answers.put("/match/confirm", "\"code\":200,\"data\":{\"routeId\":\"order-9\"}");
        answers.put("/query/detail", "\"code\":200,\"data\":" + route(210));
    }

    @After
    public void stop() throws Exception {
        // The serving page is closed, so none of it hears the next test's events.
        if (servingPage != null) servingPage.pause().stop().destroy();
        server.shutdown();
    }

    @Test
    public void pushedOrderIsGrabbedServedAndBilled() throws Exception {
        RouteServiceFragment serving = grabPushedOrder();
        OrderRouteActivity route = (OrderRouteActivity) serving.requireActivity();

        // At the pickup the driver slides to arrive; the server asks for the passenger's phone tail.
        answers.put("/pickup/duty", "\"code\":18001002,\"data\":null");
        slide(route, serving.slideView);
        String[] arrive = waitForRequest("/pickup/arrive");
        // The phone's location (GCJ-02 of the GPS fix) goes with the arrival.
        assertTrue(arrive[1], arrive[1].contains("\"lat\":30.4975"));
        waitForRequest("/pickup/duty");

        // Start: the driver types the passenger's phone tail, the trip starts billing.
        answers.put("/startBilling", "\"code\":200,\"data\":{}");
        slide(route, serving.slideView);
        idle(5);
        VerifyPhoneNumberDialog tail = find(route, VerifyPhoneNumberDialog.class);
        assertNotNull("no passenger tail check", tail);
        type((EditText) ((ViewGroup) tail.requireView()).getChildAt(1), "1234");
        waitForRequest("/service/startBilling");
        idle(10);

        // The driver slides to arrive at the destination; the early-arrival check (a swipe right after
        // the start, the phone still at the pickup) asks to confirm.
        answers.put("/escort/queryConfirmFare", "\"code\":200,\"data\":{\"brivoLix\":0,"
                + "\"fareItems\":{\"fareMethod\":2},\"configs\":{\"payType\":1,\"highwayFlag\":false}}");
        slide(route, serving.slideView);
        idle(5);
        CounterBaseDialog early = find(route, CounterBaseDialog.class);
        assertNotNull("no early-arrival check", early);
        early.confirmButton.performClick();
        waitForRequest("/escort/dest");
        waitForRequest("/escort/queryConfirmFare");
        idle(10);

        // Bill confirm: with no fare entered the page's own check refuses the slide and sends nothing;
        // the driver enters the meter fare and the fees, then slides to confirm.
        BillConfirmFragment bill = (BillConfirmFragment) route.getCurrent();
        slide(route, bill.binding.slideView);
        assertEquals("行程费用金额必须大于0", ShadowToast.getTextOfLatestToast());
        type(bill.binding.etInputFare, "36.5");
        type(bill.binding.itemPayHighwayBridgeFare.binding.etFee, "10");
        type(bill.binding.itemPayParkingFare.binding.etFee, "5");
        idle(5);
        answers.put("/escort/confirmFare", "\"code\":200,\"data\":{}");
        slide(route, bill.binding.slideView);
        String[] confirm = waitForRequest("/escort/confirmFare");
        assertTrue(confirm[1], confirm[1].contains("\"brivoLix\":\"36.5\"")
                && confirm[1].contains("\"highWayFare\":\"10.0\"") && confirm[1].contains("\"parkingFare\":\"5.0\""));
        assertEquals(1, count("/escort/confirmFare"));
        idle(10);
        // Submitted: the page goes back to the home screen.
        assertTrue(route.isFinishing());
    }

    /** On the AMap path: an order of map type 2 is served on the AMap navigation view (GDSCTXNaviView) to the bill. */
    @Test
    public void amapOrderIsServedAndBilled() throws Exception {
        answers.put("/query/detail", "\"code\":200,\"data\":" + route(210).replace("\"grapType\":3", "\"grapType\":2"));
        pushedOrderIsGrabbedServedAndBilled();
    }

    @Test
    public void grabbedOrderIsCancelledWithAReason() throws Exception {
        RouteServiceFragment serving = grabPushedOrder();
        OrderRouteActivity route = (OrderRouteActivity) serving.requireActivity();

        // More actions, then cancel: the server wants a reason for this cancel.
        answers.put("/cancel/preCheck", "\"code\":200,\"data\":{\"canCancel\":1}");
        answers.put("/cancel/check", "\"code\":200,\"data\":{\"canCancel\":0,\"reasonCode\":19001311}");
        serving.routeView.moreText.performClick();
        waitForRequest("/cancel/preCheck");
        idle(5);
        find(route, MoreActionsDialogFragment.class).binding.tvCancelOrder.performClick();
        waitForRequest("/cancel/check");

        // The reason page: the driver picks a reason and confirms it (detail step, then submit).
        answers.put("/cancel/reasonList", "\"code\":200,\"data\":[{\"type\":7,\"title\":\"乘客未到达\","
                + "\"detailDesc\":\"\",\"uploadImgFlag\":0,\"describeFlag\":0,\"descPlaceholder\":\"\","
                + "\"warningTips\":\"\",\"uploadImgTips\":\"\"}]");
        Intent reasonPage = waitForStarted(SelectCancelActivity.class);
        SelectCancelActivity reasons = Robolectric.buildActivity(SelectCancelActivity.class, reasonPage).setup().get();
        waitForRequest("/cancel/reasonList");
        RecyclerView list = reasons.findViewById(R.id.select_cancel_recycle_view);
        for (int i = 0; i < 250 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            idle(1);
        }
        View root = reasons.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        View sure = reasons.findViewById(R.id.tv_cancel_reason_sure);
        sure.performClick();
        Thread.sleep(900); // the button ignores a second tap within 800 ms (wall clock)
        sure.performClick();
        assertTrue(reasons.isFinishing());

        // Back on the serving page, the cancel goes out with the reason.
        answers.put("/cancel/do", "\"code\":200,\"data\":{\"canCancel\":1}");
        shadowOf(route).receiveResult(reasonPage, shadowOf(reasons).getResultCode(), shadowOf(reasons).getResultIntent());
        String[] cancel = waitForRequest("/cancel/do");
        assertTrue(cancel[1], cancel[1].contains("\"routeId\":\"order-9\""));
        assertTrue(cancel[1], cancel[1].contains("\"driverCancelReasonType\":7"));
    }

    @Test
    public void refusedCancelShowsTheBoardingPointReached() throws Exception {
        RouteServiceFragment serving = grabPushedOrder();
        OrderRouteActivity route = (OrderRouteActivity) serving.requireActivity();

        // The server refuses the cancel with its rules: the car is 30 m from the pickup, within 100 m.
        answers.put("/cancel/preCheck", "\"code\":200,\"data\":{\"canCancel\":1}");
        answers.put("/cancel/check", "\"code\":200,\"data\":{\"canCancel\":0,\"reasonCode\":19001320,"
                + "\"distance\":30,\"carToOriginLineDistance\":100}");
        serving.routeView.moreText.performClick();
        waitForRequest("/cancel/preCheck");
        idle(5);
        find(route, MoreActionsDialogFragment.class).binding.tvCancelOrder.performClick();
        waitForRequest("/cancel/check");
        idle(5);
        View rule = withText(layOut(org.robolectric.shadows.ShadowDialog.getLatestDialog()), "已到达上车点");
        assertNotNull(rule);
        assertTrue(((View) rule.getParent()).findViewById(R.id.iv_cancel_rule_result).isSelected());
    }

    @Test
    public void oneKeyReportSendsTheChosenType() throws Exception {
        RouteServiceFragment serving = grabPushedOrder();
        OrderRouteActivity route = (OrderRouteActivity) serving.requireActivity();

        // More actions, then the one-key report: the order has none yet, and the server offers its
        // report types under their category.
        answers.put("/queryDriverReportTypeList", "\"code\":200,\"data\":[{\"firstType\":{\"reportType\":3,"
                + "\"reportDesc\":\"路况问题\"},\"secTypes\":[{\"reportType\":31,\"reportDesc\":\"道路拥堵\"},"
                + "{\"reportType\":32,\"reportDesc\":\"道路封闭\"}]}]");
        serving.routeView.moreText.performClick();
        idle(5);
        tap(find(route, MoreActionsDialogFragment.class).requireDialog(), R.id.tv_one_key_report);
        waitForRequest("/getOrderReportStatus");
        waitForRequest("/queryDriverReportTypeList");
        idle(5);

        // The category's title takes a row of its own, above its types.
        Dialog report = find(route, OneReportDialog.class).requireDialog();
        View title = withText(layOut(report), "路况问题");
        int[] titleAt = new int[2], typeAt = new int[2];
        title.getLocationInWindow(titleAt);
        for (String type : new String[] {"道路拥堵", "道路封闭"}) {
            withText(report.getWindow().getDecorView(), type).getLocationInWindow(typeAt);
            assertTrue(type, typeAt[1] >= titleAt[1] + title.getHeight());
        }

        // The driver picks a type and sends it.
        tap(report, "道路封闭");
        tap(report, R.id.tv_confirm_onereport);
        String[] sent = waitForRequest("/addDriverReport");
        assertTrue(sent[1], sent[1].contains("\"reportType\":\"3\"") && sent[1].contains("\"specificType\":\"32\"")
                && sent[1].contains("\"specificTypeDesc\":\"道路封闭\"") && sent[1].contains("\"routePlanUuid\":\"order-9\""));
    }

    /** The driver taps, in the dialog laid out on the screen, the view of that id. */
    private static void tap(Dialog dialog, int id) throws InterruptedException {
        View view = layOut(dialog).findViewById(id);
        assertTrue(String.valueOf(view), view != null && view.isShown());
        view.performClick();
        idle(5);
    }

    /** The driver taps, in the dialog laid out on the screen, the words it shows. */
    private static void tap(Dialog dialog, String words) throws InterruptedException {
        View view = withText(layOut(dialog), words);
        assertTrue(words, view != null && view.isShown());
        view.performClick();
        idle(5);
    }

    private static View layOut(Dialog dialog) {
        View root = dialog.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        return root;
    }

    private static View withText(View view, String words) {
        if (view instanceof TextView && words.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), words);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A grab way 2 push opens the grab dialog on the home screen; the driver grabs; the serving page opens. */
    private RouteServiceFragment grabPushedOrder() throws Exception {
        Robolectric.buildActivity(HomeActivityNew.class).setup();
        // Entering, the home screen loads the voice config (the grab voice's text comes from it).
        waitForRequest("/voice/queryCommonVoiceConfig");
        SocketServer.getInstance().sendMessage("driver-topic",
                "{\"opCode\":2000,\"way\":2,\"orderUuid\":\"order-9\",\"mainOrderUuid\":\"order-9\","
                        + "\"order\":{\"serviceFlowType\":2,\"orderUuid\":\"order-9\"}}",
                MessageType.PUSH, "trace-1");
        idle(10);
        OrderOptManager.getInstance().grabOrderDialog.confirmButton.performClick();
        waitForRequest("/match/confirm");

        Intent routePage = waitForStarted(OrderRouteActivity.class);
        servingPage = Robolectric.buildActivity(OrderRouteActivity.class, routePage).setup();
        OrderRouteActivity route = servingPage.get();
        idle(20);
        Fragment page = route.getCurrent();
        assertTrue(String.valueOf(page), page instanceof RouteServiceFragment);
        return (RouteServiceFragment) page;
    }

    private static String route(int subStatus) {
        return "{\"routeId\":\"order-9\",\"routeBusinessVO\":{\"grapType\":3,\"typeTime\":1},"
                + "\"detailStateVO\":{\"subStatus\":" + subStatus + ",\"mainStatus\":2},"
                + "\"passengerVO\":{\"passengerUuid\":\"passenger-3\",\"actualShowName\":\"尾号1234\"},"
                + "\"tripPlanVO\":{\"originAddress\":{\"addressDesc\":\"起点\",\"lat\":30.4975,\"lng\":114.2554,\"poiLat\":30.4975,\"poiLng\":114.2554},"
                + "\"destAddress\":{\"addressDesc\":\"终点\",\"lat\":30.6,\"lng\":114.35,\"poiLat\":30.6,\"poiLng\":114.35}}}";
    }

    /** The slider shows the words of its step; the driver drags its knob, where it shows on the screen, to the slider's end. */
    private static void slide(Activity page, SlideView slider) throws InterruptedException {
        View root = page.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        assertTrue("no words on the slider", slider.contentView.isShown() && slider.contentView.getWidth() > 0);
        int[] at = new int[2];
        slider.foreground.getLocationInWindow(at);
        float x = at[0] + slider.foreground.getWidth() / 2f;
        float y = at[1] + slider.foreground.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, x + slider.getWidth(), y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x + slider.getWidth(), y, 0));
        idle(1);
    }

    /** The driver types the text, a key at a time. */
    private static void type(EditText field, String text) {
        for (char key : text.toCharArray()) {
            field.getText().append(key);
        }
    }

    /** The fragment of that class shown anywhere in the page (dialogs included), or null. */
    private static <T extends Fragment> T find(FragmentActivity page, Class<T> type) {
        return find(page.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T child = find(fragment.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    private String[] waitForRequest(String pathEnd) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            for (String[] request : requests) {
                if (request[0].endsWith(pathEnd)) {
                    return request;
                }
            }
            idle(1);
        }
        throw new AssertionError("no " + pathEnd + "; requests: " + paths());
    }

    private int count(String pathEnd) {
        int n = 0;
        for (String[] request : requests) {
            if (request[0].endsWith(pathEnd)) {
                n++;
            }
        }
        return n;
    }

    private Intent waitForStarted(Class<? extends Activity> page) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            idle(1);
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && started.getComponent().getClassName().equals(page.getName())) {
                return started;
            }
        }
        throw new AssertionError(page.getSimpleName() + " not opened; requests: " + paths());
    }

    private String paths() {
        StringBuilder sb = new StringBuilder();
        for (String[] request : requests) {
            sb.append(request[0]).append(' ');
        }
        return sb.toString();
    }

    /** Lets the main looper and the clock run; the phone's GPS reports its position meanwhile. */
    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            OnlineDriverHost.reportGps(30.5, 114.25);
        }
    }
}
