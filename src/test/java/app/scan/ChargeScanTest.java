package app.scan;

import app.api.BaseApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.briletia.adriver.startup.NetworkInitializer;
import com.briletia.lib.config.AppConfig;
import com.briletia.lib.scan.ScanResultEntity;
import com.briletia.lib.scan.ScanType;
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

/** A scanned charge QR code is sent to the server to identify; its refusal reaches the scan listener. */
@RunWith(RobolectricTestRunner.class)
public class ChargeScanTest {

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
        ScanManager.INSTANCE.setScanResultListener(null);
        server.shutdown();
    }

    @Test
    public void chargeCodeIsSentForIdentityAndRefusalDelivered() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"code\":500,\"msg\":\"pile offline\"}"));
        ScanResultEntity[] result = new ScanResultEntity[1];
        ScanManager.INSTANCE.setScanResultListener(entity -> {
            result[0] = entity;
            return kotlin.Unit.INSTANCE;
        });
        ScanManager.INSTANCE.processScanResult("PILE:P42", ScanType.TYPE_CHARGE, false);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/caring/qrcode/common/identity", request.getPath());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("\"originalQrCode\":\"PILE:P42\"") && body.contains("\"scanType\":1000"));
        for (int i = 0; i < 250 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(new ScanResultEntity(false, "PILE:P42", 500, "pile offline"), result[0]);
    }
}
