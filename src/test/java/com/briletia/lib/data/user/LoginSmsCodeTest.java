package com.briletia.lib.data.user;

import app.api.BaseApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.briletia.adriver.startup.NetworkInitializer;
import com.briletia.lib.config.AppConfig;
import com.briletia.lib.data.entity.IdentifyCodeResult;
import com.briletia.lib.network.NetCallback;
import com.melberen.common.ApplicationKt;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The SMS login's error paths (the login itself runs in AppStartTest): a refused SMS code request reaches the
 * callback's onError, and an expired-token answer makes the app refresh its token.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginSmsCodeTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        server.start(8080);
        Application app = RuntimeEnvironment.getApplication();
        ApplicationKt.install(app, false);
        AppConfig.initConfig(app, BaseApplication.getBaseApp().getAppName());
        new NetworkInitializer().run();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void smsCodeRefusedByServerReachesOnErrorWithItsCodeAndMessage() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":4001,\"msg\":\"发送过于频繁\"}"));
        UserRepository repository = BaseApplication.getBaseApp().getAppComponent().getUserRepository();
        String[] result = new String[1];
        repository.reqSmsCode("13800000000", "login", new NetCallback<IdentifyCodeResult>() {
            @Override
            public void onSuccess(String method, int retCode, IdentifyCodeResult data, String msg) {
                result[0] = "success " + retCode;
            }

            @Override
            public void onError(String method, int code, String msg) {
                result[0] = code + " " + msg;
            }
        });

        server.takeRequest(5, TimeUnit.SECONDS);
        for (int i = 0; i < 250 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("4001 发送过于频繁", result[0]);
    }

    @Test
    public void expiredTokenAnswerMakesTheAppRefreshItsToken() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":4012,\"msg\":\"token expired\"}"));
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\"}"));
        UserRepository repository = BaseApplication.getBaseApp().getAppComponent().getUserRepository();
        repository.reqSmsCode("13800000000", "login", new NetCallback<IdentifyCodeResult>() {
            @Override
            public void onSuccess(String method, int retCode, IdentifyCodeResult data, String msg) {
            }

            @Override
            public void onError(String method, int code, String msg) {
            }
        });

        server.takeRequest(5, TimeUnit.SECONDS);
        RecordedRequest refresh = null;
        for (int i = 0; i < 250 && refresh == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            refresh = server.takeRequest(20, TimeUnit.MILLISECONDS);
        }
        assertNotNull("no token refresh", refresh);
        assertEquals("/api/driver/v4/refreshToken", refresh.getPath());
    }
}
