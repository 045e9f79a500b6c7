package com.briletia.car.driver.home.smartcruise;

import app.api.BaseApplication;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.adriver.startup.NetworkInitializer;
import com.briletia.car.driver.home.entity.activity.AiOrderTaskEntity;
import com.briletia.lib.config.AppConfig;
import com.briletia.lib.data.OnLineStatus;
import com.melberen.common.ApplicationKt;
import com.melberen.common.utils.AppManager;

import java.util.concurrent.TimeUnit;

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

/** J24: an online driver's ongoing cruise task is asked of the server and reopened on its task page. */
@RunWith(RobolectricTestRunner.class)
public class OngoingCruiseTaskTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        server.start(8080);
        Application app = RuntimeEnvironment.getApplication();
        ApplicationKt.install(app, false);
        AppConfig.initConfig(app, BaseApplication.getBaseApp().getAppName());
        ARouter.init(app);
        new NetworkInitializer().run();
    }

    @After
    public void stop() throws Exception {
        BaseApplication.setOnlineStatus(OnLineStatus.UNKNOWN);
        server.shutdown();
    }

    @Test
    public void ongoingTaskOpensTaskPage() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":{\"taskId\":\"task-5\",\"taskStatus\":1,\"taskType\":1,"
                + "\"targetCoordinate\":{\"lat\":30.5,\"lng\":114.3}}}"));
        // Screens of earlier tests in this JVM are gone and this application tracks its own, as in a fresh process.
        Application app = RuntimeEnvironment.getApplication();
        AppManager.INSTANCE.finishAllActivities();
        if (ApplicationKt.getContext() != app) {
            app.registerActivityLifecycleCallbacks(AppManager.INSTANCE.getLifecycleCallbacks());
        }
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BaseApplication.setOnlineStatus(OnLineStatus.ONLINE);

        CruiseTaskManager.INSTANCE.init(null);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/driver-grow-core/driver/entrust/onGoingCruiseTask", request.getPath());
        Intent started = null;
        for (int i = 0; i < 250 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            started = shadowOf(home).getNextStartedActivity();
        }
        assertEquals(AiOrderTaskActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("task-5", ((AiOrderTaskEntity) started.getSerializableExtra(AiOrderTaskActivity.KEY_TASK)).getTaskId());
    }
}
