package zalvovia;

import app.api.BaseApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.adriver.startup.NetworkInitializer;
import com.briletia.adriver.startup.PermissionInitializer;
import com.briletia.lib.config.AppConfig;
import com.briletia.lib.data.entity.OrderDetectionEntity;
import com.melberen.common.ApplicationKt;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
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

/** The listening self-check lists the local checks and the server's check results. */
@RunWith(RobolectricTestRunner.class)
public class ListeningSelfCheckTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request.getPath());
                String data = request.getPath().endsWith("getListenOrder")
                        ? "[{\"type\":0,\"title\":\"听单设置\",\"subtitle\":\"已开启实时单\",\"status\":true}]"
                        : "null";
                return new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":" + data + "}");
            }
        });
        server.start(8080);
        Application app = RuntimeEnvironment.getApplication();
        ApplicationKt.install(app, false);
        AppConfig.initConfig(app, BaseApplication.getBaseApp().getAppName());
        ARouter.init(app);
        new NetworkInitializer().run();
        // The start chain has registered the app's permissions by then.
        new PermissionInitializer().run();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void selfCheckListsLocalChecksAndServerResults() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ZalvoViaDialogFragment check = ZalvoViaDialogFragment.newInstance();
        check.show(host.getSupportFragmentManager(), ZalvoViaDialogFragment.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 250 && check.entities.stream().noneMatch(e -> "听单设置".equals(e.getTitle())); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }

        assertTrue(requests.toString(), requests.contains("/api/driver/v1/listenOrder/getListenOrder"));
        List<String> rows = new ArrayList<>();
        for (OrderDetectionEntity e : check.entities) {
            rows.add(e.getTitle());
        }
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("位置上报检测", "服务器连接", "WiFi开启状态", "听单设置")));
        assertEquals("已开启实时单", check.entities.get(rows.indexOf("听单设置")).getSubtitle());
    }

    @Test
    public void locationNotReportedToServerIsShownAbnormal() throws Exception {
        // The phone may locate; the server answers no reported location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ZalvoViaDialogFragment check = ZalvoViaDialogFragment.newInstance();
        check.show(host.getSupportFragmentManager(), ZalvoViaDialogFragment.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 250 && check.entities.stream().noneMatch(e -> "听单设置".equals(e.getTitle())); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }

        OrderDetectionEntity location = check.entities.stream()
                .filter(e -> "位置上报检测".equals(e.getTitle())).findFirst().get();
        assertEquals("无法获取", location.getReportLocation());
        assertFalse(location.getStatus());
    }
}
