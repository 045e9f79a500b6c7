package order.setting;

import app.api.BaseApplication;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.adriver.startup.NetworkInitializer;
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

/** The order preferences sheet loads the driver's settings and saves a switched-on appointment preference and by-way switch. */
@RunWith(RobolectricTestRunner.class)
public class OrderSettingAppointTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request.getPath() + " " + request.getBody().readUtf8());
                String data = request.getPath().endsWith("orderConfigGet")
                        ? "{\"appointOn\":0,\"appointServiceOn\":0,\"relayOn\":0,\"appointHomeOn\":0}"
                        : "{}";
                return new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":" + data + "}");
            }
        });
        server.start(8080);
        Application app = RuntimeEnvironment.getApplication();
        ApplicationKt.install(app, false);
        AppConfig.initConfig(app, BaseApplication.getBaseApp().getAppName());
        ARouter.init(app);
        new NetworkInitializer().run();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void appointmentSwitchedOnIsSaved() throws Exception {
        OrderSettingItemFragment settings = openSettings();

        settings.appointSwitch.setChecked(true);
        awaitSaveRequest();
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("/api/driver/v1/account/appointSetting ")
                && r.contains("\"appointOn\":1") && r.contains("\"appointServiceOn\":0")));
    }

    /** The two-argument saveByWayOn sends the new by-way switch state as byWayOn, and no home order type. */
    @Test
    public void byWaySwitchedOnIsSaved() throws Exception {
        OrderSettingItemFragment settings = openSettings();

        settings.getPresenter().saveByWayOn(OrderSettingItemFragment.BYWAY_OPERATOR, 1);
        awaitSaveRequest();
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("/api/driver/v1/account/appointSetting ")
                && r.contains("\"byWayOn\":1") && !r.contains("appointHomeType")));
    }

    private OrderSettingItemFragment openSettings() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OrderSettingFragment.Companion.create().show(host.getSupportFragmentManager(), "order_setting");
        shadowOf(Looper.getMainLooper()).idle();
        OrderSettingItemFragment settings = null;
        for (int i = 0; i < 250 && (settings == null || settings.getPresenter().getSettingInfo() == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            OrderSettingFragment sheet = (OrderSettingFragment) host.getSupportFragmentManager().findFragmentByTag("order_setting");
            if (sheet != null && !sheet.getChildFragmentManager().getFragments().isEmpty()) {
                settings = (OrderSettingItemFragment) sheet.getChildFragmentManager().getFragments().get(0);
            }
        }
        assertNotNull(settings);
        assertNotNull(requests.toString(), settings.getPresenter().getSettingInfo());
        return settings;
    }

    /** Runs the main looper until the settings save request has gone out, for at most five seconds. */
    private void awaitSaveRequest() throws InterruptedException {
        for (int i = 0; i < 250 && requests.stream().noneMatch(r -> r.contains("appointSetting")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
