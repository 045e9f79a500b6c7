package app.di2;

import app.api.BaseApplication;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.adriver.startup.NetworkInitializer;
import com.briletia.adriver.startup.OrderInitializer;
import com.briletia.car.driver.home.old.HomeActivityNew;
import com.briletia.car.driver.mapbiz.MapBizInitializer;
import com.briletia.lib.config.AppConfig;
import com.briletia.lib.data.OnLineStatus;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.event.NetworkEvent;
import com.melberen.common.ApplicationKt;
import com.melberen.common.utils.AppManager;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's HTTP and socket host on 127.0.0.1:8080 for a logged-in driver who is online: it answers
 * the driver's profile and work status (and any path given to answer), takes the websocket upgrade
 * and keeps the frames the app sends over the socket. As a test's rule, it runs for each test.
 */
public final class OnlineDriverHost implements TestRule {

    public final MockWebServer server = new MockWebServer();
    public final BlockingQueue<String> frames = new LinkedBlockingQueue<>();
    private final BlockingQueue<WebSocket> sockets = new LinkedBlockingQueue<>();
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    public WebSocket socket;
    /** While set, the host refuses the app's socket (a network that carries no socket). */
    public volatile boolean socketRefused;
    private final CountDownLatch disconnected = new CountDownLatch(1);

    /** Starts the host and the app's start tasks, with the driver logged in. */
    public void start() throws Exception {
        answers.put("/api/driver/v4/basic/info", "{\"uuid\":\"driver-1\",\"vin\":\"vin-1\",\"cityCode\":\"320100\"}");
        answers.put("/api/driver/v4/work/queryWorkStatus", "{\"state\":2}");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if ("websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
                    if (socketRefused) return new MockResponse().setResponseCode(503);
                    return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                        @Override
                        public void onOpen(WebSocket webSocket, Response response) {
                            sockets.add(webSocket);
                        }

                        @Override
                        public void onMessage(WebSocket webSocket, String text) {
                            frames.add(text);
                        }

                        @Override
                        public void onClosing(WebSocket webSocket, int code, String reason) {
                            webSocket.close(code, null);
                        }
                    });
                }
                String data = answers.get(request.getPath());
                return new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":" + (data == null ? "null" : data) + "}");
            }
        });
        server.start(8080);
        Application app = RuntimeEnvironment.getApplication();
        ApplicationKt.install(app, false);
        // Screens of earlier tests in this JVM are gone and this application tracks its own, as in
        // a fresh process.
        AppManager.INSTANCE.finishAllActivities();
        if (ApplicationKt.getContext() != app) {
            app.registerActivityLifecycleCallbacks(AppManager.INSTANCE.getLifecycleCallbacks());
        }
        AppConfig.initConfig(app, BaseApplication.getBaseApp().getAppName());
        // ARouter keeps the context of the first application of this JVM; start it on this test's one.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ARouter.init(app);
        new NetworkInitializer().run();
        // The socket server of an earlier test in this JVM belongs to that test's application; as
        // in a fresh process, the start makes this application's own.
        if (SocketServer.instance != null) EventBus.getDefault().unregister(SocketServer.instance);
        SocketServer.instance = null;
        new OrderInitializer().run();
        new MapBizInitializer().initialize();
        EventBus.getDefault().register(this);
        UserRepository users = BaseApplication.getBaseApp().getAppComponent().userRepository();
        users.saveToken("token-1");
        users.saveDriverStatus(1);
    }

    public void answer(String path, String data) {
        answers.put(path, data);
    }

    /** Opens the home screen and waits until the socket is up and the app has logged in over it. */
    public HomeActivityNew openHome() throws Exception {
        HomeActivityNew home = Robolectric.buildActivity(HomeActivityNew.class).setup().get();
        for (int i = 0; i < 500 && socket == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            socket = sockets.poll(20, TimeUnit.MILLISECONDS);
        }
        assertNotNull("socket not connected", socket);
        String login = frames.poll(5, TimeUnit.SECONDS);
        assertNotNull("no login frame", login);
        assertTrue(login, login.contains("\"messageType\":\"LOGIN\"") && login.contains("token-1"));
        return home;
    }

    /** Sends a message of the given type to the driver over the socket. */
    public void send(String messageId, String messageType, String data) {
        socket.send("{\"messageId\":\"" + messageId + "\",\"messageType\":\"" + messageType
                + "\",\"clientId\":\"driver-1\",\"targetType\":\"DRIVER\",\"data\":" + org.json.JSONObject.quote(data) + "}");
    }

    /** Runs the main looper until the condition holds or five seconds have passed. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The phone's GPS reports the place once while the main looper and the clock run 20 ms. */
    public static void reportGps(double lat, double lng) throws InterruptedException {
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setAccuracy(5);
        here.setTime(System.currentTimeMillis());
        shadowOf(gps).simulateLocation(here);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Thread.sleep(20);
    }

    @Subscribe
    public void onNetworkEvent(NetworkEvent event) {
        if (event.type == 4) disconnected.countDown();
    }

    @Override
    public Statement apply(Statement test, Description description) {
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                try {
                    start();
                    test.evaluate();
                } finally {
                    stop();
                }
            }
        };
    }

    /**
     * Closes the socket and lets the main thread run what the app's disconnect posts to it, so none
     * of it is left for the next test.
     */
    public void stop() throws Exception {
        BaseApplication.setOnlineStatus(OnLineStatus.UNKNOWN);
        if (socket != null) {
            socket.close(1000, null);
            disconnected.await(5, TimeUnit.SECONDS);
            for (int i = 0; i < 10; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        }
        EventBus.getDefault().unregister(this);
        server.shutdown();
    }
}
