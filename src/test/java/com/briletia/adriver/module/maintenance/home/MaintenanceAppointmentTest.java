package com.briletia.adriver.module.maintenance.home;

import app.api.BaseApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.adriver.module.maintenance.appointment.AppointmentDetailActivity;
import com.briletia.adriver.startup.NetworkInitializer;
import com.briletia.driver.flutter.starter.FlutterInitializer;
import com.briletia.lib.config.AppConfig;
import com.melberen.common.ApplicationKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
import org.robolectric.shadows.ShadowDialog;

/** The maintenance home lists the car's items; an item waiting for maintenance is booked at a garage and time. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceAppointmentTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                requests.add(path + " " + request.getBody().readUtf8());
                String data = "{\"list\":[]}";
                if (path.endsWith("/marryRuleByVin")) {
                    data = "{\"list\":[{\"name\":\"常规保养\",\"msg\":\"待保养\",\"category\":0,\"orderNum\":\"M-1\"}]}";
                } else if (path.endsWith("/listGarageByOrderNum")) {
                    data = "{\"list\":[{\"id\":5,\"garageName\":\"光谷店\",\"address\":\"光谷大道1号\"}]}";
                } else if (path.endsWith("/listGaragePeriodTime")) {
                    data = "{\"list\":[{\"garageId\":5,\"timeType\":\"2026-12-15\",\"beginTime\":\"09:00\",\"endTime\":\"10:00\"}]}";
                } else if (path.endsWith("/confirmAppoint")) {
                    data = "\"ok\"";
                }
                return new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":" + data + "}");
            }
        });
        server.start(8080);
        Application app = RuntimeEnvironment.getApplication();
        ApplicationKt.install(app, false);
        AppConfig.initConfig(app, BaseApplication.getBaseApp().getAppName());
        // ARouter keeps the application of the first test that started it; it is started again
        // with this test's application, so the pages it opens start from here.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ARouter.init(app);
        new NetworkInitializer().run();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void waitingItemIsBookedAtGarageAndTime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The Flutter side opens the maintenance home.
        new FlutterInitializer().dispatchEvent("maintenance", null);
        Intent home = nextStarted(app);
        assertEquals(MaintenanceHomeActivity.class.getName(), home.getComponent().getClassName());

        MaintenanceHomeActivity activity = Robolectric.buildActivity(MaintenanceHomeActivity.class, home).setup().get();
        TextView item = null;
        for (int i = 0; i < 150 && item == null; i++) {
            idle();
            item = findText(activity.getWindow().getDecorView(), "常规保养  待保养");
        }
        assertNotNull(requests.toString(), item);
        item.performClick();
        Intent booking = nextStarted(app);
        assertEquals(AppointmentDetailActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals("M-1", booking.getStringExtra(AppointmentDetailActivity.EXTRA_ORDER_NUM));

        AppointmentDetailActivity detail = Robolectric.buildActivity(AppointmentDetailActivity.class, booking).setup().get();
        for (int i = 0; i < 150 && detail.appointmentBinding.maintenanceShop.getText().length() == 0; i++) {
            idle();
        }
        assertEquals("光谷店", detail.appointmentBinding.maintenanceShop.getText().toString());
        detail.appointmentBinding.timeLayout.performClick();
        Object dialog = null;
        for (int i = 0; i < 150 && dialog == null; i++) {
            idle();
            dialog = ShadowDialog.getLatestDialog();
        }
        androidx.appcompat.app.AlertDialog times = (androidx.appcompat.app.AlertDialog) dialog;
        times.getListView().performItemClick(null, 0, 0);
        idle();
        assertEquals("2026-12-15 09:00-10:00", detail.appointmentBinding.maintenanceTime.getText().toString());

        detail.appointmentBinding.maintenanceConfirmed.performClick();
        String confirm = null;
        for (int i = 0; i < 150 && confirm == null; i++) {
            idle();
            confirm = requests.stream().filter(r -> r.startsWith("/api/driver/app/v1/driver/maintain/confirmAppoint ")).findFirst().orElse(null);
        }
        assertNotNull(requests.toString(), confirm);
        assertTrue(confirm, confirm.contains("\"orderNum\":\"M-1\"") && confirm.contains("\"garageId\":\"5\"")
                && confirm.contains("\"reserveDate\":\"2026-12-15\"") && confirm.contains("\"reserveTime\":\"09:00-10:00\""));
        for (int i = 0; i < 100 && !detail.isFinishing(); i++) {
            idle();
        }
        assertTrue(detail.isFinishing());
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Intent nextStarted(Application app) throws InterruptedException {
        Intent started = null;
        for (int i = 0; i < 150 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            started = shadowOf(app).getNextStartedActivity();
        }
        return started;
    }

}
