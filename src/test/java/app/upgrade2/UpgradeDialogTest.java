package app.upgrade2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.api.BaseApplication;
import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.adriver.startup.NetworkInitializer;
import com.briletia.adriver.startup.UpgradeInitializer;
import com.briletia.car.driver.home.old.HomeActivityNew;
import com.briletia.lib.config.AppConfig;
import com.melberen.common.ApplicationKt;
import com.t3.car.driver.base.lib.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home screen's upgrade check finds a new version: one dialog shows its version and notes, and Download fetches the package. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeDialogTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = Collections.synchronizedList(new ArrayList<>());

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void newVersionShowsOneDialogAndDownloads() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().equals("/app.apk")) {
                    return new MockResponse().setBody("apk");
                }
                String data = request.getPath().endsWith("/orion/checkVersion")
                        ? "{\"upgrade\":true,\"version\":\"9.1.0\",\"dec\":\"修复已知问题\",\"url\":\"http://127.0.0.1:8080/app.apk\",\"currentVersionUpgradeType\":1}"
                        : "null";
                return new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":" + data + "}");
            }
        });
        server.start(8080);
        Application app = RuntimeEnvironment.getApplication();
        ApplicationKt.install(app, false);
        AppConfig.initConfig(app, BaseApplication.getBaseApp().getAppName());
        // ARouter keeps the application of the first test that started it; it is started again
        // with this test's application.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ARouter.init(app);
        new NetworkInitializer().run();
        new UpgradeInitializer().run();
        new com.briletia.car.driver.mapbiz.MapBizInitializer().initialize();

        HomeActivityNew home = Robolectric.buildActivity(HomeActivityNew.class).setup().get();
        List<Fragment> dialogs = new ArrayList<>();
        for (int i = 0; i < 500 && dialogs.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof UpgradeDialogFragment) dialogs.add(fragment);
            }
        }
        assertEquals(1, dialogs.size());
        View view = dialogs.get(0).getView();
        assertEquals("V 9.1.0", ((TextView) view.findViewById(R.id.tv_version_name)).getText().toString());
        assertEquals("修复已知问题", ((TextView) view.findViewById(R.id.tv_upgrade_content)).getText().toString());

        view.findViewById(R.id.btn_download).performClick();
        for (int i = 0; i < 500 && !paths.contains("/app.apk"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(paths.toString(), paths.contains("/app.apk"));
        assertEquals(View.GONE, view.findViewById(R.id.ll_download).getVisibility());
    }
}
